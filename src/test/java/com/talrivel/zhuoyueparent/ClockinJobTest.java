/*
 * Drives the study-plan clock-in screens under Robolectric through AppDriver. Each test logs in an
 * account, opens or taps into activities, and asserts on the texts and views they show. The class
 * setup runs once for all tests, and the per-test setup runs before each one. The first test walks
 * from the main screen to the plan calendar. The second checks that an account without VIP is
 * turned away. The third seeds server records and traces the weekly make-up allowance as make-up
 * notes are stored.
 */
package com.talrivel.zhuoyueparent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.talrivel.zhuoyueparent.ui.activity.common.MainActivity;
import com.talrivel.zhuoyueparent.ui.activity.hl.HlDesActivity;
import com.talrivel.zhuoyueparent.ui.activity.roseplan.HlSignActivity;
import com.talrivel.zhuoyueparent.ui.activity.roseplan.PushNotesActivity;
import com.talrivel.zhuoyueparent.ui.activity.roseplan.RoseSignActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 40: the study-plan clock-in pages (calendar, today's course, notes); only VIPs clock in on the VIP plan; make-ups left. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ClockinJobTest {

    /**
     * JUnit runs this once before any test of the class, so all three tests share what
     * AppDriver.startServer sets up.
     */
    @BeforeClass
    public static void server() {
        AppDriver.startServer();
    }

    @Before
    public void setUp() {
        // Runs before every test, so each test starts from a new AppDriver.newProcess() before it
        // logs in.
        AppDriver.newProcess();
    }

    @Test
    public void hlIntroClockInOpensPlanCalendar() {
        AppDriver.login("13800000001");
        Activity main = AppDriver.open(MainActivity.class, new Intent(AppDriver.app(), MainActivity.class));
        // tapAndFollow returns the activity reached by tapping the intro card. It must be the
        // intro page before its own clock-in button can be tapped.
        Activity des = AppDriver.tapAndFollow(main.findViewById(R.id.cl_hjjd));
        assertTrue("intro: " + des, des instanceof HlDesActivity);
        Activity sign = AppDriver.tapAndFollow(des.findViewById(R.id.tv_to_hl_clockin));
        assertTrue("clock-in page: " + sign, sign instanceof HlSignActivity);
        List<String> texts = AppDriver.texts(sign);
        assertTrue(texts.toString(), texts.contains("第一周"));
        assertTrue(texts.toString(), texts.contains("今日课程"));
        assertTrue(texts.toString(), texts.contains("《颜氏家训》导读"));
        RecyclerView week = (RecyclerView) sign.findViewById(R.id.rv_calendar_pick_up);
        // The day picker's adapter must hold exactly 7 items, one for each day of the shown week.
        assertEquals("a week of days", 7, week.getAdapter().getItemCount());
    }

    @Test
    public void memberWhoIsNotVipCannotClockInOnVipPlan() {
        AppDriver.login("13800000001");
        // the VIP tab's 打卡 entries (iv_rose_plan, ll_clockin_sum) start the plan with no extras
        Activity plan = AppDriver.open(RoseSignActivity.class, new Intent(AppDriver.app(), RoseSignActivity.class));
        assertTrue(AppDriver.texts(plan).toString(), AppDriver.texts(plan).contains("诵读：《弟子规》"));
        plan.findViewById(R.id.tv_clockin_rose).performClick();
        // After 300 ms of settling, followNext must give null, meaning no editor was started, and
        // the refusal must be among the window texts. So a tap from an account without VIP is
        // answered, but opens nothing.
        AppDriver.settle(300);
        assertNull("no note editor", AppDriver.followNext());
        List<String> texts = AppDriver.windowTexts(plan);
        assertTrue(texts.toString(), texts.contains("您还不是VIP用户，无法参与打卡学习"));
    }

    @Test
    public void makeUpsLeftAreTheWeeksAllowanceLessThisWeeksMakeUps() {
        String phone = LoginJobTest.newAccount("ClockinJobTest-makeups");
        String userId = MineJobTest.idOf("users", "mobile", phone);
        // A vipMembers record makes the new account a member of the plan, so its clock-in tap
        // opens the editor instead of the refusal seen in the previous test.
        AppDriver.server.add("vipMembers", "{\"userId\":\"" + userId + "\",\"columnId\":\"col1\",\"productId\":\"vp1\"}");
        // earlier make-ups that don't count: one last week, one on the other plan
        String lastWeek = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 7 * 86400000L));
        // A make-up note (repair true) on plan type 2, created a week ago, so it is outside this
        // week's allowance.
        AppDriver.server.add("notes", "{\"userId\":\"" + userId + "\",\"activityType\":\"2\",\"repair\":true,\"date\":\"2020-01-01\",\"createTime\":\"" + lastWeek + "\"}");
        // Created now but with activityType 1, the other plan, so it does not count against this
        // plan either.
        AppDriver.server.add("notes", "{\"userId\":\"" + userId + "\",\"activityType\":\"1\",\"repair\":true,\"date\":\"2020-01-01\",\"createTime\":\"" + MineJobTest.now() + "\"}");
        AppDriver.login(phone);
        Activity plan = AppDriver.open(RoseSignActivity.class, new Intent(AppDriver.app(), RoseSignActivity.class));
        TextView left = (TextView) plan.findViewById(R.id.tv_repair_num);
        // Both seeded make-ups are ignored, so the label shows the full allowance of 3.
        assertEquals("本周剩余补卡次数: 3", left.getText().toString());
        // RoseSignActivity opens the note editor for a missed day as for today, with type 2 and that day
        Intent editor = AppDriver.tapAndFollow(plan.findViewById(R.id.tv_clockin_rose)).getIntent();
        for (int day = 1; day <= 3; day++) {
            // Each pass overwrites the type and date extras on the same intent. For example, day 2
            // gives type 2 and the date two days before today in yyyy-MM-dd form.
            editor.putExtra("type", 2).putExtra("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - day * 86400000L)));
            Activity push = AppDriver.open(PushNotesActivity.class, editor);
            ((EditText) push.findViewById(R.id.edt_content)).setText("补卡 " + day);
            push.findViewById(R.id.tv_hl_comment_push_comfirm).performClick();
            AppDriver.settle(1500);
            // A finishing editor after 1500 ms means the make-up was accepted. The plan page's
            // label already reads 3 - day, so it shows 2, then 1, then 0.
            assertTrue("make-up stored", push.isFinishing());
            assertEquals("本周剩余补卡次数: " + (3 - day), left.getText().toString());
        }
    }
}
