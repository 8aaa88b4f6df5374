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
import com.melteto.ods.activity.main.TokenActivity;
import com.melteto.ods.activity.main.MainActivity;
import com.melteto.ods.activity.person.OrderActivity;
import com.melteto.ods.activity.person.SubscriberActivity;
import com.teldenia.faith.cache.ElasticCache;
import com.melteto.picuz.ImaryController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import stub.server.Server;

/** Custom orders and appointments of members and designers, income and received comments. */
@RunWith(RobolectricTestRunner.class)
public class CustomOrderTest {
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
    private Server s;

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
        login("13800000001", false);
        Activity a = fromPerson(R.id.order);
        String unpaid = Harness.texts(page(a, 0));
        assertTrue(unpaid, unpaid.contains("订单编号:2") && unpaid.contains("￥ 5000.00") && unpaid.contains("撤销订单"));
        String done = Harness.texts(page(a, 2));
        assertTrue(done, done.contains("订单编号:1") && done.contains("联系设计师") && done.contains("评价"));
        click(page(a, 0), R.id.revoke);
        assertEquals(6, order(2).getIntValue("order_status"));
        assertFalse(Harness.texts(page(a, 0)).contains("订单编号:2"));
    }

    @Test
    public void payOrderByVoucherPhoto() {
        order(2, 1);
        login("13800000001", false);
        Activity a = Harness.launch(OrderActivity.class, null);
        click(page(a, 0), R.id.wpay);
        pick(a);
        JSONObject o = order(2);
        assertEquals(2, o.getIntValue("order_status"));
        assertArrayEquals(PNG, s.file(o.getString("payment_url")));
        assertFalse(Harness.texts(page(a, 0)).contains("订单编号:2"));
        assertTrue(Harness.texts(page(a, 1)).contains("订单编号:2"));
    }

    @Test
    public void refusedActionShowsTheServersReason() {
        order(2, 1);
        login("13800000001", false);
        Activity a = Harness.launch(OrderActivity.class, null);
        order(2).put("order_status", 2); // paid meanwhile
        click(page(a, 0), R.id.revoke);
        assertEquals("订单状态已变更,不能操作", ShadowToast.getTextOfLatestToast());
        assertEquals(2, order(2).getIntValue("order_status"));
    }

    @Test
    public void orderDetailContractAndProgress() {
        login("13800000001", false);
        Activity a = Harness.launch(OrderActivity.class, new Intent().putExtra("index", 3));
        click(page(a, 2), R.id.detail);
        Activity detail = Harness.next(a);
        String texts = Harness.texts(detail.getWindow().getDecorView());
        assertTrue(texts, texts.contains("王设计") && texts.contains("￥ 5000.00") && texts.contains("施工面积12㎡"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.i1).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.i2).getVisibility());
        Harness.click(detail, R.id.nav);
        texts = Harness.texts(Harness.next(detail).getWindow().getDecorView());
        assertTrue(texts, texts.indexOf("安装完成") < texts.indexOf("设计师已提交订单信息"));
    }

    @Test
    public void reviewFinishedOrderWithTextAndPhoto() {
        login("13800000001", false);
        Activity a = Harness.launch(OrderActivity.class, new Intent().putExtra("index", 3));
        click(page(a, 2), R.id.moment);
        Activity m = Harness.next(a);
        String texts = Harness.texts(m.getWindow().getDecorView());
        assertTrue(texts, texts.contains("王设计") && texts.contains("推拉门衣柜"));
        Harness.click(m, R.id.submit);
        assertEquals("请输入设计师评价", ShadowToast.getTextOfLatestToast());
        Harness.type(m, R.id.t1, "设计很好");
        Harness.click(m, R.id.submit);
        assertEquals("请输入商品评价", ShadowToast.getTextOfLatestToast());
        Harness.click(m, R.id.media);
        pick(m);
        assertEquals(2, ((ViewGroup) m.findViewById(R.id.p1)).getChildCount());
        Harness.type(m, R.id.t2, "衣柜结实");
        Harness.click(m, R.id.submit);
        assertTrue(m.isFinishing());
        assertEquals(1, order(1).getIntValue("commented"));
        JSONObject c = s.state().getJSONArray("comments").getJSONObject(2);
        assertEquals("设计很好", c.getString("info"));
        assertArrayEquals(PNG, s.file(c.getJSONArray("images").getString(0)));
        assertEquals("衣柜结实", last("comments").getString("info"));
    }

    @Test
    public void phoneTheDesignerOrTheCustomer() {
        login("13800000001", false);
        Activity a = Harness.launch(OrderActivity.class, new Intent().putExtra("index", 3));
        click(page(a, 2), R.id.request);
        assertDial("tel:13900000001", shadowOf(a).getNextStartedActivity());
        login("13900000001", true);
        a = Harness.launch(SubscriberActivity.class, designerSubscribes());
        click(page(a, 0), R.id.detail);
        Activity detail = Harness.next(a);
        assertEquals(View.GONE, detail.findViewById(R.id.h1).getVisibility());
        Harness.click(detail, R.id.mobile);
        assertDial("tel:13800000001", shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void memberAppointmentsPayAndDetail() {
        subscribe(3, 0);
        login("13800000001", false);
        Activity a = fromPerson(R.id.subscriber);
        String booked = Harness.texts(page(a, 0));
        assertTrue(booked, booked.contains("王设计") && booked.contains("预约中") && booked.contains("￥ 200.00"));
        click(page(a, 0), R.id.pay); // the newest, unpaid one
        Activity pay = Harness.next(a);
        assertEquals("3", pay.getIntent().getStringExtra("id"));
        assertTrue(Harness.texts(pay.getWindow().getDecorView()).contains("￥ 200.00"));
        assertEquals(View.GONE, row(page(a, 0), 1).findViewById(R.id.pay).getVisibility());
        String ended = Harness.texts(page(a, 1));
        assertTrue(ended, ended.contains("已结束") && !ended.contains("支付"));
        click(page(a, 1), R.id.detail);
        Activity detail = Harness.next(a);
        String texts = Harness.texts(detail.getWindow().getDecorView());
        assertTrue(texts, texts.contains("李明") && texts.contains("13800000001") && texts.contains("文三路100号")
                && texts.contains("订单金额") && texts.contains("支付时间"));
    }

    // ---- designer

    @Test
    public void designerStartsAndConfirmsInstallation() {
        order(2, 2);
        login("13900000001", true);
        Activity a = fromPerson(R.id.order1);
        String paid = Harness.texts(page(a, 0));
        assertTrue(paid, paid.contains("订单编号:2") && paid.contains("李明") && paid.contains("开工"));
        click(page(a, 0), R.id.work);
        assertEquals(3, order(2).getIntValue("order_status"));
        assertFalse(Harness.texts(page(a, 0)).contains("订单编号:2"));
        assertTrue(Harness.texts(page(a, 1)).contains("完工"));
        click(page(a, 1), R.id.done);
        assertEquals(4, order(2).getIntValue("order_status"));
        assertTrue(Harness.texts(page(a, 2)).contains("订单编号:2"));
    }

    @Test
    public void designerConfirmsGoing() {
        login("13900000001", true);
        Activity a = fromPerson(R.id.subscriber);
        String open = Harness.texts(page(a, 0));
        assertTrue(open, open.contains("李明") && open.contains("未赴约") && open.contains("确认赴约"));
        click(page(a, 0), R.id.going);
        assertEquals(2, subscribe(1).getIntValue("scribe_status"));
        assertFalse(Harness.texts(page(a, 0)).contains("李明"));
        String went = Harness.texts(page(a, 1));
        assertTrue(went, went.contains("已赴约") && went.contains("填写信息") && went.contains("上传凭证"));
    }

    @Test
    public void designerFillsResultWithContractPhotos() {
        subscribe(1).put("scribe_status", 2);
        login("13900000001", true);
        Activity a = Harness.launch(SubscriberActivity.class, designerSubscribes());
        click(row(page(a, 1), 1), R.id.write); // the older booking
        Activity w = Harness.next(a);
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
        assertEquals("6000.00", o.getString("price"));
        assertArrayEquals(PNG, s.file(o.getString("contract_url")));
        assertFalse(Harness.texts(page(a, 1)).contains("填写信息"));
    }

    @Test
    public void designerUploadsVoucher() {
        subscribe(1).put("scribe_status", 3);
        login("13900000001", true);
        Activity a = Harness.launch(SubscriberActivity.class, designerSubscribes());
        click(row(page(a, 1), 1), R.id.upload);
        Activity u = Harness.next(a);
        Harness.click(u, R.id.upload);
        pick(u);
        Harness.click(u, R.id.submit);
        assertTrue(u.isFinishing());
        assertEquals(4, subscribe(1).getIntValue("scribe_status"));
        assertArrayEquals(PNG, s.file(subscribe(1).getString("payment_url")));
        assertEquals(2, s.state().getJSONArray("incomes").size());
        assertFalse(Harness.texts(page(a, 1)).contains("上传凭证"));
    }

    @Test
    public void designerIncomeAndItsDetail() {
        login("13900000001", true);
        Activity a = fromPerson(R.id.income);
        assertTrue(Harness.texts(a.getWindow().getDecorView()).contains("￥ 200.00"));
        Harness.click(a, R.id.nav);
        String detail = Harness.texts(a.getWindow().getDecorView());
        assertTrue(detail, detail.contains("收入明细") && detail.contains("预约收入-李明") && detail.contains("￥200.00"));
        a.onBackPressed();
        Harness.idle();
        assertTrue(Harness.texts(a.getWindow().getDecorView()).contains("我的收入"));
    }

    @Test
    public void designerReceivedComments() {
        login("13900000001", true);
        Activity a = fromPerson(R.id.hh);
        String texts = Harness.texts(a.getWindow().getDecorView());
        assertTrue(texts, texts.contains("我的评论") && texts.contains("张华") && texts.contains("设计很用心,沟通顺畅。"));
    }

    // ---- helpers

    private void login(String mobile, boolean designer) {
        Activity a = Harness.launch(TokenActivity.class, null);
        if (designer) Harness.click(a, R.id.nav);
        Harness.type(a, R.id.mobile, mobile);
        Harness.type(a, R.id.password, "123456");
        Harness.click(a, R.id.agree);
        Harness.click(a, R.id.login);
        assertEquals(mobile, ElasticCache.get().get("mobile"));
    }

    /** Opens a row of the person tab and follows it to the screen it starts. */
    private static Activity fromPerson(int id) {
        RuntimeEnvironment.getApplication().getSharedPreferences("userAgreement", 0).edit()
                .putBoolean("isAgree", true).commit();
        Activity main = Harness.launch(MainActivity.class, null);
        Harness.click(main, R.id.person);
        Harness.click(main, id);
        return Harness.next(main);
    }

    private static Intent designerSubscribes() {
        return new Intent().putExtra("title", new String[]{"未赴约", "已赴约"})
                .putExtra("url", "index.php/index/order/designer_subscribe_list");
    }

    /** A copy of the seeded finished order under a new id and status. */
    private void order(int id, int status) {
        JSONObject o = (JSONObject) order(1).clone();
        o.putAll(row("id", id, "order_status", status, "scribe_id", 10 + id, "history", new JSONArray()));
        s.state().getJSONArray("orders").add(o);
    }

    /** A copy of the seeded paid booking under a new id and status. */
    private void subscribe(int id, int status) {
        JSONObject b = (JSONObject) subscribe(1).clone();
        b.putAll(row("id", id, "scribe_status", status, "scribe_pay_time", 0, "time", 1736899201));
        s.state().getJSONArray("subscribes").add(b);
    }

    private JSONObject order(int id) {
        return find("orders", id);
    }

    private JSONObject subscribe(int id) {
        return find("subscribes", id);
    }

    private JSONObject find(String table, int id) {
        for (Object o : s.state().getJSONArray(table)) {
            if (((JSONObject) o).getIntValue("id") == id) return (JSONObject) o;
        }
        return null;
    }

    private JSONObject last(String table) {
        JSONArray rows = s.state().getJSONArray(table);
        return rows.getJSONObject(rows.size() - 1);
    }

    private static JSONObject row(Object... kv) {
        JSONObject o = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    private static void assertDial(String uri, Intent intent) {
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        assertEquals(uri, intent.getData().toString());
    }

    /** The view of the pager's page at position. */
    private static View page(Activity a, int position) {
        Harness.idle();
        return ((FragmentActivity) a).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.content + ":" + position).getView();
    }

    private static View row(View page, int index) {
        return ((ViewGroup) page.findViewById(R.id.list)).getChildAt(index);
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        Harness.idle();
    }

    /** Takes the first picture in the picker the activity opened and hands it back. */
    private static void pick(Activity host) {
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        assertNotNull(request);
        ImaryController picker = Robolectric.buildActivity(ImaryController.class, request.intent).setup().get();
        find(picker.getWindow().getDecorView()).performItemClick(null, 0, 0);
        shadowOf(host).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Harness.idle();
    }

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
