/*
 * Robolectric tests for the person tab of the main screen and the screens it opens: session
 * display, sign-in and points tasks, the designer application, logout, avatar and nickname edits,
 * coupons, the region picker and the address book. Each test gets a fresh stub server and calls
 * Harness.agreed. personTab builds MainActivity and keeps its controller in main, which over and
 * tab rely on. Helpers measure and lay out RecyclerViews at a fixed size to read their rows
 * without a window, and find rows by their text. Results of screens started for a result are
 * passed back by hand with receiveResult.
 */
package com.melteto.ods;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melteto.ods.activity.commons.AddressActivity;
import com.melteto.ods.activity.commons.MessageActivity;
import com.melteto.ods.activity.commons.NewsActivity;
import com.melteto.ods.activity.main.LauncherActivity;
import com.melteto.ods.activity.main.MainActivity;
import com.melteto.ods.activity.main.TokenActivity;
import com.melteto.ods.activity.person.AddressBuilderActivity;
import com.melteto.ods.activity.person.CouponActivity;
import com.melteto.ods.activity.person.InfoActivity;
import com.melteto.ods.activity.person.ScoreActivity;
import com.melteto.ods.activity.person.SenderActivity;
import com.melteto.ods.activity.person.ShareActivity;
import com.melteto.ods.activity.person.SubscriberActivity;
import com.melteto.ods.activity.product.DesignersActivity;
import com.melteto.ods.activity.product.OrderActivity;
import com.melteto.ods.datasource.DataSource;
import com.melteto.ods.datasource.db.UserCache;
import com.melteto.ods.domain.User;
import com.melteto.picuz.ImaryController;
import com.teldenia.faith.cache.ElasticCache;

import cn.jpush.android.api.JPushInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import stub.server.Server;

@RunWith(RobolectricTestRunner.class)
public class PersonTest {
    private Server s;
    /**
     * Set by personTab; over and tab dereference it, so they need personTab called first.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        s = Harness.server();
        Harness.agreed();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Searches the whole window's decor view, not only the activity's content.
     */
    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Each call builds a new MainActivity, so calling it again makes the tab load its summary
     * again; personTabFollowsSession relies on this after editing a server row.
     */
    private MainActivity personTab() {
        main = Robolectric.buildActivity(MainActivity.class, null).setup();
        Harness.idle();
        Harness.click(main.get(), R.id.person);
        return main.get();
    }

    /** Another screen in front: the main screen stops meanwhile, as on a device. */
    private void over(Runnable r) {
        main.pause().stop();
        r.run();
        main.restart().resume();
        Harness.idle();
    }

    /** A view of the person tab (the home tab has views with the same ids). */
    private View tab(int id) {
        // Looks the fragment up by its tag "person"; this is null, and throws, if the tab was
        // never shown.
        return main.get().getSupportFragmentManager().findFragmentByTag("person").getView().findViewById(id);
    }

    private String tabText(int id) {
        return ((TextView) tab(id)).getText().toString();
    }

    /**
     * Returns the live users row for that mobile, or null when none matches.
     */
    private JSONObject user(String mobile) {
        for (Object o : s.state().getJSONArray("users"))
            if (mobile.equals(((JSONObject) o).getString("mobile"))) return (JSONObject) o;
        return null;
    }

    private static User session() {
        return ElasticCache.get().get("user");
    }

    /**
     * Logout leaves get(true) empty but get(false) still holding the mobile; changeAvatar and
     * changeNickname read their saved values through get(true).
     */
    private static UserCache users() {
        return DataSource.getInstance(RuntimeEnvironment.getApplication()).getStatement(UserCache.class);
    }

    /** The row views of a list, laid out. */
    private static List<View> rows(View list) {
        // Measuring at exactly 1080 wide and at most 4000 high, then laying out, makes the
        // RecyclerView create its child views without a window. Only the rows that fit in that
        // height are returned.
        RecyclerView r = (RecyclerView) list;
        r.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        r.layout(0, 0, 1080, r.getMeasuredHeight());
        List<View> out = new ArrayList<>();
        for (int i = 0; i < r.getChildCount(); i++) out.add(r.getChildAt(i));
        return out;
    }

    private static View row(View list, String text) {
        // Harness.texts returns a String, so this is a substring match and the first matching row
        // wins; a name that is a prefix of another name would match either row.
        for (View v : rows(list)) if (Harness.texts(v).contains(text)) return v;
        throw new AssertionError("no row with " + text);
    }

    /** Answers the region picker the screen started, level by level; returns each level's title and rows. */
    private static String pick(Activity from, String... names) {
        // Each level is a new AddressActivity launched with the intent the previous screen
        // started. The method records the title and every row's value, then taps the row named
        // first. With more names it recurses, using this level as the starter. The inner level has
        // returned its result by the time this level's finish is asserted. Three names give three
        // lines joined by '\n', as in regionPickerFromStoredRegions.
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        AddressActivity level = Harness.launch(AddressActivity.class, intent);
        View list = level.findViewById(R.id.list);
        StringBuilder seen = new StringBuilder(text(level, R.id.title));
        for (View row : rows(list)) seen.append(' ').append(text(row, R.id.value));
        tap(row(list, names[0]).findViewById(R.id.value));
        if (names.length > 1) seen.append('\n').append(pick(level, Arrays.copyOfRange(names, 1, names.length)));
        assertTrue(level.isFinishing());
        shadowOf(from).receiveResult(intent, shadowOf(level).getResultCode(), shadowOf(level).getResultIntent());
        Harness.idle();
        return seen.toString();
    }

    /** The first launch stores the regions (and shows the guide). */
    private static void storeRegions() {
        // The storage permission is granted before the launcher starts, so it runs with write
        // access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Harness.launch(LauncherActivity.class, null);
    }

    /** Clicks and lets the click settle (the click listeners ignore clicks until then). */
    private static void tap(View view) {
        view.performClick();
        Harness.idle();
    }

    /**
     * Consumes the next started intent; null when nothing was started.
     */
    private static String started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void personTabFollowsSession() {
        personTab();
        assertEquals("登录/注册", tabText(R.id.name));
        // Building the tab with no session already started TokenActivity, before any tap.
        assertEquals(TokenActivity.class.getName(), started(main.get())); // the summary needs a session
        tap(tab(R.id.name));
        assertEquals(TokenActivity.class.getName(), started(main.get()));

        over(() -> Harness.login("13800000001", false));
        assertEquals("李明", tabText(R.id.name));
        tap(tab(R.id.name));
        assertEquals(InfoActivity.class.getName(), started(main.get()));
        // a new tab asks the server for the summary
        ((JSONObject) s.state().getJSONArray("users").get(0)).put("nick", "李明明");
        personTab();
        assertEquals("李明明", tabText(R.id.name));

        // A login with the other mobile and true shows the income view as well.
        over(() -> Harness.login("13900000001", true));
        assertEquals("王设计", tabText(R.id.name));
        assertEquals(View.VISIBLE, tab(R.id.income).getVisibility());
    }

    @Test
    public void entriesOpenTheirScreens() {
        Harness.login("13800000001", false);
        personTab();
        shadowOf(main.get()).clearNextStartedActivities();
        // ids and screens are parallel arrays of fifteen entries. The first eight also carry an
        // "index" extra: o1 to o5 give 1 to 5 for product OrderActivity, and order, orderful and
        // ordered give 1 to 3 for the person package's OrderActivity.
        int[] ids = {R.id.o1, R.id.o2, R.id.o3, R.id.o4, R.id.o5, R.id.order, R.id.orderful, R.id.ordered,
                R.id.subscriber, R.id.coupon, R.id.share, R.id.zhuanjifen, R.id.fabuwenzhang, R.id.message, R.id.avatar};
        Class<?>[] screens = {OrderActivity.class, OrderActivity.class, OrderActivity.class, OrderActivity.class,
                OrderActivity.class, com.melteto.ods.activity.person.OrderActivity.class,
                com.melteto.ods.activity.person.OrderActivity.class, com.melteto.ods.activity.person.OrderActivity.class,
                SubscriberActivity.class, CouponActivity.class, ShareActivity.class, ScoreActivity.class,
                SenderActivity.class, MessageActivity.class, InfoActivity.class};
        int[] index = {1, 2, 3, 4, 5, 1, 2, 3};
        for (int i = 0; i < ids.length; i++) {
            tap(tab(ids[i]));
            Intent intent = shadowOf(main.get()).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            if (i < index.length) assertEquals(index[i], intent.getIntExtra("index", 0));
        }
        // live, points exchange and short videos lead nowhere (J83)
        for (int id : new int[]{R.id.zhibo, R.id.duihuan, R.id.xsp}) tap(tab(id));
        // A null here means none of the three taps started a screen.
        assertNull(shadowOf(main.get()).getNextStartedActivity());
    }

    @Test
    public void signInOncePerDay() {
        Harness.login("13800000001", false);
        personTab();
        tap(tab(R.id.qiandao));
        assertEquals("签到成功!", toast());
        // One sign-in brings the score to 25; the second attempt leaves it at 25 and the tasks
        // table still holds one row.
        assertEquals(25, user("13800000001").getIntValue("score"));
        tap(tab(R.id.qiandao));
        assertEquals("今天已经签到过了", toast());
        assertEquals(25, user("13800000001").getIntValue("score"));
        assertEquals(1, s.state().getJSONArray("tasks").size());
    }

    @Test
    public void pointsTasksLeadToTheirScreens() {
        Harness.login("13800000001", false);
        personTab();
        tap(tab(R.id.qiandao));
        tap(tab(R.id.zhuanjifen));
        Activity score = Harness.next(main.get());
        assertEquals("已签到", text(score, R.id.q1));
        // q1 shows the sign-in as done, so the click neither finishes the screen nor, judging from
        // the three intents below, starts anything.
        Harness.click(score, R.id.q1); // done: ignored
        assertFalse(score.isFinishing());
        Harness.click(score, R.id.q2);
        assertTrue(score.isFinishing());
        Harness.click(score, R.id.q4);
        Harness.click(score, R.id.q6);
        // Read latest first, the three intents match q6, q4 and q2 in turn, so q2 started
        // SenderActivity as well as finishing the screen.
        assertEquals(ShareActivity.class.getName(), started(score)); // latest first
        assertEquals(NewsActivity.class.getName(), started(score));
        assertEquals(SenderActivity.class.getName(), started(score));
    }

    @Test
    public void applyToBecomeDesigner() {
        MainActivity home = Harness.launch(MainActivity.class, null);
        Harness.click(home, R.id.transfer);
        Activity a = Harness.next(home);
        Harness.type(a, R.id.name, "赵工");
        // With only a name typed, the mobile number is reported missing first.
        Harness.click(a, R.id.submit);
        assertEquals("请输入您的手机号!", toast());
        Harness.type(a, R.id.mobile, "13800000002");
        Harness.type(a, R.id.info, "五年室内设计经验");
        Harness.click(a, R.id.submit);
        assertEquals("申请已提交,请等待审核", toast());
        assertTrue(a.isFinishing());
        JSONObject row = s.state().getJSONArray("applications").getJSONObject(0);
        assertEquals("赵工 13800000002 五年室内设计经验", row.get("name") + " " + row.get("phone") + " " + row.get("intro"));
        // The application also marks the users row whose mobile was entered, setting apply_status
        // to 1.
        assertEquals(1, user("13800000002").getIntValue("apply_status"));
    }

    @Test
    public void logOutFromProfile() {
        Harness.login("13800000001", false);
        personTab();
        // After login and building the tab, the JPush alias is the mobile; logout sets it back to
        // "".
        assertEquals("13800000001", JPushInterface.getAlias());
        tap(tab(R.id.name));
        Activity info = Harness.next(main.get());
        // The logout click runs inside over because the profile screen is in front of the main
        // screen.
        over(() -> Harness.click(info, R.id.logout));
        assertTrue(info.isFinishing());
        for (String key : new String[]{"token", "mobile", "user"}) assertNull(ElasticCache.get().get(key));
        // The cast makes assertEquals compare two Objects, so the Integer 0 from the cache is
        // checked by equals.
        assertEquals((Object) 0, ElasticCache.get().get("designerType"));
        assertNull(users().get(true).blockingGet());
        assertEquals("13800000001", users().get(false).blockingGet().getMobile());
        assertEquals("", JPushInterface.getAlias());
        assertEquals("登录/注册", tabText(R.id.name));
        tap(tab(R.id.name));
        assertEquals(TokenActivity.class.getName(), started(main.get()));
    }

    @Test
    public void changeAvatar() throws Exception {
        // A second set of image bytes; the server must store exactly these bytes for the new
        // avatar.
        byte[] png = Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        Files.write(new File(pictures, "me.png").toPath(), png);
        Harness.login("13800000001", false);
        Activity info = Harness.launch(InfoActivity.class, null);
        Harness.click(info, R.id.avatar_edit);
        Intent intent = shadowOf(info).getNextStartedActivityForResult().intent;
        Activity picker = Harness.launch(ImaryController.class, intent);
        ListView list = (ListView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        // A single item click in the picker is enough here; no second control is pressed before
        // the result is read.
        shadowOf(list).performItemClick(0);
        shadowOf(info).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Harness.idle();
        String avatar = session().getAvatar();
        // The avatar URL lies under the stub server's "upload/" path, and the session, the server
        // file and get(true) all agree on it.
        assertTrue(avatar, avatar.startsWith(s.url() + "upload/"));
        assertArrayEquals(png, s.file(avatar));
        assertEquals(avatar, users().get(true).blockingGet().getAvatar());
    }

    private static View nameDialog(Activity info) {
        // Assumes the name dialog is the first fragment in the activity's fragment manager.
        Harness.click(info, R.id.edit_name);
        return ((DialogFragment) ((FragmentActivity) info).getSupportFragmentManager().getFragments().get(0)).getView();
    }

    @Test
    public void changeNickname() {
        Harness.login("13800000001", false);
        Activity info = Harness.launch(InfoActivity.class, null);
        assertEquals("李明", text(info, R.id.name));
        View view = nameDialog(info);
        ((TextView) view.findViewById(R.id.name)).setText("小明");
        tap(view.findViewById(R.id.cancle));
        // Cancelling clears the typed text and removes the dialog.
        assertEquals("", text(view, R.id.name));
        assertTrue(((FragmentActivity) info).getSupportFragmentManager().getFragments().isEmpty());
        view = nameDialog(info);
        tap(view.findViewById(R.id.submit));
        assertEquals("请输入新昵称!", toast());
        ((TextView) view.findViewById(R.id.name)).setText("小明");
        tap(view.findViewById(R.id.submit));
        assertEquals("小明", user("13800000001").getString("nick"));
        assertEquals("小明", text(info, R.id.name));
        assertEquals("小明", users().get(true).blockingGet().getNick());
    }

    @Test
    public void myCouponsInThreeTabs() {
        // Two extra coupons for user 1, one per remaining tab, so each of the three tabs shows
        // exactly one row.
        JSONArray mine = s.state().getJSONArray("user_coupons");
        mine.add(new JSONObject().fluentPut("id", 2).fluentPut("user_id", 1).fluentPut("amount", "50")
                .fluentPut("status", 0).fluentPut("time", 1924992000).fluentPut("used", 1));
        mine.add(new JSONObject().fluentPut("id", 3).fluentPut("user_id", 1).fluentPut("amount", "30")
                .fluentPut("status", 0).fluentPut("time", 1600000000).fluentPut("used", 0));
        Harness.login("13800000001", false);
        personTab();
        tap(tab(R.id.coupon));
        Activity a = Harness.next(main.get());
        ViewPager pager = a.findViewById(R.id.content);
        String[] expected = {"20\n新手券", "50\n通用券", "30\n通用券"};
        // The tabs are visited from 2 down to 0 because tapping the coupon on tab 0 starts
        // DesignersActivity and finishes the screen; doing it last keeps the other pages
        // reachable.
        for (int i = 2; i >= 0; i--) {
            pager.setCurrentItem(i);
            Harness.idle();
            List<View> rows = rows(((FragmentActivity) a).getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.content + ":" + i).getView().findViewById(R.id.list));
            assertEquals(1, rows.size());
            assertTrue(Harness.texts(rows.get(0)), Harness.texts(rows.get(0)).startsWith(expected[i]));
            if (i == 0) tap(rows.get(0).findViewById(R.id.coupon_state));
        }
        Intent designers = shadowOf(a).getNextStartedActivity();
        assertEquals(DesignersActivity.class.getName(), designers.getComponent().getClassName());
        // The designers screen receives cid "1" and amount "20" as string extras, both taken from
        // the tapped first-tab coupon.
        assertEquals("1 20", designers.getStringExtra("cid") + " " + designers.getStringExtra("amount"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void regionPickerFromStoredRegions() {
        storeRegions();
        Activity builder = Harness.launch(AddressBuilderActivity.class, null);
        tap(builder.findViewById(R.id.city));
        // Each line is one level: its title, then every row value in order.
        assertEquals("请选择所在省份 北京市 上海市 广东省 浙江省 江苏省 四川省\n"
                + "请选择所在城市 杭州市 宁波市\n"
                + "请选择所在区县 西湖区 滨江区", pick(builder, "浙江省", "杭州市", "滨江区"));
        assertEquals("浙江省-杭州市-滨江区", text(builder, R.id.city));
    }

    @Test
    public void addressBook() {
        storeRegions();
        Harness.login("13800000001", false);
        Activity info = Harness.launch(InfoActivity.class, null);
        Harness.click(info, R.id.address);
        Activity book = Harness.next(info);
        View list = book.findViewById(R.id.list);
        // The address book starts with the member's seeded address, marked as the default.
        View first = row(list, "李明");
        assertEquals("浙江省-杭州市-西湖区 文三路100号", text(first, R.id.address));
        assertEquals(View.VISIBLE, first.findViewById(R.id.defaddr).getVisibility());

        Harness.click(book, R.id.add);
        Intent intent = shadowOf(book).getNextStartedActivityForResult().intent;
        Activity b = Harness.launch(AddressBuilderActivity.class, intent);
        Harness.type(b, R.id.name, "王芳");
        Harness.type(b, R.id.mobile, "13800000009");
        Harness.click(b, R.id.city);
        pick(b, "上海市", "上海市", "徐汇区");
        // Submitting without a detailed address shows a toast and keeps the builder open.
        Harness.click(b, R.id.nav);
        assertEquals("请输入收货人详细地址!", toast());
        Harness.type(b, R.id.address, "漕溪路1号");
        Harness.click(b, R.id.nav);
        assertTrue(b.isFinishing());
        // Only the result code is handed back, with no data intent.
        shadowOf(book).receiveResult(intent, shadowOf(b).getResultCode(), null);
        Harness.idle();
        assertEquals("上海市-上海市-徐汇区 漕溪路1号", text(row(list, "王芳"), R.id.address));
        // added is the live second row; the edit below changes this same object, so later reads of
        // added see the change.
        JSONObject added = s.state().getJSONArray("addresses").getJSONObject(1);
        assertEquals("13800000009 0", added.get("phone") + " " + added.get("default_address"));

        tap(row(list, "王芳").findViewById(R.id.modify));
        intent = shadowOf(book).getNextStartedActivityForResult().intent;
        b = Harness.launch(AddressBuilderActivity.class, intent);
        assertEquals("王芳 上海市-上海市-徐汇区", text(b, R.id.name) + " " + text(b, R.id.city));
        Harness.type(b, R.id.address, "漕溪路2号");
        Harness.click(b, R.id.nav);
        shadowOf(book).receiveResult(intent, shadowOf(b).getResultCode(), null);
        Harness.idle();
        // Still two rows after the edit, so editing updates the row in place and adds none.
        assertEquals(2, s.state().getJSONArray("addresses").size());
        assertEquals("漕溪路2号", added.get("address"));

        tap(row(list, "王芳").findViewById(R.id.select));
        // Making the new address the default sets it to 1 and the first row to 0, and the marker
        // moves between the two rows.
        assertEquals("1 0", added.get("default_address") + " " + s.state().getJSONArray("addresses").getJSONObject(0).get("default_address"));
        assertEquals(View.VISIBLE, row(list, "王芳").findViewById(R.id.defaddr).getVisibility());
        assertEquals(View.GONE, row(list, "李明").findViewById(R.id.defaddr).getVisibility());

        tap(row(list, "李明").findViewById(R.id.delete));
        // The delete removes the row from both the list and the server.
        assertEquals(1, rows(list).size());
        assertEquals(1, s.state().getJSONArray("addresses").size());

        // Opened with "use" true, tapping adc on a row finishes the screen and returns that
        // address as JSON in the "address" extra.
        Activity use = Harness.launch(com.melteto.ods.activity.person.AddressActivity.class, new Intent().putExtra("use", true));
        tap(rows(use.findViewById(R.id.list)).get(0).findViewById(R.id.adc));
        assertTrue(use.isFinishing());
        String json = shadowOf(use).getResultIntent().getStringExtra("address");
        assertEquals("王芳", JSONObject.parseObject(json).getString("name"));
    }
}
