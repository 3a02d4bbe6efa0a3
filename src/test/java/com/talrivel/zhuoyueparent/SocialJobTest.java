/*
 * Tests a user's homepage and the follows/fans screen against the server's follows collection.
 * Each record there holds userId, followUserId and createTime. newAccountWithFollows creates three
 * fresh accounts and two follow records, so each test starts from known relations. follows reads
 * the collection back to see what the app changed. The other helpers open FocusFansActivity from
 * the Mine tab and find each tab's list through the fragment whose "type" argument is "focus" or
 * "fans".
 */
package com.talrivel.zhuoyueparent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talrivel.zhuoyueparent.ui.activity.user.FocusFansActivity;
import com.talrivel.zhuoyueparent.ui.activity.user.UserDetailActivity;

import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Jobs 53 and 54: a user's homepage with follow / unfollow; my follows and fans. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SocialJobTest {

    @BeforeClass
    public static void server() {
        AppDriver.startServer();
    }

    @Before
    public void setUp() {
        AppDriver.newProcess();
    }

    static boolean follows(String userId, String followUserId) {
        // Linear scan that returns true at the first match. Direction matters: (a, b) means a
        // follows b. A record missing either field makes getAsString throw.
        for (JsonElement e : AppDriver.server.collection("follows")) {
            JsonObject o = e.getAsJsonObject();
            if (userId.equals(o.get("userId").getAsString()) && followUserId.equals(o.get("followUserId").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * New accounts: me (name), the user I follow (name + "关注") and my fan (name + "粉丝"); answers
     * my phone, my id and the followed user's id.
     */
    static String[] newAccountWithFollows(String name) {
        String phone = LoginJobTest.newAccount(name);
        String id = MineJobTest.idOf("users", "mobile", phone);
        // The followed user and the fan are created by name only; their phones are used just to
        // look up ids.
        String friend = MineJobTest.idOf("users", "mobile", LoginJobTest.newAccount(name + "关注"));
        String fan = MineJobTest.idOf("users", "mobile", LoginJobTest.newAccount(name + "粉丝"));
        AppDriver.server.add("follows", "{\"userId\":\"" + id + "\",\"followUserId\":\"" + friend + "\",\"createTime\":\"" + MineJobTest.now() + "\"}");
        // The reverse direction: the fan follows me.
        AppDriver.server.add("follows", "{\"userId\":\"" + fan + "\",\"followUserId\":\"" + id + "\",\"createTime\":\"" + MineJobTest.now() + "\"}");
        // The fan's id is not returned; tests find the fan by the display name instead.
        return new String[]{phone, id, friend};
    }

    /**
     * The id is the Mine tab view to click, ll_care or ll_fans, and the test below shows this
     * decides which tab opens. The wait and layout come before the list rows are read with
     * getChildAt.
     */
    static Activity openFollows(Activity main, int id) {
        main.findViewById(id).performClick();
        AppDriver.settle(300);
        Activity a = LoginJobTest.follow(FocusFansActivity.class);
        assertNotNull(a);
        AppDriver.settle(1200);
        AppDriver.layout(a);
        return a;
    }

    /** The list of the follows ("focus") or fans ("fans") tab. */
    static ListView followsList(Activity a, String type) {
        return (ListView) tab(a, type).findViewById(R.id.listview);
    }

    static View tab(Activity a, String type) {
        // Searches every fragment of the activity, skipping those without arguments, and takes the
        // first whose type argument matches.
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && type.equals(f.getArguments().getString("type"))) {
                return f.getView();
            }
        }
        // Also thrown when the pager has not yet created the wanted tab's fragment.
        throw new AssertionError("no " + type + " tab");
    }

    /** Shows the tab (0 follows, 1 fans), which reloads its first page. */
    static void showTab(Activity a, ViewPager pager, int item) {
        pager.setCurrentItem(item);
        AppDriver.settle(1000);
        AppDriver.layout(a);
    }

    @Test
    public void followAndUnfollowOnAUsersPage() {
        String[] me = newAccountWithFollows("社交页");
        Activity main = MineJobTest.mineTab(me[0]);
        Activity follows = openFollows(main, R.id.ll_care);
        // the row of a followed user opens his homepage
        ListView list = followsList(follows, "focus");
        // Child 0 is the one followed user this account has, the friend created above.
        list.performItemClick(list.getChildAt(0), 0, 0);
        AppDriver.settle(300);
        Activity page = LoginJobTest.follow(UserDetailActivity.class);
        assertNotNull("the row opens the user's page", page);
        AppDriver.settle(1500);
        AppDriver.layout(page);
        List<String> texts = AppDriver.texts(page);
        assertTrue(texts.toString(), texts.contains("社交页关注"));
        assertTrue(texts.toString(), texts.contains("已关注"));
        // One button toggles: this first click unfollows, and the click below follows again.
        page.findViewById(R.id.focusview_teacherdetail).performClick();
        AppDriver.settle(800);
        assertTrue(AppDriver.texts(page).toString(), AppDriver.texts(page).contains("+关注"));
        // The app's unfollow must have removed the record from the server, not only changed the
        // label.
        assertFalse(follows(me[1], me[2]));

        page.findViewById(R.id.focusview_teacherdetail).performClick();
        AppDriver.settle(800);
        assertTrue(AppDriver.texts(page).toString(), AppDriver.texts(page).contains("已关注"));
        assertTrue(follows(me[1], me[2]));
    }

    @Test
    public void myFollowsAndFans() {
        String[] me = newAccountWithFollows("社交列表");
        Activity main = MineJobTest.mineTab(me[0]);
        Activity lists = openFollows(main, R.id.ll_fans);
        ViewPager pager = (ViewPager) lists.findViewById(R.id.viewpager);
        // Opened from the fans count, so the pager starts on item 1.
        assertEquals("the fans count opens the fans tab", 1, pager.getCurrentItem());
        List<String> texts = AppDriver.texts(lists);
        assertTrue("my fan: " + texts, texts.contains("社交列表粉丝"));
        // texts walks the whole activity, so names from both the fans and follows tabs are found
        // in one read.
        assertTrue("my follow: " + texts, texts.contains("社交列表关注"));

        // unfollow from the follows tab
        pager.setCurrentItem(0);
        AppDriver.settle(1000);
        AppDriver.layout(lists);
        ListView list = followsList(lists, "focus");
        AppDriver.find(list, R.id.focusview_item_focusfans_focus).performClick();
        AppDriver.settle(800);
        assertFalse("unfollowed in the stand-in", follows(me[1], me[2]));
        assertTrue(AppDriver.texts(list).toString(), AppDriver.texts(list).contains("+关注"));

        // with no follows left the tab shows its empty view; following the fan back lists him
        showTab(lists, pager, 1);
        showTab(lists, pager, 0);
        View empty = tab(lists, "focus").findViewById(R.id.rl_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        showTab(lists, pager, 1);
        // The fan's row button follows him back, which makes him appear under follows.
        AppDriver.find(followsList(lists, "fans"), R.id.focusview_item_focusfans_focus).performClick();
        AppDriver.settle(800);
        showTab(lists, pager, 0);
        // The same list view is read again after the reload, so its content is checked, not a new
        // view.
        assertTrue(AppDriver.texts(list).toString(), AppDriver.texts(list).contains("社交列表粉丝"));
        assertEquals("the empty view is hidden again", View.GONE, empty.getVisibility());
    }
}
