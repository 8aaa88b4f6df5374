/*
 * Robolectric tests of the cart tab, checkout, designer booking, buy-now and payment screens
 * against a stub server. setUp logs a member in by writing a token issued by the server and a user
 * into the session cache, so the screens call the server as that member. Tests then seed server
 * tables directly, drive the UI, and read the tables back to check what was ordered, booked,
 * deleted or paid. Helpers find cart rows in the fragment's RecyclerView, hand a started picker's
 * result back to its caller, and fill the date and time dialogs. Row texts and totals depend on
 * the goods, prices and addresses seeded in the stub.
 */
package com.melteto.ods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TimePicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melteto.ods.activity.main.MainActivity;
import com.melteto.ods.activity.person.OrderBuilderActivity;
import com.melteto.ods.activity.person.PayActivity;
import com.melteto.ods.activity.person.SubscriberActivity;
import com.melteto.ods.activity.product.MaterialActivity;
import com.melteto.ods.activity.product.DesignerActivity;
import com.melteto.ods.domain.Address;
import com.melteto.ods.domain.User;
import com.teldenia.faith.cache.ElasticCache;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;
import java.time.ZoneId;

import stub.server.Server;

@RunWith(RobolectricTestRunner.class)
public class CartOrderTest {
    /**
     * The seeded member's mobile; setUp gets a token for it from the server.
     */
    private static final String M = "13800000001";
    private Server s;
    private MainActivity main;

    @Before
    public void setUp() {
        s = Harness.server();
        User u = new User();
        u.setMobile(M);
        // A token the server accepts, unlike the made-up token in the login tests that sends the
        // person tab to the login screen.
        u.setToken(s.token(M));
        ElasticCache c = ElasticCache.get();
        // The same designerType that a member login stores, as the account tests check.
        c.put("designerType", 0);
        c.put("token", u.getToken());
        c.put("mobile", M);
        c.put("user", u);
    }

    // ---- cart tab

    /** A cart line as add-to-cart leaves it on the server. */
    private void cartLine(int goods, int num) {
        JSONArray t = s.state().getJSONArray("carts");
        JSONObject c = new JSONObject();
        // The next id is one above the largest existing id, or 1 on an empty table, so ids stay
        // unique after lines are deleted.
        c.put("id", t.stream().mapToInt(o -> ((JSONObject) o).getIntValue("id")).max().orElse(0) + 1);
        // Owner id 1 is the seeded member, the same member_id that the booking tests expect.
        c.put("user_id", 1);
        c.put("goods_id", goods);
        c.put("designer_id", null);
        c.put("num", num);
        t.add(c);
    }

    private View openCart() {
        main = Harness.launch(MainActivity.class, null);
        Harness.click(main, R.id.cart);
        return cart();
    }

    private View cart() {
        // Idling 100 ms lets the fragment's load from the server finish before its view is read.
        Harness.idleFor(100);
        return main.getSupportFragmentManager().findFragmentByTag("cart").getView();
    }

    private View row(int i) {
        // Children are only the rows laid out on screen, so i counts visible rows, not cart lines
        // below the screen.
        return ((RecyclerView) cart().findViewById(R.id.list)).getChildAt(i);
    }

    private void tap(int row, int id) {
        row(row).findViewById(id).performClick();
        // Idles after each click so that server calls and rebinding finish before the next
        // assertion.
        Harness.idle();
    }

    private void tap(int id) {
        cart().findViewById(id).performClick();
        Harness.idle();
    }

    private String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private boolean selected(int row) {
        ImageView v = row(row).findViewById(R.id.select);
        // A row counts as selected when its select icon was created from gwc_yx.
        return shadowOf(v.getDrawable()).getCreatedFromResId() == R.drawable.gwc_yx;
    }

    private JSONArray carts() {
        return s.state().getJSONArray("carts");
    }

    @Test
    public void cartTabListsTheServerCartEachTimeItShows() {
        cartLine(1, 2);
        View cart = openCart();
        // One line of goods 1 at quantity 2 shows a line price of 5998.00, and the total reads
        // 5998.0.
        assertTrue(Harness.texts(cart).contains("北欧布艺沙发\n￥ 5998.00\n"));
        assertEquals("￥ 5998.0", text(cart, R.id.total));

        cartLine(3, 1);
        // Switching tabs away and back reloads the cart, so the line added meanwhile shows: 5998 +
        // 1280 = 7278.
        Harness.click(main, R.id.home);
        Harness.click(main, R.id.cart);
        cart = cart();
        assertTrue(Harness.texts(cart).contains("实木茶几\n￥ 1280.00\n"));
        assertEquals("￥ 7278.0", text(cart, R.id.total));
    }

    @Test
    public void selectionSelectAllAndQuantityStayOnScreen() {
        cartLine(1, 1);
        cartLine(3, 2);
        openCart();
        tap(0, R.id.select);
        assertTrue(selected(0));
        assertFalse(selected(1));
        tap(R.id.all);
        assertTrue(selected(0) && selected(1));
        tap(R.id.all);
        assertFalse(selected(0) || selected(1));

        tap(1, R.id.jia);
        assertEquals("3", text(row(1), R.id.num));
        tap(0, R.id.select); // rebinds every row
        assertEquals("3", text(row(1), R.id.num));
        // From 3, two taps reach 1, and the third is refused with the minimum-quantity toast.
        tap(1, R.id.jian);
        tap(1, R.id.jian);
        tap(1, R.id.jian);
        assertEquals("1", text(row(1), R.id.num));
        assertEquals("已达到最小数量!", ShadowToast.getTextOfLatestToast());
        // the scene's total is every line's price, whatever is selected or counted
        assertEquals("￥ 5559.0", text(cart(), R.id.total));
        // The server line still has num 2, so plus and minus change only what the screen shows.
        assertEquals(2, carts().getJSONObject(1).getIntValue("num"));
    }

    @Test
    public void deleteRemovesTheSelectedLinesAndAsksForASelection() {
        cartLine(1, 1);
        cartLine(3, 1);
        openCart();
        // Edit mode turns submit into delete and edit into done, and hides the total.
        tap(R.id.edit);
        assertEquals("删除", text(cart(), R.id.submit));
        assertEquals("完成", text(cart(), R.id.edit));
        assertEquals(View.GONE, cart().findViewById(R.id.total).getVisibility());

        // Delete with nothing selected is refused, and the server keeps both lines.
        tap(R.id.submit);
        assertEquals("请选择商品!", ShadowToast.getTextOfLatestToast());
        assertEquals(2, carts().size());

        tap(0, R.id.select);
        tap(R.id.submit);
        assertEquals("删除成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, carts().size());
        assertEquals(3, carts().getJSONObject(0).getIntValue("goods_id"));
        assertEquals("实木茶几\n", Harness.texts(row(0).findViewById(R.id.name)));
        // Only the remaining line is bound after the delete.
        assertEquals(1, ((RecyclerView) cart().findViewById(R.id.list)).getChildCount());

        // select-all takes in the lines below the screen too
        for (int i = 0; i < 11; i++) cartLine(1, 1);
        Harness.click(main, R.id.home);
        Harness.click(main, R.id.cart);
        // Twelve lines now, more than the rows laid out.
        assertTrue(((RecyclerView) cart().findViewById(R.id.list)).getChildCount() < 12);
        tap(R.id.all);
        tap(R.id.submit);
        assertEquals(0, carts().size());
    }

    @Test
    public void checkoutOrdersTheSelectedLinesToAPickedAddress() {
        cartLine(1, 1);
        cartLine(3, 2);
        cartLine(5, 1);
        openCart();
        tap(0, R.id.select);
        tap(1, R.id.select);
        // Outside edit mode submit checks out; with no address it toasts and starts the address
        // picker, which pick then answers.
        tap(R.id.submit);
        assertEquals("请选择收货地址!", ShadowToast.getTextOfLatestToast());

        pick(main, R.id.adc);

        assertEquals("下单成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, carts().size());
        assertEquals(5, carts().getJSONObject(0).getIntValue("goods_id"));
        JSONObject o = last("goods_orders");
        assertEquals("李明", o.getString("name"));
        assertEquals("浙江省-杭州市-西湖区 文三路100号", o.getString("address"));
        // The amount covers the two selected lines, 2999 + 2 × 1280 = 5559.00, and p holds one
        // entry per line; the unselected goods 5 stays in the cart.
        assertEquals("5559.00", o.getString("amount"));
        assertEquals(2, o.getJSONArray("p").size());
        assertEquals(0, o.getIntValue("status"));
        assertEquals(1, ((RecyclerView) cart().findViewById(R.id.list)).getChildCount());
    }

    // ---- pickers and booking

    /** Opens what the caller started for a result, taps id in its first row and hands the result back. */
    private void pick(Activity caller, int id) {
        // The intent the caller started is used both to launch the picker and as the request in
        // receiveResult.
        Intent intent = shadowOf(caller).getNextStartedActivity();
        try {
            // The picker's class comes from the intent's component name; a missing class becomes
            // an assertion failure.
            Activity picker = Harness.launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
            // Once the rows load, clicking id in the first row picks that entry; the picker must
            // then be finishing with a result.
            Harness.idleFor(100);
            ((RecyclerView) picker.findViewById(R.id.list)).getChildAt(0).findViewById(id).performClick();
            Harness.idle();
            assertTrue(picker.isFinishing());
            // Delivers the picker's result code and intent to the caller, as onActivityResult
            // would receive them.
            shadowOf(caller).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        Harness.idle();
    }

    private static <V extends View> V find(View v, Class<V> type) {
        // Depth-first in pre-order: the view itself, then each child subtree in turn; null when
        // nothing matches.
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void pickTime(Activity a) {
        Harness.click(a, R.id.date_click);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 5 is June, and the booking later shows 2030-06-01
        // 10:30.
        find(dialog.getWindow().getDecorView(), DatePicker.class).updateDate(2030, 5, 1);
        TimePicker time = find(dialog.getWindow().getDecorView(), TimePicker.class);
        time.setHour(10);
        time.setMinute(30);
        // The positive button hands the picked date and time to the booking screen.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Harness.idle();
    }

    private OrderBuilderActivity book() {
        // The designer screen is opened by the designer's mobile, and the submit in its first row
        // starts the order builder.
        DesignerActivity d = Harness.launch(DesignerActivity.class, new Intent().putExtra("id", "13900000001"));
        ((RecyclerView) d.findViewById(R.id.list)).getChildAt(0).findViewById(R.id.submit).performClick();
        Harness.idle();
        return (OrderBuilderActivity) Harness.next(d);
    }

    private JSONObject last(String table) {
        JSONArray t = s.state().getJSONArray(table);
        // Returns the newest row, since new orders, bookings and payments are appended at the end.
        return t.getJSONObject(t.size() - 1);
    }

    /** The logged-in user carries the default address, as login gives it. */
    private void withHomeAddress() {
        // The first seeded address, converted to the same Address type the user object carries.
        JSONObject home = s.state().getJSONArray("addresses").getJSONObject(0);
        ((User) ElasticCache.get().get("user")).setAddress(home.toJavaObject(Address.class));
    }

    @Test
    public void bookADesignerWithTheUsersAddressAndAPickedTime() {
        withHomeAddress();
        OrderBuilderActivity b = book();
        View root = b.getWindow().getDecorView();
        assertTrue(Harness.texts(root).contains("李明\n13800000001\n浙江省-杭州市-西湖区 文三路100号\n王设计\n￥200.00\n"));
        // Pay without a time is refused before any booking is sent.
        Harness.click(b, R.id.pay);
        assertEquals("请选择预约时间!", ShadowToast.getTextOfLatestToast());

        pickTime(b);
        assertEquals("2030-06-01 10:30", text(root, R.id.date));
        Harness.click(b, R.id.pay);
        assertEquals("订单下单成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(b.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(b).getResultCode());
        JSONObject o = last("subscribes");
        // Two seeded bookings plus this one make 3; designer 2 and member 1 are the seeded ids.
        assertEquals(3, s.state().getJSONArray("subscribes").size());
        assertEquals(2, o.getIntValue("designer_id"));
        assertEquals(1, o.getIntValue("member_id"));
        assertEquals("浙江省-杭州市-西湖区 文三路100号", o.getString("address"));
        // scribe_time is the picked local time as epoch seconds in the default zone.
        assertEquals(LocalDateTime.of(2030, 6, 1, 10, 30).atZone(ZoneId.systemDefault()).toEpochSecond(),
                o.getLongValue("scribe_time"));
        assertEquals("200.00", o.getString("scribe_money"));
        assertEquals("0.00", o.getString("couponmoney"));
        assertEquals(0, o.getIntValue("scribe_status"));
    }

    @Test
    public void theContactComesFromTheAddressBook() {
        // Without withHomeAddress the booking has no contact until one is picked from the address
        // book.
        OrderBuilderActivity b = book();
        Harness.click(b, R.id.pay);
        assertEquals("请选择联系人信息!", ShadowToast.getTextOfLatestToast());
        // adc is both the booking screen's contact link and the tap target in the picker's row.
        Harness.click(b, R.id.adc);
        pick(b, R.id.adc);
        View root = b.getWindow().getDecorView();
        assertEquals("李明", text(root, R.id.name));
        assertEquals("13800000001", text(root, R.id.mobile));
        assertEquals("浙江省-杭州市-西湖区 文三路100号", text(root, R.id.address));
    }

    @Test
    public void aPickedCouponLowersThePriceAndIsUsedUp() {
        OrderBuilderActivity b = book();
        Harness.click(b, R.id.adc);
        pick(b, R.id.adc);
        Harness.click(b, R.id.coupon_click);
        pick(b, R.id.coupon_state);
        View root = b.getWindow().getDecorView();
        assertEquals("优惠卷抵消:20元", text(root, R.id.coupon));
        // The first coupon takes 20 off the 200 price, which shows as 180.0; the saved booking
        // keeps price 200.00, couponmoney 20.00 and scribe_money 180.00, and the coupon is marked
        // used.
        assertEquals("180.0", text(root, R.id.price));

        pickTime(b);
        Harness.click(b, R.id.pay);
        JSONObject o = last("subscribes");
        assertEquals(1, o.getIntValue("coupon_id"));
        assertEquals("200.00", o.getString("price"));
        assertEquals("20.00", o.getString("couponmoney"));
        assertEquals("180.00", o.getString("scribe_money"));
        assertEquals(1, s.state().getJSONArray("user_coupons").getJSONObject(0).getIntValue("used"));
    }

    // ---- buy now and payment

    @Test
    public void buyGoodsNowWithAQuantity() {
        withHomeAddress();
        String goods = s.state().getJSONArray("goods").getJSONObject(0).toJSONString();
        MaterialActivity m = Harness.launch(MaterialActivity.class, new Intent().putExtra("material", goods));
        Harness.click(m, R.id.buy);
        OrderBuilderActivity b = (OrderBuilderActivity) Harness.next(m);
        View root = b.getWindow().getDecorView();
        // Buy-now hides the date and coupon rows that only a booking uses.
        assertEquals(View.GONE, root.findViewById(R.id.date_click).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.coupon_click).getVisibility());
        assertTrue(Harness.texts(root).contains("北欧布艺沙发\n"));
        // The quantity starts at 1 and will not go lower; two plus taps then make 3.
        Harness.click(b, R.id.jian);
        assertEquals("已经为最小数量!", ShadowToast.getTextOfLatestToast());
        Harness.click(b, R.id.jia);
        Harness.click(b, R.id.jia);
        assertEquals("3", text(root, R.id.shuliang));
        assertEquals("共3件商品", text(root, R.id.aawq));

        Harness.click(b, R.id.pay);
        assertEquals("订单下单成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(b.isFinishing());
        JSONObject o = last("goods_orders");
        assertEquals(3, s.state().getJSONArray("goods_orders").size());
        assertEquals(1, o.getJSONArray("p").getJSONObject(0).getIntValue("goods_id"));
        assertEquals(3, o.getJSONArray("p").getJSONObject(0).getIntValue("num"));
        // 3 × 2999 gives 8997.00 for goods 1.
        assertEquals("8997.00", o.getString("amount"));
        assertEquals("李明", o.getString("name"));
    }

    private ActivityController<PayActivity> payFrom(FragmentActivity list) {
        Harness.idleFor(100);
        // The list screen's first fragment holds the rows, and the pay button in the first row
        // starts PayActivity.
        RecyclerView rows = find(list.getSupportFragmentManager().getFragments().get(0).getView(), RecyclerView.class);
        rows.getChildAt(0).findViewById(R.id.pay).performClick();
        Harness.idle();
        // PayActivity is built from the started intent through a controller, so the test can pause
        // and resume it.
        ActivityController<PayActivity> c = Robolectric.buildActivity(PayActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        Harness.idle();
        return c;
    }

    @Test
    public void payingWithAlipayOrWechatStaysUnpaidUntilThePaymentIsConfirmed() {
        JSONObject booking = s.state().getJSONArray("subscribes").getJSONObject(0);
        // The first booking starts at scribe_status 0, which must still hold after the cancelled
        // payment.
        booking.put("scribe_status", 0);
        PayActivity p = payFrom(Harness.launch(SubscriberActivity.class, null)).get();
        assertEquals("￥ 200.00", text(p.getWindow().getDecorView(), R.id.price));
        // The default pay type records pay_type 1 for a subscribe; after the cancel toast the
        // screen stays open and the booking keeps status 0.
        Harness.click(p, R.id.pay);
        assertEquals("支付宝支付已取消", ShadowToast.getTextOfLatestToast());
        assertFalse(p.isFinishing());
        assertEquals("subscribe", last("payments").getString("kind"));
        assertEquals("1", last("payments").getString("pay_type"));
        assertEquals(0, last("payments").getIntValue("status"));
        assertEquals(0, booking.getIntValue("scribe_status"));

        JSONObject order = s.state().getJSONArray("goods_orders").getJSONObject(0);
        order.put("status", 0);
        ActivityController<PayActivity> c = payFrom(Harness.launch(
                com.melteto.ods.activity.product.OrderActivity.class, new Intent().putExtra("index", 1)));
        p = c.get();
        // type1 selects pay_type 2, and the request the pay SDK last received carries P plus the
        // payment id as its prepayId.
        Harness.click(p, R.id.type1);
        Harness.click(p, R.id.pay);
        assertEquals("goods", last("payments").getString("kind"));
        assertEquals("2", last("payments").getString("pay_type"));
        assertEquals("P" + last("payments").getString("id"), ((PayReq) WXAPIFactory.lastRequest()).prepayId);
        // Resuming while PayActivity.payed is unset keeps the screen open and the order unpaid.
        c.pause().resume();
        Harness.idle();
        assertFalse(p.isFinishing());
        assertEquals(0, order.getIntValue("status"));

        // only here, among the tests, is a payment taken as made
        PayActivity.payed = true;
        // With payed true, resume finishes with RESULT_OK, id 1 and state 1, and resets payed to
        // false, so the flag does not carry over into later tests.
        c.pause().resume();
        Harness.idle();
        assertTrue(p.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(p).getResultCode());
        assertEquals("1", shadowOf(p).getResultIntent().getStringExtra("id"));
        assertEquals(1, shadowOf(p).getResultIntent().getIntExtra("state", 0));
        assertFalse(PayActivity.payed);
    }
}
