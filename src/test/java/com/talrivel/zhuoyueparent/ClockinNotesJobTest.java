/*
 * Walks the clock-in notes screens in one test. It goes from the new-replies list into a note's
 * details, then on the VIP plan page through a like, its survival across a rebind, a picture
 * preview and note search. It ends on the list of users who liked a note. Server effects are
 * checked by comparing the likes collection's size before and after the tap. Screens are checked
 * through AppDriver texts and the activities tapAndFollow returns. The plan page and then the
 * search page are reused from step to step, so the steps depend on their order.
 */
package com.talrivel.zhuoyueparent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.talrivel.zhuoyueparent.mvp.activity.SearchClockinNotesActivity;
import com.talrivel.zhuoyueparent.ui.activity.ImagePreviewActivity;
import com.talrivel.zhuoyueparent.ui.activity.roseplan.ClockinNewReplyActivity;
import com.talrivel.zhuoyueparent.ui.activity.roseplan.NoteDetailsActivity;
import com.talrivel.zhuoyueparent.ui.activity.roseplan.PraiseUserListActivity;
import com.talrivel.zhuoyueparent.ui.activity.roseplan.RoseSignActivity;

import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 42: new replies -> a note -> who liked it; like, search and picture preview on the plan page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ClockinNotesJobTest {

    @BeforeClass
    public static void server() {
        AppDriver.startServer();
    }

    @Before
    public void setUp() {
        AppDriver.newProcess();
    }

    @Test
    public void newReplyNoteLikersLikeAndSearch() {
        AppDriver.login("13800000001");
        // the VIP tab's new-reply bar (ll_new_reply) opens the replies with type 0
        Intent intent = new Intent(AppDriver.app(), ClockinNewReplyActivity.class);
        intent.putExtra("type", 0);
        Activity replies = AppDriver.open(ClockinNewReplyActivity.class, intent);
        assertTrue(AppDriver.texts(replies).toString(), AppDriver.texts(replies).contains("谢谢鼓励，一起坚持"));
        RecyclerView rv = (RecyclerView) replies.findViewById(R.id.recyclerView);
        // The first laid-out reply row is tapped, and it must lead to the detail page of the note
        // it answers.
        Activity note = AppDriver.tapAndFollow(rv.getLayoutManager().findViewByPosition(0));
        assertTrue("note: " + note, note instanceof NoteDetailsActivity);
        assertTrue(AppDriver.texts(note).toString(), AppDriver.texts(note).contains("诵读《三字经》第一天"));

        Activity plan = AppDriver.open(RoseSignActivity.class, new Intent(AppDriver.app(), RoseSignActivity.class));
        // The size is read before the tap, so the check below is relative to whatever the likes
        // collection already holds rather than an absolute count.
        int likes = AppDriver.server.collection("likes").size();
        // Clicks the praise view AppDriver.find returns from the plan's note list, then allows
        // 1000 ms for the like to be stored.
        AppDriver.find(plan, R.id.tv_praise).performClick();
        AppDriver.settle(1000);
        JsonArray all = AppDriver.server.collection("likes");
        assertEquals("like stored", likes + 1, all.size());
        // the liked row, bound again (as when it scrolls back into view), still shows the like
        TextView praise = (TextView) AppDriver.find(plan, R.id.tv_praise);
        // The count text is kept to compare with the rebound row.
        String count = praise.getText().toString();
        ((RecyclerView) plan.findViewById(R.id.rv_roase_clockin)).getAdapter().notifyDataSetChanged();
        AppDriver.layout(plan);
        praise = (TextView) AppDriver.find(plan, R.id.tv_praise);
        // A disabled praise view after the rebind shows that the row still knows it was liked and
        // cannot be liked a second time. The count text must match the one saved before.
        assertFalse("liked again", praise.isEnabled());
        assertEquals(count, praise.getText().toString());

        View pic = AppDriver.find(plan, R.id.tv_one_pic);
        assertNotNull("a note picture", pic);
        // The preview is opened from the picture view's parent, so the tap goes to the container
        // holding tv_one_pic.
        Activity preview = AppDriver.tapAndFollow((View) pic.getParent());
        assertTrue("preview: " + preview, preview instanceof ImagePreviewActivity);

        Activity search = AppDriver.tapAndFollow(plan.findViewById(R.id.tv_notes_search));
        assertTrue("search: " + search, search instanceof SearchClockinNotesActivity);
        EditText box = (EditText) search.findViewById(R.id.edt_search_content);
        box.setText("弟子规");
        // onEditorAction with IME_ACTION_SEARCH runs the search as the keyboard's search key
        // would. The 1500 ms settle and the layout let the results load and bind before the texts
        // are read.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppDriver.settle(1500);
        AppDriver.layout(search);
        List<String> texts = AppDriver.texts(search);
        assertTrue(texts.toString(), texts.contains("今天和孩子一起背了《弟子规》"));
        // The search must filter: a note whose text lacks the keyword is not among the results.
        assertTrue(texts.toString(), !texts.contains("诵读十分钟，孩子越来越专注"));
        // a search that finds nothing clears the earlier rows and shows the empty view
        box.setText("查无此词");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppDriver.settle(1500);
        AppDriver.layout(search);
        assertFalse(AppDriver.texts(search).contains("今天和孩子一起背了《弟子规》"));
        assertEquals(View.VISIBLE, search.findViewById(R.id.empty).getVisibility());

        // RoseClockinAdapter's liker line opens who liked the note, also on a row just liked
        box.setText("专注");
        // This search matches a note whose praise view is liked just below, so the liker line is
        // tested on a row liked moments before.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppDriver.settle(1500);
        AppDriver.layout(search);
        View row = AppDriver.find(search, R.id.tv_praise);
        row.performClick();
        AppDriver.settle(1000);
        while (row.findViewById(R.id.tv_roase_clockin_praise) == null) row = (View) row.getParent();
        Activity list = AppDriver.tapAndFollow(row.findViewById(R.id.tv_roase_clockin_praise));
        assertTrue("likers: " + list, list instanceof PraiseUserListActivity);
        // The likers page gets the note's id as the string extra "id", here "n4", the note found
        // by the third search.
        assertEquals("n4", list.getIntent().getStringExtra("id"));
        assertTrue(AppDriver.texts(list).toString(), AppDriver.texts(list).contains("林晓雨"));
    }
}
