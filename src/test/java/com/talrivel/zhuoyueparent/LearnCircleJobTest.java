package com.talrivel.zhuoyueparent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.luck.picture.lib.entity.LocalMedia;
import com.shuyu.textutillib.RichEditText;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.service.VideoUploadService;
import com.talrivel.zhuoyueparent.ui.activity.common.MainActivity;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.ui.activity.task.ClassDetail2Activity;
import com.talrivel.zhuoyueparent.ui.activity.task.ClassListActivity;
import com.talrivel.zhuoyueparent.ui.activity.task.ClassMemberListActivity;
import com.talrivel.zhuoyueparent.ui.activity.task.ClassNoticeActivity;
import com.talrivel.zhuoyueparent.ui.activity.task.DynamicAddActivity;
import com.talrivel.zhuoyueparent.ui.activity.task.DynamicRelayActivity;
import com.talrivel.zhuoyueparent.ui.activity.task.DynamicTopicListActivity;
import com.talrivel.zhuoyueparent.ui.activity.task.DynamicVideoAddActivity;
import com.talrivel.zhuoyueparent.ui.activity.task.NoHandleMemberActivity;
import com.talrivel.zhuoyueparent.ui.activity.task.RelatedCourseActivity;
import com.talrivel.zhuoyueparent.ui.activity.task.TaskAddActivity;
import com.talrivel.zhuoyueparent.ui.activity.task.TaskClassActivity;
import com.talrivel.zhuoyueparent.ui.activity.task.TaskCreateActivity;
import com.talrivel.zhuoyueparent.ui.activity.task.TaskDetailActivity;
import com.talrivel.zhuoyueparent.ui.activity.task.TopicListActivity;
import com.talrivel.zhuoyueparent.ui.activity.task.UserListActivity;
import com.talrivel.zhuoyueparent.ui.activity.task.WorkDetailActivity;
import com.talrivel.zhuoyueparent.ui.activity.video.CourseCompleteDetailActivity;
import com.talrivel.zhuoyueparent.ui.fragment.ClassTaskFragment;
import com.talrivel.zhuoyueparent.utils.PreferencesUtils;
import com.talrivel.zhuoyueparent.view.TitleBar;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Jobs 44-50, the learning circle: classes, homework tasks and posts (tab 3 of the main screen). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LearnCircleJobTest {

    @BeforeClass
    public static void server() {
        AppDriver.startServer();
    }

    @Before
    public void setUp() {
        // Each test starts in a new app process; classPageRules never logs in and expects the
        // create button to lead to the login screen.
        AppDriver.newProcess();
    }

    @Test
    public void job44_circleTabListsClassesTeachersAndMine() {
        // This account is user 1001, the id the join check at the end of this test looks up in
        // circleMembers.
        AppDriver.login("13800000001");
        Activity main = circleTab();
        shows(main, "学习圈", "陪伴成长一班", "青春期家长互助班", "陈老师");
        // Switches the circle tab to the user's own classes, where the line with the latest
        // homework appears.
        clickText(main, "我的班级");
        shows(main, "最新作业：本周亲子共读");
        main.findViewById(R.id.moreClass).performClick();
        AppDriver.settle(300);
        ClassListActivity more = next(ClassListActivity.class);
        shows(more, "陪伴成长一班", "青春期家长互助班");
        // 加入 only on the class the user is not in
        assertEquals("[待审核]", AppDriver.texts(inRow(more, "陪伴成长一班", R.id.focusview_item_class)).toString());
        assertEquals("[加入]", AppDriver.texts(inRow(more, "青春期家长互助班", R.id.focusview_item_class)).toString());
        // a teacher's classes: no member badge on a class the user is not in
        main.findViewById(R.id.moreTeacher).performClick();
        AppDriver.settle(300);
        // The teacher list is whatever screen the app asked for next; its rows come over the
        // network, hence the longer wait before tapping one.
        Activity teachers = AppDriver.followNext();
        AppDriver.settle(800);
        clickText(teachers, "王老师");
        TaskClassActivity classes = next(TaskClassActivity.class);
        shows(classes, "青春期家长互助班");
        // findText matches substrings, so no visible view may contain 成员 at all; on failure the
        // message lists the screen's texts.
        assertNull(AppDriver.texts(classes).toString(), findText(classes, "成员"));
        // 加入 stores the join and turns the row to 待审核
        inRow(more, "青春期家长互助班", R.id.focusview_item_class).performClick();
        // The ClassListActivity opened earlier is still used here, so its row must rebind to the
        // new state without being reopened.
        AppDriver.settle(800);
        assertNotNull(member("302", "1001"));
        assertEquals("[待审核]", AppDriver.texts(inRow(more, "青春期家长互助班", R.id.focusview_item_class)).toString());
    }

    @Test
    public void job45_joinClassThenCreatorApproves() {
        AppDriver.login("13800000003");
        Activity main = circleTab();
        clickText(main, "青春期家长互助班");
        ClassDetail2Activity page = next(ClassDetail2Activity.class);
        // The same button joins, buys the course or starts homework, depending on who looks at the
        // class; its text tells which.
        TextView join = (TextView) page.findViewById(R.id.work_now);
        assertEquals("加入班级", join.getText().toString());
        join.performClick();
        AppDriver.settle(800);
        assertEquals("创建人审核中...", join.getText().toString());
        assertFalse(join.isEnabled());
        JsonObject request = member("302", "1003");
        assertEquals(0, request.get("status").getAsInt());

        // Logging in again in the same process switches to the class creator, who sees the pending
        // count on the class page.
        AppDriver.login("13900000002");
        RouterCenter.toClassDetail("302");
        ClassDetail2Activity own = next(ClassDetail2Activity.class);
        own.findViewById(R.id.check_number).performClick();
        AppDriver.settle(300);
        NoHandleMemberActivity pending = next(NoHandleMemberActivity.class);
        ListView lv = (ListView) pending.findViewById(R.id.listview);
        View row = findText(lv, "赵家长");
        while (row.getParent() != lv) row = (View) row.getParent();
        row.findViewById(R.id.verifyview_item_classmember_verify).performClick();
        AppDriver.settle(300);
        choose("审核通过");
        assertEquals(1, request.get("status").getAsInt());
        assertNull(findText(pending, "赵家长"));
        // then removes him from the member list, where the creator's own row offers no 管理
        own.findViewById(R.id.join_number).performClick();
        AppDriver.settle(300);
        ClassMemberListActivity members = next(ClassMemberListActivity.class);
        // The creator's own row has its 管理 button disabled rather than hidden.
        assertFalse(inRow(members, "王老师", R.id.admin).isEnabled());
        inRow(members, "赵家长", R.id.admin).performClick();
        AppDriver.settle(300);
        choose("剔除成员");
        assertEquals("踢出成功", ShadowToast.getTextOfLatestToast());
        assertNull(member("302", "1003"));
        // The list must lay out again before the search, or the removed row's old view could still
        // be found.
        AppDriver.layout(members);
        assertNull(findText(members, "赵家长"));
    }

    /** A level-2 class has a third tab, 微课, that lists the members' micro-lesson homework. */
    @Test
    public void job45_levelTwoClassShowsMicroLessons() {
        AppDriver.login("13800000001");
        Activity main = circleTab();
        clickText(main, "经典诵读微课班");
        ClassDetail2Activity page = next(ClassDetail2Activity.class);
        // exact, not findText: 微课 is also part of each micro-lesson title, so a substring search
        // could stop on a row instead of the tab.
        TextView tab = exact(page.getWindow().getDecorView(), "微课");
        assertNotNull("微课 tab: " + AppDriver.texts(page), tab);
        View v = tab;
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        AppDriver.settle(1000);
        AppDriver.layout(page);
        android.support.v4.app.Fragment micro = AppDriver.fragment(page, com.talrivel.zhuoyueparent.ui.fragment.ClassMicroFragment.class);
        assertNotNull("micro page", micro);
        List<String> rows = AppDriver.texts(micro.getView());
        System.out.println("MICRO " + rows);
        // contains on the list needs whole texts, so each title and the price must be a text of
        // its own.
        assertTrue(rows.toString(), rows.contains("微课作业：倾听孩子说完一件事") && rows.contains("微课作业：不打断，先复述") && rows.contains("9.9学习币"));
    }

    @Test
    public void job46_createClassWithCover() throws Exception {
        AppDriver.login("13800000001");
        Activity main = circleTab();
        main.findViewById(R.id.create).performClick();
        AppDriver.settle(300);
        TaskCreateActivity create = next(TaskCreateActivity.class);
        // Commit starts disabled and is only tapped after name, introduction, teacher and cover
        // are all filled.
        assertFalse(create.findViewById(R.id.commit).isEnabled());
        ((EditText) create.findViewById(R.id.class_name)).setText("job46新手家长班");
        ((EditText) create.findViewById(R.id.class_introduce)).setText("一起学习如何陪伴孩子");
        create.findViewById(R.id.teacher_select).performClick();
        AppDriver.settle(800);
        // The teacher picker is an AlertDialog list; item 0 is expected to be teacher 2001, as
        // asserted after the class is made.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        create.findViewById(R.id.class_ic).performClick();
        // Tapping the cover opens the picture selector for a result; pick answers it with a
        // generated PNG.
        pick(create, picture("job46.png"));
        create.findViewById(R.id.commit).performClick();
        // The longer wait covers the cover upload and the create request, which both must finish
        // before the toast.
        AppDriver.settle(2500);
        assertEquals("班级创建成功", ShadowToast.getTextOfLatestToast());
        JsonObject made = find("circles", "name", "job46新手家长班");
        assertNotNull("the class reached the server", made);
        assertEquals("2001", made.get("teacherId").getAsString());
        assertTrue("the cover was uploaded", uploaded(made.get("coverImage").getAsString()));
        ClassDetail2Activity page = next(ClassDetail2Activity.class);
        shows(page, "job46新手家长班", "布置作业");
        // an edit that picks no teacher keeps the class's teacher
        page.findViewById(R.id.change).performClick();
        AppDriver.settle(300);
        // Only the introduction changes in the edit; the teacher is left unpicked, and the last
        // assertion checks it stays 2001.
        choose("修改班级信息");
        TaskCreateActivity edit = next(TaskCreateActivity.class);
        ((EditText) edit.findViewById(R.id.class_introduce)).setText("每周一次线上分享");
        edit.findViewById(R.id.commit).performClick();
        AppDriver.settle(1500);
        assertEquals("班级修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("每周一次线上分享", made.get("description").getAsString());
        assertEquals("2001", made.get("teacherId").getAsString());
    }

    @Test
    public void job47_creatorPublishesHomework() throws Exception {
        // This account is the creator of class 301, so work_now publishes homework rather than
        // joining.
        AppDriver.login("13900000001");
        RouterCenter.toClassDetail("301");
        ClassDetail2Activity page = next(ClassDetail2Activity.class);
        page.findViewById(R.id.work_now).performClick();
        AppDriver.settle(300);
        TaskAddActivity add = next(TaskAddActivity.class);
        // The send action is the title bar's right text, not a view with its own id in the layout.
        TextView send = ((TitleBar) add.findViewById(R.id.titlebar)).getRightTextView();
        add.findViewById(R.id.addLayout).performClick();
        pick(add, picture("job47.png"));
        ((EditText) add.findViewById(R.id.et_title)).setText("job47睡前故事打卡");
        ((EditText) add.findViewById(R.id.et_taskadd_content)).setText("连续七天给孩子讲睡前故事");
        send.performClick();
        AppDriver.settle(2500);
        assertEquals("作业创建成功", ShadowToast.getTextOfLatestToast());
        JsonObject task = find("tasks", "title", "job47睡前故事打卡");
        assertNotNull("the task reached the server", task);
        // The task must carry the id of the class page it was published from.
        assertEquals("301", task.get("circleId").getAsString());
        assertTrue("the cover was uploaded", uploaded(task.get("coverImage").getAsString()));
    }

    /** The creator links a course to a video homework: each linkable course shows its lesson and learner counts. */
    @Test
    public void job47_creatorLinksCourseToHomework() {
        AppDriver.login("13900000001");
        // Tab 2 is the video-homework feed, as classFeedTabsSplitByType shows.
        TaskDetailActivity detail = openHomework(2, "微课作业：我和孩子的共读时光");
        // The state button on a homework opens the bottom menu that holds 关联精品课.
        detail.findViewById(R.id.state).performClick();
        AppDriver.settle(300);
        choose("关联精品课");
        RelatedCourseActivity related = next(RelatedCourseActivity.class);
        // the rows load after the tabs' answer, when the pager first lays out
        List<String> texts = AppDriver.until(related, "共3课");
        System.out.println("RELATED " + texts);
        // Each row joins the lesson count and a "| N人已学习" text, so both must appear as separate
        // texts; two rows are checked with their numbers.
        assertTrue(texts.toString(), texts.contains("共3课") && texts.contains("| 326人已学习"));
        assertTrue(texts.toString(), texts.contains("共2课") && texts.contains("| 215人已学习"));
        // A missing count or title would show as the word null; none may appear anywhere on the
        // screen.
        assertFalse(texts.toString(), texts.toString().contains("null"));
        // a second 关联 moves the mark to the new row
        inRow(related, "陪伴的力量", R.id.focusview_item_other).performClick();
        AppDriver.settle(800);
        // Linking a second course must clear the first, so only one row shows 已关联 after the layout
        // below.
        inRow(related, "好好说话", R.id.focusview_item_other).performClick();
        AppDriver.settle(800);
        AppDriver.layout(related);
        assertEquals("[关联]", AppDriver.texts(inRow(related, "陪伴的力量", R.id.focusview_item_other)).toString());
        assertEquals("[已关联]", AppDriver.texts(inRow(related, "好好说话", R.id.focusview_item_other)).toString());
    }

    @Test
    public void job48_postHomeworkWithPicturesUserAndTopic() throws Exception {
        AppDriver.login("13800000001");
        Activity main = circleTab();
        clickText(main, "我的班级");
        clickText(main, "最新作业：本周亲子共读");
        WorkDetailActivity work = next(WorkDetailActivity.class);
        work.findViewById(R.id.work_now).performClick();
        AppDriver.settle(300);
        choose("发布图文作业");
        DynamicAddActivity add = next(DynamicAddActivity.class);
        RichEditText text = (RichEditText) add.findViewById(R.id.ret_dynamicadd);
        // blank text with no picture is no post
        int dynamics = AppDriver.server.collection("dynamics").size();
        // Three spaces with no picture counts as empty and is refused with a toast.
        text.setText("   ");
        ((TitleBar) add.findViewById(R.id.titlebar)).getRightTextView().performClick();
        AppDriver.settle(500);
        assertEquals("不能发送空动态", ShadowToast.getTextOfLatestToast());
        assertEquals(dynamics, AppDriver.server.collection("dynamics").size());
        text.setText("job48今天读了绘本");
        // The cursor goes to the end so the mention and topic the screens insert land after the
        // typed text.
        text.setSelection(text.length());
        add.findViewById(R.id.iv_dynamicadd_selperson).performClick();
        // The user list is opened for a result; forResult keeps its request intent in pending so
        // back can answer it.
        UserListActivity users = forResult(add, UserListActivity.class);
        ((ListView) users.findViewById(R.id.lv_userlist)).getChildAt(0)
                .findViewById(R.id.iv_item_focusfans_select).performClick();
        AppDriver.settle(300);
        // Selecting a user finishes the list; back hands its result to the post screen, which
        // inserts the mention.
        back(add, users);
        add.findViewById(R.id.iv_dynamicadd_topic).performClick();
        TopicListActivity topics = forResult(add, TopicListActivity.class);
        View topic = findText(topics.findViewById(R.id.base_list_view), "#亲子阅读#");
        while (topic.findViewById(R.id.iv_item_topic_add) == null) topic = (View) topic.getParent();
        topic.findViewById(R.id.iv_item_topic_add).performClick();
        AppDriver.settle(300);
        back(add, topics);
        ((android.widget.GridView) add.findViewById(R.id.gv_dynamic)).performItemClick(null, 0, 0);
        pick(add, picture("job48a.png"), picture("job48b.png"));
        ((TitleBar) add.findViewById(R.id.titlebar)).getRightTextView().performClick();
        AppDriver.settle(2500);
        assertEquals("动态发送成功", ShadowToast.getTextOfLatestToast());
        // Matched by prefix because the stored text also carries the mention and the topic after
        // the typed words.
        JsonObject posted = startsWith("dynamics", "text", "job48");
        assertNotNull("the homework reached the server", posted);
        String sent = posted.get("text").getAsString();
        assertTrue(sent, sent.contains("@") && sent.contains("#亲子阅读#"));
        // The post is tied to the homework opened from 最新作业; job49 expects the same id.
        assertEquals("w1", posted.get("taskId").getAsString());
        // t2 is the topic id of #亲子阅读#, the id the topic-feed tests open.
        assertTrue(posted.get("subjectJson").toString(), posted.get("subjectJson").toString().contains("t2"));
        // The picture keys come back as one comma-joined string; two pictures give two keys, each
        // checked as uploaded.
        String[] images = posted.get("images").getAsString().split(",");
        assertEquals(2, images.length);
        for (String image : images) assertTrue(image, uploaded(image));
    }

    @Test
    public void job49_postVideoHomeworkInTheBackground() throws Exception {
        AppDriver.login("13800000001");
        // Android binds the app's started upload service; Robolectric binds only one registered here
        VideoUploadService service = Robolectric.setupService(VideoUploadService.class);
        shadowOf(AppDriver.app()).setComponentNameAndServiceForBindService(
                new ComponentName(AppDriver.app(), VideoUploadService.class), service.onBind(null));
        Activity main = circleTab();
        clickText(main, "我的班级");
        clickText(main, "最新作业：本周亲子共读");
        WorkDetailActivity work = next(WorkDetailActivity.class);
        work.findViewById(R.id.work_now).performClick();
        AppDriver.settle(300);
        choose("发布视频作业");
        DynamicVideoAddActivity add = next(DynamicVideoAddActivity.class);
        RichEditText text = (RichEditText) add.findViewById(R.id.ret_dynamicadd);
        text.setText("job49读书视频");
        // A 4096-byte file of zeros stands for the recorded video; only its path matters to the
        // steps below.
        File video = new File(AppDriver.app().getCacheDir(), "job49.mp4");
        FileOutputStream out = new FileOutputStream(video);
        out.write(new byte[4096]);
        out.close();
        // Registers a frame at time 1 for this path, so a frame read from the file through
        // MediaMetadataRetriever returns a 16x9 bitmap instead of nothing.
        ShadowMediaMetadataRetriever.addFrame(video.getAbsolutePath(), 1,
                Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888));
        LocalMedia media = new LocalMedia();
        media.setPath(video.getAbsolutePath());
        // The video/mp4 type marks the pick as a video rather than a picture.
        media.setMimeType("video/mp4");
        add.findViewById(R.id.iv_videoaddLayout).performClick();
        pick(add, media);
        clickText(add, "家长分享");
        clickText(add, "习惯");
        ((TitleBar) add.findViewById(R.id.titlebar)).getRightTextView().performClick();
        // The longest wait in the class: the upload runs through the bound service before the
        // toast appears.
        AppDriver.settle(3000);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        JsonObject posted = find("dynamics", "text", "job49读书视频");
        assertNotNull("the video homework reached the server", posted);
        // Type 2 is a video post, the type the class page lists on its second tab.
        assertEquals("2", posted.get("type").getAsString());
        assertEquals("w1", posted.get("taskId").getAsString());
        assertEquals("waits for the teacher's review", 0, posted.get("status").getAsInt());
        // The video is stored under vod/ plus the video id the post records.
        assertNotNull("the video was uploaded", AppDriver.server.file("vod/" + posted.get("videoId").getAsString()));
        // A video post's images field holds one key, the cover uploaded with it.
        assertTrue("the cover was uploaded", uploaded(posted.get("images").getAsString()));
    }

    @Test
    public void job50_openHomeworkLikeAndComment() {
        AppDriver.login("13900000001");
        // Tab 1 is the picture-post feed.
        TaskDetailActivity detail = openHomework(1, "今天和孩子一起读完了一本绘本");
        shows(detail, "林晓雨", "今天和孩子一起读完了一本绘本");
        TextView good = (TextView) detail.findViewById(R.id.good);
        // The count is read from the screen, so the check holds whatever count earlier tests left
        // behind.
        int likes = Integer.parseInt(good.getText().toString());
        detail.findViewById(R.id.goodLayout).performClick();
        AppDriver.settle(800);
        assertEquals(String.valueOf(likes + 1), good.getText().toString());
        detail.findViewById(R.id.comment).performClick();
        AppDriver.settle(300);
        // The comment box is a plain dialog, taken as the latest one shown.
        Dialog box = ShadowDialog.getLatestDialog();
        ((EditText) box.findViewById(R.id.et_comment)).setText("job50读得真好");
        box.findViewById(R.id.tv_commit).performClick();
        AppDriver.settle(1200);
        shows(detail, "job50读得真好");
        // The comment must be both on screen and stored in the comments collection.
        assertNotNull(find("comments", "content", "job50读得真好"));
    }

    /** Job 50's other way: a topic's feed, and reposting one of its posts with a comment. */
    @Test
    public void topicFeedRepost() {
        AppDriver.login("13800000002");
        // Seeds a repost (type 11) whose own text is only a topic and whose parent moment has no
        // text; the returned record is kept so it can be removed again.
        JsonObject bare = AppDriver.server.add("dynamics", "{\"id\": \"dr1\", \"userId\": \"1002\", \"type\": 11, \"text\": \"转发一条无字动态 #亲子阅读#\","
                + " \"images\": \"\", \"status\": 1, \"createTime\": \"2020-06-10 08:00:00\", \"user\": {\"id\": \"1002\", \"nickname\": \"周明\"},"
                + " \"parentMoment\": {\"id\": \"dp1\", \"type\": 1, \"images\": \"\", \"user\": {\"id\": \"2002\", \"nickname\": \"王老师\"}}}");
        // a post's #topic# link (DynamicAdapter, DynamicDetailActivity) opens the feed with this Intent
        Intent in = new Intent(AppDriver.app(), DynamicTopicListActivity.class);
        in.putExtra("topic_id", "t2");
        in.putExtra("topic_name", "亲子阅读");
        DynamicTopicListActivity feed = AppDriver.open(DynamicTopicListActivity.class, in);
        shows(feed, "#亲子阅读");
        // a repost of a moment without words names the moment's author and nothing more
        scrollTo(feed, feed.recyclerView, "转发一条无字动态");
        // The row's rich text must be just the parent's author after @ and a trailing space,
        // nothing more.
        assertEquals("@王老师 ", ((TextView) inRow(feed, "转发一条无字动态", R.id.ret_item_itemdynamic)).getText().toString());
        // Removed at once so the seeded repost doesn't appear in later tests that read this topic.
        AppDriver.server.collection("dynamics").remove(bare);
        // other tests may have posted to this topic too: scroll to the seeded post's row
        View row = scrollTo(feed, feed.recyclerView, "今天和孩子一起读完了一本绘本");
        while (row.findViewById(R.id.ll_item_dynamic_sharecount) == null) row = (View) row.getParent();
        // The share-count block of a post's row opens the repost screen.
        row.findViewById(R.id.ll_item_dynamic_sharecount).performClick();
        AppDriver.settle(300);
        DynamicRelayActivity relay = next(DynamicRelayActivity.class);
        shows(relay, "林晓雨", "今天和孩子一起读完了一本绘本");
        ((RichEditText) relay.findViewById(R.id.ret_dynamicrelay)).getText().insert(0, "topicFeedRepost推荐");
        ((TitleBar) relay.findViewById(R.id.titlebar)).getRightTextView().performClick();
        AppDriver.settle(1000);
        assertEquals("动态发送成功", ShadowToast.getTextOfLatestToast());
        JsonObject relayed = startsWith("dynamics", "text", "topicFeedRepost推荐");
        assertNotNull("the repost reached the server", relayed);
        // d1 is the id of the seeded post that was reposted.
        assertEquals("d1", relayed.get("parentId").getAsString());
        // A repost is stored with type 11, like the seeded one above.
        assertEquals("11", relayed.get("type").getAsString());
    }

    /** After the user deletes a post of their own, the row that now shows another's post opens no menu from its badge. */
    @Test
    public void topicFeedDeleteOwnPost() {
        AppDriver.login("13800000002");
        // The user's own post, which the badge menu can delete.
        AppDriver.server.add("dynamics", "{\"id\": \"dv1\", \"userId\": \"1002\", \"type\": 1, \"text\": \"周明的共读小记 #亲子阅读#\","
                + " \"images\": \"\", \"status\": 1, \"createTime\": \"2020-06-12 08:00:00\", \"user\": {\"id\": \"1002\", \"nickname\": \"周明\"}}");
        // Another user's post, kept so it can be removed when the test ends.
        JsonObject other = AppDriver.server.add("dynamics", "{\"id\": \"dv2\", \"userId\": \"2002\", \"type\": 1, \"text\": \"王老师的共读小记 #亲子阅读#\","
                + " \"images\": \"\", \"status\": 1, \"createTime\": \"2020-06-11 08:00:00\", \"user\": {\"id\": \"2002\", \"nickname\": \"王老师\"}}");
        Intent in = new Intent(AppDriver.app(), DynamicTopicListActivity.class);
        in.putExtra("topic_id", "t2");
        in.putExtra("topic_name", "亲子阅读");
        DynamicTopicListActivity feed = AppDriver.open(DynamicTopicListActivity.class, in);
        scrollTo(feed, feed.recyclerView, "周明的共读小记");
        // On the user's own post the badge opens a menu that offers 删除.
        inRow(feed, "周明的共读小记", R.id.verifyview_item_dynamic_verify).performClick();
        AppDriver.settle(300);
        choose("删除");
        // After the delete the list lays out again, so a row view may now show the other post.
        AppDriver.layout(feed);
        assertNull(find("dynamics", "id", "dv1"));
        inRow(feed, "王老师的共读小记", R.id.verifyview_item_dynamic_verify).performClick();
        AppDriver.settle(300);
        // The latest dialog is still the delete menu, now closed; had the tap opened a menu, that
        // would be the latest and showing.
        assertFalse("a menu opened for another's post", ShadowDialog.getLatestDialog().isShowing());
        AppDriver.server.collection("dynamics").remove(other);
    }

    /** Who may do what on a class page: logged out, not bought, and the two feed tabs by type. */
    @Test
    public void classPageRules() {
        // No login in this test: the circle tab opens for a visitor.
        Activity main = circleTab();
        main.findViewById(R.id.create).performClick();
        AppDriver.settle(300);
        // circleTab drained the intents of the launch, so the next one queued is what the create
        // button started.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(AppDriver.app()).getNextStartedActivity().getComponent().getClassName());

        // a parent who has not bought the class's course is offered the course, not the class
        AppDriver.login("13800000002");
        RouterCenter.toClassDetail("301");
        ClassDetail2Activity page = next(ClassDetail2Activity.class);
        TextView button = (TextView) page.findViewById(R.id.work_now);
        // This account has not bought the course of class 301, so the button offers the course.
        assertEquals("购买课程", button.getText().toString());
        button.performClick();
        AppDriver.settle(800);
        // Item 0 of the purchase dialog leads to the course page.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        AppDriver.settle(300);
        assertNotNull(next(CourseCompleteDetailActivity.class));
        // Going to the course creates no membership.
        assertNull(member("301", "1002"));
    }

    /** A class without approval is joined at once; a member can quit it from the page's menu. */
    @Test
    public void joinWithoutApprovalThenQuit() {
        AppDriver.login("13800000003");
        RouterCenter.toClassDetail("301");
        ClassDetail2Activity page = next(ClassDetail2Activity.class);
        TextView button = (TextView) page.findViewById(R.id.work_now);
        // Class 301 needs no approval, so the same account that waits on 302 is let in at once.
        assertEquals("加入班级", button.getText().toString());
        button.performClick();
        AppDriver.settle(1000);
        assertEquals("加入成功", ShadowToast.getTextOfLatestToast());
        assertEquals("立即写作业", button.getText().toString());
        // Status 1 at once, where a class that needs approval stores 0.
        assertEquals(1, member("301", "1003").get("status").getAsInt());
        page.findViewById(R.id.change).performClick();
        AppDriver.settle(300);
        choose("退出班级");
        // Quitting closes the class page.
        assertTrue(page.isFinishing());
        assertNull(member("301", "1003"));
    }

    /** A notice the server turns down (the session has expired) stays on screen, ready to send again. */
    @Test
    public void classNoticeFailureKeepsText() {
        AppDriver.login("13900000001");
        RouterCenter.toClassDetail("301");
        ClassDetail2Activity page = next(ClassDetail2Activity.class);
        page.findViewById(R.id.change).performClick();
        AppDriver.settle(300);
        choose("发公告");
        ClassNoticeActivity notice = next(ClassNoticeActivity.class);
        EditText text = (EditText) notice.findViewById(R.id.et_taskadd_content);
        text.setText("本周六晚八点线上分享");
        TextView send = ((TitleBar) notice.findViewById(R.id.titlebar)).getRightTextView();
        PreferencesUtils.setStringPreferences(AppDriver.app(), "token", "expired");
        send.performClick();
        AppDriver.settle(800);
        assertEquals("发布失败", ShadowToast.getTextOfLatestToast());
        assertFalse(notice.isFinishing());
        assertEquals("本周六晚八点线上分享", text.getText().toString());
        // The send button is enabled again, so the notice can be sent once more.
        assertTrue(send.isEnabled());
    }

    /** The class page's tabs: 学习心得 lists picture posts, 成员作业 video posts. */
    @Test
    public void classFeedTabsSplitByType() {
        AppDriver.login("13800000001");
        RouterCenter.toClassDetail("301");
        ClassDetail2Activity page = next(ClassDetail2Activity.class);
        // Both feeds are read on one page; each comes from its own fragment, picked by workType.
        List<String> pictures = feed(page, 1);
        List<String> videos = feed(page, 2);
        assertTrue(pictures.toString(), pictures.toString().contains("今天和孩子一起读完了一本绘本"));
        assertFalse(pictures.toString(), pictures.toString().contains("微课作业：我和孩子的共读时光"));
        assertTrue(videos.toString(), videos.toString().contains("微课作业：我和孩子的共读时光"));
        assertFalse(videos.toString(), videos.toString().contains("今天和孩子一起读完了一本绘本"));
    }

    // ------------------------------------------------------------------ helpers

    /** The main screen on the learning-circle tab, as the user taps it. */
    private static Activity circleTab() {
        // The main screen is started directly rather than through the launcher, so no consent or
        // guide comes first.
        MainActivity main = AppDriver.launch(MainActivity.class, new Intent(AppDriver.app(), MainActivity.class));
        // Throws away the screens the main screen asked for at start, so later reads of the queue
        // see only what the test's taps start.
        drain();
        // ll_tab_ground is the learning-circle tab.
        main.findViewById(R.id.ll_tab_ground).performClick();
        AppDriver.settle(1500);
        AppDriver.layout(main);
        return main;
    }

    private static void drain() {
        // Each call takes one intent off the queue; the loop stops when the queue is empty.
        while (shadowOf(AppDriver.app()).getNextStartedActivity() != null) {
            // screens started before the one the test follows
        }
    }

    /** Starts the next screen of this class that the app asked for, skipping others. */
    private static <T extends Activity> T next(Class<T> cls) {
        Intent i;
        // Intents for other screens are taken off the queue and dropped, so they can't be opened
        // later.
        while ((i = shadowOf(AppDriver.app()).getNextStartedActivity()) != null) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                // Opens the screen with the intent the app built, so its extras reach the
                // activity.
                return AppDriver.open(cls, i);
            }
        }
        // The queue ran out without this screen.
        throw new AssertionError(cls.getSimpleName() + " was not started");
    }

    private static void shows(Activity a, String... want) {
        for (String w : want) {
            // Substring search over visible views only; the message lists the screen's texts.
            assertNotNull("'" + w + "' not on screen: " + AppDriver.texts(a), findText(a.getWindow().getDecorView(), w));
        }
    }

    private static TextView exact(View root, String text) {
        // An invisible view hides its whole subtree: none of its children are searched.
        if (root.getVisibility() != View.VISIBLE) return null;
        // Depth-first in child order: the first visible TextView whose whole text equals the given
        // one wins.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = exact(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    private static TextView findText(Activity a, String text) {
        return findText(a.getWindow().getDecorView(), text);
    }

    private static TextView findText(View root, String text) {
        // Prunes like exact, but matches any TextView whose text contains the given one.
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = findText(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The view with this id in the row (or block) that shows the text. */
    private static View inRow(Activity a, String text, int id) {
        View v = findText(a, text);
        assertNotNull("'" + text + "' not on screen: " + AppDriver.texts(a), v);
        while (v.findViewById(id) == null) v = (View) v.getParent();
        return v.findViewById(id);
    }

    /** Clicks the text, or the nearest view around it that takes clicks (list rows included). */
    private static void clickText(Activity a, String text) {
        View v = findText(a, text);
        assertNotNull("'" + text + "' not on screen: " + AppDriver.texts(a), v);
        // Climbs to the first view with a click listener, or stops at a row of an AdapterView,
        // since list rows are clicked through the list.
        while (!v.hasOnClickListeners() && !(v.getParent() instanceof android.widget.AdapterView)) {
            // Reaching the root means its parent is no longer a View, and the test fails here.
            assertTrue("nothing takes a click on '" + text + "'", v.getParent() instanceof View);
            v = (View) v.getParent();
        }
        if (v.getParent() instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
            // A ListView or GridView reports clicks by position, so the row's position and id are
            // handed to the list.
            int pos = list.getPositionForView(v);
            list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
        } else {
            v.performClick();
        }
        // The wait and layout let the click's result show before the next search.
        AppDriver.settle(1000);
        AppDriver.layout(a);
    }

    /** Picks an entry of the bottom menu (ui.dialog.BottomDialog) that is showing. */
    private static void choose(String item) {
        // The bottom menu is taken as the latest dialog shown; its list holds the entries.
        ListView lv = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialog);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // Entries are compared by their string form, so the adapter's items must print as the
            // label.
            if (item.equals(String.valueOf(lv.getAdapter().getItem(i)))) {
                // The click passes no view and uses the position as id.
                lv.performItemClick(null, i, i);
                AppDriver.settle(1000);
                return;
            }
        }
        throw new AssertionError("no '" + item + "' in the menu");
    }

    /** A small PNG standing for a picture picked in the gallery. */
    private static LocalMedia picture(String name) throws Exception {
        // Writes an 8x8 PNG into the app's cache, a real file for the app to read and upload.
        File f = new File(AppDriver.app().getCacheDir(), name);
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        FileOutputStream out = new FileOutputStream(f);
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        LocalMedia m = new LocalMedia();
        m.setPath(f.getAbsolutePath());
        // The same file serves as path and compressed path, marked compressed, so whichever path
        // the app reads exists.
        m.setCompressPath(f.getAbsolutePath());
        m.setCompressed(true);
        m.setMimeType("image/png");
        return m;
    }

    /** Answers the PictureSelector the activity opened, as the library does (its picker can't run here). */
    private static void pick(Activity a, LocalMedia... media) {
        ShadowActivity sa = shadowOf(a);
        // The screen must have started the picker for a result; that request is taken off the
        // activity's queue.
        ShadowActivity.IntentForResult req = sa.getNextStartedActivityForResult();
        assertNotNull("the picture selector was not opened", req);
        ArrayList<LocalMedia> list = new ArrayList<LocalMedia>();
        for (LocalMedia m : media) list.add(m);
        // Answers with RESULT_OK and the picked items under extra_result_media, in the order
        // given.
        sa.receiveResult(req.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_media", list));
        AppDriver.settle(1500);
    }

    /**
     * The request intent of the screen opened last by forResult; back answers it, so a second
     * forResult before back replaces it.
     */
    private static Intent pending;

    private static <T extends Activity> T forResult(Activity from, Class<T> cls) {
        AppDriver.settle(300);
        ShadowActivity.IntentForResult req = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull(cls.getSimpleName() + " was not opened", req);
        // The request must be for the expected screen, not any screen opened for a result.
        assertEquals(cls.getName(), req.intent.getComponent().getClassName());
        pending = req.intent;
        return AppDriver.open(cls, req.intent);
    }

    /** Hands the result of a screen opened with forResult back to its opener. */
    private static void back(Activity from, Activity done) {
        // The screen must have finished itself, as it does once the user's choice is made.
        assertTrue(done.isFinishing());
        // Delivers the result code and intent the finished screen set, matched to the request kept
        // in pending.
        shadowOf(from).receiveResult(pending, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        AppDriver.settle(500);
    }

    /** The class page's feed fragment of this work type. */
    private static ClassTaskFragment feedOf(ClassDetail2Activity page, int workType) {
        for (android.support.v4.app.Fragment f : page.getSupportFragmentManager().getFragments()) {
            // A feed counts only once its view exists, so a fragment that hasn't made its view yet
            // is passed over.
            if (f instanceof ClassTaskFragment && f.getArguments().getInt("workType") == workType && f.getView() != null) {
                return (ClassTaskFragment) f;
            }
        }
        throw new AssertionError("no feed of type " + workType);
    }

    /** The texts of all rows of the class page's feed of this work type. */
    private static List<String> feed(ClassDetail2Activity page, int workType) {
        RecyclerView list = feedOf(page, workType).recyclerView;
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // A RecyclerView only lays out rows near the screen, so each position is scrolled to
            // and laid out before its texts are read.
            list.scrollToPosition(i);
            AppDriver.layout(page);
            // Rows visible at several positions are read more than once, so the list can hold
            // duplicates; callers only test whether it contains a text.
            out.addAll(AppDriver.texts(list));
        }
        return out;
    }

    /** Scrolls the list until a row shows the text (other tests may have posted above it); that text's view. */
    private static View scrollTo(Activity a, RecyclerView list, String text) {
        View found = null;
        // Stops at the first position whose layout shows the text; the whole list is tried before
        // failing.
        for (int i = 0; found == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppDriver.layout(a);
            found = findText(list, text);
        }
        assertNotNull("'" + text + "' is not in the list", found);
        return found;
    }

    private static JsonObject member(String circleId, String userId) {
        for (JsonElement e : AppDriver.server.collection("circleMembers")) {
            JsonObject m = e.getAsJsonObject();
            if (circleId.equals(m.get("circleId").getAsString()) && userId.equals(m.get("userId").getAsString())) return m;
        }
        return null;
    }

    private static JsonObject find(String collection, String field, String value) {
        for (JsonElement e : AppDriver.server.collection(collection)) {
            JsonObject o = e.getAsJsonObject();
            // Records without the field or with a JSON null there are passed over; the first match
            // in collection order is returned.
            if (o.has(field) && !o.get(field).isJsonNull() && value.equals(o.get(field).getAsString())) return o;
        }
        return null;
    }

    private static JsonObject startsWith(String collection, String field, String prefix) {
        for (JsonElement e : AppDriver.server.collection(collection)) {
            JsonObject o = e.getAsJsonObject();
            // Same rules as find, but the field only has to start with the prefix.
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().startsWith(prefix)) return o;
        }
        return null;
    }

    /** Whether the stand-in holds the OSS upload of this object key (an IP endpoint has no bucket in the path). */
    private static boolean uploaded(String key) {
        return AppDriver.server.file(key) != null;
    }

    /** Opens class 301's page and taps the post with this text in the given feed tab. */
    private static TaskDetailActivity openHomework(int tab, String text) {
        // Always class 301; the account must be allowed to see its feeds.
        RouterCenter.toClassDetail("301");
        ClassDetail2Activity page = next(ClassDetail2Activity.class);
        View row = scrollTo(page, feedOf(page, tab).recyclerView, text);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        AppDriver.settle(300);
        return next(TaskDetailActivity.class);
    }
}
