/*
 * Drives the goods-order screens end to end under Robolectric against the stub backend, one flow
 * per test: tabs by status, cancel, confirm and delete, pay, review and after-sales requests with
 * photos, and logistics. Each test starts from a reset backend and a fresh UI login. It drives the
 * real screens through clicks and then checks both the visible texts and the backend rows those
 * clicks changed. The helpers find a goods row on one tab's list by its name and run a button
 * click through to its tip. `pick` carries a photo through the picker screen and back.
 */
package com.melteto.ods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.melteto.ods.activity.main.MainActivity;
import com.melteto.ods.activity.person.OrderBuilderActivity;
import com.melteto.ods.activity.person.PayActivity;
import com.melteto.ods.activity.product.MomentActivity;
import com.melteto.ods.activity.product.OrderActivity;
import com.melteto.ods.activity.product.RequestedActivity;
import com.melteto.ods.activity.product.WuliuActivity;
import com.melteto.ods.fragment.person.OrderFragment;
import com.melteto.picuz.ImaryController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import stub.server.Server;

@RunWith(RobolectricTestRunner.class)
public class GoodsOrderTest {
    private Server s;

    /**
     * The reset backend and the UI login must come first, because every screen below reads the
     * session that this login leaves behind.
     */
    @Before
    public void setUp() {
        s = Harness.server();
        Harness.login("13800000001", false);
    }

    @Test
    public void tabsByStatusFromPersonTab() {
        Activity main = Harness.launch(MainActivity.class, null);
        Harness.click(main, R.id.person);
        // The person tab's o3 entry opens the order screen on page 2, so the pager's current item
        // shows which entry was used.
        Harness.click(main, R.id.o3);
        Activity orders = Harness.next(main);
        assertEquals(2, ((ViewPager) orders.findViewById(R.id.content)).getCurrentItem());
        // The texts appear one per line in view order: status, name, price, quantity and the two
        // buttons this status offers.
        assertEquals("待收货\n北欧布艺沙发\n￥ 2999.00\nx 1\n查看物流\n确认收货\n", Harness.texts(row(orders, 2, "北欧布艺沙发")));
        assertNotNull(row(orders, 2, "大理石餐桌"));
        assertNotNull(row(orders, 1, "实木茶几"));
        // The same goods appears on tab 1 but not on tab 0, so tabs split orders by status rather
        // than listing all of them.
        assertNull(row(orders, 0, "实木茶几"));
    }

    @Test
    public void cancelConfirmDelete() {
        // `buy` adds a fresh unpaid order, so the cancel below does not touch the fixture orders
        // that the later steps use.
        JSONObject bought = buy();
        // Opening at index 1 creates the fragments for tabs 0 and 2 as well, since a ViewPager
        // keeps one page on each side by default, so `row` can reach both.
        Activity orders = orders(1);
        act(orders, 0, "北欧布艺沙发", R.id.cancel, "订单已取消");
        assertEquals(6, bought.getIntValue("status"));
        act(orders, 2, "大理石餐桌", R.id.shouhuo, "已完成收货");
        assertEquals(3, order(2).getIntValue("status"));
        // Delete lives on tab 3, which is outside the 0–2 window, so a new order screen opened at
        // index 4 is needed.
        act(orders(4), 3, "北欧布艺沙发", R.id.del, "订单已删除");
        assertEquals(1, order(2).getIntValue("deleted"));
    }

    @Test
    public void payOpensPaymentForTheOrder() {
        JSONObject bought = buy();
        Activity orders = orders(1);
        click(row(orders, 0, "北欧布艺沙发"), R.id.pay);
        Activity pay = Harness.next(orders);
        assertTrue(pay instanceof PayActivity);
        assertTrue(Harness.texts(pay.getWindow().getDecorView()).contains("￥ 2999.00"));
        Harness.click(pay, R.id.pay);
        // The newest entry in the payments table is the one that this click created.
        JSONObject payment = s.state().getJSONArray("payments").getJSONObject(s.state().getJSONArray("payments").size() - 1);
        assertEquals("goods", payment.getString("kind"));
        assertEquals(bought.get("id"), payment.get("ref"));
        assertEquals("2999.00", payment.getString("amount"));
        // billing answers unpaid: the payment screen stays and the order is still unpaid
        assertFalse(pay.isFinishing());
        assertEquals(0, bought.getIntValue("status"));
    }

    @Test
    public void reviewWithStarsTextAndPhoto() throws Exception {
        // Setting the status directly puts the order on the tab that offers a review, without
        // going through the confirm flow.
        order(2).put("status", 3); // received, as confirming receipt leaves it
        Activity orders = orders(4);
        click(row(orders, 3, "北欧布艺沙发"), R.id.moment);
        Activity moment = Harness.next(orders);
        assertTrue(moment instanceof MomentActivity);
        assertTrue(Harness.texts(moment.getWindow().getDecorView()).contains("北欧布艺沙发"));
        String photo = pick(moment);
        // One picked photo gives two children: its thumbnail plus one trailing child, which `pick`
        // also counts on.
        assertEquals(2, ((ViewGroup) moment.findViewById(R.id.res)).getChildCount());
        Harness.click(moment, R.id.s13);
        Harness.click(moment, R.id.s24);
        // Stars alone are not enough; with an empty text the submit is refused and only shows a
        // tip.
        Harness.click(moment, R.id.submit);
        assertEquals("请输入评价内容!", ShadowToast.getTextOfLatestToast());
        Harness.type(moment, R.id.content, "做工不错");
        Harness.click(moment, R.id.submit);
        assertEquals("评价成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(moment.isFinishing());
        assertEquals(4, order(2).getIntValue("status"));
        JSONObject c = s.state().getJSONArray("comments").getJSONObject(s.state().getJSONArray("comments").size() - 1);
        assertEquals("做工不错", c.getString("info"));
        assertEquals(photo, c.getJSONArray("images").getString(0));
        // The s13 and s24 clicks give scores 3 and 4; the third score was not clicked and stays at
        // 5.
        assertEquals(3, c.getIntValue("shop_score"));
        assertEquals(4, c.getIntValue("server_score"));
        assertEquals(5, c.getIntValue("distribut_score"));
    }

    @Test
    public void afterSalesRequestWithPhoto() throws Exception {
        order(2).put("status", 4); // reviewed
        Activity orders = orders(5);
        click(row(orders, 4, "北欧布艺沙发"), R.id.req);
        Activity request = Harness.next(orders);
        Harness.click(request, R.id.tuikuan);
        assertTrue(request.isFinishing());
        Activity requested = Harness.next(request);
        assertTrue(requested instanceof RequestedActivity);
        assertTrue(Harness.texts(requested.getWindow().getDecorView()).contains("退货退款\n退款金额\n￥ 0.00"));
        // Four photos give five children, because the trailing child stays after the thumbnails.
        for (int i = 0; i < 4; i++) pick(requested);
        ViewGroup res = requested.findViewById(R.id.res);
        assertEquals(5, res.getChildCount());
        Harness.click(requested, R.id.media);
        assertEquals("最多上传四张照片!", ShadowToast.getTextOfLatestToast());
        // At the limit the media click shows only the tip and starts no picker.
        assertNull(shadowOf(requested).getNextStartedActivity());
        // Deleting one thumbnail frees a slot and brings the count back to four.
        res.getChildAt(0).findViewById(R.id.delete).performClick();
        assertEquals(4, res.getChildCount());
        Harness.click(requested, R.id.submit);
        assertTrue(requested.isFinishing());
    }

    @Test
    public void logistics() {
        Activity orders = orders(2);
        click(row(orders, 1, "实木茶几"), R.id.wuliu);
        Activity wuliu = Harness.next(orders);
        assertTrue(wuliu instanceof WuliuActivity);
        assertTrue(Harness.texts(wuliu.getWindow().getDecorView()).contains("物流信息\n暂无物流信息"));
    }

    /** Buys goods 1 now, as the goods detail's buy button opens the order builder. */
    private JSONObject buy() {
        // The extras feed the order builder the goods name, price, image URL and id under the keys
        // it reads, odd spellings included.
        Intent intent = new Intent().putExtra("mame", "北欧布艺沙发").putExtra("price", "2999.00")
                .putExtra("url", "").putExtra("id", "1").putExtra("aaa", "1");
        Activity builder = Harness.launch(OrderBuilderActivity.class, intent);
        Harness.click(builder, R.id.pay);
        assertEquals("订单下单成功!", ShadowToast.getTextOfLatestToast());
        // The new order is looked up as id 3 in the reset backend state.
        return order(3);
    }

    private JSONObject order(int id) {
        // Linear search of the backend's order table; null when no order has that id.
        return (JSONObject) s.state().getJSONArray("goods_orders").stream()
                .filter(o -> ((JSONObject) o).getIntValue("id") == id).findFirst().orElse(null);
    }

    private Activity orders(int index) {
        return Harness.launch(OrderActivity.class, new Intent().putExtra("index", index));
    }

    /** The row of the named goods on the tab, or null. */
    private View row(Activity orders, int tab, String name) {
        // Only fragments the pager has already created are searched, so a tab outside the current
        // window yields null.
        for (Fragment f : ((FragmentActivity) orders).getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderFragment && f.getArguments().getInt("index") == tab) {
                ViewGroup list = f.getView().findViewById(R.id.list);
                for (int i = 0; i < list.getChildCount(); i++) {
                    View row = list.getChildAt(i);
                    // Only the rows currently laid out as list children are compared, by the name
                    // shown in view b.
                    if (name.equals(((TextView) row.findViewById(R.id.b)).getText().toString())) return row;
                }
            }
        }
        // Null also covers a tab fragment that exists but has no matching row.
        return null;
    }

    /** Clicks the row's button; the tip shows and the reloaded tab no longer has the row. */
    private void act(Activity orders, int tab, String name, int button, String tip) {
        click(row(orders, tab, name), button);
        assertEquals(tip, ShadowToast.getTextOfLatestToast());
        // Looking the row up again after the tip shows that the tab reloaded without that order.
        assertNull(row(orders, tab, name));
    }

    private void click(View row, int id) {
        row.findViewById(id).performClick();
        // Idling lets the click's request and its posted UI updates finish before the caller
        // asserts.
        Harness.idle();
    }

    /** Puts a photo into the pictures folder, picks it with the picker and returns its uploaded URL. */
    private String pick(Activity screen) throws Exception {
        // The photo is written to the public pictures folder so that the picker screen has exactly
        // this file to list.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        byte[] png;
        // The bytes come from the stub server's static PNG, so the upload can later be compared
        // byte for byte.
        try (InputStream in = new URL(s.url() + "static/photo.png").openStream()) {
            png = in.readAllBytes();
        }
        Files.write(new File(dir, "photo.png").toPath(), png);
        Harness.click(screen, R.id.media);
        // The for-result request is peeked before `next` consumes it, because its intent and
        // request code are needed to deliver the picker's answer.
        Intent asked = shadowOf(screen).peekNextStartedActivityForResult().intent;
        Activity picker = Harness.next(screen);
        assertTrue(picker instanceof ImaryController);
        ListView list = (ListView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        // Position 0 is the single photo written above.
        list.performItemClick(null, 0, 0);
        // Robolectric does not route results between activities, so the picker's result code and
        // intent are handed to the screen by hand.
        shadowOf(screen).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Harness.idle();
        ViewGroup res = screen.findViewById(R.id.res);
        // The newest thumbnail sits just before the trailing child.
        View thumb = res.getChildAt(res.getChildCount() - 2);
        // The delete control's tag holds the URL the server gave for the upload.
        String url = (String) thumb.findViewById(R.id.delete).getTag();
        assertTrue(java.util.Arrays.equals(png, s.file(url)));
        return url;
    }
}
