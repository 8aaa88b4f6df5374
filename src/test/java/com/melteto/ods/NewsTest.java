/*
 * Robolectric tests that drive the news feed, the article sender and the recommend screen against
 * a stub server, then check both the views and the server's JSON state. setUp takes a fresh Server
 * from Harness and gets a token for one member. It puts that token, the mobile and the member's
 * User object into ElasticCache before any screen launches. Tests often seed rows by editing
 * s.state() directly before launching a screen. Small helpers find a pager page's RecyclerView by
 * its fragment tag, read and click row views with an idle afterwards, locate a shown dialog, and
 * press a share button to capture the last WeChat request.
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
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.melteto.ods.activity.commons.NewsActivity;
import com.melteto.ods.activity.commons.WebActivity;
import com.melteto.ods.activity.person.SenderActivity;
import com.melteto.ods.activity.person.ShareActivity;
import com.melteto.ods.config.URI;
import com.melteto.ods.dialog.ShareDialog;
import com.melteto.ods.dialog.TypeDialog;
import com.melteto.ods.domain.User;
import com.melteto.ods.wxapi.WXEntryActivity;
import com.melteto.picuz.ImaryController;
import com.teldenia.faith.cache.ElasticCache;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import stub.server.Server;

/** J74-J78, J80: the news feed, follow and like, share to WeChat, read, publish, recommend the app. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    /**
     * Mobile number used to find the seeded user row and to get the token; readNewsArticle also
     * expects it in the loaded article URL.
     */
    private static final String MEMBER = "13800000001";
    /**
     * Decoded once for the class; publish tests write these bytes as picture files for the picker
     * to list.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
    private Server s;
    private String token;

    @Before
    public void setUp() {
        // A fresh server for each test, so rows seeded or changed by one test do not reach the
        // next.
        s = Harness.server();
        token = s.token(MEMBER);
        // The User is mapped from the server's users row matched on MEMBER; if no row matches, row
        // returns null and toJavaObject throws a NullPointerException.
        User user = row("users", "mobile", MEMBER).toJavaObject(User.class);
        user.setToken(token);
        // These three cache keys are the same ones PersonTest expects to be cleared on logout.
        ElasticCache.get().put("token", token);
        ElasticCache.get().put("mobile", MEMBER);
        ElasticCache.get().put("user", user);
    }

    /**
     * Linear scan that compares String.valueOf(value) with the field's string form, so the int 3
     * matches a stored 3. Only the first match is returned, and it is the live JSONObject, so
     * later reads see changes the app makes through the server. Returns null when no row matches.
     */
    private JSONObject row(String table, String key, Object value) {
        for (Object o : s.state().getJSONArray(table)) {
            if (String.valueOf(value).equals(((JSONObject) o).getString(key))) return (JSONObject) o;
        }
        return null;
    }

    /**
     * FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so this works
     * only once that page's fragment exists; otherwise f is null and getView throws.
     */
    private static RecyclerView list(FragmentActivity a, int page) {
        Fragment f = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + page);
        return f.getView().findViewById(R.id.list);
    }

    /**
     * The short idle lets layout run first; findViewHolderForAdapterPosition returns null for a
     * position that is not laid out, which is why a test scrolls before asking for row 11.
     */
    private static View item(RecyclerView list, int position) {
        Harness.idleFor(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Idling after the click lets posted work and toasts settle before the caller asserts.
     */
    private static void click(View row, int id) {
        row.findViewById(id).performClick();
        Harness.idle();
    }

    /** The shown dialog of that type, in the activity's or a page's fragment manager. */
    private static <T extends Fragment> T dialog(FragmentActivity a, Class<T> type) {
        // Searches the activity's fragments and then, one level deep, each fragment's child
        // fragments; the first instance of the type wins, and none found fails the test.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(c)) return type.cast(c);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Presses the given button on the open ShareDialog, asserts the dialog is gone, and returns
     * the request WXAPIFactory recorded last; the cast fails if that last request is of another
     * type.
     */
    private static SendMessageToWX.Req share(FragmentActivity a, int button) {
        ShareDialog dialog = dialog(a, ShareDialog.class);
        dialog.getView().findViewById(button).performClick();
        Harness.idle();
        assertFalse(dialog.isAdded());
        return (SendMessageToWX.Req) WXAPIFactory.lastRequest();
    }

    /**
     * The TabLayout's first child holds the tab views in order, so clicking the child at index
     * selects that tab; feedByTypeIsPaged checks that the pager follows.
     */
    private static void tab(Activity a, int index) {
        TabLayout tabs = a.findViewById(R.id.view_tab);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(index).performClick();
        Harness.idle();
    }

    @Test
    public void feedByTypeIsPaged() {
        JSONArray news = s.state().getJSONArray("news");
        // Eleven rows of type 2 with ids 100 to 110, each carrying three picture URLs on the stub
        // server.
        for (int i = 0; i < 11; i++) {
            news.add(new JSONObject().fluentPut("id", 100 + i).fluentPut("uid", 3).fluentPut("type", 2)
                    .fluentPut("content", "家居" + i).fluentPut("source", "陈设计").fluentPut("images",
                            new JSONArray().fluentAdd(s.url() + "static/p1.png").fluentAdd(s.url() + "static/p2.png")
                                    .fluentAdd(s.url() + "static/p3.png")));
        }
        NewsActivity a = Harness.launch(NewsActivity.class, null);
        RecyclerView first = list(a, 0);
        // The first page shows only the two rows that were already in the server's state, so the
        // seeded type-2 rows do not appear there.
        assertEquals(2, first.getAdapter().getItemCount());
        View row = item(first, 0);
        assertEquals("王设计", text(row, R.id.name));
        assertEquals("白、灰与原木色的组合。", text(row, R.id.content));
        assertTrue(text(row, R.id.time).endsWith("   王设计"));
        assertEquals("12", text(row, R.id.c));
        assertEquals(View.GONE, row.findViewById(R.id.aassdd).getVisibility());
        assertEquals(View.VISIBLE, item(first, 1).findViewById(R.id.aassdd).getVisibility());

        tab(a, 1);
        assertEquals(1, ((ViewPager) a.findViewById(R.id.pager)).getCurrentItem());
        RecyclerView second = list(a, 1);
        // Only ten of the type-2 rows load at first, and the newest seeded row, "家居10", comes
        // first.
        assertEquals(10, second.getAdapter().getItemCount());
        assertEquals("家居10", text(item(second, 0), R.id.content));
        // Waits until row 0 shows its picture, so the row at position 11 may reuse a holder whose
        // view once held a drawable.
        Harness.waitFor(() -> ((ImageView) item(second, 0).findViewById(R.id.icon2)).getDrawable() != null);
        Harness.scrollToEnd(second);
        // Scrolling to the end loads the next page: 11 seeded rows plus one type-2 row already in
        // the state make 12.
        assertEquals(12, second.getAdapter().getItemCount());
        // Position 11 is the last row; it must be scrolled into view before item() can find its
        // holder.
        second.scrollToPosition(11);
        assertEquals("木色与留白是新中式的关键。", text(item(second, 11), R.id.content));
        // two pictures in a row that showed three before: the third view is empty
        assertNull(((ImageView) item(second, 11).findViewById(R.id.icon2)).getDrawable());
    }

    @Test
    public void followAuthorAndLikeNews() {
        NewsActivity a = Harness.launch(NewsActivity.class, null);
        RecyclerView list = list(a, 0);
        click(item(list, 0), R.id.dianzan);
        assertEquals("关注成功！", ShadowToast.getTextOfLatestToast());
        // After one follow, the follows table holds a row from user 1 to author 2.
        assertEquals(2, row("follows", "user_id", 1).getIntValue("follow_uid"));
        ImageView followed = item(list, 1).findViewById(R.id.dianzan);
        assertEquals("the other article of the same author", R.drawable.ygz_h,
                shadowOf(followed.getDrawable()).getCreatedFromResId());

        // The first click raises praise_num of news 3 to 1 and the row's text to "1"; the second
        // click brings praise_num back to 0.
        click(item(list, 0), R.id.d);
        assertEquals("点赞成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, row("news", "id", 3).getIntValue("praise_num"));
        assertEquals("1", text(item(list, 0), R.id.d));
        click(item(list, 0), R.id.d);
        assertEquals("取消点赞！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, row("news", "id", 3).getIntValue("praise_num"));

        // A second follow click removes the row, and the follows table ends empty, so it held no
        // rows before this test.
        click(item(list, 0), R.id.dianzan);
        assertEquals("取消关注！", ShadowToast.getTextOfLatestToast());
        assertTrue(s.state().getJSONArray("follows").isEmpty());
    }

    @Test
    public void shareNewsToWeChatIsCounted() {
        NewsActivity a = Harness.launch(NewsActivity.class, null);
        RecyclerView list = list(a, 0);
        // Row 1 is news id 1, the id in the expected page URL below.
        click(item(list, 1), R.id.f);
        SendMessageToWX.Req req = share(a, R.id.chat);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("直造890", req.message.title);
        assertEquals("http://app.example/index.php/index/home/news_detail?id=1",
                ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertTrue(req.message.thumbData.length > 0);

        // WeChat answers through the app's entry screen; the list then sends the share
        assertTrue(Harness.next(a) instanceof WXEntryActivity);
        // One share leaves both the server's share_nun and the row's text at 4.
        assertEquals(4, row("news", "id", 1).getIntValue("share_nun"));
        assertEquals("4", text(item(list, 1), R.id.f));
    }

    @Test
    public void readNewsArticle() {
        NewsActivity a = Harness.launch(NewsActivity.class, null);
        // Row 0 is news id 3; the expected URL carries that id plus the token and mobile that
        // setUp put in the cache.
        item(list(a, 0), 0).performClick();
        Harness.idle();
        Activity web = Harness.next(a);
        assertTrue(web instanceof WebActivity);
        assertEquals("文章详情", ((TextView) web.findViewById(R.id.title)).getText().toString());
        // The app's own Application holds the web view, and its shadow reports the last URL that
        // was loaded.
        Application app = (Application) web.getApplication();
        assertEquals("https://news.example/index.php/index/home/news_detail?id=3&token=" + token + "&mobile=" + MEMBER,
                shadowOf(app.getView()).getLastLoadedUrl());
    }

    @Test
    public void publishArticleWithPictures() throws Exception {
        // The picker lists files from the public pictures directory, so three files are written
        // there before the sender starts.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        for (String name : new String[]{"a.png", "b.png", "c.png"}) Files.write(new File(dir, name).toPath(), PNG);
        SenderActivity sender = Harness.launch(SenderActivity.class, null);
        // Submitting with nothing typed reports the missing title first; the content check only
        // shows once a title is present.
        Harness.click(sender, R.id.nav);
        assertEquals("请输入文章标题!", ShadowToast.getTextOfLatestToast());
        Harness.type(sender, R.id.name, "旧房翻新记");
        Harness.click(sender, R.id.nav);
        assertEquals("请输入文章内容!", ShadowToast.getTextOfLatestToast());
        Harness.type(sender, R.id.content, "三个月完工。");
        Harness.click(sender, R.id.type);
        // In the TypeDialog, select2 sets the type text to "2 家居攻略" and the saved type to 2.
        dialog(sender, TypeDialog.class).getView().findViewById(R.id.select2).performClick();
        Harness.idle();
        assertEquals("2 家居攻略", ((TextView) sender.findViewById(R.id.type)).getText().toString());

        pick(sender, 0, 1, 2);
        ViewGroup res = sender.findViewById(R.id.res);
        // Three picked pictures give four children in res; after a tapped thumbnail is dropped,
        // three children remain and the saved row lists two images, so one child is not a picture.
        assertEquals(4, res.getChildCount());
        res.getChildAt(1).performClick(); // a tapped thumbnail is dropped
        assertEquals(3, res.getChildCount());
        Harness.click(sender, R.id.nav);
        assertEquals("发布成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(sender.isFinishing());

        JSONObject added = row("news", "title", "旧房翻新记");
        assertEquals("三个月完工。", added.getString("content"));
        assertEquals(2, added.getIntValue("type"));
        JSONArray images = added.getJSONArray("images");
        assertEquals(2, images.size());
        // The second image URL must point to a file the stub server actually holds.
        assertNotNull(s.file(images.getString(1)));

        // A new feed's second tab lists the new article first, with the session user as its
        // author.
        NewsActivity feed = Harness.launch(NewsActivity.class, null);
        tab(feed, 1);
        View row = item(list(feed, 1), 0);
        assertEquals("三个月完工。", text(row, R.id.content));
        assertEquals("李明", text(row, R.id.name));
    }

    @Test
    public void publishFromADeviceWithoutBluetooth() {
        // Publishing still succeeds when the device reports no Bluetooth support, here with no
        // pictures picked.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        SenderActivity sender = Harness.launch(SenderActivity.class, null);
        Harness.type(sender, R.id.name, "小户型收纳");
        Harness.type(sender, R.id.content, "墙面做满柜子。");
        Harness.click(sender, R.id.nav);
        assertEquals("发布成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("墙面做满柜子。", row("news", "title", "小户型收纳").getString("content"));
    }

    @Test
    public void atMostFivePictures() throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        for (int i = 0; i < 5; i++) Files.write(new File(dir, i + ".png").toPath(), PNG);
        SenderActivity sender = Harness.launch(SenderActivity.class, null);
        // Five pictures are already picked, so pressing add again only shows the limit toast.
        pick(sender, 0, 1, 2, 3, 4);
        Harness.click(sender, R.id.add);
        assertEquals("最多发布5张图片", ShadowToast.getTextOfLatestToast());
        // pick already consumed the picker request it started, so a null here means the sixth
        // press started nothing.
        assertNull(shadowOf(sender).getNextStartedActivityForResult());
    }

    /** Takes the add control into the picker, checks the files at the given positions and brings them back. */
    private static void pick(SenderActivity sender, int... positions) {
        // The picker is launched with the exact intent the sender asked for. Items are clicked
        // with their position as the id, and then the root's second child is clicked. The picker's
        // result code and intent are handed back through receiveResult, as the system would do.
        Harness.click(sender, R.id.add);
        Intent asked = shadowOf(sender).getNextStartedActivityForResult().intent;
        Activity picker = Harness.launch(ImaryController.class, asked);
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ListView files = (ListView) root.getChildAt(0);
        for (int p : positions) files.performItemClick(null, p, p);
        root.getChildAt(1).performClick();
        shadowOf(sender).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Harness.idle();
    }

    @Test
    public void recommendTheAppWithQrCode() throws Exception {
        ShareActivity a = Harness.launch(ShareActivity.class, null);
        assertEquals("李明", ((TextView) a.findViewById(R.id.name)).getText().toString());
        // The code view's bitmap is read back as ARGB pixels, turned into a binary bitmap with
        // ZXing's HybridBinarizer and decoded; the text must equal URI.SHARE.
        Bitmap code = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.code)).getDrawable()).getBitmap();
        int w = code.getWidth(), h = code.getHeight();
        int[] pixels = new int[w * h];
        code.getPixels(pixels, 0, w, 0, 0, w, h);
        String read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))))
                .getText();
        assertEquals(URI.SHARE, read);

        Harness.click(a, R.id.s1);
        // This share sends a web page; the next one, to the timeline, sends the very Bitmap shown
        // in the code view, as assertSame proves the instance is not a copy.
        SendMessageToWX.Req link = share(a, R.id.chat);
        assertEquals("https://download.example/app", ((WXWebpageObject) link.message.mediaObject).webpageUrl);
        Harness.click(a, R.id.s2);
        SendMessageToWX.Req picture = share(a, R.id.friend);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, picture.scene);
        assertSame(code, ((WXImageObject) picture.message.mediaObject).bitmap);
        assertTrue(picture.message.thumbData.length > 0);

        // a share dialog that the system rebuilds after a rotation has lost its picture: it closes
        ActivityController<ShareActivity> again = Robolectric.buildActivity(ShareActivity.class).setup();
        Harness.click(again.get(), R.id.s2);
        again.recreate();
        Harness.idle();
        assertTrue(again.get().getSupportFragmentManager().getFragments().isEmpty());
    }
}
