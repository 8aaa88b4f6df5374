/*
 * Robolectric tests drive the catalogue screens reached from the home tab against the stub server:
 * furniture goods, their detail and cart, designers, stores and decoration companies. Tests seed
 * or change the server's JSON tables through `s.state()` before opening a screen, and read them
 * back afterwards to check what the app sent. Navigation goes through `fromHome`, `clickRow` and
 * `Harness.next`, with `Harness.idle` after each click so pending work settles. Assertions then
 * match newline-joined runs of on-screen text from `shown`. `login` writes a server token into
 * `ElasticCache`, and any screen reads it from there when it next acts.
 */
package com.melteto.ods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melteto.ods.activity.main.MainActivity;
import com.melteto.ods.activity.main.TokenActivity;
import com.melteto.ods.activity.person.OrderBuilderActivity;
import com.melteto.ods.activity.product.BrowseActivity;
import com.melteto.ods.activity.product.BrowserActivity;
import com.melteto.ods.activity.product.DecoratorActivity;
import com.melteto.ods.activity.product.DesignerActivity;
import com.melteto.ods.activity.product.DesignersActivity;
import com.melteto.ods.activity.product.DesiryActivity;
import com.melteto.ods.activity.product.FurnitureActivity;
import com.melteto.ods.activity.product.MaterialActivity;
import com.melteto.ods.domain.User;
import com.teldenia.faith.cache.ElasticCache;
import com.teldenia.voper.Voper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stub.server.Server;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp") // a common phone: the detail screens show their first comments
public class CatalogueTest {
    /**
     * Server whose `state()` tables the tests seed and inspect; it is taken from
     * `Harness.server()` before every test.
     */
    private Server s;

    /**
     * Runs before each test: it takes the server from `Harness`, then calls `Harness.agreed()`,
     * and it does no login.
     */
    @Before
    public void setUp() {
        s = Harness.server();
        Harness.agreed();
    }

    /**
     * Stores a token the server issues for the mobile, plus the mobile itself. A screen that is
     * already open sees the login on its next click, which `goodsGoesIntoTheCartOrIsBoughtNow`
     * relies on.
     */
    private void login(String mobile) {
        ElasticCache.get().put("token", s.token(mobile));
        ElasticCache.get().put("mobile", mobile);
    }

    /**
     * Every list screen tested here keeps its `RecyclerView` under `R.id.list`.
     */
    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.list);
    }

    /**
     * Assertions match runs such as title, then style, then price, separated by newlines, so they
     * check order as well as presence.
     */
    private static String shown(Activity a) {
        return Harness.texts(a.getWindow().getDecorView());
    }

    /** Opens a screen of the home tab by its entry. */
    private static Activity fromHome(int entry) {
        // The home entry starts a new activity, and `Harness.next` returns it after the click.
        MainActivity main = Harness.launch(MainActivity.class, null);
        Harness.click(main, entry);
        return Harness.next(main);
    }

    /** Clicks the row of the list whose texts hold the text, inside it the view with the id (0: the row). */
    private static void clickRow(Activity a, String text, int id) {
        // Only laid-out children are searched, so the row must be on screen; callers scroll back
        // to the top first when needed.
        RecyclerView list = list(a);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (Harness.texts(row).contains(text)) {
                (id == 0 ? row : row.findViewById(id)).performClick();
                // Idles so the click's handlers and server calls finish before the caller asserts.
                Harness.idle();
                return;
            }
        }
        // Fails with the visible texts, so a mistyped or off-screen name shows what was there
        // instead.
        throw new AssertionError(text + " not in " + Harness.texts(list));
    }

    /**
     * The name must be visible in the unfiltered furniture list; the screen it opens is returned.
     */
    private Activity goods(String name) {
        Activity furniture = fromHome(R.id.furniture);
        clickRow(furniture, name, 0);
        return Harness.next(furniture);
    }

    /**
     * Three category tabs; the unfiltered list holds six goods and the second tab narrows it to
     * two.
     */
    @Test
    public void furnitureListFiltersByCategory() {
        Activity a = fromHome(R.id.furniture);
        assertTrue(a instanceof FurnitureActivity);
        ViewGroup tab = a.findViewById(R.id.view_tab);
        assertEquals(3, tab.getChildCount());
        assertEquals(6, list(a).getAdapter().getItemCount());
        // The header, the three tab titles and then the first row (name, style, price) appear in
        // this exact order.
        assertTrue(shown(a).contains("家具建材\n客厅\n卧室\n餐厅\n实木茶几\n新中式\n￥ 1280.00\n"));
        tab.getChildAt(1).performClick();
        Harness.idle();
        assertEquals(2, list(a).getAdapter().getItemCount());
        assertTrue(shown(a).contains("双人实木床"));
        assertFalse(shown(a).contains("实木茶几"));
    }

    /**
     * Adds twelve goods comments for goods 1, with ids 10 to 21 and times rising with `i`, so
     * "评价11" has the largest time.
     */
    @Test
    public void goodsDetailPagesItsComments() {
        JSONArray comments = s.state().getJSONArray("comments");
        for (int i = 0; i < 12; i++) {
            comments.add(JSON.parseObject("{\"id\":" + (10 + i) + ",\"kind\":\"goods\",\"goods_id\":1,\"user_id\":1,"
                    + "\"info\":\"评价" + i + "\",\"images\":[],\"reply\":\"\",\"time\":" + (1735800000 + i) + "}"));
        }
        Activity a = goods("北欧布艺沙发");
        assertTrue(a instanceof MaterialActivity);
        String text = shown(a);
        assertTrue(text, text.contains("北欧布艺沙发\n北欧\n￥ 2999.00\n三人位布艺沙发\n"));
        // The comment with the largest time shows on the first page, above the others added.
        assertTrue(text, text.contains("李明\n评价11\n"));
        // A page holds ten comments. Twelve added plus one seeded make thirteen, so scrolling to
        // the end loads the remaining three.
        assertEquals(10, list(a).getAdapter().getItemCount());
        Harness.scrollToEnd(list(a));
        assertEquals(13, list(a).getAdapter().getItemCount());
        // A second scroll brings the seeded comment, older than all twelve added, into view at the
        // bottom.
        Harness.scrollToEnd(list(a));
        assertTrue(shown(a).contains("张华\n沙发很舒服,做工不错。\n"));
    }

    /**
     * The first add-to-cart while logged out opens the login screen. After login, two adds of the
     * same goods make one cart row with `num` 2, not two rows.
     */
    @Test
    public void goodsGoesIntoTheCartOrIsBoughtNow() {
        Activity a = goods("实木茶几");
        Harness.click(a, R.id.addCart);
        assertTrue(Harness.next(a) instanceof TokenActivity);
        login("13800000001");
        Harness.click(a, R.id.addCart);
        Harness.click(a, R.id.addCart);
        assertEquals("加入购物车成功!", ShadowToast.getTextOfLatestToast());
        JSONArray carts = s.state().getJSONArray("carts");
        assertEquals(1, carts.size());
        assertEquals("3", carts.getJSONObject(0).getString("goods_id"));
        assertEquals("1", carts.getJSONObject(0).getString("user_id"));
        assertEquals(2, carts.getJSONObject(0).getIntValue("num"));
        // Buying now opens the order builder with a quantity control and no date control.
        Harness.click(a, R.id.buy);
        Activity order = Harness.next(a);
        assertTrue(order instanceof OrderBuilderActivity);
        assertTrue(shown(order), shown(order).contains("实木茶几"));
        assertEquals(View.VISIBLE, order.findViewById(R.id.num_click).getVisibility());
        assertEquals(View.GONE, order.findViewById(R.id.date_click).getVisibility());
    }

    /**
     * Dialing needs `CALL_PHONE`. The denied result must start nothing, and only the granted
     * result opens the dialer with the seller's number.
     */
    @Test
    public void callsTheSellerOnceAllowed() {
        Activity a = goods("实木茶几");
        Harness.click(a, R.id.call);
        String[] asked = shadowOf(a).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.CALL_PHONE, asked[0]);
        shadowOf(a).clearNextStartedActivities(); // the system's permission prompt
        // refused: no dialing
        a.onRequestPermissionsResult(1000, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(a).getNextStartedActivity());
        // The grant is recorded before the granted result is delivered, so a permission check made
        // while dialing also passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        a.onRequestPermissionsResult(1000, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent dial = shadowOf(a).getNextStartedActivity();
        // `ACTION_DIAL` only fills in the number in the dialer, so no call is placed by the app
        // itself.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:057188880002", dial.getDataString());
    }

    /**
     * `moreDesigners` runs before the list opens, so the picker has twelve designers: ten on the
     * first page and two after scrolling.
     */
    @Test
    public void picksADesignerForTheGoods() {
        login("13800000001");
        moreDesigners();
        Activity goods = goods("实木茶几");
        Harness.click(goods, R.id.desiry);
        Activity a = Harness.next(goods);
        assertTrue(a instanceof DesiryActivity);
        assertTrue(shown(a).contains("预约设计师\n王设计\n￥ 200.00\n陈设计\n￥ 300.00\n"));
        assertEquals(10, list(a).getAdapter().getItemCount());
        Harness.scrollToEnd(list(a));
        assertEquals(12, list(a).getAdapter().getItemCount());
        // Scrolls back so the row chosen below is laid out and `clickRow` can find it.
        list(a).scrollToPosition(0);
        Harness.idle();
        // Adding to the cart with no designer selected only shows a toast.
        Harness.click(a, R.id.addCart);
        assertEquals("请选择设计师", ShadowToast.getTextOfLatestToast());
        clickRow(a, "陈设计", R.id.select);
        Harness.click(a, R.id.submit);
        Activity order = Harness.next(a);
        assertTrue(order instanceof OrderBuilderActivity);
        // The order builder receives the chosen designer as a JSON `User` that also carries the
        // goods id "3".
        User designer = JSON.parseObject(order.getIntent().getStringExtra("designer"), User.class);
        assertEquals("13900000002", designer.getMobile());
        assertEquals("3", designer.getGoods_id());
        assertTrue(shown(order), shown(order).contains("实木茶几"));
        assertTrue(shown(order), shown(order).contains("陈设计"));
        // The picker is still alive behind the order builder. Adding to the cart from it stores
        // both goods and designer ids and finishes it.
        Harness.click(a, R.id.addCart);
        assertEquals("加入购物车成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        JSONObject cart = s.state().getJSONArray("carts").getJSONObject(0);
        assertEquals("3", cart.getString("goods_id"));
        assertEquals("3", cart.getString("designer_id"));
    }

    @Test
    public void storesFilterSortAndShowADetail() {
        // Stores open in default order; the sort button changes which store comes first.
        Activity a = fromHome(R.id.browse);
        assertTrue(shown(a).contains("北欧生活馆\n北欧家具体验店\n北欧\n东方木语\n"));
        Harness.click(a, R.id.sort);
        assertTrue(shown(a).contains("轻奢家居\n进口轻奢家具\n轻奢\n东方木语\n"));
        Harness.click(a, R.id.style);
        // The style picker is the only fragment in the support manager, so index 0 is the dialog.
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) a).getSupportFragmentManager().getFragments().get(0);
        ViewGroup rows = dialog.getView().findViewById(R.id.content);
        // Choosing the picker's second row sets the style label and filters the list to one store.
        rows.getChildAt(1).findViewById(R.id.select).performClick();
        Harness.idle();
        assertEquals("卧室", ((TextView) a.findViewById(R.id.style)).getText().toString());
        assertEquals(1, list(a).getAdapter().getItemCount());
        clickRow(a, "东方木语", R.id.det);
        Activity store = Harness.next(a);
        assertTrue(store instanceof BrowserActivity);
        assertTrue(shown(store), shown(store).contains("东方木语\n新中式\n杭州市余杭区文一西路50号\n"));
        assertEquals(View.VISIBLE, store.findViewById(R.id.q1).getVisibility());

        // the style picker that the system rebuilds after a rotation closes
        ActivityController<BrowseActivity> again = Robolectric.buildActivity(BrowseActivity.class).setup();
        // A fresh store list is built here, so the rotation check does not depend on the screens
        // opened above.
        Harness.idle();
        Harness.click(again.get(), R.id.style);
        // `recreate` runs a configuration change. The assertion below needs the picker to be gone
        // afterwards rather than restored.
        again.recreate();
        Harness.idle();
        assertTrue(again.get().getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void companiesListAndDetail() {
        // Three companies are listed; the detail shows a case count and a banner with two pages.
        Activity a = fromHome(R.id.decorate);
        assertEquals(3, list(a).getAdapter().getItemCount());
        assertTrue(shown(a).contains("装修公司\n"));
        assertTrue(shown(a).contains("美居装饰\n整装一站式服务\n现代简约\n"));
        clickRow(a, "美居装饰", R.id.det);
        Activity company = Harness.next(a);
        assertTrue(company instanceof DecoratorActivity);
        String text = shown(company);
        assertTrue(text, text.contains("2个案例"));
        assertTrue(text, text.contains("美居装饰工程有限公司"));
        assertEquals(2, ((Voper) company.findViewById(R.id.banner)).getAdapter().getCount());
    }

    /** Ten more approved designers, dearer than the seeded ones: lists of designers get a second page. */
    private void moreDesigners() {
        JSONArray users = s.state().getJSONArray("users");
        for (int i = 0; i < 10; i++) {
            users.add(JSON.parseObject("{\"id\":" + (20 + i) + ",\"mobile\":\"139100000" + (10 + i) + "\",\"nick\":\"设计" + i
                    + "\",\"apply_status\":2,\"expend\":\"" + (400 + i) + ".00\",\"style_id\":\"1\"}"));
        }
    }

    /**
     * Ten designers show on the first page and twelve after scrolling. The two seeded designers
     * come first, and the banner has two pages.
     */
    @Test
    public void designersListPagesUnderItsBanner() {
        moreDesigners();
        Activity a = fromHome(R.id.designers);
        assertTrue(a instanceof DesignersActivity);
        assertEquals(2, ((Voper) a.findViewById(R.id.looper)).getAdapter().getCount());
        assertEquals(10, list(a).getAdapter().getItemCount());
        assertTrue(shown(a).contains("找设计\n王设计\n￥ 200.00\n陈设计\n"));
        Harness.scrollToEnd(list(a));
        assertEquals(12, list(a).getAdapter().getItemCount());
        // A row's avatar starts the detail screen with the designer's mobile as the "id" extra,
        // which is 13910000017 for `i` = 7 in `moreDesigners`.
        clickRow(a, "设计7", R.id.avatar);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("13910000017", next.getStringExtra("id"));
    }

    @Test
    public void designerDetailShowsCasesIntroAndComments() {
        // Gives the seeded designer at index 1 an HTML intro with an image served by the stub
        // server, so the detail must turn it into an `ImageSpan`.
        s.state().getJSONArray("users").getJSONObject(1).put("intro", "<p>十年经验<img src=\"" + s.url() + "static/i.png\"></p>");
        Activity designers = fromHome(R.id.designers);
        clickRow(designers, "王设计", R.id.avatar);
        Activity a = Harness.next(designers);
        assertTrue(a instanceof DesignerActivity);
        String text = shown(a);
        assertTrue(text, text.contains("设计师\n王设计\n现代简约 | 杭州\n￥ 200.00\n2个案例\n十年经验"));
        // The image span lies within the intro's first ten characters, right after the short
        // leading text.
        ImageSpan picture = ((Spanned) ((TextView) a.findViewById(R.id.intro)).getText()).getSpans(0, 10, ImageSpan.class)[0];
        // The picture loads in the background; a width above zero means its drawable has been
        // replaced with the fetched image.
        Harness.waitFor(() -> picture.getDrawable().getBounds().width() > 0);
        // Scrolls to position 1 so the comment rows, with the platform reply, are laid out and
        // included in the texts.
        list(a).scrollToPosition(1);
        Harness.idle();
        assertTrue(shown(a).contains("张华\n设计很用心,沟通顺畅。\n平台回复:感谢您的支持!\n"));
        // A mobile no user has makes the detail screen report that the designer does not exist.
        Intent unknown = new Intent().putExtra("id", "13900009999");
        Harness.launch(DesignerActivity.class, unknown);
        assertEquals("设计师不存在", ShadowToast.getTextOfLatestToast());
    }
}
