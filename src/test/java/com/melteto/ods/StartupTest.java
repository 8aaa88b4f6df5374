/*
 * Robolectric tests of the app's start path: the launcher's first-install guide or countdown
 * splash, the hand-over to the main screen, the agreement screen that the main screen opens until
 * it is accepted, and the main screen's update check, push registration, answer dispatch and
 * bottom tabs. Before each test, setUp takes the Server from Harness.server() and the application
 * context. Each test then sets up state through shared preferences, the user cache database or the
 * ElasticCache session before launching an activity. Time is advanced with Harness.idleFor, and
 * the activity a screen started next is read from its Robolectric shadow.
 */
package com.melteto.ods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.melteto.ods.activity.main.LauncherActivity;
import com.melteto.ods.activity.main.MainActivity;
import com.melteto.ods.activity.main.UserAgreementActivity;
import com.melteto.ods.datasource.db.DataBase;
import com.melteto.ods.domain.Address;
import com.melteto.ods.domain.Result;
import com.melteto.ods.domain.User;
import com.melteto.ods.fragment.main.CartFragment;
import com.melteto.ods.fragment.main.CustomFragment;
import com.melteto.ods.fragment.main.HomeFragment;
import com.melteto.ods.fragment.main.PersonFragment;
import com.melteto.ods.fragment.main.ShopFragment;
import com.pgyer.distribution.UpdateManager;
import com.teldenia.faith.cache.ElasticCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stub.server.Server;

/** J1-J9: the start, from the launcher into the main screen and its tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    /**
     * Mobile number of the test member: the server issues a token for it, and it is expected back
     * as the session mobile and as the push alias.
     */
    private static final String MEMBER = "13800000001";
    /**
     * Backend taken from Harness.server(); cachedUserIsLoggedInOnStart asks it for the member's
     * token.
     */
    private Server s;
    private Context app;

    @Before
    public void setUp() {
        s = Harness.server();
        app = RuntimeEnvironment.getApplication();
    }

    private void grant() {
        // The launcher asks for write access to external storage and finishes when it is refused,
        // as skipEntersAtOnceAndRefusedPermissionCloses shows, so tests that need to go further
        // grant it first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Not a first install: the stored version is this one, so the splash shows. */
    private LauncherActivity splash() {
        grant();
        // Storing 4096 as the version code makes this a repeat start;
        // firstInstallShowsGuideAndImportsRegions shows the guide writes the same value, so
        // without this line the guide would appear instead of the splash. commit() writes
        // synchronously, so the value is in place before the launch.
        app.getSharedPreferences("STORAGE_APP", 0).edit().putInt("STORAGE_APP_VERSION_CODE", 4096).commit();
        return Harness.launch(LauncherActivity.class, null);
    }

    private static void assertStarted(Activity from, Class<?> type) {
        // getNextStartedActivity removes the oldest unread started intent, so each call consumes
        // one; a null intent gives a null class name, which fails the equality with a readable
        // message instead of a NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent == null ? null : intent.getComponent().getClassName());
    }

    @Test
    public void splashCountsDownIntoMain() {
        LauncherActivity launcher = splash();
        TextView entry = launcher.findViewById(R.id.entry);
        // The countdown shows 4 at first; after 4.5 s it shows 0 but has started nothing yet, and
        // one more second takes it past the point where it enters the main screen.
        assertEquals("4s 跳过", entry.getText().toString());
        Harness.idleFor(4500);
        assertEquals("0s 跳过", entry.getText().toString());
        assertNull(shadowOf(launcher).getNextStartedActivity());
        Harness.idleFor(1000);
        assertStarted(launcher, MainActivity.class);
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void skipEntersAtOnceAndRefusedPermissionCloses() {
        LauncherActivity launcher = splash();
        Harness.click(launcher, R.id.entry);
        assertStarted(launcher, MainActivity.class);
        // Six idle seconds outlast the whole countdown, and the main screen's intent was already
        // consumed above, so a null here shows the skip stopped the countdown instead of starting
        // the main screen a second time.
        Harness.idleFor(6000);
        assertNull("the countdown stops after a skip", shadowOf(launcher).getNextStartedActivity());

        // Second half: the permission is now denied, so the launcher requests it, and the test
        // delivers the answer itself because Robolectric shows no system dialog.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LauncherActivity refused = Harness.launch(LauncherActivity.class, null);
        String[] asked = shadowOf(refused).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);
        refused.onRequestPermissionsResult(0x3E8, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请添加本地读写权限!", ShadowToast.getTextOfLatestToast());
        assertTrue(refused.isFinishing());
    }

    @Test
    public void firstInstallShowsGuideAndImportsRegions() {
        grant();
        // No version code is written in this test, so the launcher takes this for a first install
        // and shows the guide pager.
        LauncherActivity launcher = Harness.launch(LauncherActivity.class, null);
        ViewPager guide = launcher.findViewById(R.id.looper);
        View entry = launcher.findViewById(R.id.entry);
        // Three guide pages: the entry control stays hidden until the last one, index 2, is
        // current.
        assertEquals(3, guide.getAdapter().getCount());
        assertFalse(entry.isShown());
        guide.setCurrentItem(2);
        // Idling lets the work posted by the page change run before entry's visibility is read.
        Harness.idle();
        assertTrue(entry.isShown());
        Harness.click(launcher, R.id.entry);
        assertStarted(launcher, MainActivity.class);
        // Entering writes the current version code, which is what splash() imitates to skip the
        // guide.
        assertEquals(4096, app.getSharedPreferences("STORAGE_APP", 0).getInt("STORAGE_APP_VERSION_CODE", 0));

        // J3: the regions of assets/address.json are in the database
        List<String> provinces = new ArrayList<>();
        // Regions are read by parent code: the list under "1" must contain both named provinces,
        // and the list under "110100" must not be empty. blockingGet waits for the single result.
        for (Address a : DataBase.getDataBase(app).getUserCache().loadAddress("1").blockingGet()) {
            provinces.add(a.getName());
        }
        assertTrue(provinces.toString(), provinces.contains("北京市") && provinces.contains("上海市"));
        assertFalse(DataBase.getDataBase(app).getUserCache().loadAddress("110100").blockingGet().isEmpty());
    }

    @Test
    public void cachedUserIsLoggedInOnStart() {
        // A user with a token the server issued for MEMBER is saved to the user cache before the
        // launch. After the skip it is expected in the ElasticCache session.
        User user = new User();
        user.setMobile(MEMBER);
        user.setToken(s.token(MEMBER));
        user.setUsed(true);
        DataBase.getDataBase(app).getUserCache().save(user);
        LauncherActivity launcher = splash();
        Harness.click(launcher, R.id.entry);
        // The session keeps the token, the mobile and the User itself under separate keys, and all
        // three are checked.
        ElasticCache session = ElasticCache.get();
        assertEquals(user.getToken(), session.get("token"));
        assertEquals(MEMBER, session.get("mobile"));
        assertEquals(MEMBER, ((User) session.get("user")).getMobile());
        assertStarted(launcher, MainActivity.class);
    }

    @Test
    public void agreementOpensUntilAccepted() {
        // With no isAgree flag in the userAgreement preferences, launching the main screen opens
        // the agreement screen at once.
        MainActivity main = Harness.launch(MainActivity.class, null);
        Activity agreement = Harness.next(main);
        assertTrue(agreement instanceof UserAgreementActivity);
        Harness.click(agreement, R.id.agree);
        assertTrue(agreement.isFinishing());
        // Accepting stores isAgree as true, so a second launch must start no agreement screen.
        assertTrue(app.getSharedPreferences("userAgreement", 0).getBoolean("isAgree", false));
        MainActivity again = Harness.launch(MainActivity.class, null);
        // Drains every intent the second main screen started: intents without a component pass,
        // and none may name the agreement screen.
        for (Intent i; (i = shadowOf(again).getNextStartedActivity()) != null; ) {
            assertTrue(i.getComponent() == null || !i.getComponent().getClassName().contains("UserAgreement"));
        }
    }

    @Test
    public void refusingTheAgreementClosesTheApp() {
        MainActivity main = Harness.launch(MainActivity.class, null);
        Activity agreement = Harness.next(main);
        // Refusing finishes the agreement screen and the main screen beneath it, and leaves
        // isAgree false or unset.
        Harness.click(agreement, R.id.jujue);
        assertTrue(agreement.isFinishing());
        assertTrue(main.isFinishing());
        assertFalse(app.getSharedPreferences("userAgreement", 0).getBoolean("isAgree", false));
    }

    @Test
    public void mainScreenChecksForUpdate() {
        Harness.agreed();
        // The check counter is static and outlives earlier tests, so it is read before the launch
        // and only the difference is asserted.
        int checks = UpdateManager.getCheckCount();
        Harness.launch(MainActivity.class, null);
        assertEquals(checks + 1, UpdateManager.getCheckCount());
        assertNull("no newer version, no dialog", ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void anAnswerNamingNoHandlerOfTheScreenIsDropped() {
        Harness.agreed();
        MainActivity main = Harness.launch(MainActivity.class, null);
        // A result naming a handler the main screen lacks must be ignored, and must not close the
        // activity.
        main.onSuccess(new Result<>(null, 1, "noSuchHandler"));
        assertFalse(main.isFinishing());
    }

    @Test
    public void mainScreenRegistersPushWithTheUsersMobile() {
        Harness.agreed();
        User user = new User();
        user.setMobile(MEMBER);
        // The user placed in the session before the launch supplies the mobile that push is
        // expected to take as its alias.
        ElasticCache.get().put("user", user);
        Harness.launch(MainActivity.class, null);
        assertTrue(JPushInterface.isRunning());
        assertEquals(5, JPushInterface.getLatestNotificationNumber());
        assertEquals(MEMBER, JPushInterface.getAlias());
    }

    @Test
    public void tabsSwitchTheFragment() {
        Harness.agreed();
        MainActivity main = Harness.launch(MainActivity.class, null);
        int[] tabs = {R.id.home, R.id.shop, R.id.custom, R.id.cart, R.id.person};
        String[] tags = {"home", "shop", "custom", "cart", "person"};
        Class<?>[] types = {HomeFragment.class, ShopFragment.class, CustomFragment.class, CartFragment.class,
                PersonFragment.class};
        // The tabs are clicked from last to first, so each click after the first moves away from a
        // fragment that has already been added. This checks that the earlier fragment is hidden,
        // not left visible.
        for (int i = tabs.length - 1; i >= 0; i--) {
            Harness.click(main, tabs[i]);
            for (int j = 0; j < tabs.length; j++) {
                // Fragments are looked up by tag. The clicked tab's fragment must exist, have its
                // type and be visible, with both its view and the container shown.
                Fragment f = main.getSupportFragmentManager().findFragmentByTag(tags[j]);
                if (j == i) {
                    assertTrue(tags[i], types[i].isInstance(f) && f.isVisible());
                    assertTrue(main.findViewById(R.id.container).isShown() && f.getView().isShown());
                } else {
                    // Every other tab's fragment is either not yet added, which gives null, or
                    // added and hidden.
                    assertTrue(tags[i] + " hides " + tags[j], f == null || f.isHidden());
                }
            }
        }
    }
}
