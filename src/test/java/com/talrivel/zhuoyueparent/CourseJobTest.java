/*
 * Follows a logged-in user from the course market into one course and through its detail screen.
 * It covers the market's category tab and course list, then on the detail page the catalog,
 * playback of the first chapter, the purchase dialog for a locked chapter, the notes tab and the
 * buy bar. The test reads CourseCompleteDetailActivity's playerService, videoPlayer, playerPager
 * and viewPager fields, and the fragments' list views, directly to check state. Screenshots of the
 * market, detail and playing screens are written under target/screenshots, drawn with the native
 * graphics mode set on the class.
 */
package com.talrivel.zhuoyueparent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.service.PlayerService;
import com.talrivel.zhuoyueparent.ui.activity.home.CourseActivity;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginPwdActivity;
import com.talrivel.zhuoyueparent.ui.activity.video.CourseCompleteDetailActivity;
import com.talrivel.zhuoyueparent.ui.fragment.CourseCatalogFragment;
import com.talrivel.zhuoyueparent.ui.fragment.CourseFragment;
import com.talrivel.zhuoyueparent.ui.fragment.GoodCourseFragment;
import com.talrivel.zhuoyueparent.utils.AppUtils;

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

/** Jobs 14 and 29: course market (精品课 by category) -> a course -> its detail, catalog and player. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CourseJobTest {

    @BeforeClass
    public static void server() {
        AppDriver.startServer();
    }

    @Before
    public void setUp() {
        AppDriver.newProcess();
    }

    @Test
    public void marketThenCourseDetailThenPlay() throws Exception {
        AppDriver.login("13800000001");
        // JumpUrlUtil's link type "9" opens the course market like this.
        Intent market = new Intent(AppDriver.app(), CourseActivity.class);
        market.putExtra("type", 1);
        CourseActivity courseActivity = AppDriver.launch(CourseActivity.class, market);
        // 1500 ms lets the market load its tabs and first course page before any text is read.
        AppDriver.settle(1500);
        List<String> texts = AppDriver.texts(courseActivity);
        System.out.println("MARKET TEXTS: " + texts);
        // Both the course tab and the course list fragment inside it must be attached. The list's
        // RecyclerView is then read from its listView field.
        CourseFragment courseFragment = AppDriver.fragment(courseActivity, CourseFragment.class);
        assertNotNull("course tab", courseFragment);
        assertTrue("category tab 推荐: " + texts, texts.contains("推荐"));
        GoodCourseFragment list = AppDriver.fragment(courseActivity, GoodCourseFragment.class);
        assertNotNull("course list", list);
        AppDriver.layout(courseActivity);
        RecyclerView rv = list.listView;
        assertTrue("courses listed", rv.getAdapter().getItemCount() > 0);
        // A further settle and layout bind the rows, so the course name only shows up after them.
        AppDriver.settle(300);
        AppDriver.layout(courseActivity);
        assertTrue("course name shown: " + texts, AppDriver.texts(courseActivity).contains("陪伴的力量：高质量亲子时光"));
        AppDriver.screenshot(courseActivity, new File("target/screenshots/market.png"));

        // tap the first course
        View row = rv.getLayoutManager().findViewByPosition(0);
        // The click goes to the ll_item_home view inside row 0, which starts the detail page.
        // followNext returns that page after 300 ms.
        row.findViewById(R.id.ll_item_home).performClick();
        AppDriver.settle(300);
        Activity detail = AppDriver.followNext();
        assertTrue("course page opened: " + detail, detail instanceof CourseCompleteDetailActivity);
        // 2500 ms lets the detail page load the course and its catalog before the chapter tab
        // title is checked.
        AppDriver.settle(2500);
        AppDriver.layout(detail);
        texts = AppDriver.texts(detail);
        System.out.println("DETAIL TEXTS: " + texts);
        assertTrue(texts.toString(), texts.contains("章节"));
        CourseCatalogFragment catalog = AppDriver.fragment((FragmentActivity) detail, CourseCatalogFragment.class);
        assertNotNull("catalog tab", catalog);
        AppDriver.screenshot(detail, new File("target/screenshots/course_detail.png"));

        // play from the big play button: the first (free) chapter starts in the player service
        detail.findViewById(R.id.play).performClick();
        AppDriver.settle(2500);
        // The cast gives access to the player fields read below.
        CourseCompleteDetailActivity d = (CourseCompleteDetailActivity) detail;
        System.out.println("PLAYING: " + d.playerService.getPlayBeanList().size() + " pos " + d.playerService.getPlayPosition()
                + " playing=" + d.videoPlayer.isPlaying());
        assertEquals("player shown", View.VISIBLE, d.playerPager.getVisibility());
        // Position 0 is the first chapter in the player service's play list.
        assertEquals(0, d.playerService.getPlayPosition());
        assertTrue("plays", d.videoPlayer.isPlaying());
        AppDriver.layout(detail);
        AppDriver.screenshot(detail, new File("target/screenshots/course_play.png"));

        // a locked chapter of a course not bought offers the purchase
        AppDriver.layout(detail);
        RecyclerView rows = catalog.recyclerView;
        int locked = -1;
        // findViewByPosition returns null for rows not laid out, so each row is checked before
        // use. The last row whose title starts with the third-chapter prefix is kept, and -1 means
        // none was found.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View r = rows.getLayoutManager().findViewByPosition(i);
            if (r != null && r.findViewById(R.id.title) != null
                    && String.valueOf(((android.widget.TextView) r.findViewById(R.id.title)).getText()).startsWith("第三讲")) locked = i;
        }
        assertTrue("third chapter listed", locked >= 0);
        // Tapping the locked chapter's touch area must open a dialog, which is taken as the latest
        // dialog after 1500 ms.
        rows.getLayoutManager().findViewByPosition(locked).findViewById(R.id.touchLayout).performClick();
        AppDriver.settle(1500);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull("unlock dialog", dialog);
        List<String> dialogTexts = AppDriver.texts(dialog.getWindow().getDecorView());
        System.out.println("DIALOG: " + dialogTexts);
        // The check runs on the joined list string, so the offer text only needs to appear inside
        // one of the dialog's texts.
        assertTrue(dialogTexts.toString(), dialogTexts.toString().contains("购买解锁全部课程"));
        dialog.dismiss();
        // The play position is still 0, so the locked chapter did not replace the free one.
        assertEquals("still the free chapter", 0, d.playerService.getPlayPosition());

        // notes tab shows the course's notes
        d.viewPager.setCurrentItem(2);
        AppDriver.settle(800);
        assertTrue(AppDriver.texts(detail).contains("讲得太好了，每天都在实践"));

        // the buy bar opens the order page for this course
        detail.findViewById(R.id.fl_buy).performClick();
        // The buy tap is not followed into the new activity. The started intent is taken from the
        // application shadow and must name PayPreActivity with course_id c101.
        Intent pay = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertNotNull(pay);
        assertEquals("com.talrivel.zhuoyueparent.ui.activity.wallet.PayPreActivity", pay.getComponent().getClassName());
        assertEquals("c101", pay.getStringExtra("course_id"));
    }
}
