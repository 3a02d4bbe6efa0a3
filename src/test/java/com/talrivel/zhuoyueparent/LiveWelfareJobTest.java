/*
 * Robolectric tests drive the live-class screens (search, detail, replay, pay, bought list) and
 * the welfare and charity zones through the app's UI, against a local server started once for the
 * class. Each test reaches a screen by tapping a view and taking the activity it starts, then
 * checks drawn texts, the visibility of the replay cover and buy button, and order records read
 * straight from the server. Shared helpers run a search and return the live-results list, find a
 * drawn row by its title, and count a user's orders for one live and pay status. The one test that
 * writes an order removes it again after the reopened screen has reloaded.
 */
package com.talrivel.zhuoyueparent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talrivel.zhuoyueparent.ui.activity.MineBuyActivity;
import com.talrivel.zhuoyueparent.ui.activity.common.SearchActivity;
import com.talrivel.zhuoyueparent.ui.activity.home.CharitableActivity;
import com.talrivel.zhuoyueparent.ui.activity.home.WelfareActivity;
import com.talrivel.zhuoyueparent.ui.activity.live.LiveDetailActivity;
import com.talrivel.zhuoyueparent.ui.activity.live.LiveReplayActivity;
import com.talrivel.zhuoyueparent.ui.activity.video.CourseCompleteDetailActivity;
import com.talrivel.zhuoyueparent.ui.activity.wallet.LivePayActivity;
import com.talrivel.zhuoyueparent.ui.dialog.PayDetailDialog;
import com.talrivel.zhuoyueparent.ui.fragment.CharitableFragment;
import com.talrivel.zhuoyueparent.ui.fragment.OnLineCourseFragment;
import com.talrivel.zhuoyueparent.ui.fragment.WelfareFragment;
import com.talrivel.zhuoyueparent.ui.fragment.search.SearchLiveFragment;
import com.talrivel.zhuoyueparent.ui.fragment.correcting.MineLessionFragment;
import com.talrivel.zhuoyueparent.utils.AppUtils;

import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Job 36 (live classes: detail, replay, buy) and job 37 (public-welfare and charitable zones). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LiveWelfareJobTest {

    /**
     * Title of the ended live. It is used both to find its search row and to check that it is
     * absent from the bought list.
     */
    private static final String REPLAY = "亲子沟通直播回放：倾听的力量";

    /**
     * Static and run once, so all tests in the class share one server and its collections; order
     * checks therefore filter by the logged-in user's id.
     */
    @BeforeClass
    public static void server() {
        AppDriver.startServer();
    }

    @Before
    public void setUp() {
        // Runs before every test, unlike the server start, so each test begins with a new app
        // process from the helper while server data carries over.
        AppDriver.newProcess();
    }

    /** Searches the word from the search screen and shows the results' 直播 tab. */
    private static RecyclerView searchLives(String word) {
        // The home search bar opens the search screen like this.
        SearchActivity search = AppDriver.launch(SearchActivity.class, new Intent(AppDriver.app(), SearchActivity.class));
        // The text must be set before the editor action, because submitting with IME_ACTION_SEARCH
        // imitates the keyboard's search key and searches whatever the field holds at that moment.
        EditText et = (EditText) search.findViewById(R.id.et_search_content);
        et.setText(word);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Lets the search results load before the tab switch; switching earlier could show an
        // empty live tab.
        AppDriver.settle(800);
        ((ViewPager) search.findViewById(R.id.viewpager)).setCurrentItem(3);
        AppDriver.settle(1500);
        // Laying out the screen gives the RecyclerView attached children; without it getChildCount
        // can be 0 and row() finds nothing.
        AppDriver.layout(search);
        SearchLiveFragment lives = AppDriver.fragment(search, SearchLiveFragment.class);
        assertNotNull("live results", lives);
        // The live fragment's list is looked up by the id rv_fragment_one_day_one_say as it stands
        // in its layout.
        return (RecyclerView) lives.getView().findViewById(R.id.rv_fragment_one_day_one_say);
    }

    /**
     * Only attached children are scanned, so a row scrolled out of the window is not found; the
     * AssertionError lists every drawn text to show what was there instead.
     */
    private static View row(RecyclerView rv, String title) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (AppDriver.texts(rv.getChildAt(i)).contains(title)) return rv.getChildAt(i);
        }
        throw new AssertionError(title + " not in " + AppDriver.texts(rv));
    }

    /**
     * Counts orders matching all three fields. payStatus is compared as text, so a stored number 0
     * reads as "0": an order {userId: me, objectId: "lv2", payStatus: 0} counts for orders(me,
     * "lv2", 0) and not for orders(me, "lv2", 1).
     */
    private static int orders(String userId, String liveId, int payStatus) {
        int n = 0;
        for (JsonElement e : AppDriver.server.collection("orders")) {
            JsonObject o = e.getAsJsonObject();
            // equals is called on the argument side, so a missing field (str returns null) just
            // fails the match instead of throwing.
            if (userId.equals(str(o, "userId")) && liveId.equals(str(o, "objectId")) && String.valueOf(payStatus).equals(str(o, "payStatus"))) n++;
        }
        return n;
    }

    private static String str(JsonObject o, String k) {
        // Gives null both for an absent key and for an explicit JSON null; any other value comes
        // back through getAsString.
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }

    @Test
    public void liveFromSearchDetailReplayAndUnpaidPurchase() {
        AppDriver.login("13800000001");
        // The user id is read after login so that the order counts below see only this user's
        // orders on the shared server.
        String me = AppUtils.getUserId(AppDriver.app());
        // a live still to come opens its detail page with the price
        RecyclerView rv = searchLives("亲子沟通");
        // The tap goes to the row's liveLayout child, the view that carries the click, and
        // tapAndFollow returns the screen it opened.
        Activity detail = AppDriver.tapAndFollow(row(rv, "暑期亲子沟通直播课").findViewById(R.id.liveLayout));
        assertTrue("detail: " + detail, detail instanceof LiveDetailActivity);
        List<String> texts = AppDriver.texts(detail);
        assertTrue(texts.toString(), texts.contains("在线课堂"));
        assertTrue(texts.toString(), texts.contains("分享到微信支付19.9元学习"));
        assertTrue(texts.toString(), texts.contains("承办方：家慧库"));

        // an ended live opens its replay; not bought, it offers the purchase
        rv = searchLives("亲子沟通");
        Activity replay = AppDriver.tapAndFollow(row(rv, REPLAY).findViewById(R.id.liveLayout));
        assertTrue("replay: " + replay, replay instanceof LiveReplayActivity);
        TextView button = (TextView) replay.findViewById(R.id.button);
        assertEquals("支付9.9元观看直播", String.valueOf(button.getText()));
        assertEquals(View.VISIBLE, replay.findViewById(R.id.cover).getVisibility());
        // Tapping the buy button on the replay opens the pay page for this live's price.
        Activity pay = AppDriver.tapAndFollow(button);
        assertTrue("pay page: " + pay, pay instanceof LivePayActivity);
        assertTrue(AppDriver.texts(pay).toString(), AppDriver.texts(pay).contains("¥ 9.9"));
        // Confirming goes through a dialog: pay_detail shows PayDetailDialog, and only its commit
        // button creates the order.
        pay.findViewById(R.id.pay_detail).performClick();
        AppDriver.settle(300);
        Dialog d = AppDriver.shown(PayDetailDialog.class);
        assertTrue("pay detail: " + d, d instanceof PayDetailDialog);
        d.findViewById(R.id.commit).performClick();
        AppDriver.settle(1500);
        // the order is created and stays unpaid (WeChat never answers here); the page stays open
        assertEquals("unpaid order", 1, orders(me, "lv2", 0) > 0 ? 1 : 0);
        assertEquals(0, orders(me, "lv2", 1));
        // The pay page must still be open, since no payment answer ever arrives to finish it.
        assertFalse(pay.isFinishing());

        // an unpaid live is not among the bought ones (Mine -> 已购 -> 直播课)
        MineBuyActivity bought = AppDriver.open(MineBuyActivity.class, new Intent(AppDriver.app(), MineBuyActivity.class));
        MineLessionFragment lessons = AppDriver.fragment(bought, MineLessionFragment.class);
        ((ViewPager) lessons.getView().findViewById(R.id.viewpager)).setCurrentItem(4);
        AppDriver.settle(1200);
        AppDriver.layout(bought);
        OnLineCourseFragment online = AppDriver.fragment(bought, OnLineCourseFragment.class);
        assertNotNull(online);
        // Compares against the drawn texts only, so the check depends on the layout call above
        // having run.
        assertFalse(AppDriver.texts(online.getView()).contains(REPLAY));
    }

    /** Paid while its replay stays open: back on it, the pay offer is gone (no VIP list is cached). */
    @Test
    public void replayBoughtWhileOpenDropsThePayOffer() {
        AppDriver.login("13800000002");
        String me = AppUtils.getUserId(AppDriver.app());
        // The click is made without tapAndFollow because the replay is built with its own
        // controller below, which the test needs in order to pause and resume it later.
        row(searchLives("亲子沟通"), REPLAY).findViewById(R.id.liveLayout).performClick();
        // getNextStartedActivity removes the intent from the queue as it returns it; the same
        // intent then starts the controlled activity.
        Intent open = shadowOf(AppDriver.app()).getNextStartedActivity();
        ActivityController<LiveReplayActivity> c = Robolectric.buildActivity(LiveReplayActivity.class, open).setup();
        AppDriver.settle(1000);
        TextView button = (TextView) c.get().findViewById(R.id.button);
        assertEquals("支付9.9元观看直播", String.valueOf(button.getText()));
        // WeChat never answers here, so the test marks the order paid, then the user comes back
        String live = open.getStringExtra("id");
        // A paid order (payStatus 1) for this user and live is written directly to the server,
        // taking the place of a payment answer.
        JsonObject paid = AppDriver.server.add("orders", "{\"userId\": \"" + me + "\", \"objectId\": \"" + live
                + "\", \"productId\": \"" + live + "\", \"type\": \"live\", \"payStatus\": 1}");
        // pause then resume imitates the user coming back to the open replay; the screen must
        // check the purchase again on resume for the asserts below to hold.
        c.pause().resume();
        AppDriver.settle(1000);
        // Removed before the asserts: by now the views already show the reload, and the server's
        // orders go back to their earlier state for other tests.
        AppDriver.server.collection("orders").remove(paid);
        assertEquals(View.GONE, c.get().findViewById(R.id.cover).getVisibility());
        // a tap on a button left showing would open the VIP page from the missing list and crash
        assertEquals(View.GONE, button.getVisibility());
    }

    @Test
    public void boughtLiveOpensItsReplayFromPurchased() {
        // This account is expected to own the live class looked up below in its bought list.
        AppDriver.login("13800000003");
        // The Mine grid's "已购" opens the bought lessons like this.
        MineBuyActivity bought = AppDriver.open(MineBuyActivity.class, new Intent(AppDriver.app(), MineBuyActivity.class));
        MineLessionFragment lessons = AppDriver.fragment(bought, MineLessionFragment.class);
        ((ViewPager) lessons.getView().findViewById(R.id.viewpager)).setCurrentItem(4);
        AppDriver.settle(1200);
        AppDriver.layout(bought);
        OnLineCourseFragment online = AppDriver.fragment(bought, OnLineCourseFragment.class);
        RecyclerView rv = (RecyclerView) online.getView().findViewById(R.id.recyclerView);
        // A list that was never laid out in the window has no children, and row() would then fail
        // without saying why.
        assertTrue("bought lives drawn in the window", rv.getHeight() > 0 && rv.getChildCount() > 0);
        // the stand-in's VIP parent has bought the live class 暑期亲子沟通直播课
        Activity replay = AppDriver.tapAndFollow(row(rv, "暑期亲子沟通直播课"));
        assertTrue("replay: " + replay, replay instanceof LiveReplayActivity);
        List<String> texts = AppDriver.texts(replay);
        assertTrue(texts.toString(), texts.contains("暑期亲子沟通直播课"));
        // bought: the player takes the cover's place and no purchase is offered
        assertEquals(View.GONE, replay.findViewById(R.id.cover).getVisibility());
        // The purchase text is checked at the price that live's detail page shows, 19.9, not the
        // 9.9 of the other replay.
        assertFalse(texts.toString(), texts.contains("支付19.9元观看直播"));
        assertEquals("no empty bottom button", View.GONE, replay.findViewById(R.id.button).getVisibility());
    }

    @Test
    public void welfareAndCharitableZonesOpenTheirCourses() {
        // Zone pages are opened directly, with an intent, the same way the home icon row opens
        // them.
        AppDriver.login("13800000001");
        // The home icon row (FirstIconView) opens the zones like this.
        WelfareActivity welfare = AppDriver.open(WelfareActivity.class, new Intent(AppDriver.app(), WelfareActivity.class));
        List<String> texts = AppDriver.texts(welfare);
        assertTrue(texts.toString(), texts.contains("公益"));
        assertTrue(texts.toString(), texts.contains("家园社公益"));
        assertTrue("the share button shows its word: " + texts, texts.contains("分享"));
        WelfareFragment zone = AppDriver.fragment(welfare, WelfareFragment.class);
        assertNotNull(zone);
        // courseList and recyclerView are read as fields of the fragments, so renaming those
        // fields breaks this test.
        RecyclerView zones = zone.courseList; // laid out in the window: the pager below the tabs has a height
        assertTrue("welfare rows drawn", zones.getHeight() > 0 && zones.getChildCount() > 0);
        texts = AppDriver.texts(zones);
        assertTrue(texts.toString(), texts.contains("公益课：做情绪稳定的父母"));
        assertTrue(texts.toString(), texts.contains("5600人已学习"));
        // the zone's short videos fill its two-column grid
        assertTrue("short videos listed", zone.recyclerView.getAdapter().getItemCount() > 0);
        View course = null;
        // Course rows live in a nested list inside the zone list; if several children match, the
        // loop keeps the last one.
        RecyclerView inner = (RecyclerView) AppDriver.find(zones, R.id.rv_item_new_welfare_name);
        for (int i = 0; i < inner.getChildCount(); i++) {
            if (AppDriver.texts(inner.getChildAt(i)).contains("公益课：做情绪稳定的父母")) course = inner.getChildAt(i);
        }
        assertNotNull(course);
        Activity page = AppDriver.tapAndFollow(course);
        assertTrue("course page: " + page, page instanceof CourseCompleteDetailActivity);
        // The course page must receive the course's id through the "courseId" extra.
        assertEquals("c106", page.getIntent().getStringExtra("courseId"));

        CharitableActivity charity = AppDriver.open(CharitableActivity.class, new Intent(AppDriver.app(), CharitableActivity.class));
        assertTrue(AppDriver.texts(charity).contains("慈善"));
        CharitableFragment charityZone = AppDriver.fragment(charity, CharitableFragment.class);
        // Height and child count together show that the charity list was both given space and
        // filled.
        assertTrue("charity rows drawn", charityZone.recyclerView.getHeight() > 0 && charityZone.recyclerView.getChildCount() > 0);
        texts = AppDriver.texts(charityZone.recyclerView);
        assertTrue(texts.toString(), texts.contains("家园社公益"));
        assertTrue(texts.toString(), texts.contains("公益课：做情绪稳定的父母"));
    }

    /** Offline, the welfare zone shows a no-network screen; back online, a tap on it loads the zone. */
    @Test
    public void welfareZoneOfflineRetriesOnTap() {
        AppDriver.login("13800000001");
        // The Robolectric shadow lets the test set the connection state that the app reads from
        // ConnectivityManager.
        ShadowConnectivityManager net = shadowOf((ConnectivityManager) AppDriver.app().getSystemService(Context.CONNECTIVITY_SERVICE));
        // Both Wi-Fi and mobile are marked disconnected so that no network type reports a
        // connection when the zone opens.
        net.setNetworkInfo(ConnectivityManager.TYPE_WIFI, offline(ConnectivityManager.TYPE_WIFI));
        net.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, offline(ConnectivityManager.TYPE_MOBILE));
        WelfareActivity welfare = AppDriver.open(WelfareActivity.class, new Intent(AppDriver.app(), WelfareActivity.class));
        View noNetwork = welfare.findViewById(R.id.rl_no_network);
        assertEquals(View.VISIBLE, noNetwork.getVisibility());
        // A non-zero height shows the no-network view really takes up space and can be tapped, not
        // just that it is marked visible.
        assertTrue("the no-network screen can be seen and tapped", noNetwork.getHeight() > 0);
        assertTrue(AppDriver.texts(noNetwork).toString(), AppDriver.texts(noNetwork).contains("网络连接失败，点击重试"));
        // Bringing back only the mobile network is enough for the retry to find a connection.
        net.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        // The tap on the no-network view is the retry; the zone must load and hide that view, as
        // the next checks show.
        noNetwork.performClick();
        AppDriver.settle(1500);
        AppDriver.layout(welfare);
        assertEquals(View.GONE, noNetwork.getVisibility());
        assertTrue(AppDriver.texts(welfare).toString(), AppDriver.texts(welfare).contains("家园社公益"));
    }

    /**
     * Arguments are the detailed state, the network type, subtype 0, isAvailable true and the
     * plain DISCONNECTED state.
     */
    private static NetworkInfo offline(int type) {
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED);
    }
}
