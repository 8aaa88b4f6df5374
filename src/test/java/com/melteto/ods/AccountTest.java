/*
 * Robolectric tests of the sign-in flows against a stub server: logging in as a member or a
 * designer, registering with an SMS code, resetting a password, password visibility, the code
 * countdown, stale sessions and the agreement screens. Each test starts from a fresh server taken
 * from the harness, with the user agreement preference already set. The tests drive TokenActivity
 * by typing into fields and clicking, then check the latest toast, the server state and what the
 * session cache holds. The private helpers fix the order in which the form is filled, and code()
 * returns the code the server recorded for a mobile so the test can type it back.
 */
package com.melteto.ods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.melteto.ods.activity.commons.WebActivity;
import com.melteto.ods.activity.main.MainActivity;
import com.melteto.ods.activity.main.TokenActivity;
import com.melteto.ods.datasource.DataSource;
import com.melteto.ods.datasource.db.UserCache;
import com.melteto.ods.domain.User;
import com.teldenia.faith.cache.ElasticCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.Server;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private Server s;

    @Before
    public void setUp() {
        s = Harness.server();
        // Written before any activity launches, with commit so the write finishes synchronously;
        // every test begins with this preference set to true.
        RuntimeEnvironment.getApplication().getSharedPreferences("userAgreement", Context.MODE_PRIVATE)
                .edit().putBoolean("isAgree", true).commit();
    }

    private static TokenActivity token() {
        return Harness.launch(TokenActivity.class, null);
    }

    private static String toast() {
        // Only the latest toast is kept, so each assertion must come straight after the action
        // whose message it checks.
        return ShadowToast.getTextOfLatestToast();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Types the form's fields (mobile, then code when given, then password) and clicks. */
    private static void fill(Activity a, String mobile, String code, String password, int click) {
        Harness.type(a, R.id.mobile, mobile);
        if (code != null) Harness.type(a, R.id.code, code);
        Harness.type(a, R.id.password, password);
        Harness.click(a, click);
    }

    /** Opens the register or forget screen (0: stays) and has the code sent; the server's code. */
    private String code(Activity a, int screen, String mobile) {
        // Screen 0 stays on the current screen, as the countdown test does for its second request;
        // when the mobile is refused no code is recorded, so the result is null.
        if (screen != 0) Harness.click(a, screen);
        Harness.type(a, R.id.mobile, mobile);
        Harness.click(a, R.id.timer);
        return s.smsCode(mobile);
    }

    private static void login(Activity a, String mobile, String password) {
        fill(a, mobile, null, password, R.id.login);
    }

    private static android.content.SharedPreferences cache() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("STORAGE_APP", Context.MODE_PRIVATE);
    }

    private static User session() {
        // The logged-in user in the in-memory cache, null while no login has succeeded.
        return (User) ElasticCache.get().get("user");
    }

    @Test
    public void memberLogsInFromPersonTab() {
        ActivityController<MainActivity> mc = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mc.get();
        Harness.click(main, R.id.person);
        assertNotNull(shadowOf(main).getNextStartedActivity()); // the summary needs a session
        // Clicking the name in the person fragment opens the login screen, which is taken from the
        // started intents once the looper is idle.
        main.getSupportFragmentManager().findFragmentByTag("person").getView().findViewById(R.id.name).performClick();
        Harness.idle();
        TokenActivity a = (TokenActivity) Harness.next(main);
        // Main goes to the stopped state as it would behind the login screen, so
        // restart().resume() later refreshes the person fragment.
        mc.pause().stop();
        // The checks follow the order the screen validates in: a ten-digit mobile, then a
        // five-character password, then the unticked agreement, then a password the server
        // rejects.
        login(a, "1380000000", "123456");
        assertEquals("请正确输入手机号码!", toast());
        login(a, "13800000001", "12345");
        assertEquals("请正确输入密码!", toast());
        login(a, "13800000001", "123456");
        assertEquals("您还没同意《用户协议和隐私政策》", toast());
        Harness.click(a, R.id.agree);
        login(a, "13800000001", "654321");
        assertEquals("密码错误", toast());
        assertNull(session());

        // A successful login finishes the screen and fills the cache with mobile, token, user and
        // designerType; the server's sessions object holds a count of 1 for the issued token.
        login(a, "13800000001", "123456");
        assertTrue(a.isFinishing());
        ElasticCache cache = ElasticCache.get();
        assertEquals("13800000001", cache.get("mobile"));
        assertEquals(1, s.state().getJSONObject("sessions").get(cache.get("token")));
        assertEquals("李明", session().getNick());
        assertEquals((Object) 0, cache.get("designerType"));
        // The user is also persisted through the UserCache statement; blockingGet waits for the
        // read.
        User saved = DataSource.getInstance(a).getStatement(UserCache.class).get(true).blockingGet();
        assertEquals("13800000001", saved.getMobile());
        // Coming back to main reloads the person tab, which now shows the nickname from the
        // server.
        mc.restart().resume();
        Harness.idle();
        assertEquals("李明", ((TextView) main.getSupportFragmentManager().findFragmentByTag("person").getView()
                .findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void designerModeNeedsApprovedDesigner() {
        TokenActivity a = token();
        // Ticking agree first keeps the agreement toast from firing, so the designer check is what
        // refuses the member.
        Harness.click(a, R.id.agree);
        // The nav toggle switches the form to designer mode, shown by the changed label and by the
        // hidden register link.
        Harness.click(a, R.id.nav);
        assertEquals("用户", text(a, R.id.nav));
        assertEquals(android.view.View.GONE, a.findViewById(R.id.register).getVisibility());
        login(a, "13800000001", "123456");
        assertEquals("您还不是设计师!", toast());
        assertNull(session());
        // The second seeded mobile is a designer; designerType 4 and apply_status 2 are the values
        // the server gives it.
        login(a, "13900000001", "123456");
        assertTrue(a.isFinishing());
        assertEquals((Object) 4, ElasticCache.get().get("designerType"));
        assertEquals(2, session().getApply_status());
    }

    @Test
    public void passwordShowsAndHidesOnEachScreen() {
        TokenActivity a = token();
        // 0 stands for the login screen itself; for the other two links, back returns to login
        // before the link opens the next screen.
        for (int link : new int[]{0, R.id.register, R.id.forget}) {
            if (link != 0) {
                a.onBackPressed();
                Harness.click(a, link);
            }
            EditText pw = a.findViewById(R.id.password);
            assertSame(PasswordTransformationMethod.getInstance(), pw.getTransformationMethod());
            Harness.click(a, R.id.change);
            // A click on change drops the mask and swaps the icon; a second click restores the
            // shared PasswordTransformationMethod instance.
            assertTrue(pw.getTransformationMethod() != PasswordTransformationMethod.getInstance());
            ImageView icon = a.findViewById(R.id.change);
            assertEquals(R.drawable.dl_mm, shadowOf(icon.getDrawable()).getCreatedFromResId());
            Harness.click(a, R.id.change);
            assertSame(PasswordTransformationMethod.getInstance(), pw.getTransformationMethod());
        }
    }

    @Test
    public void smsCountdownGoesOnAfterComingBack() {
        TokenActivity a = token();
        // A seven-digit mobile is refused before any code is sent.
        assertNull(code(a, R.id.register, "1380000"));
        assertEquals("请正确输入手机号码!", toast());
        String code = code(a, 0, "13700000009");
        assertEquals("验证码发送成功!", toast());
        assertNotNull(code);
        // The countdown starts at 180 s, and its start time is stored in shared preferences so
        // that a later screen can resume it.
        assertEquals("180s", text(a, R.id.timer));
        assertTrue(System.currentTimeMillis() - cache().getLong("STORAGE_APP_REGISTER_TIMER", 0) < 5000);
        Harness.idleFor(60000);
        // After 60 s of looper time the label reads 120 or 121 s, which allows one tick of drift.
        assertTrue(text(a, R.id.timer).matches("12[01]s"));
        // A click during the countdown sends no new code: the server still holds the same one.
        Harness.click(a, R.id.timer);
        assertEquals(code, s.smsCode("13700000009"));
        a.finish();
        TokenActivity again = token();
        Harness.click(again, R.id.forget);
        // On the forget screen the timer shows its idle text.
        assertEquals("获取验证码", text(again, R.id.timer));
        Harness.click(again, R.id.back);
        // the wall clock does not follow the looper here: date the kept start 70 s back
        cache().edit().putLong("STORAGE_APP_REGISTER_TIMER", System.currentTimeMillis() - 70000).commit();
        // With the stored start 70 s back, the register screen resumes at 110 or 109 s instead of
        // 180; another 115 s carries it past zero back to the idle text.
        Harness.click(again, R.id.register);
        assertTrue(text(again, R.id.timer).matches("1(09|10)s"));
        Harness.idleFor(115000);
        assertEquals("获取验证码", text(again, R.id.timer));
    }

    @Test
    public void registerThenLogIn() {
        TokenActivity a = token();
        String code = code(a, R.id.register, "13700000009");
        // Going by the toasts, the first click on check unticks the service agreement so the
        // attempt below is refused, and the second click ticks it again.
        Harness.click(a, R.id.check);
        fill(a, "13700000009", code, "abcdef", R.id.register);
        assertEquals("请阅读并同意服务协议!", toast());
        Harness.click(a, R.id.check);
        fill(a, "13700000009", "", "abcdef", R.id.register);
        assertEquals("请输入验证码!", toast());
        fill(a, "13700000009", code + "0", "abcdef", R.id.register);
        assertEquals("验证码错误", toast());
        // A wrong code leaves the server with its four seeded users; the successful register
        // appends a fifth at index 4 with apply_status 0.
        assertEquals(4, s.state().getJSONArray("users").size());
        fill(a, "13700000009", code, "abcdef", R.id.register);
        assertEquals("注册成功!", toast());
        JSONObject u = s.state().getJSONArray("users").getJSONObject(4);
        assertEquals("13700000009", u.getString("mobile"));
        assertEquals(0, u.getIntValue("apply_status"));
        Harness.click(a, R.id.agree);
        login(a, "13700000009", "abcdef");
        assertTrue(a.isFinishing());
        assertEquals("13700000009", session().getMobile());
    }

    @Test
    public void resetPasswordWithCode() {
        TokenActivity a = token();
        // code() runs first as an argument, so it opens the forget screen and sends the code
        // before fill types into that screen.
        fill(a, "13800000002", code(a, R.id.forget, "13800000002"), "newpass", R.id.forget);
        assertEquals("密码修改成功!", toast());
        // Login still needs agree ticked, as in the other tests.
        Harness.click(a, R.id.agree);
        login(a, "13800000002", "123456");
        assertEquals("密码错误", toast());
        login(a, "13800000002", "newpass");
        assertTrue(a.isFinishing());
    }

    @Test
    public void deadSessionOpensLogin() {
        User user = new User();
        user.setMobile("13800000001");
        // Puts a user, a mobile and a token into the cache, but the token is one the server never
        // issued.
        ElasticCache.get().put("user", user);
        ElasticCache.get().put("mobile", "13800000001");
        ElasticCache.get().put("token", "stale");
        MainActivity main = Harness.launch(MainActivity.class, null);
        Harness.click(main, R.id.person);
        Intent next = shadowOf(main).getNextStartedActivity();
        // The person tab then starts the login screen instead of showing a summary.
        assertEquals(TokenActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void agreementsFromLoginAndRegister() {
        TokenActivity a = token();
        Harness.click(a, R.id.protocol);
        // The protocol link shows a dialog with the full agreement text, and its agree button
        // closes it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.contentTv)).getText().length() > 1000);
        dialog.findViewById(R.id.agreeBtn).performClick();
        Harness.idle();
        assertFalse(dialog.isShowing());

        Harness.click(a, R.id.register);
        Harness.click(a, R.id.read);
        WebActivity web = (WebActivity) Harness.next(a);
        // The app keeps one WebView; the test checks that it sits two levels under the web
        // screen's content view and that it loaded the agreement page.
        WebView view = ((Application) web.getApplication()).getView();
        assertSame(web.findViewById(android.R.id.content), view.getParent().getParent());
        assertEquals("http://8090.app.example/static/tpl/html/1530065325.html", shadowOf(view).getLastLoadedUrl());
        Harness.click(web, R.id.back);
        assertTrue(web.isFinishing());
    }
}
