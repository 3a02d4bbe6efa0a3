/*
 * Robolectric tests that open the course screens, either by intent extras the way other screens do
 * or by tapping through from the main or Mine tab, then check their texts, list counts and the
 * visibility of player, comments and cover. Each test starts a fresh process and logs in
 * 13800000001, the non-VIP account, after the class has started the local server once. Native
 * graphics mode lets AppDriver.screenshot write real PNGs under target/screenshots. The column
 * test reads the in-app page's HTML from its URL and hands one link to the web view's client as if
 * it had been tapped.
 */
package com.talrivel.zhuoyueparent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.service.PlayerService;
import com.talrivel.zhuoyueparent.ui.activity.FreeCourseDetailActivity;
import com.talrivel.zhuoyueparent.ui.activity.SpecailGroundDetailsActivity;
import com.talrivel.zhuoyueparent.ui.activity.common.AdvertisementActivity;
import com.talrivel.zhuoyueparent.ui.activity.common.MainActivity;
import com.talrivel.zhuoyueparent.ui.activity.home.CourseActivity;
import com.talrivel.zhuoyueparent.ui.activity.home.WorldSuccessorActivity;
import com.talrivel.zhuoyueparent.ui.activity.video.DistinguishActivity;
import com.talrivel.zhuoyueparent.ui.activity.video.SmallCompletePlayActivity;
import com.talrivel.zhuoyueparent.ui.fragment.SmallCourseCatalogFragment;
import com.talrivel.zhuoyueparent.view.X5WebView;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Jobs 14 (微课 tab), 30 (micro course), 15 (column page), 31 (free lesson), 35 (training camp). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MoreCourseJobsTest {

    @BeforeClass
    public static void server() {
        AppDriver.startServer();
    }

    @Before
    public void setUp() {
        AppDriver.newProcess();
        // Every test here runs as this account unless it logs in again, as the trial test does
        // through mineTab.
        AppDriver.login("13800000001");
    }

    @Test
    public void microCourseFromMarket() throws Exception {
        Intent market = new Intent(AppDriver.app(), CourseActivity.class);
        // Extra "type" 1 is how the market screen is opened here; the micro-course catalog is then
        // page 1 of its ViewPager.
        market.putExtra("type", 1);
        CourseActivity courseActivity = AppDriver.launch(CourseActivity.class, market);
        AppDriver.settle(1000);
        courseActivity.viewPager.setCurrentItem(1);
        AppDriver.settle(1500);
        AppDriver.layout(courseActivity);
        SmallCourseCatalogFragment list = AppDriver.fragment(courseActivity, SmallCourseCatalogFragment.class);
        assertNotNull(list);
        RecyclerView rv = (RecyclerView) list.getView().findViewById(R.id.listView);
        // The adapter count proves the catalog got rows from the server, apart from what happens
        // to be drawn.
        assertTrue("micro courses listed", rv.getAdapter().getItemCount() > 0);
        List<String> texts = AppDriver.texts(courseActivity);
        System.out.println("MICRO TEXTS: " + texts);
        assertTrue(texts.toString(), texts.toString().contains("三分钟学会积极倾听"));
        AppDriver.screenshot(courseActivity, new File("target/screenshots/micro_list.png"));
        // The click goes to the item's ll_item_home view, the part of the row that carries the
        // click listener.
        rv.getLayoutManager().findViewByPosition(0).findViewById(R.id.ll_item_home).performClick();
        AppDriver.settle(300);
        // followNext starts whatever screen the tap queued, and the check below names it when it
        // is the wrong class.
        Activity play = AppDriver.followNext();
        assertTrue("micro course page: " + play, play instanceof SmallCompletePlayActivity);
        AppDriver.settle(2500);
        AppDriver.layout(play);
        texts = AppDriver.texts(play);
        System.out.println("MICRO PAGE: " + texts);
        assertTrue(texts.contains("微课"));
        assertTrue(texts.toString(), texts.toString().contains("人看过"));
        // a free micro course (price 0) plays and takes comments without buying
        SmallCompletePlayActivity micro = (SmallCompletePlayActivity) play;
        assertTrue(texts.toString(), texts.toString().contains("三分钟学会积极倾听"));
        // A price of 0 is enough for the player and comment area to show without a purchase.
        assertEquals(View.VISIBLE, micro.playerPager.getVisibility());
        assertEquals(View.VISIBLE, micro.commentLayout.getVisibility());
        AppDriver.screenshot(play, new File("target/screenshots/micro_play.png"));
    }

    @Test
    public void columnPage() throws Exception {
        // The VIP tab's "VIP权益" opens an in-app web page whose links lead to the column pages
        // (JumpUrlUtil's link types "22" and "23").
        MainActivity main = AppDriver.launch(MainActivity.class, new Intent(AppDriver.app(), MainActivity.class));
        // The long wait lets the VIP tab load before tv_to_rights is looked up in tapPageLink.
        main.findViewById(R.id.ll_tab_vip).performClick();
        AppDriver.settle(2500);
        AppDriver.layout(main);

        // Link type "22" leads to the column page and type "23" below to its micro courses; each
        // call goes back through the rights page from main.
        Activity opened = tapPageLink(main, "22");
        assertTrue("column page: " + opened, opened instanceof DistinguishActivity);
        DistinguishActivity column = (DistinguishActivity) opened;
        AppDriver.settle(1500);
        AppDriver.layout(column);
        List<String> texts = AppDriver.texts(column);
        System.out.println("COLUMN TEXTS: " + texts);
        assertTrue(texts.contains("详情"));
        assertTrue(texts.contains("章节"));
        assertTrue(texts.toString(), texts.contains("已更新9集"));
        assertTrue(texts.toString(), texts.contains("第一讲：习惯从哪里来") && texts.contains("《颜氏家训》导读"));
        AppDriver.screenshot(column, new File("target/screenshots/column.png"));

        opened = tapPageLink(main, "23");
        assertTrue("column's micro courses: " + opened, opened instanceof WorldSuccessorActivity);
        WorldSuccessorActivity world = (WorldSuccessorActivity) opened;
        AppDriver.settle(1500);
        AppDriver.layout(world);
        texts = AppDriver.texts(world);
        System.out.println("WORLD TEXTS: " + texts);
        assertTrue(texts.contains("世界接班人"));
        // The column's grid holds exactly the two courses checked by name below.
        assertEquals(2, world.gridView.getAdapter().getCount());
        assertTrue(texts.toString(), texts.contains("亲子沟通：三分钟学会积极倾听") && texts.contains("写作业拖拉怎么办"));
        AppDriver.screenshot(world, new File("target/screenshots/column_micro.png"));
        // a course of the grid opens its micro course page
        world.gridView.performItemClick(world.gridView.getChildAt(1), 1, 1);
        AppDriver.settle(300);
        Activity micro = AppDriver.followNext();
        assertTrue("micro course page: " + micro, micro instanceof SmallCompletePlayActivity);
        AppDriver.settle(2500);
        AppDriver.layout(micro);
        assertTrue(AppDriver.texts(micro).toString(), AppDriver.texts(micro).contains("写作业拖拉怎么办"));
    }

    /** Opens the VIP tab's "VIP权益" page and taps its link of this jump type, as the page shows it. */
    private static Activity tapPageLink(MainActivity main, String type) throws Exception {
        // The rights link opens an AdvertisementActivity whose frameLayout holds the web view as
        // its first child.
        Activity ad = AppDriver.tapAndFollow(AppDriver.find(main, R.id.tv_to_rights));
        assertTrue("ad page: " + ad, ad instanceof AdvertisementActivity);
        X5WebView page = (X5WebView) ((AdvertisementActivity) ad).frameLayout.getChildAt(0);
        String url = page.getUrl();
        String html;
        try (java.util.Scanner in = new java.util.Scanner(new java.net.URL(url).openStream(), "UTF-8")) {
            // The "\\A" delimiter makes the whole stream a single token, so next() returns the
            // full page; an empty page would make next() throw.
            html = in.useDelimiter("\\A").next();
        }
        // The "&" after the type keeps one type from matching a longer one: for type "2" the link
        // jump?type=22&... does not match.
        java.util.regex.Matcher link = java.util.regex.Pattern.compile("href=\"([^\"]*jump\\?type=" + type + "&[^\"]*)\"").matcher(html);
        assertTrue(html, link.find());
        android.webkit.WebView web = (android.webkit.WebView) page.getView();
        // The href is resolved against the page URL, so a relative link becomes absolute before
        // the web view client decides where to go.
        web.getWebViewClient().shouldOverrideUrlLoading(web, java.net.URI.create(url).resolve(link.group(1)).toString());
        // Loading the link leaves an evaluateJavascript call waiting, and answering it with "null"
        // lets the client go on to start the screen.
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue("null");
        AppDriver.settle(100);
        return AppDriver.followNext();
    }

    @Test
    public void freeLesson() throws Exception {
        // ExperienceLessionFragment and FirstFreeView open a free course like this.
        Intent intent = new Intent(AppDriver.app(), FreeCourseDetailActivity.class);
        // The free-course screen reads only the course id, here c102.
        intent.putExtra("id", "c102");
        FreeCourseDetailActivity free = AppDriver.open(FreeCourseDetailActivity.class, intent);
        List<String> texts = AppDriver.texts(free);
        System.out.println("FREE TEXTS: " + texts);
        assertTrue(texts.contains("免费体验"));
        assertTrue(texts.contains("好好说话：非暴力亲子沟通"));
        AppDriver.screenshot(free, new File("target/screenshots/free.png"));
    }

    @Test
    public void aTrialsLockedChapterAsksToBuyAndShowsTheCover() {
        // 我的已购 → 亲友卡 → the trial course (c104, not bought) → its locked 第二讲
        Activity main = MineJobTest.mineTab("13800000001");
        Activity buy = MineJobTest.grid(main, R.id.gridView1, 2, com.talrivel.zhuoyueparent.ui.activity.MineBuyActivity.class);
        View rows = MineJobTest.rows(AppDriver.fragment((FragmentActivity) buy, com.talrivel.zhuoyueparent.ui.fragment.ExperienceLessionFragment.class));
        // Row 0 of the trial list is the c104 trial course, and tapping it starts the free-course
        // detail screen.
        FreeCourseDetailActivity free = (FreeCourseDetailActivity) AppDriver.tapAndFollow(((ViewGroup) rows).getChildAt(0));
        // The catalog is added after two answers (course detail, then membership).
        AppDriver.until(free, "第二讲：叛逆背后的需要");
        ViewGroup chapters = AppDriver.fragment(free, com.talrivel.zhuoyueparent.ui.fragment.CourseFreeCatalogFragment.class).recyclerView;
        // Child 1 of the chapter list is the second chapter, the first one locked for a trial.
        assertTrue(AppDriver.texts(chapters.getChildAt(1)).contains("第二讲：叛逆背后的需要"));
        chapters.getChildAt(1).performClick();
        AppDriver.settle(1500);
        // Tapping a locked chapter opens a dialog asking to buy, while the cover stays up and the
        // player stays hidden.
        assertTrue(AppDriver.texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("购买解锁全部课程"));
        assertEquals(View.VISIBLE, free.coverImg.getVisibility());
        assertEquals(View.GONE, free.playerPager.getVisibility());
    }

    @Test
    public void freeLessonPage() throws Exception {
        // ExperienceLessionFragment opens a free lesson that has a type like this.
        com.talrivel.zhuoyueparent.bean.ExperienceLessionBean.DataBean data = new com.talrivel.zhuoyueparent.bean.ExperienceLessionBean.DataBean();
        data.setCourseId("c102");
        data.setCourseName("好好说话：非暴力亲子沟通");
        Intent intent = new Intent(AppDriver.app(), com.talrivel.zhuoyueparent.ui.activity.common.LessionFreeActivity.class);
        intent.putExtra("data", data);
        Activity page = AppDriver.launch(com.talrivel.zhuoyueparent.ui.activity.common.LessionFreeActivity.class, intent);
        AppDriver.settle(1000);
        android.widget.FrameLayout frame = (android.widget.FrameLayout) page.findViewById(R.id.frameLayout);
        // The frame must hold exactly one view, the Tencent X5 web view whose URL is checked.
        assertEquals(1, frame.getChildCount());
        String url = ((com.tencent.smtt.sdk.WebView) frame.getChildAt(0)).getUrl();
        System.out.println("FREE LESSON URL: " + url);
        // The page URL ends with the course id, so c102 gives ".../vip/giftCard/c102".
        assertTrue(String.valueOf(url), String.valueOf(url).endsWith("vip/giftCard/c102"));
    }

    @Test
    public void clockInPlanCourse() throws Exception {
        // RoseSignActivity opens the plan's course of the day like this (job 40's course page).
        Intent intent = new Intent(AppDriver.app(), com.talrivel.zhuoyueparent.ui.activity.video.RosePlanDetailActivity.class);
        intent.putExtra("id", "c101");
        // clockinStuta, time and date are the extras this plan screen takes along with the course
        // id.
        intent.putExtra("clockinStuta", 1);
        intent.putExtra("time", "2020-06-01");
        intent.putExtra("date", "2020-06-01");
        Activity page = AppDriver.launch(com.talrivel.zhuoyueparent.ui.activity.video.RosePlanDetailActivity.class, intent);
        AppDriver.settle(2500);
        AppDriver.layout(page);
        List<String> texts = AppDriver.texts(page);
        System.out.println("ROSE TEXTS: " + texts);
        assertTrue(texts.toString(), texts.toString().contains("陪伴的力量"));
        AppDriver.screenshot(page, new File("target/screenshots/rose.png"));
        // the VIP plan's weeks (last week, this week) list the chapters of their own dates, without the link row
        RecyclerView weeks = (RecyclerView) AppDriver.find(page, R.id.rv_rose_learn_plan);
        List<List<String>> shown = new java.util.ArrayList<>();
        // Expands the first two weeks one at a time, fetching each row again after layout because
        // expanding redraws the list.
        for (int i = 0; i < 2; i++) {
            weeks.getChildAt(i).findViewById(R.id.tv_expand).performClick();
            AppDriver.settle(1000);
            AppDriver.layout(page);
            shown.add(AppDriver.texts(weeks.getChildAt(i)));
        }
        assertTrue(shown.toString(), shown.get(0).contains("诵读：《弟子规》") && shown.get(0).contains("诵读：《三字经》"));
        // The first week must not contain the exact text "0人已学习", and no text of the second week
        // may contain "人已学习" at all.
        assertTrue(shown.toString(), !shown.get(0).contains("0人已学习") && !shown.get(1).toString().contains("人已学习"));
        // a redrawn week keeps its state: the open one stays open
        weeks.getAdapter().notifyDataSetChanged();
        AppDriver.settle(1000);
        AppDriver.layout(page);
        assertTrue(AppDriver.texts(weeks.getChildAt(0)).contains("诵读：《弟子规》"));
    }

    @Test
    public void trainingCamp() throws Exception {
        Intent intent = new Intent(AppDriver.app(), SpecailGroundDetailsActivity.class);
        intent.putExtra("id", "se1");
        // isFull false is passed along with the camp id se1, and the page then offers "购买课程".
        intent.putExtra("isFull", false);
        SpecailGroundDetailsActivity camp = AppDriver.open(SpecailGroundDetailsActivity.class, intent);
        List<String> texts = AppDriver.texts(camp);
        System.out.println("CAMP TEXTS: " + texts);
        assertTrue(texts.contains("21天亲子沟通特训营"));
        assertTrue(texts.toString(), texts.toString().contains("购买课程"));
        AppDriver.screenshot(camp, new File("target/screenshots/camp.png"));
    }
}
