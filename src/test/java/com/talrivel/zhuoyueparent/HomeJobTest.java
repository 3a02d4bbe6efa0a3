/*
 * Checks the main screen's jobs against AppDriver's server: home feed and ranking, banners and the
 * ad web page, the message centre, search with its history, and the learning-circle title bar.
 * Tests that change data first create their own user with newUser, which clones the first record
 * in the users collection under a new id and phone and adds an account with a fixed password.
 * openMain opens the main screen through the router as the launcher does, then waits and lays it
 * out. Tests seed or read AppDriver.server collections directly and check both the screen and the
 * stored records afterwards, such as a message's status or a search history entry. currentBanner,
 * ofClass, textView and clickText locate views by page position, class or exact text.
 */
package com.talrivel.zhuoyueparent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talrivel.zhuoyueparent.mvp.activity.HotCourseRankingActivity;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.NewCourseActivity;
import com.talrivel.zhuoyueparent.ui.activity.common.AdvertisementActivity;
import com.talrivel.zhuoyueparent.ui.activity.home.CourseActivity;
import com.talrivel.zhuoyueparent.ui.activity.common.MainActivity;
import com.talrivel.zhuoyueparent.ui.activity.common.MessageActivity;
import com.talrivel.zhuoyueparent.ui.activity.common.SearchActivity;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.ui.activity.video.CourseCompleteDetailActivity;
import com.talrivel.zhuoyueparent.ui.fragment.HomeFragment;
import com.talrivel.zhuoyueparent.ui.fragment.MessageFragment;
import com.talrivel.zhuoyueparent.ui.fragment.TaskFragment;
import com.talrivel.zhuoyueparent.ui.fragment.search.SearchAllFragment;
import com.talrivel.zhuoyueparent.ui.fragment.search.SearchShortVideoFragment;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.view.FirstNewView;
import com.talrivel.zhuoyueparent.view.X5WebView;
import com.zxing.activity.CaptureActivity;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Jobs 10-13 and 16-18 from the main screen: home feed, banners and the ad page, hot ranking,
 * newest courses, search, messages and the scanner.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeJobTest {

    @BeforeClass
    public static void server() {
        AppDriver.startServer();
    }

    @Before
    public void setUp() {
        AppDriver.newProcess();
        // Grants storage and camera for every test, so any code that checks these permissions
        // finds them granted.
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** A new account of the stand-in (password 123456), so what this test changes is its own. */
    static String newUser(String id, String phone) {
        // deepCopy keeps the first user's record unchanged while the copy gets the new id, names
        // and phone.
        JsonObject user = AppDriver.server.collection("users").get(0).getAsJsonObject().deepCopy();
        user.addProperty("id", id);
        user.addProperty("userId", id);
        user.addProperty("mobile", phone);
        user.addProperty("nickname", id);
        user.addProperty("nickName", id);
        // An empty refereeId keeps the new user out of any referee's invitees, such as the
        // refereeId "1003" scan in InviteJobTest.
        user.addProperty("refereeId", "");
        AppDriver.server.collection("users").add(user);
        // Password 123456 is stored against the new userId. The phone is returned because
        // AppDriver.login takes a phone.
        AppDriver.server.add("accounts", "{\"userId\":\"" + id + "\",\"password\":\"123456\"}");
        return phone;
    }

    /** The main screen as the launcher flow opens it (the route /home/main, tab 0). */
    static MainActivity openMain() {
        // Tab 0 is the home tab. followNext picks up the activity the route started. settle(1500)
        // lets the home data load, and layout gives the views sizes and positions for the taps and
        // lookups that follow.
        RouterCenter.toMainHome(0);
        Activity a = AppDriver.followNext();
        assertTrue("main screen: " + a, a instanceof MainActivity);
        AppDriver.settle(1500);
        AppDriver.layout(a);
        return (MainActivity) a;
    }

    /**
     * Linear scan of a server collection that returns the first record whose field, present and
     * not JSON null, equals the value as a string. Returns null when no record matches.
     */
    private static JsonObject find(String collection, String field, String value) {
        for (JsonElement e : AppDriver.server.collection(collection)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && value.equals(o.get(field).getAsString())) return o;
        }
        return null;
    }

    /** The banner page the user sees now. */
    private static View currentBanner(MainActivity main) {
        ViewPager pager = null;
        // The banner's ViewPager is found by type among the direct children of loop_layout.
        ViewGroup loop = (ViewGroup) main.findViewById(R.id.loop_layout);
        for (int i = 0; i < loop.getChildCount() && pager == null; i++) {
            if (loop.getChildAt(i) instanceof ViewPager) pager = (ViewPager) loop.getChildAt(i);
        }
        assertNotNull("banner pager", pager);
        // The page on screen is the one whose left edge equals the pager's scroll offset. For
        // example, at w360dp and xhdpi a full-width page is 720 px wide, so scrollX 720 selects
        // the page whose left is 720, the second page.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) return page;
        }
        throw new AssertionError("no banner page shown");
    }

    /**
     * Depth-first search that returns the first view, including the root itself, that is an
     * instance of cls, or null.
     */
    private static View ofClass(View v, Class<?> cls) {
        if (cls.isInstance(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = ofClass(((ViewGroup) v).getChildAt(i), cls);
                if (r != null) return r;
            }
        }
        return null;
    }

    @Test
    public void homeFeedRankingAndNewestCourses() throws Exception {
        AppDriver.login("13800000001");
        MainActivity main = openMain();
        assertNotNull(AppDriver.fragment(main, HomeFragment.class));
        List<String> texts = AppDriver.texts(main);
        System.out.println("HOME TEXTS: " + texts);
        assertTrue(texts.contains("热门课程排行"));
        assertTrue("hot course listed", texts.contains("陪伴的力量：高质量亲子时光"));
        AppDriver.screenshot(main, new File("target/screenshots/home.png"));
        // job 12: "see the whole list" opens the ranking
        Activity ranking = AppDriver.tapAndFollow(main.findViewById(R.id.tv_see_hot_course_ranking_list));
        assertTrue("ranking: " + ranking, ranking instanceof HotCourseRankingActivity);
        assertTrue(AppDriver.texts(ranking).contains("陪伴的力量：高质量亲子时光"));
        // job 13: the newest-courses section's "see all"
        View section = ofClass(main.getWindow().getDecorView(), FirstNewView.class);
        assertNotNull("newest courses section", section);
        View all = AppDriver.find(section, R.id.iv_one_day_one_say_look_all);
        assertNotNull("newest courses section", all);
        Activity newest = AppDriver.tapAndFollow(all);
        assertTrue("newest: " + newest, newest instanceof NewCourseActivity);
        List<String> newTexts = AppDriver.texts(newest);
        System.out.println("NEWEST: " + newTexts);
        // Searches the joined text because "人已学习" appears inside longer strings that include a
        // count.
        assertTrue(newTexts.toString(), newTexts.toString().contains("人已学习"));
    }

    @Test
    public void bannersDispatchAndAdPageOpens() throws Exception {
        // a guest's banner tap asks for login (the dispatcher needs a token)
        MainActivity guest = openMain();
        View banner = currentBanner(guest);
        banner.performClick();
        AppDriver.settle(200);
        // Reads the started intent without creating the activity. The guest's banner tap must
        // start LoginActivity and finish the main screen.
        Intent login = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertNotNull(login);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(guest.isFinishing());

        AppDriver.login("13800000001");
        MainActivity main = openMain();
        // the first home banner (objectType 1) opens its course
        Activity course = AppDriver.tapAndFollow(currentBanner(main));
        assertTrue("course page: " + course, course instanceof CourseCompleteDetailActivity);
        assertEquals("c101", course.getIntent().getStringExtra("courseId"));
        // H5 links go through /common/advertisement to the ad page, which loads the link
        String url = Connects.VIP_RULE;
        // The advertisement route must put an X5WebView first in the ad page's frameLayout,
        // loading exactly this URL.
        RouterCenter.toCommonAdvertisement(url);
        Activity ad = AppDriver.followNext();
        assertTrue("ad page: " + ad, ad instanceof AdvertisementActivity);
        assertFalse(ad.isFinishing());
        View page = ((AdvertisementActivity) ad).frameLayout.getChildAt(0);
        assertTrue("web page: " + page, page instanceof X5WebView);
        assertEquals(url, ((X5WebView) page).getUrl());
        // a "jump" link on the page is dispatched in the app once the page's share tags are read
        android.webkit.WebView web = (android.webkit.WebView) ((X5WebView) page).getView();
        // Calls the page's WebViewClient directly with an in-app jump link. Dispatch waits until
        // the page's share tags are read by evaluating JavaScript, so the test answers that call's
        // callback with "null" to let it go on.
        web.getWebViewClient().shouldOverrideUrlLoading(web, Connects.baseH5Url + "jump?type=9&id=0");
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue("null");
        AppDriver.settle(100);
        // Type 9 must start CourseActivity with the extra type 1, and the ad page must finish.
        Intent market = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertNotNull("link dispatched", market);
        assertEquals(CourseActivity.class.getName(), market.getComponent().getClassName());
        assertEquals(1, market.getIntExtra("type", 0));
        assertTrue(ad.isFinishing());
        // without a link the page closes at once
        Intent empty = new Intent(AppDriver.app(), AdvertisementActivity.class);
        // Launched with no link extra, the page finishes during launch.
        assertTrue(AppDriver.launch(AdvertisementActivity.class, empty).isFinishing());
    }

    @Test
    public void messagesShowAndAreAllMarkedRead() throws Exception {
        // A fresh user, so the message counts and statuses checked below involve only this test's
        // records.
        String phone = newUser("msgHomeJob", "13700001717");
        // A comment message for the new user with status 1. 全部已读 must change this status to 2,
        // which is checked further down.
        AppDriver.server.add("messages", "{\"userId\":\"msgHomeJob\",\"type\":3,\"kind\":\"comment\",\"status\":1,"
                + "\"fromUserId\":\"1002\",\"nickname\":\"周明\",\"avatar\":\"\",\"fromUserPhoto\":\"\","
                + "\"content\":\"HomeJobTest 评论\",\"title\":\"评论了你的动态\",\"momentId\":\"d1\",\"objectId\":\"d1\","
                + "\"createTime\":\"2020-06-05 21:00:00\",\"data\":\"{\\\"content\\\":\\\"HomeJobTest 评论\\\",\\\"type\\\":1}\"}");
        // an unread notice, and a clock-in reply that no tab lists (nor counts)
        for (String m : new String[]{"m2", "m3"}) {
            // Copies the seeded notice m2 and the clock-in reply m3 for the new user. The id is
            // removed so the copies do not share the originals' id.
            JsonObject copy = find("messages", "id", m).deepCopy();
            copy.remove("id");
            copy.addProperty("userId", "msgHomeJob");
            AppDriver.server.add("messages", copy.toString());
        }
        // 周明 follows the new user from the user's page
        AppDriver.login("13800000002");
        RouterCenter.toUserDetail("msgHomeJob");
        Activity page = AppDriver.followNext();
        AppDriver.settle(1500);
        page.findViewById(R.id.focusview_teacherdetail).performClick();
        AppDriver.settle(800);
        AppDriver.login(phone);
        MainActivity main = openMain();
        main.findViewById(R.id.iv_white_message).performClick();
        AppDriver.settle(300);
        Activity next = AppDriver.followNext();
        assertTrue("message centre: " + next, next instanceof MessageActivity);
        MessageActivity messages = (MessageActivity) next;
        AppDriver.settle(1500);
        AppDriver.layout(messages);
        List<String> texts = AppDriver.texts(messages);
        System.out.println("MESSAGES: " + texts);
        // 消息(3) matches the comment, the copied notice and the new follow. Per the note above, the
        // clock-in reply is not counted.
        for (String t : new String[]{"通知", "点赞", "评论", "关注", "消息(3)", "全部已读"}) {
            assertTrue(t + " in " + texts, texts.contains(t));
        }
        // the notice under 通知 (tab 0) with its unread dot, the new fan under 关注 (tab 3), not followed back
        Fragment[] tabs = new Fragment[4];
        // Each MessageFragment carries its tab number in the "index" argument. The loop files each
        // tab by that number and checks that only tab 0 shows the welcome notice and only tab 3
        // shows the follow with +关注.
        for (Fragment tab : messages.getSupportFragmentManager().getFragments()) {
            if (!(tab instanceof MessageFragment)) continue;
            String shown = AppDriver.texts(tab.getView()).toString();
            int index = tab.getArguments().getInt("index");
            tabs[index] = tab;
            assertEquals(index + ": " + shown, index == 0, shown.contains("欢迎来到家慧库"));
            assertEquals(index + ": " + shown, index == 3, shown.contains("周明, 关注了你") && shown.contains("+关注"));
        }
        assertNotNull("unread dot", AppDriver.find(tabs[0].getView(), R.id.unread));
        // Tapping +关注 on tab 3 follows the fan back. The change shows only after the tabs reload.
        AppDriver.find(tabs[3].getView(), R.id.focus).performClick();
        AppDriver.settle(800);
        ((ViewPager) messages.findViewById(R.id.vp_message)).setCurrentItem(2);
        AppDriver.settle(500);
        AppDriver.layout(messages);
        assertTrue(AppDriver.texts(messages).toString(), AppDriver.texts(messages).toString().contains("HomeJobTest 评论"));
        AppDriver.screenshot(messages, new File("target/screenshots/messages.png"));
        // 全部已读 marks every message read on the server
        clickText(messages.getWindow().getDecorView(), "全部已读");
        AppDriver.settle(1000);
        // Status 2 is the read value that 全部已读 must store on the server. The title then drops its
        // count to plain 消息.
        assertEquals(2, find("messages", "content", "HomeJobTest 评论").get("status").getAsInt());
        assertTrue(AppDriver.texts(messages).contains("消息"));
        // the reloaded tabs: the notice read, and the fan followed back (read from the stored follows)
        AppDriver.layout(messages);
        // After relayout, the reloaded notice tab has no unread dot. The fan tab shows 已关注 from
        // the stored follow.
        assertNull("read", AppDriver.find(tabs[0].getView(), R.id.unread));
        assertTrue(AppDriver.texts(tabs[3].getView()).toString(), AppDriver.texts(tabs[3].getView()).contains("已关注"));
    }

    /** Clicks the view that shows this text, or its nearest clickable parent. */
    private static void clickText(View root, String text) {
        // The text view itself may not take clicks, so the loop climbs to the nearest clickable
        // ancestor. The test fails if the text is missing or no ancestor is clickable.
        View v = textView(root, text);
        assertNotNull(text, v);
        while (v != null && !v.isClickable()) v = (View) v.getParent();
        assertNotNull(text + " clickable", v);
        v.performClick();
    }

    private static View textView(View v, String text) {
        // contentEquals compares the CharSequence directly, so a styled text still matches on its
        // characters.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = textView(((ViewGroup) v).getChildAt(i), text);
                if (r != null) return r;
            }
        }
        return null;
    }

    @Test
    public void searchHotWordKeepsHistoryAndClears() throws Exception {
        // a guest's search bar asks for login
        MainActivity guest = openMain();
        // For a guest, the search bar starts LoginActivity instead of the search screen.
        guest.findViewById(R.id.fl).performClick();
        Intent login = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        String phone = newUser("searchHomeJob", "13700001616");
        AppDriver.login(phone);
        MainActivity main = openMain();
        main.findViewById(R.id.fl).performClick();
        Activity a = AppDriver.followNext();
        assertTrue("search screen: " + a, a instanceof SearchActivity);
        SearchActivity search = (SearchActivity) a;
        AppDriver.settle(1000);
        assertTrue(AppDriver.texts(search).contains("热门搜索"));
        // A new user has no history yet, so the history tags start empty.
        assertEquals("no history yet", 0, search.tagHistory.getChildCount());
        TextView hot = (TextView) search.tagHot.getChildAt(0);
        assertEquals("亲子沟通", hot.getText().toString());
        hot.performClick();
        AppDriver.settle(1500);
        AppDriver.layout(search);
        assertEquals(View.VISIBLE, search.llResult.getVisibility());
        // Tapping the hot word runs the search. The result pager must offer 7 tabs.
        assertEquals(7, search.viewPager.getAdapter().getCount());
        List<String> results = AppDriver.texts(search);
        System.out.println("SEARCH RESULTS: " + results);
        assertTrue(results.toString(), results.toString().contains("亲子沟通"));
        // The search must store the word on the server under this user's id.
        JsonObject kept = find("searchHistory", "userId", "searchHomeJob");
        assertNotNull("history kept", kept);
        assertEquals("亲子沟通", kept.get("keyword").getAsString());
        // the next visit lists it; 清除 empties it
        search.finish();
        Activity again = AppDriver.tapAndFollow(main.findViewById(R.id.fl));
        SearchActivity search2 = (SearchActivity) again;
        assertEquals(1, search2.tagHistory.getChildCount());
        // 清除 must empty both the tags on screen and the server's history record for this user.
        search2.findViewById(R.id.tv_search_clear).performClick();
        AppDriver.settle(800);
        assertEquals(0, search2.tagHistory.getChildCount());
        assertEquals(null, find("searchHistory", "userId", "searchHomeJob"));
        // a typed word: the short videos found (综合, then 短视频) show their author and like count
        search2.etContent.setText("老师");
        // The search action on the edit text runs the same search a hot-word tap does.
        search2.etContent.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Pages 0 and 5 map through page / 5 to lists[0] and lists[1]: 0 gives videoRecyclerView
        // in 综合, and 5 gives the 短视频 fragment's list. In the first row, the last text must be the
        // like count in digits.
        int[] lists = {R.id.videoRecyclerView, R.id.rv_fragment_one_day_one_say};
        for (int page : new int[]{0, 5}) {
            search2.viewPager.setCurrentItem(page);
            AppDriver.settle(1500);
            AppDriver.layout(search2);
            Fragment tab = page == 0 ? AppDriver.fragment(search2, SearchAllFragment.class) : AppDriver.fragment(search2, SearchShortVideoFragment.class);
            List<String> row = AppDriver.texts(((ViewGroup) tab.getView().findViewById(lists[page / 5])).getChildAt(0));
            assertTrue(row.toString(), row.contains("林晓雨") && row.get(row.size() - 1).matches("\\d+"));
        }
        // 综合's authors: a tap opens the author's page
        search2.viewPager.setCurrentItem(0);
        AppDriver.settle(500);
        AppDriver.layout(search2);
        // The first row of 综合's author list must open that author's page.
        ViewGroup authors = AppDriver.fragment(search2, SearchAllFragment.class).getView().findViewById(R.id.authorRecyclerView);
        Activity author = AppDriver.tapAndFollow(authors.getChildAt(0));
        assertTrue("author's page: " + author, author instanceof com.talrivel.zhuoyueparent.ui.activity.user.UserDetailActivity);
    }

    @Test
    public void learningCircleTitleOpensScannerAndMessages() throws Exception {
        AppDriver.login("13800000001");
        MainActivity main = openMain();
        // Switches to the learning-circle tab, whose title bar carries the scan and message icons.
        main.findViewById(R.id.ll_tab_ground).performClick();
        AppDriver.settle(1000);
        Fragment circle = AppDriver.fragment(main, TaskFragment.class);
        assertNotNull(circle);
        View scan = circle.getView().findViewById(R.id.iv_scan);
        assertEquals(View.VISIBLE, scan.getVisibility());
        // Drains the intents started while the tab loaded, so tapAndFollow picks up the scanner
        // and not an earlier activity.
        while (shadowOf(AppDriver.app()).getNextStartedActivity() != null) {
            // drop what the tab opened
        }
        Activity capture = AppDriver.tapAndFollow(scan);
        assertTrue("scanner: " + capture, capture instanceof CaptureActivity);
        assertTrue(AppDriver.texts(capture).contains("扫一扫"));
        Activity messages = AppDriver.tapAndFollow(circle.getView().findViewById(R.id.iv_message));
        assertTrue("messages: " + messages, messages instanceof MessageActivity);
    }
}
