/*
 * Exercises the main screen's tabs and the forms they open under Robolectric against the stub
 * backend reset before each test. Tests that need a user skip the login screen and put a
 * server-issued token and user into the app's cache. Each test clicks real controls, then reads
 * the visible texts and the toast, and for submitted forms compares selected columns of the
 * backend's first row in key order. A shadow geocoder maps a latitude to a city, so location
 * handling can be checked without a device lookup.
 */
package com.melteto.ods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melteto.ods.activity.commons.MessageActivity;
import com.melteto.ods.activity.main.MainActivity;
import com.melteto.ods.activity.product.SearchActivity;
import com.melteto.ods.activity.product.TypeActivity;
import com.melteto.ods.domain.User;
import com.teldenia.faith.cache.ElasticCache;
import com.teldenia.voper.Voper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import stub.server.Server;

@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {
    private Server s;

    @Before
    public void setUp() {
        s = Harness.server();
        // The agreement flag must be set before any main screen launches, or that screen opens the
        // agreement first.
        Harness.agreed();
    }

    private void login(String mobile) {
        User user = new User();
        user.setMobile(mobile);
        user.setToken(s.token(mobile));
        // The token, mobile and user go into the cache under the keys the app reads, which stands
        // in for a login through the UI.
        ElasticCache.get().put("token", user.getToken());
        ElasticCache.get().put("mobile", mobile);
        ElasticCache.get().put("user", user);
    }

    private static MainActivity main(int tab) {
        MainActivity main = Harness.launch(MainActivity.class, null);
        // The main screen starts on home, so only other tabs need a click.
        if (tab != R.id.home) Harness.click(main, tab);
        return main;
    }

    /** The view of a main tab's fragment, by its tag. */
    private static View tab(MainActivity main, String tag) {
        // Fails with a null pointer if the tab's fragment has not been added under that tag.
        return main.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** The screen a control of the shop tab opens. */
    private static Activity fromShop(int control) {
        MainActivity main = main(R.id.shop);
        click(tab(main, "shop"), control);
        return Harness.next(main);
    }

    private static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        Harness.idle();
    }

    private static String texts(Activity a) {
        return Harness.texts(a.getWindow().getDecorView());
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String tip() {
        return ShadowToast.getTextOfLatestToast();
    }

    private List<JSONObject> rows(String table) {
        // A snapshot of the backend table as a list of rows.
        return s.state().getJSONArray(table).toJavaList(JSONObject.class);
    }

    @Test
    public void homeShowsBannersDesignersCouponsAndRefreshes() throws Exception {
        MainActivity main = main(R.id.home);
        Voper banner = main.findViewById(R.id.looper);
        assertEquals(2, banner.getAdapter().getCount());
        String shown = texts(main);
        assertTrue(shown, shown.contains("王设计\n￥ 200.00\n陈设计\n￥ 300.00"));
        assertTrue(shown, shown.contains("￥20\n新手券\n立即领取\n￥50\n通用券"));
        // This coupon amount exists in the backend data but is not listed on the home page.
        assertFalse(shown, shown.contains("￥30"));

        // The backend changes only take effect through the refresh below: one banner fewer, a
        // renamed designer and an extra coupon.
        s.state().getJSONArray("banners").remove(1);
        ((JSONObject) s.state().getJSONArray("users").get(2)).put("nick", "陈老师");
        s.state().getJSONArray("coupons").add(JSONObject.parseObject("{\"id\":4,\"title\":\"通用券\",\"amount\":\"80\",\"status\":0,\"time\":1924992000}"));
        SwipeRefreshLayout refresh = main.findViewById(R.id.refresh);
        // The refresh listener is read from SwipeRefreshLayout's private field and called
        // directly, which runs the app's refresh without a swipe gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        Harness.idle();
        shown = texts(main);
        assertEquals(1, banner.getAdapter().getCount());
        assertTrue(shown, shown.contains("陈老师") && !shown.contains("陈设计") && shown.contains("￥80"));
        // The designer list still has two children, so a reload replaces its rows instead of
        // adding more.
        assertEquals(2, ((ViewGroup) main.findViewById(R.id.designer_list)).getChildCount());
        // The spinner must be stopped once the reload finishes.
        assertFalse(refresh.isRefreshing());
    }

    /** Stands for the device's geocoder: Robolectric's keeps its answers per instance, the app makes its own. */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address a = new Address(Locale.CHINA);
            // A latitude of 30.27 is above 30 and gives the first city; 22.5 gives the second.
            a.setLocality(latitude > 30 ? "杭州市" : "深圳市");
            return Collections.singletonList(a);
        }
    }

    @Test
    @Config(shadows = CityGeocoder.class)
    public void cityFromLocationAfterPermission() {
        MainActivity main = main(R.id.home);
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        int[] refused = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // Denying every requested permission must give the tip and no city lookup.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused);
        assertEquals("请添加定位权限!", tip());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // Permissions are granted, so a new main screen registers for updates at launch.
        main = main(R.id.home);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.27);
        here.setLongitude(120.15);
        here.setTime(System.currentTimeMillis());
        ShadowLocationManager device = shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE));
        device.simulateLocation(here);
        Harness.idle();
        assertEquals("杭州市", text(main, R.id.city));
        here.setLatitude(22.5);
        device.simulateLocation(here);
        Harness.idle();
        // A second fix that would map to the other city leaves the first city in place, so only
        // the first address is used.
        assertEquals("杭州市", text(main, R.id.city));

        // a home page left before any address stops its updates
        ActivityController<MainActivity> left = Robolectric.buildActivity(MainActivity.class).setup();
        Harness.idle();
        // Only the newly built page is listening; the page above stopped its updates once it had
        // an address.
        assertEquals(1, device.getRequestLocationUpdateListeners().size());
        left.destroy();
        assertTrue(device.getRequestLocationUpdateListeners().isEmpty());

        // with every provider off none is asked for, and the page still opens
        for (String p : ((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).getAllProviders()) {
            device.setProviderEnabled(p, false);
        }
        main = main(R.id.home);
        // With every provider disabled, the page registers no listener but still shows the city
        // view.
        assertTrue(device.getRequestLocationUpdateListeners().isEmpty());
        assertEquals(View.VISIBLE, main.findViewById(R.id.city).getVisibility());
    }

    @Test
    public void claimCouponOnceFromHome() {
        login("13800000001");
        MainActivity main = main(R.id.home);
        // Child 1 of the coupon list is the coupon with id 2, which the row check below looks for.
        View claim = ((ViewGroup) main.findViewById(R.id.coupon_list)).getChildAt(1).findViewById(R.id.claim);
        claim.performClick();
        Harness.idle();
        assertEquals("优惠券领取成功!", tip());
        assertEquals(1, rows("user_coupons").stream().filter(c -> c.getIntValue("user_id") == 1
                && c.getIntValue("coupon_id") == 2).count());
        claim.performClick();
        Harness.idle();
        // A second claim is refused, and the table's total of two rows shows no row was added, one
        // having been there before.
        assertEquals("您已经领取过该优惠券", tip());
        assertEquals(2, rows("user_coupons").size());
    }

    @Test
    public void shopCategoriesAndPagedGoodsOfOne() {
        JSONArray goods = s.state().getJSONArray("goods");
        // Twelve extra goods, ids 100 to 111 and prices 1000.00 to 1011.00, are added to category
        // 21 so its list runs past one page.
        for (int i = 0; i < 12; i++) {
            goods.add(JSONObject.parseObject("{\"id\":" + (100 + i) + ",\"category_id\":\"21\",\"name\":\"床" + i
                    + "\",\"style\":\"北欧\",\"price\":\"" + (1000 + i) + ".00\",\"image\":\"" + s.url() + "static/b.png\"}"));
        }
        MainActivity main = main(R.id.shop);
        ViewGroup tabs = tab(main, "shop").findViewById(R.id.view_tab);
        assertEquals(3, tabs.getChildCount());
        RecyclerView grid = tab(main, "shop").findViewById(R.id.list);
        // The text between the header's message label and the bottom bar's home label is the
        // category tabs followed by the first tab's grid.
        assertEquals("客厅\n卧室\n餐厅\n沙发\n茶几\n", texts(main).split("消息\n")[1].split("首页")[0]);
        tabs.getChildAt(1).findViewById(R.id.itemClick).performClick();
        Harness.idle();
        assertTrue(texts(main), texts(main).contains("餐厅\n床\n衣柜\n首页"));

        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.detail).performClick();
        TypeActivity type = (TypeActivity) Harness.next(main);
        assertEquals("床", text(type, R.id.title));
        RecyclerView list = type.findViewById(R.id.list);
        // The first page holds 10 goods; scrolling to the end loads the rest, and the category's
        // 13 goods in total leave 3 for page two.
        assertEquals(10, list.getAdapter().getItemCount());
        assertTrue(texts(type), texts(type).contains("床0\n北欧\n￥ 1000.00"));
        Harness.scrollToEnd(list);
        assertEquals(13, list.getAdapter().getItemCount());
    }

    @Test
    public void searchGroupsDesignersThenGoods() {
        SearchActivity search = (SearchActivity) fromShop(R.id.search);
        Harness.click(search, R.id.submit);
        assertEquals("请输入搜索内容!", tip());
        Harness.type(search, R.id.keyword, "新中式");
        Harness.click(search, R.id.submit);
        RecyclerView list = search.findViewById(R.id.list);
        // Four items: a designer header, one designer, a goods header and one goods item.
        assertEquals(4, list.getAdapter().getItemCount());
        String shown = Harness.texts(list);
        assertEquals("设计师\n陈设计\n￥ 300.00\n商品\n实木茶几\n新中式\n￥ 1280.00\n", shown);
        // Position 1 is the designer row, and the started screen gets that designer's mobile as
        // its id extra.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("13900000002", shadowOf(search).getNextStartedActivity().getStringExtra("id"));
        Harness.type(search, R.id.keyword, "无此物");
        Harness.click(search, R.id.submit);
        // A search with no match empties the list rather than keeping the earlier results.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void systemMessagesFromShopTab() {
        MessageActivity messages = (MessageActivity) fromShop(R.id.message);
        RecyclerView list = messages.findViewById(R.id.list);
        assertEquals("<\n系统消息\n春季家装节\n活动期间预约设计师立减50元。\n欢迎使用\n欢迎来到家装平台,新用户可领取新手券。\n",
                texts(messages));
        // Tapping message 1 opens a dialog showing its title, body and a confirm button.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.itemClick).performClick();
        Harness.idle();
        assertEquals("欢迎使用\n欢迎来到家装平台,新用户可领取新手券。\n知道了\n",
                Harness.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
    }

    private static void pickTime(View form) {
        // Opening the date field and confirming its dialog puts the dialog's preset time into the
        // form.
        click(form, R.id.date_click);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Harness.idle();
    }

    @Test
    public void bookCustomServiceChecksEachField() throws Exception {
        login("13800000001");
        MainActivity main = main(R.id.custom);
        View form = tab(main, "custom");
        String[] refusals = {"请输入您的姓名!", "请输入您的手机号!", "请输入您的预约时间", "请输入服务类型!"};
        // Each round fills one more field before submitting, so every refusal names the first
        // field still empty: name, mobile, time, then type.
        for (int i = 0; i < refusals.length; i++) {
            if (i == 1) type(form, R.id.name, "李明");
            if (i == 2) type(form, R.id.mobile, "13800000001");
            if (i == 3) pickTime(form);
            click(form, R.id.submit);
            assertEquals(refusals[i], tip());
        }
        String date = text(form, R.id.date);
        // The chosen time is shown as year-month-day hour:minute.
        assertTrue(date, date.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        click(form, R.id.type_click);
        ShadowDialog.getLatestDialog().findViewById(R.id.select2).performClick();
        Harness.idle();
        assertEquals("局部定制", text(form, R.id.type));
        click(form, R.id.submit);
        assertEquals("信息已经提交！", tip());
        // The appointment stores the shown time as epoch milliseconds, parsed with the same
        // pattern; a date shown as 2024-05-01 09:30 is stored as that minute's millis.
        long time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(date).getTime();
        assertEquals("{\"user_id\":1,\"name\":\"李明\",\"phone\":\"13800000001\",\"scribe_time\":" + time
                + ",\"server_type\":\"局部定制\",\"type\":\"4\"}",
                stored("appointments", "user_id", "name", "phone", "scribe_time", "server_type", "type").toJSONString());
        // After a successful submit all four fields are cleared.
        assertEquals("", text(form, R.id.name) + text(form, R.id.mobile) + text(form, R.id.date) + text(form, R.id.type));
    }

    /** Logs in, opens the home entry and types the contact fields its form starts with. */
    private Activity contactForm(String mobile, int entry, String name, String address) {
        login(mobile);
        MainActivity main = main(R.id.home);
        Harness.click(main, entry);
        Activity form = Harness.next(main);
        Harness.type(form, R.id.name, name);
        Harness.type(form, R.id.mobile, mobile);
        Harness.type(form, R.id.address, address);
        return form;
    }

    private JSONObject stored(String table, String... keys) {
        // Only the first row of the table is read, so each test relies on its submit having
        // produced that row.
        JSONObject row = rows(table).get(0);
        // An ordered JSONObject keeps the keys in the order given, so its JSON string can be
        // compared as a whole.
        JSONObject v = new JSONObject(true);
        for (String k : keys) v.put(k, row.get(k));
        return v;
    }

    @Test
    public void measureFromHome() {
        Activity measure = contactForm("13800000001", R.id.measure, "李明", "文三路100号");
        assertEquals("免费量房", text(measure, R.id.title));
        Harness.click(measure, R.id.submit);
        // Name, mobile and address are already filled, so the only refusal is for the missing
        // area.
        assertEquals("请输入房屋面积!", tip());
        Harness.type(measure, R.id.size, "90");
        Harness.click(measure, R.id.submit);
        assertEquals("申请成功!", tip());
        assertTrue(measure.isFinishing());
        assertEquals("{\"user_id\":1,\"name\":\"李明\",\"phone\":\"13800000001\",\"address\":\"文三路100号\",\"size\":\"90\"}",
                stored("measures", "user_id", "name", "phone", "address", "size").toJSONString());
    }

    @Test
    public void requestDesignerVisitFromHome() {
        Activity request = contactForm("13800000002", R.id.request, "张华", "解放路20号");
        Harness.click(request, R.id.submit);
        assertEquals("请输入您的预约时间", tip());
        pickTime(request.getWindow().getDecorView());
        Harness.type(request, R.id.msg, "想看看新中式");
        Harness.click(request, R.id.submit);
        assertEquals("预约发起成功!", tip());
        assertTrue(request.isFinishing());
        // Unlike custom appointments, a designer visit stores the time as the shown text, not as
        // millis.
        assertEquals("{\"user_id\":4,\"name\":\"张华\",\"phone\":\"13800000002\",\"address\":\"解放路20号\",\"scribe_time\":\""
                + text(request, R.id.date) + "\",\"msg\":\"想看看新中式\"}",
                stored("requests", "user_id", "name", "phone", "address", "scribe_time", "msg").toJSONString());
    }

    @Test
    public void homeEntriesOpenTheirScreens() {
        MainActivity main = main(R.id.home);
        int[] ids = {R.id.search, R.id.message, R.id.designers, R.id.browse, R.id.decorate, R.id.furniture, R.id.news,
                R.id.transfer, R.id.refunds, R.id.about};
        String[] screens = {"SearchActivity", "MessageActivity", "DesignersActivity", "BrowseActivity", "DecorateActivity",
                "FurnitureActivity", "NewsActivity", "TransferActivity", "RefundsActivity", "AboutActivity"};
        // The id and screen name are paired by index; each click's started intent is taken off the
        // queue, so the next check sees only its own.
        for (int i = 0; i < ids.length; i++) {
            Harness.click(main, ids[i]);
            Intent started = shadowOf(main).getNextStartedActivity();
            assertTrue(started.getComponent().getClassName(), started.getComponent().getClassName().endsWith("." + screens[i]));
        }
        ((ViewGroup) main.findViewById(R.id.designer_list)).getChildAt(0).findViewById(R.id.avatar).performClick();
        assertEquals("13900000001", shadowOf(main).getNextStartedActivity().getStringExtra("id"));
    }
}
