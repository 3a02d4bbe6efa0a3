/*
 * Tests the Discover tab's five pages, reached through openDiscover, which opens the main screen,
 * taps the 发现 tab and sets the inner ViewPager's page. The pages are 0 follow feed, 1 daily say, 2
 * daily picture, 3 short videos and 4 daily cards. The list helper and the dialog layout helper
 * measure and lay out views at fixed sizes, so rows and grid items exist and can be clicked. Ids
 * are read from the list adapters' data and used to query AppDriver.stored. Likes, follows,
 * comments and clock-ins are checked as counts on the server, and started activities through
 * Robolectric's shadows.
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
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.CommentPublishActivity;
import com.talrivel.zhuoyueparent.ui.activity.OneDayOneSpeckCommentActivity;
import com.talrivel.zhuoyueparent.ui.activity.common.MainActivity;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.ui.activity.video.ShortVideoPlayActivity;
import com.talrivel.zhuoyueparent.ui.dialog.FindCardDialog;
import com.talrivel.zhuoyueparent.ui.dialog.ShareOneDayOneReadDialog;
import com.talrivel.zhuoyueparent.ui.fragment.FindCardFragment;
import com.talrivel.zhuoyueparent.ui.fragment.FindFollowFragment;
import com.talrivel.zhuoyueparent.ui.fragment.FindSomethingFragment;
import com.talrivel.zhuoyueparent.ui.fragment.FollowNoFragment;
import com.talrivel.zhuoyueparent.ui.fragment.FollowYesFragment;
import com.talrivel.zhuoyueparent.ui.fragment.OneDayOneReadFragment;
import com.talrivel.zhuoyueparent.ui.fragment.OneDayOneSayFragment;
import com.talrivel.zhuoyueparent.ui.fragment.ShortVideoList2Fragment;
import com.talrivel.zhuoyueparent.utils.AppUtils;

import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Jobs 19-23: the Discover tab (follow feed, daily say, daily picture, short videos, daily cards). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DiscoverJobTest {

    @BeforeClass
    public static void server() {
        AppDriver.startServer();
    }

    @Before
    public void setUp() {
        AppDriver.newProcess();
        // Storage and camera permissions are granted before every test, so permission checks in
        // the poster-saving and sharing flows pass.
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** The main screen as the app opens it (route /home/main), then its "发现" tab on the given page. */
    private static MainActivity openDiscover(int page) {
        RouterCenter.toMainHome(0);
        MainActivity main = (MainActivity) AppDriver.followNext();
        main.findViewById(R.id.ll_tab_find).performClick();
        AppDriver.settle(1000);
        // The page pager lives in FindSomethingFragment's view. The given index is set after the
        // tab has settled, and another settle lets that page load its data.
        FindSomethingFragment find = AppDriver.fragment(main, FindSomethingFragment.class);
        ViewPager pager = (ViewPager) find.getView().findViewById(R.id.viewpager_shortvideo);
        pager.setCurrentItem(page);
        AppDriver.settle(1200);
        AppDriver.layout(main);
        return main;
    }

    /**
     * Lays the RecyclerView out at 720x1280, which is 360dp x 640dp at xhdpi's 2x, so it binds
     * rows and getChildAt returns them. It is called again after a change to rebind the rows.
     */
    private static RecyclerView list(Fragment f, int id) {
        RecyclerView rv = (RecyclerView) f.getView().findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1280);
        return rv;
    }

    /** Lays a dialog's window out on the 1080x1920 screen, so its lists bind and its views have a size. */
    private static View layout(Dialog d) {
        View decor = d.getWindow().getDecorView();
        // EXACTLY specs fix the size whatever the content asks for.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        return decor;
    }

    private static String me() {
        return AppUtils.getUserId(AppDriver.app());
    }

    private static String text(View row, int id) {
        // String.valueOf turns a null text into "null". A view that is not a TextView fails the
        // cast.
        return String.valueOf(((TextView) row.findViewById(id)).getText());
    }

    @Test
    public void followFeedListsFollowedUsersVideosAndLikes() {
        AppDriver.login("13800000002"); // 周明 follows 陈老师 and 林晓雨
        MainActivity main = openDiscover(0);
        FollowYesFragment yes = AppDriver.fragment(main, FollowYesFragment.class);
        assertNotNull("follow feed shown", yes);
        RecyclerView rv = list(yes, R.id.recyclerView);
        List<String> texts = AppDriver.texts(rv);
        assertTrue(texts.toString(), texts.contains("公益短片：放下手机，看见孩子"));
        assertFalse("only followed users' posts: " + texts, texts.contains("家长分享：我家的睡前十分钟"));
        View row = rv.getChildAt(0);
        // Child 0 and adapter item 0 are taken to be the same post, which holds right after laying
        // the list out from the top.
        String id = ((com.talrivel.zhuoyueparent.entity.Dynamic) ((com.chad.library.adapter.base.BaseQuickAdapter) rv.getAdapter()).getData().get(0)).getId();
        // The like count is read as it is shown; a non-numeric text fails parseInt.
        int before = Integer.parseInt(text(row, R.id.num));
        boolean liked = AppDriver.stored("likes", "userId", me(), "objectId", id, "type", "4") > 0;
        row.findViewById(R.id.zan).performClick();
        AppDriver.settle(800);
        // Lays the list out again, so row 0 is rebound and shows the updated count.
        list(yes, R.id.recyclerView);
        assertEquals("like stored", liked ? 0 : 1, AppDriver.stored("likes", "userId", me(), "objectId", id, "type", "4"));
        // Expects the shown count to move by one toward the new state: with before 5 and not
        // liked, the row must read 6.
        assertEquals(String.valueOf(before + (liked ? -1 : 1)), text(rv.getChildAt(0), R.id.num));
        // the cover opens the short video player on this post
        rv.getChildAt(0).findViewById(R.id.cover).performClick();
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(ShortVideoPlayActivity.class.getName(), play.getComponent().getClassName());
        // The player intent must carry the tapped post's id as dynamic_id.
        assertEquals(id, play.getStringExtra("dynamic_id"));
    }

    @Test
    public void followFeedForNobodyFollowedAndLoggedOut() {
        // logged out: the follow page gets no feed, and liking a short video asks for a login
        MainActivity main = openDiscover(0);
        FindFollowFragment follow = AppDriver.fragment(main, FindFollowFragment.class);
        assertNotNull(follow);
        // Logged out, the follow page gets no child fragment at all: neither the followed-users
        // feed nor the follow-someone page.
        assertEquals(0, follow.getChildFragmentManager().getFragments().size());
        FindSomethingFragment find = AppDriver.fragment(main, FindSomethingFragment.class);
        ((ViewPager) find.getView().findViewById(R.id.viewpager_shortvideo)).setCurrentItem(3);
        AppDriver.settle(1200);
        RecyclerView videos = list(AppDriver.fragment(main, ShortVideoList2Fragment.class), R.id.recyclerView);
        // No user id exists while logged out, so the whole likes collection is counted.
        int likesBefore = AppDriver.server.collection("likes").size();
        videos.getChildAt(0).findViewById(R.id.zan).performClick();
        AppDriver.settle(500);
        assertEquals("a logged-out like stores nothing", likesBefore, AppDriver.server.collection("likes").size());
        // Tapping the author icon while logged out must start LoginActivity.
        videos.getChildAt(0).findViewById(R.id.icon).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull("login asked", next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        // a user who follows nobody gets the "follow someone" page
        AppDriver.login("13900000002");
        // The discover screen is opened again after login, so the follow page is built for the new
        // user.
        main = openDiscover(0);
        assertNotNull("no-follow page", AppDriver.fragment(main, FollowNoFragment.class));
        assertNull(AppDriver.fragment(main, FollowYesFragment.class));
    }

    @Test
    public void dailySayLikeAndPublishComment() {
        AppDriver.login("13800000001");
        MainActivity main = openDiscover(1);
        OneDayOneSayFragment say = AppDriver.fragment(main, OneDayOneSayFragment.class);
        RecyclerView rv = list(say, R.id.rv_fragment_one_day_one_say);
        assertTrue("daily says listed", rv.getAdapter().getItemCount() > 0);
        // The first say's id links the like and the comment below to stored records.
        String id = ((com.talrivel.zhuoyueparent.bean.cach.OneSayBean) ((com.chad.library.adapter.base.BaseQuickAdapter) rv.getAdapter()).getData().get(0)).getId();
        rv.getChildAt(0).findViewById(R.id.tv_one_day_one_say_like).performClick();
        AppDriver.settle(800);
        // Expects exactly one like of type 4 by this user on this say after the tap.
        assertEquals("like stored", 1, AppDriver.stored("likes", "userId", me(), "objectId", id, "type", "4"));

        rv.getChildAt(0).findViewById(R.id.tv_one_day_one_say_comment).performClick();
        Activity comments = AppDriver.followNext();
        assertTrue("comment list: " + comments, comments instanceof OneDayOneSpeckCommentActivity);
        AppDriver.settle(800);
        comments.findViewById(R.id.fl_comment_publish).performClick();
        AppDriver.settle(200);
        // The publisher is started for a result, so it is read from the shadow's pending
        // started-for-result intents.
        org.robolectric.shadows.ShadowActivity.IntentForResult ask = shadowOf(comments).getNextStartedActivityForResult();
        assertEquals(CommentPublishActivity.class.getName(), ask.intent.getComponent().getClassName());
        // Robolectric doesn't run the started activity, so it is launched by hand from the
        // captured intent.
        CommentPublishActivity publish = AppDriver.launch(CommentPublishActivity.class, ask.intent);
        String mine = "一日一说评论 dailySayLikeAndPublishComment";
        ((EditText) publish.findViewById(R.id.et_comment_content)).setText(mine);
        publish.findViewById(R.id.tv_comment_publish).performClick();
        AppDriver.settle(1000);
        assertTrue(publish.isFinishing());
        assertEquals("comment stored", 1, AppDriver.stored("comments", "typeId", id, "content", mine));
        // Hands the publisher's result intent back to the comment list as the system would, so its
        // result handling runs before the new comment is looked for.
        shadowOf(comments).receiveResult(ask.intent, Activity.RESULT_OK, shadowOf(publish).getResultIntent());
        AppDriver.settle(1500);
        assertTrue("the new comment is listed", AppDriver.texts(comments).contains(mine));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the share decodes the saved poster as the device does
    public void dailyPictureLikeAndSavePosterClocksIn() {
        AppDriver.login("13800000001");
        MainActivity main = openDiscover(2);
        OneDayOneReadFragment read = AppDriver.fragment(main, OneDayOneReadFragment.class);
        RecyclerView rv = list(read, R.id.rv_fragment_one_day_one_say);
        assertTrue("daily pictures listed", rv.getAdapter().getItemCount() > 0);
        // Daily pictures store their likes and clock-ins under type 9, not the type 4 used for
        // says and posts.
        String id = ((com.talrivel.zhuoyueparent.bean.OneDayOneReadBean.PageDataBean.RowsBean) ((com.chad.library.adapter.base.BaseQuickAdapter) rv.getAdapter()).getData().get(0)).getId();
        rv.getChildAt(0).findViewById(R.id.tv_praise).performClick();
        AppDriver.settle(800);
        assertEquals("like stored", 1, AppDriver.stored("likes", "userId", me(), "objectId", id, "type", "9"));

        // tapping the picture opens the share poster with the user's clock-in count
        rv.getChildAt(0).performClick();
        AppDriver.settle(1500);
        Dialog poster = AppDriver.shown(ShareOneDayOneReadDialog.class);
        assertTrue("poster: " + poster, poster instanceof ShareOneDayOneReadDialog);
        List<String> texts = AppDriver.texts(poster.getWindow().getDecorView());
        // Checks the joined texts, so "已打卡" only has to appear inside some text together with a
        // count.
        assertTrue(texts.toString(), texts.toString().contains("已打卡"));
        // The poster's share grid only has items to click once the dialog window is laid out.
        layout(poster);
        GridView share = (GridView) poster.findViewById(R.id.gv_share);
        share.performItemClick(null, 2, 2); // 保存本地
        AppDriver.settle(800);
        assertEquals("海报保存成功！", ShadowToast.getTextOfLatestToast());
        // Saving the poster must also store one type 9 clock-in for this picture.
        assertEquals("clock-in stored", 1, AppDriver.stored("clockins", "userId", me(), "type", "9", "objectId", id));

        // sharing the poster to WeChat (not installed here) decodes the saved picture and ends quietly
        rv.getChildAt(0).performClick();
        AppDriver.settle(1500);
        Dialog again = AppDriver.shown(ShareOneDayOneReadDialog.class);
        layout(again);
        ((GridView) again.findViewById(R.id.gv_share)).performItemClick(null, 0, 0); // 微信好友
        AppDriver.settle(800);
        assertFalse("poster closed after the share", again.isShowing());
    }

    @Test
    public void shortVideoWatchLikeCommentFollow() {
        AppDriver.login("13800000002");
        MainActivity main = openDiscover(3);
        RecyclerView videos = list(AppDriver.fragment(main, ShortVideoList2Fragment.class), R.id.recyclerView);
        assertTrue("short videos listed", videos.getAdapter().getItemCount() > 0);
        // Every listed short video must have status 1; any other status in the list fails the
        // test.
        for (Object d : ((com.chad.library.adapter.base.BaseQuickAdapter) videos.getAdapter()).getData()) {
            assertEquals("only reviewed posts", 1, ((com.talrivel.zhuoyueparent.entity.Dynamic) d).getStatus());
        }
        Activity a = AppDriver.tapAndFollow(videos.getChildAt(0).findViewById(R.id.cover));
        assertTrue("player: " + a, a instanceof ShortVideoPlayActivity);
        AppDriver.settle(1000);
        AppDriver.layout(a);
        List<String> texts = AppDriver.texts(a);
        System.out.println("SHORT VIDEO: " + texts);
        // The playing item's title is read from the root view around its like button, not from the
        // screen's first matching view.
        String title = text(AppDriver.find(a, R.id.ll_item_shortvideo_like).getRootView(), R.id.tv_item_shortvideo_title);
        String id = null;
        String author = null;
        // Looks the post up in the server's dynamics by its text to get its id and author. If
        // several posts share the title, the last one wins.
        for (JsonElement e : AppDriver.server.collection("dynamics")) {
            JsonObject o = e.getAsJsonObject();
            if (title.equals(o.get("text").getAsString())) {
                id = o.get("id").getAsString();
                author = o.get("userId").getAsString();
            }
        }
        assertNotNull("the tapped video plays: " + title, id);
        // like
        boolean liked = AppDriver.stored("likes", "userId", me(), "objectId", id, "type", "4") > 0;
        AppDriver.find(a, R.id.ll_item_shortvideo_like).performClick();
        AppDriver.settle(800);
        assertEquals("like toggled", liked ? 0 : 1, AppDriver.stored("likes", "userId", me(), "objectId", id, "type", "4"));
        // follow the author
        boolean following = AppDriver.stored("follows", "userId", me(), "followUserId", author) > 0;
        AppDriver.find(a, R.id.iv_item_shortvideo_focus).performClick();
        AppDriver.settle(800);
        assertEquals("follow toggled", following ? 0 : 1, AppDriver.stored("follows", "userId", me(), "followUserId", author));
        AppDriver.find(a, R.id.iv_item_shortvideo_focus).performClick();
        AppDriver.settle(800);
        assertEquals("and back", following ? 1 : 0, AppDriver.stored("follows", "userId", me(), "followUserId", author));
        // comment through the comment sheet
        AppDriver.find(a, R.id.ll_item_shortvideo_comment).performClick();
        AppDriver.settle(800);
        Dialog sheet = AppDriver.shown(com.talrivel.zhuoyueparent.ui.dialog.ShortVideoCommentDialog.class);
        assertNotNull(sheet);
        sheet.findViewById(R.id.et_comment_bottom_input).performClick();
        AppDriver.settle(300);
        // The sheet's input field opens a separate CommentDialog, which does the posting.
        Dialog input = AppDriver.shown(com.talrivel.zhuoyueparent.ui.dialog.CommentDialog.class);
        String mine = "短视频评论 shortVideoWatchLikeCommentFollow";
        ((EditText) input.findViewById(R.id.et_comment)).setText(mine);
        input.findViewById(R.id.tv_commit).performClick();
        AppDriver.settle(1200);
        assertEquals("comment stored", 1, AppDriver.stored("comments", "typeId", id, "content", mine));
        android.widget.ListView comments = (android.widget.ListView) sheet.findViewById(R.id.lv_dialog);
        assertTrue("listed in the sheet", comments.getAdapter().getCount() > 0);
        // Row 0 is built straight from the sheet's adapter, so the new comment has to be the first
        // one listed.
        assertTrue(AppDriver.texts(comments.getAdapter().getView(0, null, comments)).contains(mine));
        // the player's next item after d9 is the next reviewed post (d10), not the pending homework d11
        Activity d9 = AppDriver.open(ShortVideoPlayActivity.class, new Intent(AppDriver.app(), ShortVideoPlayActivity.class).putExtra("dynamic_id", "d9"));
        ((RecyclerView) AppDriver.find(d9, R.id.recyclerView)).scrollToPosition(1);
        AppDriver.layout(d9);
        assertTrue(AppDriver.texts(d9).toString(), AppDriver.texts(d9).contains("微课作业：倾听孩子说完一件事"));
    }

    @Test
    public void dailyCardPosterSaved() {
        AppDriver.login("13800000001");
        MainActivity main = openDiscover(4);
        FindCardFragment cards = AppDriver.fragment(main, FindCardFragment.class);
        RecyclerView rv = list(cards, R.id.recyclerView);
        // Exactly two cards must be listed, and both must be laid out within the 1280-pixel list
        // height.
        assertEquals("today's and yesterday's cards", 2, rv.getAdapter().getItemCount());
        assertEquals("both cards laid out", 2, rv.getChildCount());
        // The second card is opened, not the first.
        rv.getChildAt(1).performClick();
        AppDriver.settle(1500);
        Dialog d = AppDriver.shown(FindCardDialog.class);
        assertTrue("card poster: " + d, d instanceof FindCardDialog);
        layout(d);
        List<String> words = AppDriver.texts(d.getWindow().getDecorView());
        assertTrue("save and share show their words: " + words, words.contains("保存") && words.contains("分享"));
        d.findViewById(R.id.iv_download).performClick();
        AppDriver.settle(300);
        assertEquals("海报保存成功！", ShadowToast.getTextOfLatestToast());
        // 分享 opens the poster that goes to WeChat: its frame holds the picture and the QR code
        d.findViewById(R.id.iv_share).performClick();
        AppDriver.settle(300);
        // The share button opens a CourseBillDialog; its window is laid out so the poster frame
        // and its QR code view can be found.
        View bill = layout(AppDriver.shown(com.talrivel.zhuoyueparent.view.CourseBillDialog.class)).findViewById(R.id.ll_coursebill);
        assertNotNull("QR code on the poster", AppDriver.find(bill, R.id.iv_coursebill_qrcode));
        // The toast shadow is cleared first, so the next assert can't pass on the toast left by
        // the download button.
        ShadowToast.reset();
        bill.performLongClick();
        AppDriver.settle(300);
        assertEquals("poster saved", "海报保存成功！", ShadowToast.getTextOfLatestToast());
    }
}
