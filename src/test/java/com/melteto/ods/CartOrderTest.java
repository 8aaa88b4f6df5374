package com.melteto.ods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melteto.ods.activity.main.MainActivity;
import com.melteto.ods.activity.person.AddressActivity;
import com.melteto.ods.domain.User;
import com.teldenia.faith.cache.ElasticCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.Server;

@RunWith(RobolectricTestRunner.class)
public class CartOrderTest {
    private static final String M = "13800000001";
    private Server s;
    private MainActivity main;

    @Before
    public void setUp() {
        s = Harness.server();
        User u = new User();
        u.setMobile(M);
        u.setToken(s.token(M));
        ElasticCache c = ElasticCache.get();
        c.put("designerType", 0);
        c.put("token", u.getToken());
        c.put("mobile", M);
        c.put("user", u);
    }

    // ---- cart tab

    private void cartLine(int goods, int num) {
        JSONArray t = s.state().getJSONArray("carts");
        JSONObject c = new JSONObject();
        c.put("id", t.size() + 1);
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
        Harness.idleFor(100);
        return main.getSupportFragmentManager().findFragmentByTag("cart").getView();
    }

    private View row(int i) {
        return ((RecyclerView) cart().findViewById(R.id.list)).getChildAt(i);
    }

    private void tap(int row, int id) {
        row(row).findViewById(id).performClick();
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
        return shadowOf(v.getDrawable()).getCreatedFromResId() == R.drawable.gwc_yx;
    }

    private JSONArray carts() {
        return s.state().getJSONArray("carts");
    }

    @Test
    public void cartTabListsTheServerCartEachTimeItShows() {
        cartLine(1, 2);
        View cart = openCart();
        assertTrue(Harness.texts(cart).contains("北欧布艺沙发\n￥ 5998.00\n"));
        assertEquals("￥ 5998.0", text(cart, R.id.total));

        cartLine(3, 1);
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
        tap(1, R.id.jian);
        tap(1, R.id.jian);
        tap(1, R.id.jian);
        assertEquals("1", text(row(1), R.id.num));
        assertEquals("已达到最小数量!", ShadowToast.getTextOfLatestToast());
        // the scene's total is every line's price, whatever is selected or counted
        assertEquals("￥ 5559.0", text(cart(), R.id.total));
        assertEquals(2, carts().getJSONObject(1).getIntValue("num"));
    }

    @Test
    public void deleteRemovesTheSelectedLinesAndAsksForASelection() {
        cartLine(1, 1);
        cartLine(3, 1);
        openCart();
        tap(R.id.edit);
        assertEquals("删除", text(cart(), R.id.submit));
        assertEquals("完成", text(cart(), R.id.edit));
        assertEquals(View.GONE, cart().findViewById(R.id.total).getVisibility());

        tap(R.id.submit);
        assertEquals("请选择商品!", ShadowToast.getTextOfLatestToast());
        assertEquals(2, carts().size());

        tap(0, R.id.select);
        tap(R.id.submit);
        assertEquals("删除成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, carts().size());
        assertEquals(3, carts().getJSONObject(0).getIntValue("goods_id"));
        assertEquals("实木茶几\n", Harness.texts(row(0).findViewById(R.id.name)));
        assertEquals(1, ((RecyclerView) cart().findViewById(R.id.list)).getChildCount());
    }

    @Test
    public void checkoutOrdersTheSelectedLinesToAPickedAddress() {
        cartLine(1, 1);
        cartLine(3, 2);
        cartLine(5, 1);
        openCart();
        tap(0, R.id.select);
        tap(1, R.id.select);
        tap(R.id.submit);
        assertEquals("请选择收货地址!", ShadowToast.getTextOfLatestToast());

        Intent pick = shadowOf(main).getNextStartedActivity();
        AddressActivity book = Harness.launch(AddressActivity.class, pick);
        RecyclerView list = book.findViewById(R.id.list);
        list.getChildAt(0).findViewById(R.id.adc).performClick();
        Harness.idle();
        assertTrue(book.isFinishing());
        shadowOf(main).receiveResult(pick, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        Harness.idle();

        assertEquals("下单成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, carts().size());
        assertEquals(5, carts().getJSONObject(0).getIntValue("goods_id"));
        JSONArray orders = s.state().getJSONArray("goods_orders");
        JSONObject o = orders.getJSONObject(orders.size() - 1);
        assertEquals("李明", o.getString("name"));
        assertEquals("浙江省-杭州市-西湖区 文三路100号", o.getString("address"));
        assertEquals("5559.00", o.getString("amount"));
        assertEquals(2, o.getJSONArray("p").size());
        assertEquals(0, o.getIntValue("status"));
        assertEquals(1, ((RecyclerView) cart().findViewById(R.id.list)).getChildCount());
    }
}
