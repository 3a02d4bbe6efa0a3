/*
 * Drives the app's home-tab course cards under Robolectric against the server that AppDriver
 * starts once for the class. The first test covers the 红兰解读 intro and player and the 每日智诵 catalog
 * and manuscript. The second follows a buyer through the catalog's link row to the class join
 * page. The third opens the intro directly while logged out. Each test opens a screen, moves on
 * with AppDriver.tapAndFollow, which returns the activity a tap started, and checks the strings
 * that AppDriver.texts collects. To find a row, a test first locates the exact text with textView
 * and then climbs through that view's parents.
 */
package com.talrivel.zhuoyueparent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talrivel.zhuoyueparent.ui.activity.common.MainActivity;
import com.talrivel.zhuoyueparent.ui.activity.hl.HlDesActivity;
import com.talrivel.zhuoyueparent.ui.activity.hl.HlDetailActivity;
import com.talrivel.zhuoyueparent.ui.activity.hl.HlPlayActivity;
import com.talrivel.zhuoyueparent.ui.activity.hl.ManuscriptActivity;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;

import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Job 38: the home tab's 红兰解读 card -> intro -> a chapter plays; 每日智诵 card -> a chapter's 文稿. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HlCourseJobTest {

    @BeforeClass
    public static void server() {
        // Started once for the whole class, so all three tests share one server and whatever data
        // earlier tests leave in it.
        AppDriver.startServer();
    }

    @Before
    public void setUp() {
        // Runs before every test, so each test begins from the app state that newProcess sets up
        // and logs in again itself.
        AppDriver.newProcess();
    }

    @Test
    public void homeCardsOpenIntroPlayerAndManuscript() {
        AppDriver.login("13800000001");
        Activity main = AppDriver.open(MainActivity.class, new Intent(AppDriver.app(), MainActivity.class));
        Activity des = AppDriver.tapAndFollow(main.findViewById(R.id.cl_hjjd));
        assertTrue("intro: " + des, des instanceof HlDesActivity);
        List<String> texts = AppDriver.texts(des);
        assertTrue(texts.toString(), texts.contains("红兰解读.每日一讲家教经典"));
        assertTrue(texts.toString(), texts.contains("已更新3节"));
        assertTrue(texts.toString(), texts.contains("《颜氏家训》导读"));

        // the first chapter of the first week starts the player at that chapter
        RecyclerView weeks = (RecyclerView) des.findViewById(R.id.rv_introduce);
        // findViewByPosition only returns items that are laid out. Item 0 of the weeks list is the
        // first week, and its nested rv_introduce_top list holds that week's chapter rows.
        RecyclerView chapters = (RecyclerView) AppDriver.find(weeks.getLayoutManager().findViewByPosition(0), R.id.rv_introduce_top);
        // each week lists the chapters of its own dates: the three are last week's, this week has none yet
        assertEquals(3, chapters.getAdapter().getItemCount());
        // Item 1 is the second week. Its nested list must be empty because the chapters are
        // grouped by their own dates.
        RecyclerView thisWeek = (RecyclerView) AppDriver.find(weeks.getLayoutManager().findViewByPosition(1), R.id.rv_introduce_top);
        assertEquals(0, thisWeek.getAdapter().getItemCount());
        // Taps the first chapter row shown on screen. The activity it starts must be the player.
        Activity play = AppDriver.tapAndFollow(chapters.getLayoutManager().findViewByPosition(0));
        assertTrue("player: " + play, play instanceof HlPlayActivity);
        assertTrue(AppDriver.texts(play).toString(), AppDriver.texts(play).contains("《颜氏家训》导读"));
        HlPlayActivity p = (HlPlayActivity) play;
        // The player service is given all three chapters of the week, not just the tapped one.
        assertEquals(3, p.playerService.getPlayBeanList().size());
        // The chapter at the service's current position must be the tapped one. The position
        // therefore indexes getPlayBeanList.
        assertEquals("K?khl1", p.playerService.getPlayBeanList().get(p.playerService.getPlayPosition()).getVideoId());
        // 《颜氏家训》导读 is the last of the list: next says so
        assertEquals(2, p.playerService.getPlayPosition());
        play.findViewById(R.id.iv_play_next).performClick();
        // Lets the click's posted work run before the latest toast is read.
        AppDriver.settle(300);
        assertEquals("当前为最后章节", ShadowToast.getTextOfLatestToast());
        assertTrue(AppDriver.texts(play).toString(), AppDriver.texts(play).contains("已更新3节"));

        // 每日智诵: a chapter row's 文稿 opens the manuscript
        Activity detail = AppDriver.tapAndFollow(main.findViewById(R.id.cl_mmwz));
        assertTrue("daily reading: " + detail, detail instanceof HlDetailActivity);
        assertTrue(AppDriver.texts(detail).toString(), AppDriver.texts(detail).contains("诵读：《弟子规》"));
        // the catalog opens with its link row (加入学习班...); the 文稿 of the 《弟子规》 row
        View wengao = null;
        // Climbs from the exact 《弟子规》 text view through its parents until one of them holds a
        // tv_hl_wengao. The 文稿 found then belongs to that chapter's row, not to whichever row
        // comes first. If the text is missing, the loop never runs and the assertion below fails.
        for (View v = textView(detail.getWindow().getDecorView(), "诵读：《弟子规》"); wengao == null && v != null; v = (View) v.getParent()) {
            wengao = AppDriver.find(v, R.id.tv_hl_wengao);
        }
        assertNotNull("文稿 on a chapter row", wengao);
        Activity m = AppDriver.tapAndFollow(wengao);
        assertTrue("manuscript: " + m, m instanceof ManuscriptActivity);
        texts = AppDriver.texts(m);
        assertTrue(texts.toString(), texts.contains("诵读：《弟子规》"));
        assertTrue(texts.toString(), texts.contains("王老师"));
        // back on 每日智诵, whose restart loads the detail again: the catalog is there once
        m.finish();
        // Counts the rows before the restart so the check below holds for any catalog length.
        int rows = java.util.Collections.frequency(AppDriver.texts(detail), "诵读：《弟子规》");
        // onRestart reloads the detail. settle and layout then let the reloaded rows reach the
        // view tree. An unchanged count shows the reload replaced the catalog rather than
        // appending to it.
        new android.app.Instrumentation().callActivityOnRestart(detail);
        AppDriver.settle(1500);
        AppDriver.layout(detail);
        assertEquals(rows, java.util.Collections.frequency(AppDriver.texts(detail), "诵读：《弟子规》"));
    }

    /** A buyer of 每日智诵 taps its catalog's link row: the class's join page, then the class. */
    @Test
    public void boughtCourseCatalogLinkJoinsItsClass() {
        AppDriver.login("13800000004");
        Activity main = AppDriver.open(MainActivity.class, new Intent(AppDriver.app(), MainActivity.class));
        Activity detail = AppDriver.tapAndFollow(main.findViewById(R.id.cl_mmwz));
        assertTrue("daily reading: " + detail, detail instanceof HlDetailActivity);
        List<String> texts = AppDriver.texts(detail);
        System.out.println("CATALOG " + texts);
        assertTrue(texts.toString(), texts.contains("加入学习班，和同学一起诵读") && texts.contains("诵读：《弟子规》"));
        View row = null;
        // Walks up from the link text to the view whose parent is the RecyclerView, which is the
        // list item itself. That item is what receives the tap. row stays null when no such
        // ancestor exists.
        for (View v = textView(detail.getWindow().getDecorView(), "加入学习班，和同学一起诵读"); v != null; v = (View) v.getParent()) {
            if (v.getParent() instanceof RecyclerView) {
                row = v;
                break;
            }
        }
        assertNotNull("link row", row);
        Activity join = AppDriver.tapAndFollow(row);
        assertTrue("join page: " + join, join instanceof com.talrivel.zhuoyueparent.ui.activity.common.JoinClassCircleActivity);
        // The join button shows a JoinxDialog instead of starting an activity. AppDriver.shown
        // fetches that dialog so its ok button can be tapped to reach the class page.
        join.findViewById(R.id.but_joinx).performClick();
        AppDriver.settle(300);
        android.app.Dialog dialog = AppDriver.shown(com.talrivel.zhuoyueparent.ui.dialog.JoinxDialog.class);
        Activity circle = AppDriver.tapAndFollow(dialog.findViewById(R.id.ok));
        assertTrue("class page: " + circle, circle instanceof com.talrivel.zhuoyueparent.ui.activity.task.ClassDetail2Activity);
        texts = AppDriver.texts(circle);
        System.out.println("LINKEDCLASS " + texts);
        assertTrue(texts.toString(), texts.contains("经典诵读微课班") && texts.contains("加入班级"));
    }

    /**
     * Depth-first, parent before children. Returns the first TextView whose whole text equals the
     * given string, or null when none does, which the callers treat as not found.
     */
    private static View textView(View v, String text) {
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View t = textView(((android.view.ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /**
     * No login is done here, so the test runs as a guest.
     */
    @Test
    public void loggedOutChapterTapAsksForLoginAndPlaysNothing() {
        // HomeFragment's 红兰解读 card opens the intro with the course's extras
        Intent intent = new Intent(AppDriver.app(), HlDesActivity.class);
        // These extras match the ones the home card passes, so the intro loads the same course as
        // in the first test.
        intent.putExtra("id", "hl1");
        intent.putExtra("img", "image/hl/hl.png");
        intent.putExtra("qrcode", "hl-qr");
        intent.putExtra("type", 3);
        intent.putExtra("name", "每日一讲家教经典");
        Activity des = AppDriver.open(HlDesActivity.class, intent);
        RecyclerView weeks = (RecyclerView) des.findViewById(R.id.rv_introduce);
        RecyclerView chapters = (RecyclerView) AppDriver.find(weeks.getLayoutManager().findViewByPosition(0), R.id.rv_introduce_top);
        // Even as a guest, tapping a chapter still starts the player first. The login screen is
        // the activity that follows it.
        Activity play = AppDriver.tapAndFollow(chapters.getLayoutManager().findViewByPosition(0));
        assertTrue("player: " + play, play instanceof HlPlayActivity);
        Activity login = AppDriver.followNext();
        assertTrue("login screen: " + login, login instanceof LoginActivity);
        HlPlayActivity p = (HlPlayActivity) play;
        // A null list and an empty list both count as nothing queued to play.
        assertTrue("nothing plays", p.playerService.getPlayBeanList() == null || p.playerService.getPlayBeanList().isEmpty());
    }
}
