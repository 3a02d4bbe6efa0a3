/*
 * Drives three course flows in Robolectric against one server started per class: background
 * playback with its mini bar and notification, ordering a course without paying, and the collect,
 * comment and share bars of a bought course. Each test starts from a fresh app process and a
 * login. It then reaches screens through the router or a hand-built intent and acts by clicking
 * views. It checks the results on screen and through AppDriver.stored counts on the server's
 * collections. Counts are mostly taken before and after an action, so stored data left by earlier
 * runs does not change the outcome.
 */
package com.talrivel.zhuoyueparent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.service.PlayerService;
import com.talrivel.zhuoyueparent.ui.activity.common.MainActivity;
import com.talrivel.zhuoyueparent.ui.activity.video.CourseCompleteDetailActivity;
import com.talrivel.zhuoyueparent.ui.activity.wallet.PayPreActivity;
import com.talrivel.zhuoyueparent.ui.dialog.CommentDialog;
import com.talrivel.zhuoyueparent.ui.dialog.PayDetailDialog;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Jobs 32 (background playback), 33 (buying a course, answered unpaid), 34 (collect, comment, share bars). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CoursePlayBuyJobTest {

    /**
     * Runs once for the class, so every test in it talks to the same server and sees what earlier
     * tests stored.
     */
    @BeforeClass
    public static void server() {
        AppDriver.startServer();
    }

    @Before
    public void setUp() {
        // Runs before every test, so each one begins from AppDriver's new-process state rather
        // than the previous test's screens and login.
        AppDriver.newProcess();
    }

    /**
     * Returns a private child view of the page's TitleBar by reflection; the field name must match
     * a field declared on TitleBar itself, or getDeclaredField throws and the test fails.
     */
    private static View titleBarView(Activity a, String field) throws Exception {
        java.lang.reflect.Field f = TitleBar.class.getDeclaredField(field);
        f.setAccessible(true);
        // The TitleBar instance comes from the activity's R.id.titleBar, so the activity's layout
        // must contain one.
        return (View) f.get(a.findViewById(R.id.titleBar));
    }

    /** Opens a course page the way the app's course links do (route /course/complete). */
    private static CourseCompleteDetailActivity openCourse(String id) {
        // The router only starts the activity; followNext takes that started intent and brings the
        // activity up, then settle and layout let it load and give its views a size.
        RouterCenter.toCourseComplete(id);
        Activity a = AppDriver.followNext();
        assertTrue("course page: " + a, a instanceof CourseCompleteDetailActivity);
        AppDriver.settle(2000);
        AppDriver.layout(a);
        return (CourseCompleteDetailActivity) a;
    }

    @Test
    public void backgroundPlaybackMiniBarNotificationAndResume() {
        AppDriver.login("13800000001");
        RouterCenter.toMainHome(0);
        Intent home = shadowOf(AppDriver.app()).getNextStartedActivity();
        ActivityController<MainActivity> mc = Robolectric.buildActivity(MainActivity.class, home).setup();
        AppDriver.settle(1000);
        MainActivity main = mc.get();
        View miniBar = main.findViewById(R.id.fl_float);
        // Baseline: with no playback yet, the mini bar has to be GONE, so the later VISIBLE check
        // shows that playback caused it.
        assertEquals("no mini bar while nothing plays", View.GONE, miniBar.getVisibility());

        // a free course plays from its page
        mc.pause().stop();
        CourseCompleteDetailActivity course = openCourse("c102");
        course.findViewById(R.id.play).performClick();
        AppDriver.settle(2500);
        // The course page's own playerService field is read directly, and the same service object
        // is checked from the main screen later, so one player is followed across both screens.
        PlayerService service = course.playerService;
        assertTrue("plays", service.getVideoPlayer().isPlaying());
        String chapter = service.getName();
        assertNotNull(chapter);
        // Notification id 1 is looked up on the shadowed NotificationManager; a null here means
        // playback started without posting it.
        assertNotNull("playback notification", shadowOf((NotificationManager) AppDriver.app()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1));

        // back on the main screen, playback goes on and the mini bar shows the chapter
        course.finish();
        // The course page is finished first, so resuming the main screen is the return path a user
        // takes when leaving the course.
        mc.restart().start().resume();
        AppDriver.settle(1500);
        AppDriver.layout(main);
        assertEquals(View.VISIBLE, miniBar.getVisibility());
        // The chapter name comes from the service, so the mini bar must show whatever the service
        // is actually playing.
        assertTrue(AppDriver.texts(miniBar).toString(), AppDriver.texts(miniBar).contains(chapter));
        assertTrue(service.getVideoPlayer().isPlaying());

        // the mini bar's button pauses and plays again
        miniBar.findViewById(R.id.play).performClick();
        AppDriver.settle(300);
        assertFalse("paused from the mini bar", service.getVideoPlayer().isPlaying());
        miniBar.findViewById(R.id.play).performClick();
        AppDriver.settle(300);
        assertTrue(service.getVideoPlayer().isPlaying());

        // the notification's play button (NotificationPlay's service intent) toggles it too
        Intent button = new Intent(AppDriver.app(), PlayerService.class).setAction("NOTIFICATION").putExtra("btnPlay", "btnPlay");
        service.onStartCommand(button, 0, 1);
        AppDriver.settle(300);
        assertFalse("paused from the notification", service.getVideoPlayer().isPlaying());
        service.onStartCommand(button, 0, 2);
        AppDriver.settle(300);
        assertTrue(service.getVideoPlayer().isPlaying());

        // tapping the mini bar resumes the course page it plays
        Activity back = AppDriver.tapAndFollow(miniBar.findViewById(R.id.floatingLayout));
        assertTrue("back to the course: " + back, back instanceof CourseCompleteDetailActivity);
        AppDriver.settle(1000);
        assertTrue(AppDriver.texts(back).toString(), AppDriver.texts(back).contains("好好说话：非暴力亲子沟通"));
    }

    @Test
    public void buyingACourseStaysUnpaid() {
        AppDriver.login("13800000001");
        // The logged-in user's id filters every order count below to this user's orders for c104.
        String me = AppUtils.getUserId(AppDriver.app());
        // a micro course's order page is priced as well
        Intent micro = new Intent(AppDriver.app(), PayPreActivity.class);
        micro.putExtra("microcourse_id", "mc2");
        assertTrue(AppDriver.texts(AppDriver.open(PayPreActivity.class, micro)).contains("¥ 9.9"));

        // The course page's buy bar opens the order page like this; c104's offer (39, was 59) runs now.
        Intent intent = new Intent(AppDriver.app(), PayPreActivity.class);
        intent.putExtra("course_id", "c104");
        PayPreActivity pay = AppDriver.open(PayPreActivity.class, intent);
        List<String> texts = AppDriver.texts(pay);
        assertTrue(texts.toString(), texts.contains("青春期的孩子在想什么"));
        assertTrue(texts.toString(), texts.contains("支付详情"));
        assertTrue(texts.toString(), texts.contains("¥ 39.0"));
        // Two baselines: all of this user's c104 orders, and those at actualPrice 39. Later
        // asserts are relative to them, so orders left by earlier runs on the shared server don't
        // matter.
        int before = AppDriver.stored("orders", "userId", me, "objectId", "c104");
        int offered = AppDriver.stored("orders", "userId", me, "objectId", "c104", "actualPrice", "39");

        // without enough learning coins, paying with them offers a recharge and orders nothing
        // (ButterKnife drops a second click in the same frame: the test lets the looper run between taps)
        pay.findViewById(R.id.balanceLayout).performClick();
        AppDriver.settle(100);
        pay.findViewById(R.id.commit).performClick();
        AppDriver.settle(500);
        // The recharge prompt has to be an AlertDialog with the "学习币不够" text, and dismissing it
        // must leave the order count where it was.
        Dialog ask = AppDriver.shown(android.app.AlertDialog.class);
        assertNotNull(ask);
        assertTrue(AppDriver.texts(ask.getWindow().getDecorView()).toString(), AppDriver.texts(ask.getWindow().getDecorView()).toString().contains("学习币不够"));
        ask.dismiss();
        assertEquals(before, AppDriver.stored("orders", "userId", me, "objectId", "c104"));

        // WeChat: the order is made through the pay details and stays unpaid
        pay.findViewById(R.id.wechatLayout).performClick();
        AppDriver.settle(100);
        // The order is placed from PayDetailDialog's commit, not the page's own commit button.
        pay.findViewById(R.id.pay_detail).performClick();
        AppDriver.settle(300);
        Dialog detail = AppDriver.shown(PayDetailDialog.class);
        assertTrue("pay details: " + detail, detail instanceof PayDetailDialog);
        detail.findViewById(R.id.commit).performClick();
        AppDriver.settle(1500);
        // The order count grows by one among unpaid (payStatus 0) orders; with before = 2, exactly
        // 3 unpaid c104 orders must be stored.
        assertEquals("one unpaid order", before + 1, AppDriver.stored("orders", "userId", me, "objectId", "c104", "payStatus", "0"));
        assertEquals("at the offer price", offered + 1, AppDriver.stored("orders", "userId", me, "objectId", "c104", "actualPrice", "39"));
        // No c104 order of this user may be paid, and the page stays open, since no payment ever
        // completes.
        assertEquals(0, AppDriver.stored("orders", "userId", me, "objectId", "c104", "payStatus", "1"));
        assertFalse(pay.isFinishing());

        // a gift purchase is titled for the friend and ordered as a gift, unpaid as well
        intent.putExtra("isGift", true);
        PayPreActivity gift = AppDriver.open(PayPreActivity.class, intent);
        assertTrue(AppDriver.texts(gift).toString(), AppDriver.texts(gift).contains("赠送好友"));
        gift.findViewById(R.id.wechatLayout).performClick();
        AppDriver.settle(100);
        gift.findViewById(R.id.commit).performClick();
        AppDriver.settle(1500);
        // Maps the gift-order count to 1 when it is above zero, so the assert needs at least one
        // unpaid gift order, not exactly one.
        assertEquals(1, AppDriver.stored("orders", "userId", me, "objectId", "c104", "payStatus", "0", "giftStatus", "1") > 0 ? 1 : 0);
    }

    @Test
    public void collectCommentAndShareOnABoughtCourse() throws Exception {
        // The favourite check below works whether or not this user already has c104 collected.
        AppDriver.login("13800000003"); // has bought 青春期的孩子在想什么
        String me = AppUtils.getUserId(AppDriver.app());
        CourseCompleteDetailActivity course = openCourse("c104");
        // collect (the title bar's star) toggles the stored favourite
        boolean had = AppDriver.stored("favors", "userId", me, "objectId", "c104", "type", "2") > 0;
        titleBarView(course, "rightImage2").performClick();
        AppDriver.settle(800);
        assertEquals(had ? 0 : 1, AppDriver.stored("favors", "userId", me, "objectId", "c104", "type", "2"));

        // the comment bar of a bought course posts a comment
        View bar = course.findViewById(R.id.commentLayout);
        // The comment bar must be visible for this user before it is tapped.
        assertEquals(View.VISIBLE, bar.getVisibility());
        bar.performClick();
        AppDriver.settle(300);
        Dialog input = AppDriver.shown(CommentDialog.class);
        assertTrue("comment input: " + input, input instanceof CommentDialog);
        // The comment text carries the test's name, so a stored count of exactly 1 points at this
        // post alone.
        String mine = "课程评论 collectCommentAndShareOnABoughtCourse";
        ((EditText) input.findViewById(R.id.et_comment)).setText(mine);
        input.findViewById(R.id.tv_commit).performClick();
        AppDriver.settle(1000);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, AppDriver.stored("comments", "userId", me, "typeId", "c104", "content", mine));

        // share (the title bar's share icon) offers WeChat friends, timeline and a poster
        titleBarView(course, "rightLayout").performClick();
        AppDriver.settle(1000);
        Dialog share = AppDriver.shown(com.talrivel.zhuoyueparent.ui.dialog.ShareClassDialog.class);
        assertNotNull(share);
        GridView grid = (GridView) share.findViewById(R.id.gv_share);
        assertNotNull("share sheet: " + AppDriver.texts(share.getWindow().getDecorView()), grid);
        List<String> options = AppDriver.texts(share.getWindow().getDecorView());
        assertTrue(options.toString(), options.contains("微信好友"));
        assertTrue(options.toString(), options.contains("微信朋友圈"));
        assertTrue(options.toString(), options.contains("生成海报"));
    }
}
