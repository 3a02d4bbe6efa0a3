/*
 * Robolectric tests that drive the Mine tab and the screens its header and three grids open. Each
 * test logs in an account, opens the main screen on its Mine tab with mineTab, taps through with
 * grid or a direct click, and compares the drawn texts with records read from or added to the
 * local server's collections. Before each test the app process is reset, so screens and toasts
 * from one test do not carry into the next. mineTab, grid and rows are static so other job tests
 * can reuse them, and MoreCourseJobsTest does.
 */
package com.talrivel.zhuoyueparent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.google.gson.JsonElement;
import com.talrivel.zhuoyueparent.ui.activity.LearnHistoryActivity;
import com.talrivel.zhuoyueparent.ui.activity.MineBuyActivity;
import com.talrivel.zhuoyueparent.ui.activity.common.MainActivity;
import com.talrivel.zhuoyueparent.ui.activity.user.FeedHelpActivity;
import com.talrivel.zhuoyueparent.ui.activity.user.HelpDetailActivity;
import com.talrivel.zhuoyueparent.ui.activity.user.MyCollectionListActivity;
import com.talrivel.zhuoyueparent.ui.activity.user.MyCommentActivity;
import com.talrivel.zhuoyueparent.ui.activity.user.MyDynamicActivity;
import com.talrivel.zhuoyueparent.ui.activity.vip.CommunityActivity;
import com.talrivel.zhuoyueparent.ui.activity.vip.NumberActivity;
import com.talrivel.zhuoyueparent.ui.fragment.OnLineCourseFragment;
import com.talrivel.zhuoyueparent.ui.fragment.correcting.SpecailGoundFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Jobs 51, 55, 56, 57 and 59: the Mine tab and the screens its header and grids open. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MineJobTest {

    @BeforeClass
    public static void server() {
        // Started once for the whole class rather than before each test.
        AppDriver.startServer();
    }

    @Before
    public void setUp() {
        // A fresh app process per test, so the login done later in mineTab is the only one in
        // effect.
        AppDriver.newProcess();
    }

    /** Logs in, opens the main screen and its Mine tab (tab 4); drops the screens started so far. */
    static Activity mineTab(String phone) {
        // The account is logged in before MainActivity is launched, so the tab is drawn for that
        // phone number.
        AppDriver.login(phone);
        Activity main = AppDriver.launch(MainActivity.class, new Intent(AppDriver.app(), MainActivity.class));
        main.findViewById(R.id.ll_tab_mine).performClick();
        // Gives the tab's server answers time to arrive before layout measures the views that
        // texts() later reads.
        AppDriver.settle(1500);
        AppDriver.layout(main);
        // Pops every queued start intent until none is left, so a later follow only sees screens
        // started after this method returns.
        while (shadowOf(AppDriver.app()).getNextStartedActivity() != null) { }
        return main;
    }

    /** Taps cell i of a Mine grid and returns the started screen of this class. */
    static Activity grid(Activity main, int grid, int i, Class<? extends Activity> cls) {
        GridView g = (GridView) main.findViewById(grid);
        // getChildAt(i) is the i-th drawn cell, which matches position i only while the grid shows
        // its first cell at the top; the row id passed is simply i as well.
        g.performItemClick(g.getChildAt(i), i, i);
        AppDriver.settle(300);
        // follow returns the started screen of cls, and the assertion below fails the test with
        // the cell index and class name when none was found.
        Activity a = LoginJobTest.follow(cls);
        assertNotNull("grid cell " + i + " opens " + cls.getSimpleName(), a);
        // A second, longer wait after the screen is started lets it load its data before it is
        // laid out.
        AppDriver.settle(1200);
        AppDriver.layout(a);
        return a;
    }

    static String now() {
        // Gives the current time in the "yyyy-MM-dd HH:mm:ss" form used for the createTime and
        // updateTime fields of the records these tests add.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /**
     * Scans a server collection in order and returns the id of the first record whose key field,
     * read as a string, equals value; it returns null when the collection is empty, no record
     * matches, or the field is missing.
     */
    static String idOf(String collection, String key, String value) {
        for (JsonElement e : AppDriver.server.collection(collection)) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && value.equals(v.getAsString())) return e.getAsJsonObject().get("id").getAsString();
        }
        return null;
    }

    @Test
    public void mineTabShowsTheAccount() {
        // The follow and learning checks below look for userId "1003", the id this phone's seeded
        // account is expected to carry.
        Activity main = mineTab("13800000003");
        List<String> texts = AppDriver.texts(main);
        assertTrue(texts.toString(), texts.contains("赵家长"));
        assertTrue("identity and level: " + texts, texts.contains("华东分会-社区分会会长-引领者"));
        String expiry = VipJobTest.find("vipMembers", "id", "vm1").get("expireDate").getAsString();
        // Only the part before the first space of expireDate is shown, so a value in the
        // "yyyy-MM-dd HH:mm:ss" form is checked as its date alone.
        assertTrue("VIP expiry: " + texts, texts.contains("有效期至:" + expiry.substring(0, expiry.indexOf(' '))));
        int follows = 0;
        for (JsonElement e : AppDriver.server.collection("follows")) {
            if ("1003".equals(e.getAsJsonObject().get("userId").getAsString())) follows++;
        }
        // The count is the text drawn just before the "关注" label: with three follow records for
        // 1003, texts holds ..., "3", "关注", ...
        assertEquals("follow count: " + texts, String.valueOf(follows), texts.get(texts.indexOf("关注") - 1));
        String last = null;
        for (JsonElement e : AppDriver.server.collection("learnRecords")) {
            // last keeps the first matching record in collection order, not the newest by time.
            if (last == null && "1003".equals(e.getAsJsonObject().get("userId").getAsString())) {
                last = e.getAsJsonObject().get("courseName").getAsString();
            }
        }
        assertTrue("continue learning " + last + ": " + texts, texts.contains(last));
        for (String cell : new String[]{"我的已购", "我的收藏", "我的笔记", "帮助中心", "我的二维码"}) {
            assertTrue(cell, texts.contains(cell));
        }
    }

    @Test
    public void communityAllianceIsForVipsOnly() {
        Activity main = mineTab("13800000001");
        // Cell 0 of the third grid, tapped by account 13800000001, still starts NumberActivity,
        // and the toast says that account is not a VIP.
        grid(main, R.id.gridView3, 0, NumberActivity.class);
        assertEquals("您还不是VIP，暂无法查看社群联盟", ShadowToast.getTextOfLatestToast());

        // The process is reset again before logging in a second account in the same test.
        AppDriver.newProcess();
        main = mineTab("13800000003");
        grid(main, R.id.gridView3, 0, CommunityActivity.class);
    }

    @Test
    public void learningHistoryListsAndDeletesARecord() {
        // A fresh account, so its history holds only the one record added below and deleting it
        // leaves the list empty.
        String phone = LoginJobTest.newAccount("MineJobTest-history");
        String userId = idOf("users", "mobile", phone);
        // createTime is now, which places the record under the "今天" day header on the history
        // screen.
        AppDriver.server.add("learnRecords", "{\"userId\":\"" + userId + "\",\"objectId\":\"k102a\",\"objectParentId\":\"c102\","
                + "\"objectType\":2,\"kpointNum\":0,\"courseName\":\"好好说话：非暴力亲子沟通\",\"coverUrl\":\"image/course/c102_v.png\","
                + "\"teacherName\":\"王老师\",\"teacherId\":\"2002\",\"memberId\":\"0\",\"videoMaxSec\":600,\"thisPlaySec\":60,"
                + "\"playSec\":60,\"createTime\":\"" + now() + "\",\"updateTime\":\"" + now() + "\"}");
        Activity main = mineTab(phone);
        main.findViewById(R.id.rl_to_learn_history).performClick();
        AppDriver.settle(300);
        Activity history = LoginJobTest.follow(LearnHistoryActivity.class);
        assertNotNull(history);
        AppDriver.settle(1200);
        AppDriver.layout(history);
        List<String> texts = AppDriver.texts(history);
        assertTrue(texts.toString(), texts.contains("今天"));
        assertTrue(texts.toString(), texts.contains("好好说话：非暴力亲子沟通"));

        // AppDriver.find takes a view with this id from the screen, here the delete control of the
        // only row.
        AppDriver.find(history, R.id.view).performClick();
        AppDriver.settle(300);
        // The delete confirmation is a PopupWindow, not a dialog, so it is read from Robolectric's
        // latest popup.
        PopupWindow pop = shadowOf(AppDriver.app()).getLatestPopupWindow();
        assertNotNull("asks before deleting", pop);
        pop.getContentView().findViewById(R.id.tv_check_confirm).performClick();
        AppDriver.settle(1000);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        AppDriver.layout(history);
        texts = AppDriver.texts(history);
        assertFalse(texts.contains("好好说话：非暴力亲子沟通"));
        // the emptied day's header goes, and the empty view shows
        assertFalse(texts.toString(), texts.contains("今天"));
        assertTrue(texts.toString(), texts.contains("暂无学习记录"));
        // Checks the server side too: no learnRecords entry is left for this user.
        assertEquals(null, idOf("learnRecords", "userId", userId));
    }

    @Test
    public void myPurchasesListsTheBoughtCourses() {
        Activity main = mineTab("13800000003");
        // Cell 2 of the first grid is the purchases entry.
        Activity buy = grid(main, R.id.gridView1, 2, MineBuyActivity.class);
        List<String> texts = AppDriver.texts(buy);
        assertTrue(texts.toString(), texts.contains("我的已购"));
        for (String tab : new String[]{"亲友卡", "精品课", "微课", "特训营", "直播"}) {
            assertTrue(tab, texts.contains(tab));
        }
        assertTrue("the friends' card of a bought course: " + texts, texts.contains("青春期的孩子在想什么"));
        assertTrue("bought course: " + texts, texts.contains("陪伴的力量：高质量亲子时光"));
        // the 特训营 and 直播 tabs draw the bought camp and live in the window
        ViewPager tabs = (ViewPager) AppDriver.find(buy, R.id.viewpager);
        // Index 3 is 特训营, counting the tabs in the order checked above from 亲友卡 at 0; index 4
        // below is 直播.
        tabs.setCurrentItem(3);
        AppDriver.settle(1200);
        AppDriver.layout(buy);
        // rows fails first if the page's list has no height or no rows, so an empty or unmeasured
        // list is reported as such and not as a missing text.
        assertTrue(AppDriver.texts(rows(AppDriver.fragment((FragmentActivity) buy, SpecailGoundFragment.class))).contains("21天亲子沟通特训营"));
        // the header names his province centre (b1) by its name
        assertTrue(AppDriver.texts(buy).toString(), AppDriver.texts(buy).contains("省中心归属：华东分会"));
        tabs.setCurrentItem(4);
        AppDriver.settle(1200);
        AppDriver.layout(buy);
        assertTrue(AppDriver.texts(rows(AppDriver.fragment((FragmentActivity) buy, OnLineCourseFragment.class))).contains("暑期亲子沟通直播课"));
    }

    /** The fragment's list, which must have a height and rows in the window. */
    static View rows(Fragment page) {
        // The list is looked up inside the fragment's own view, since each ViewPager page may hold
        // a view with this id.
        View rows = page.getView().findViewById(R.id.recyclerView);
        assertTrue("rows drawn", rows.getHeight() > 0 && ((ViewGroup) rows).getChildCount() > 0);
        return rows;
    }

    @Test
    public void favouritesNotesAndHomework() {
        String phone = LoginJobTest.newAccount("MineJobTest-favourites");
        String userId = idOf("users", "mobile", phone);
        // Adds a favourite of type "2" for course c103, the record the collection screen should
        // list.
        AppDriver.server.add("favors", "{\"userId\":\"" + userId + "\",\"objectId\":\"c103\",\"type\":\"2\",\"createTime\":\"" + now() + "\"}");
        com.google.gson.JsonObject note = AppDriver.server.add("comments", "{\"type\":0,\"typeId\":\"c101\",\"objectId\":\"c101\",\"objectType\":0,\"parentId\":\"-1\","
                + "\"content\":\"MineJobTest 的笔记\",\"userId\":\"" + userId + "\",\"nickname\":\"MineJobTest-favourites\","
                + "\"nickName\":\"MineJobTest-favourites\",\"createTime\":\"" + now() + "\",\"status\":2}");
        // Gives the returned note object a commentId equal to the id the server assigned to it.
        note.addProperty("commentId", note.get("id").getAsString());
        // Empty images and videoId make this a text-only homework post, which the row-height check
        // at the end relies on.
        AppDriver.server.add("dynamics", "{\"userId\":\"" + userId + "\",\"type\":1,\"text\":\"MineJobTest 的作业\","
                + "\"content\":\"MineJobTest 的作业\",\"images\":\"\",\"videoId\":\"\",\"status\":1,\"createTime\":\"" + now() + "\","
                + "\"playNum\":0,\"user\":{\"id\":\"" + userId + "\",\"nickname\":\"MineJobTest-favourites\"}}");
        Activity main = mineTab(phone);
        // The same main screen is reused for all three grid taps in this test.
        Activity fav = grid(main, R.id.gridView2, 0, MyCollectionListActivity.class);
        List<String> texts = AppDriver.texts(fav);
        assertTrue(texts.toString(), texts.contains("我的收藏"));
        // the row puts a tag image over a placeholder before the name
        assertTrue("the favourite course: " + texts, texts.toString().contains("学习力养成二十一讲"));

        Activity notes = grid(main, R.id.gridView2, 1, MyCommentActivity.class);
        texts = AppDriver.texts(notes);
        assertTrue(texts.toString(), texts.contains("我的笔记"));
        assertTrue("my note: " + texts, texts.contains("MineJobTest 的笔记"));

        // delete the note
        AppDriver.find(notes, R.id.iv_item_mycomment_delete).performClick();
        AppDriver.settle(100);
        // Note deletion asks through an AlertDialog, unlike the history screen's popup, and the
        // positive button confirms it.
        android.app.AlertDialog ask = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("asks before deleting", ask);
        ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.settle(800);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        AppDriver.layout(notes);
        assertFalse(AppDriver.texts(notes).contains("MineJobTest 的笔记"));
        // After the delete the server holds no comment by this user, so idOf finds none.
        assertEquals(null, idOf("comments", "userId", userId));

        Activity homework = grid(main, R.id.gridView2, 2, MyDynamicActivity.class);
        texts = AppDriver.texts(homework);
        assertTrue(texts.toString(), texts.contains("我的作业"));
        assertTrue("my homework: " + texts, texts.toString().contains("MineJobTest 的作业"));
        // the text-only post's row is of a plain height (no room kept for pictures it has not)
        View row = AppDriver.find(homework, R.id.ret_item_dynamic);
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) row = (View) row.getParent();
        // 640 pixels is half the 1280-pixel window height (640dp at xhdpi, two pixels per dp), so
        // a row kept tall for pictures would fail.
        assertTrue("text-only row height " + row.getHeight(), row.getHeight() > 0 && row.getHeight() < 640);
    }

    @Test
    public void helpCentreAnswersAQuestion() {
        Activity main = mineTab("13800000003");
        // Cell 1 of the third grid is the help centre.
        Activity help = grid(main, R.id.gridView3, 1, FeedHelpActivity.class);
        List<String> texts = AppDriver.texts(help);
        assertTrue(texts.toString(), texts.contains("账号与登录"));
        ExpandableListView list = (ExpandableListView) AppDriver.find(help, R.id.myList);
        // After expanding group 0, flat position 0 is its header and position 1 its first
        // question.
        list.expandGroup(0);
        AppDriver.settle(100);
        AppDriver.layout(help);
        assertTrue(AppDriver.texts(help).toString(), AppDriver.texts(help).contains("忘记密码怎么办？"));
        // performItemClick with a null view still reaches the list's click listeners for that flat
        // position and id.
        list.performItemClick(null, 1, list.getItemIdAtPosition(1));
        AppDriver.settle(300);
        Activity detail = LoginJobTest.follow(HelpDetailActivity.class);
        assertNotNull(detail);
        AppDriver.settle(1000);
        AppDriver.layout(detail);
        assertTrue(AppDriver.texts(detail).toString(),
                AppDriver.texts(detail).contains("在登录页点“忘记密码”，用短信验证码设置新密码。"));

        // online service: the Udesk stand-in answers that it is not available
        help.findViewById(R.id.onlineHelper).performClick();
        AppDriver.settle(100);
        // The online-service button only shows a toast here, and no screen is started.
        assertEquals("在线客服暂不可用", ShadowToast.getTextOfLatestToast());
    }
}
