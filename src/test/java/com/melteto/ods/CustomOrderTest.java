/*
 * Robolectric tests cover member and designer custom orders, bookings, income and received
 * comments, all run against the stub server's JSON tables. Helpers seed extra rows by cloning the
 * seeded order or booking with a new id and status. They log in with `Harness.login` (the flag
 * selects designer) and open screens either through the person tab or directly with intent extras.
 * Pager pages are reached by the `FragmentPagerAdapter` tag format, after idling. `pick` completes
 * an image-picker round trip on the `photo.png` written in `setUp`, so each upload can be compared
 * byte for byte with the file the server stored.
 */
package com.melteto.ods;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melteto.ods.activity.main.MainActivity;
import com.melteto.ods.activity.person.OrderActivity;
import com.melteto.ods.activity.person.SubscriberActivity;
import com.melteto.picuz.ImaryController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import stub.server.Server;

/** Custom orders and appointments of members and designers, income and received comments. */
@RunWith(RobolectricTestRunner.class)
public class CustomOrderTest {
    /**
     * Bytes that `setUp` writes as the picture to pick; uploads are checked against them with
     * `assertArrayEquals`.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
    private Server s;

    /**
     * `mkdirs` is needed because the public Pictures folder need not exist in Robolectric's
     * storage; the file is rewritten for every test.
     */
    @Before
    public void setUp() throws Exception {
        s = Harness.server();
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        Files.write(new File(pictures, "photo.png").toPath(), PNG);
    }

    // ---- member

    @Test
    public void memberOrdersByStatusAndRevoke() {
        order(2, 1);
        Harness.login("13800000001", false);
        Activity a = fromPerson(R.id.order);
        assertShows(page(a, 0), "订单编号:2", "￥ 5000.00", "12㎡", "撤销订单");
        assertShows(page(a, 2), "订单编号:1", "联系设计师", "评价");
        click(page(a, 0), R.id.revoke);
        assertEquals(6, order(2).getIntValue("order_status"));
        assertFalse(texts(page(a, 0)).contains("订单编号:2"));
    }

    /**
     * Paying by voucher opens the picker. The stored `payment_url` file must equal the picked
     * bytes, and the order moves from page 0 to page 1 at status 2.
     */
    @Test
    public void payOrderByVoucherPhoto() {
        order(2, 1);
        Activity a = memberOrders(1);
        click(page(a, 0), R.id.wpay);
        pick(a);
        assertEquals(2, order(2).getIntValue("order_status"));
        assertArrayEquals(PNG, s.file(order(2).getString("payment_url")));
        assertFalse(texts(page(a, 0)).contains("订单编号:2"));
        assertShows(page(a, 1), "订单编号:2");
    }

    @Test
    public void refusedActionShowsTheServersReason() {
        order(2, 1);
        Activity a = memberOrders(1);
        order(2).put("order_status", 2); // paid meanwhile
        // The screen still offers revoke, but the server refuses it. Its message is shown as a
        // toast and the status stays 2.
        click(page(a, 0), R.id.revoke);
        assertEquals("订单状态已变更,不能操作", ShadowToast.getTextOfLatestToast());
        assertEquals(2, order(2).getIntValue("order_status"));
    }

    @Test
    public void orderDetailContractAndProgress() {
        // The seeded finished order leads to a detail screen with the designer, price and area.
        Activity detail = fromFinishedOrder(R.id.detail);
        assertShows(detail, "王设计", "￥ 5000.00", "施工面积12㎡");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.i1).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.i2).getVisibility());
        Harness.click(detail, R.id.nav);
        String steps = texts(Harness.next(detail));
        // The progress screen lists the later step before the earlier one.
        assertTrue(steps, steps.indexOf("安装完成") < steps.indexOf("设计师已提交订单信息"));
    }

    @Test
    public void reviewFinishedOrderWithTextAndPhotos() {
        Activity m = fromFinishedOrder(R.id.moment);
        assertShows(m, "王设计", "￥ 5000.00", "推拉门衣柜");
        // The checks run in order: designer comment text first, then goods comment text.
        Harness.click(m, R.id.submit);
        assertEquals("请输入设计师评价", ShadowToast.getTextOfLatestToast());
        Harness.type(m, R.id.t1, "设计很好");
        Harness.click(m, R.id.submit);
        assertEquals("请输入商品评价", ShadowToast.getTextOfLatestToast());
        // Four photos are accepted, and a fifth tap only shows a toast.
        for (int i = 0; i < 4; i++) {
            Harness.click(m, R.id.media);
            pick(m);
        }
        Harness.click(m, R.id.media);
        assertEquals("最多上传四张照片!", ShadowToast.getTextOfLatestToast());
        assertEquals(5, ((ViewGroup) m.findViewById(R.id.p1)).getChildCount()); // four and the add button
        Harness.type(m, R.id.t2, "衣柜结实");
        Harness.click(m, R.id.submit);
        assertTrue(m.isFinishing());
        // Submitting marks the order commented. The designer comment is appended after the two
        // seeded comments at index 2, and the goods comment comes last.
        assertEquals(1, order(1).getIntValue("commented"));
        JSONObject c = s.state().getJSONArray("comments").getJSONObject(2);
        assertEquals("设计很好", c.getString("info"));
        assertEquals(4, c.getJSONArray("images").size());
        assertArrayEquals(PNG, s.file(c.getJSONArray("images").getString(0)));
        assertEquals("衣柜结实", last("comments").getString("info"));
    }

    @Test
    public void phoneTheDesignerOrTheCustomer() {
        // The member's finished order calls the designer. The designer, logged in below, calls the
        // customer from a booking detail.
        Activity a = memberOrders(3);
        click(page(a, 2), R.id.request);
        assertDial("tel:13900000001", shadowOf(a).getNextStartedActivity());
        Harness.login("13900000001", true);
        a = Harness.launch(SubscriberActivity.class, designerSubscribes());
        click(page(a, 0), R.id.detail);
        Activity detail = Harness.next(a);
        assertEquals(View.GONE, detail.findViewById(R.id.h1).getVisibility());
        Harness.click(detail, R.id.mobile);
        assertDial("tel:13800000001", shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void memberAppointmentsPayAndDetail() {
        // Adds booking 3 with status 0, no pay time and a time chosen so that it lists first,
        // above the seeded paid booking.
        subscribe(3, 0);
        Harness.login("13800000001", false);
        Activity a = fromPerson(R.id.subscriber);
        assertShows(page(a, 0), "王设计", "预约中", "￥ 200.00");
        assertEquals(View.GONE, row(page(a, 0), 1).findViewById(R.id.pay).getVisibility()); // paid
        click(page(a, 0), R.id.pay); // the newest, unpaid one
        // The payment screen receives the booking id "3" as its "id" extra and shows its amount.
        Activity pay = Harness.next(a);
        assertEquals("3", pay.getIntent().getStringExtra("id"));
        assertShows(pay, "￥ 200.00");
        assertShows(page(a, 1), "已结束");
        assertFalse(texts(page(a, 1)).contains("支付"));
        // Ended bookings show no pay button, but their detail shows customer, address, amount and
        // pay time.
        click(page(a, 1), R.id.detail);
        assertShows(Harness.next(a), "李明", "13800000001", "文三路100号", "订单金额", "支付时间");
    }

    // ---- designer

    @Test
    public void designerStartsAndConfirmsInstallation() {
        // Order 2 at status 2 shows a start button. Starting sets 3 and moves it to the second
        // page, and finishing sets 4 and moves it to the third.
        order(2, 2);
        Activity a = designer(R.id.order1);
        assertShows(page(a, 0), "订单编号:2", "李明", "开工");
        click(page(a, 0), R.id.work);
        assertEquals(3, order(2).getIntValue("order_status"));
        assertFalse(texts(page(a, 0)).contains("订单编号:2"));
        assertShows(page(a, 1), "订单编号:2", "完工");
        click(page(a, 1), R.id.done);
        assertEquals(4, order(2).getIntValue("order_status"));
        assertShows(page(a, 2), "订单编号:2");
    }

    @Test
    public void designerConfirmsGoing() {
        // Confirming sets the seeded booking's `scribe_status` to 2, which moves it from the first
        // page to the second.
        Activity a = designer(R.id.subscriber);
        assertShows(page(a, 0), "李明", "未赴约", "确认赴约");
        click(page(a, 0), R.id.going);
        assertEquals(2, subscribe(1).getIntValue("scribe_status"));
        assertFalse(texts(page(a, 0)).contains("李明"));
        assertShows(page(a, 1), "已赴约", "填写信息", "上传凭证");
    }

    @Test
    public void designerFillsResultWithContractPhotos() {
        subscribe(1).put("scribe_status", 2);
        Harness.login("13900000001", true);
        Activity a = Harness.launch(SubscriberActivity.class, designerSubscribes());
        click(row(page(a, 1), 1), R.id.write); // the older booking
        Activity w = Harness.next(a);
        // Checks run in order: area, then contract photo. Both prices are typed before the second
        // check.
        Harness.click(w, R.id.submit);
        assertEquals("请输入施工面积!", ShadowToast.getTextOfLatestToast());
        Harness.type(w, R.id.area, "30");
        Harness.type(w, R.id.price, "1000");
        Harness.type(w, R.id.price1, "5000");
        Harness.click(w, R.id.submit);
        assertEquals("请上传合同照!", ShadowToast.getTextOfLatestToast());
        Harness.click(w, R.id.builder);
        pick(w);
        Harness.click(w, R.id.submit);
        assertTrue(w.isFinishing());
        assertEquals(3, subscribe(1).getIntValue("scribe_status"));
        JSONObject o = last("orders");
        assertEquals(1, o.getIntValue("order_status"));
        // The new order's price is the sum of the two typed prices: 1000 + 5000 = "6000.00". The
        // booking moves to status 3 and its fill-in button disappears.
        assertEquals("6000.00", o.getString("price"));
        assertArrayEquals(PNG, s.file(o.getString("contract_url")));
        assertFalse(texts(page(a, 1)).contains("填写信息"));
    }

    @Test
    public void designerUploadsVoucher() {
        subscribe(1).put("scribe_status", 3);
        Harness.login("13900000001", true);
        Activity a = Harness.launch(SubscriberActivity.class, designerSubscribes());
        click(row(page(a, 1), 1), R.id.upload);
        Activity u = Harness.next(a);
        // Uploading a voucher sets the booking to status 4, stores the file as `payment_url` and
        // appends one income, making two.
        Harness.click(u, R.id.upload);
        pick(u);
        Harness.click(u, R.id.submit);
        assertTrue(u.isFinishing());
        assertEquals(4, subscribe(1).getIntValue("scribe_status"));
        assertArrayEquals(PNG, s.file(subscribe(1).getString("payment_url")));
        assertEquals(2, s.state().getJSONArray("incomes").size());
        assertFalse(texts(page(a, 1)).contains("上传凭证"));
    }

    @Test
    public void designerIncomeAndItsDetail() {
        Activity a = designer(R.id.income);
        assertShows(a, "我的收入", "￥ 200.00");
        Harness.click(a, R.id.nav);
        assertShows(a, "收入明细", "预约收入-李明", "￥200.00");
        // Back leaves the detail and returns to the income summary inside the same activity, not
        // to the previous screen.
        a.onBackPressed();
        Harness.idle();
        assertShows(a, "我的收入");
    }

    @Test
    public void designerReceivedComments() {
        assertShows(designer(R.id.hh), "我的评论", "张华", "设计很用心,沟通顺畅。");
    }

    // ---- helpers

    private Activity designer(int row) {
        // The `true` flag logs in as a designer, so the person tab shows the designer's rows.
        Harness.login("13900000001", true);
        return fromPerson(row);
    }

    private Activity memberOrders(int index) {
        Harness.login("13800000001", false);
        // Opens the member's order list directly; the "index" extra is passed to the screen
        // unchanged.
        return Harness.launch(OrderActivity.class, new Intent().putExtra("index", index));
    }

    /** Follows a button of the seeded finished order in the member's list. */
    private Activity fromFinishedOrder(int button) {
        // The seeded finished order lies on the third page (position 2).
        Activity a = memberOrders(3);
        click(page(a, 2), button);
        return Harness.next(a);
    }

    /** Opens a row of the person tab and follows it to the screen it starts. */
    private static Activity fromPerson(int id) {
        // `Harness.agreed()` is called here because `setUp` does not call it, unlike
        // `CatalogueTest`.
        Harness.agreed();
        Activity main = Harness.launch(MainActivity.class, null);
        Harness.click(main, R.id.person);
        Harness.click(main, id);
        return Harness.next(main);
    }

    private static Intent designerSubscribes() {
        // The booking list takes its tab titles and its server list path from these extras, here
        // two tabs for the designer.
        return new Intent().putExtra("title", new String[]{"未赴约", "已赴约"})
                .putExtra("url", "index.php/index/order/designer_subscribe_list");
    }

    /** A copy of the seeded finished order under a new id and status. */
    private void order(int id, int status) {
        // The clone is a new top-level map, but its values are shared with order 1. `history` is
        // therefore replaced with a new array so that changes to it don't reach order 1;
        // `scribe_id` becomes 10 + id, e.g. 12 for order 2.
        JSONObject o = (JSONObject) order(1).clone();
        o.putAll(row("id", id, "order_status", status, "scribe_id", 10 + id, "history", new JSONArray()));
        s.state().getJSONArray("orders").add(o);
    }

    /** A copy of the seeded paid booking under a new id and status. */
    private void subscribe(int id, int status) {
        JSONObject b = (JSONObject) subscribe(1).clone();
        // `scribe_pay_time` 0 marks the copy unpaid; `time` is set so the screens list it as the
        // newest.
        b.putAll(row("id", id, "scribe_status", status, "scribe_pay_time", 0, "time", 1736899201));
        s.state().getJSONArray("subscribes").add(b);
    }

    private JSONObject order(int id) {
        return find("orders", id);
    }

    private JSONObject subscribe(int id) {
        return find("subscribes", id);
    }

    /**
     * Linear scan by `id`; it returns null when absent, so callers chaining a getter would throw.
     */
    private JSONObject find(String table, int id) {
        for (Object o : s.state().getJSONArray(table)) {
            if (((JSONObject) o).getIntValue("id") == id) return (JSONObject) o;
        }
        return null;
    }

    /**
     * An empty table makes index -1 and throws.
     */
    private JSONObject last(String table) {
        JSONArray rows = s.state().getJSONArray(table);
        return rows.getJSONObject(rows.size() - 1);
    }

    /**
     * Arguments alternate key and value; a non-`String` key or an odd count throws.
     */
    private static JSONObject row(Object... kv) {
        JSONObject o = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    /**
     * An activity is read through its decor view; anything else must be a `View`.
     */
    private static String texts(Object at) {
        return Harness.texts(at instanceof Activity ? ((Activity) at).getWindow().getDecorView() : (View) at);
    }

    /**
     * Each part is checked on its own, so order is not tested; the full text becomes the failure
     * message.
     */
    private static void assertShows(Object at, String... parts) {
        String texts = texts(at);
        for (String part : parts) assertTrue(texts, texts.contains(part));
    }

    private static void assertDial(String uri, Intent intent) {
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        assertEquals(uri, intent.getData().toString());
    }

    /** The view of the pager's page at position. */
    private static View page(Activity a, int position) {
        // Idles first so the pager has created its fragments. A page it has not created has no
        // fragment with that tag, and `getView()` then throws.
        Harness.idle();
        return ((FragmentActivity) a).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.content + ":" + position).getView();
    }

    /**
     * Returns the laid-out child at index, so later rows that are off-screen are not reachable.
     */
    private static View row(View page, int index) {
        return ((ViewGroup) page.findViewById(R.id.list)).getChildAt(index);
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        Harness.idle();
    }

    /** Takes the first picture in the picker the activity opened and hands it back. */
    private static void pick(Activity host) {
        // The activity must have started something for a result, here the picker; otherwise the
        // assertion fails.
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        assertNotNull(request);
        ImaryController picker = Robolectric.buildActivity(ImaryController.class, request.intent).setup().get();
        // Clicks position 0 of the first `ListView` found, which stands for a tap on the first
        // picture.
        find(picker.getWindow().getDecorView()).performItemClick(null, 0, 0);
        // The picker's result code and intent are delivered back to the host as if the picker had
        // finished.
        shadowOf(host).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Harness.idle();
    }

    /**
     * Searches depth first in child order and returns the first `ListView`, or null if there is
     * none.
     */
    private static ListView find(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = find(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }
}
