/*
 * Exercises the wallet and community screens against the same test server as the VIP tests,
 * reusing VipJobTest's mineGrid, find and redeem. Each test logs in, reaches a screen through a
 * Mine grid or opens it directly with an Intent, acts on it, and then checks the visible texts,
 * the latest toast or dialog, and the server's collections. Where a count matters, the collection
 * is counted before the action and compared after it, so records that other tests leave behind do
 * not change the outcome.
 */
package com.talrivel.zhuoyueparent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talrivel.zhuoyueparent.ui.activity.vip.ActiveVipActivity;
import com.talrivel.zhuoyueparent.ui.activity.vip.CommunityActivity;
import com.talrivel.zhuoyueparent.ui.activity.vip.CommunityAppealActivity;
import com.talrivel.zhuoyueparent.ui.activity.vip.UpParentActivity;
import com.talrivel.zhuoyueparent.ui.activity.wallet.CashHistoryActivity;
import com.talrivel.zhuoyueparent.ui.activity.wallet.DrawMoneyActivity;
import com.talrivel.zhuoyueparent.ui.activity.wallet.GiveActivity;
import com.talrivel.zhuoyueparent.ui.activity.wallet.GiveDetailActivity;
import com.talrivel.zhuoyueparent.ui.activity.wallet.LearnMoneyAddActivity;
import com.talrivel.zhuoyueparent.ui.activity.wallet.MyWalletActivity;
import com.talrivel.zhuoyueparent.ui.activity.wallet.WalletDetailActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Jobs 60-62: my wallet and recharge, withdrawing and course gifts, the community alliance. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WalletJobTest {

    /**
     * Runs once for the whole class, and setUp below gives each test its own app process.
     */
    @BeforeClass
    public static void server() {
        AppDriver.startServer();
    }

    @Before
    public void setUp() {
        AppDriver.newProcess();
    }

    @Test
    public void walletAndRecharge() {
        AppDriver.login("13800000003");
        // Grid item 0 of the first Mine grid opens the wallet, whose balances are expected to be
        // 60.00 and 30.00.
        Activity wallet = VipJobTest.mineGrid(R.id.gridView1, 0);
        assertEquals(MyWalletActivity.class, wallet.getClass());
        List<String> texts = AppDriver.texts(wallet);
        System.out.println("WALLET " + texts);
        assertTrue(texts.toString(), texts.contains("60.00") && texts.contains("30.00"));
        ListView menu = (ListView) wallet.findViewById(R.id.listView);
        // The first row of the wallet's menu list opens the balance detail, which must show a
        // recharge entry of +30.
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        Activity detail = AppDriver.followNext();
        assertEquals(WalletDetailActivity.class, detail.getClass());
        AppDriver.settle(1000);
        texts = AppDriver.texts(detail);
        System.out.println("DETAIL " + texts);
        assertTrue(texts.toString(), texts.contains("学习币充值") && texts.contains("+30"));

        Activity recharge = AppDriver.tapAndFollow(wallet.findViewById(R.id.recharge));
        assertEquals(LearnMoneyAddActivity.class, recharge.getClass());
        GridView amounts = (GridView) recharge.findViewById(R.id.gv_learnmoneyadd_list);
        // no amount chosen yet: nothing is ordered
        int orders = AppDriver.server.collection("orders").size();
        recharge.findViewById(R.id.et_learnmoneyadd_submit).performClick();
        AppDriver.settle(500);
        assertEquals("请选择充值金额", ShadowToast.getTextOfLatestToast());
        assertEquals(orders, AppDriver.server.collection("orders").size());
        // The second amount cell sets the payable amount to 98.0, and the order found below
        // carries the matching product rp2.
        amounts.performItemClick(amounts.getChildAt(1), 1, 1);
        AppDriver.settle(200);
        assertTrue(AppDriver.texts(recharge).contains("支付金额:98.0元"));
        recharge.findViewById(R.id.et_learnmoneyadd_submit).performClick();
        AppDriver.settle(1500);
        JsonObject order = null;
        for (JsonElement e : AppDriver.server.collection("orders")) {
            JsonObject o = e.getAsJsonObject();
            // The loop keeps the last recharge order of user 1003 for product rp2, so earlier
            // orders of the same kind do not hide the new one.
            if ("recharge".equals(o.get("type").getAsString()) && "1003".equals(o.get("userId").getAsString())
                    && "rp2".equals(o.get("productId").getAsString())) order = o;
        }
        assertNotNull("recharge order created", order);
        assertEquals("WeChat never answers here: the order stays unpaid", 0, order.get("payStatus").getAsInt());
        // While the order stays unpaid, the recharge screen stays open.
        assertTrue(!recharge.isFinishing());
    }

    @Test
    public void withdrawAndGifts() {
        AppDriver.login("13800000003");
        // The wallet is opened directly here, not through the Mine grid. Its menu list is still
        // used below after the withdrawal screens.
        MyWalletActivity wallet = AppDriver.open(MyWalletActivity.class, new Intent(AppDriver.app(), MyWalletActivity.class));
        Activity draw = AppDriver.tapAndFollow(wallet.findViewById(R.id.draw));
        assertEquals(DrawMoneyActivity.class, draw.getClass());
        List<String> texts = AppDriver.texts(draw);
        System.out.println("DRAW " + texts);
        // The withdrawal screen shows the drawable amount of 12.5 together with the account
        // holder's name.
        assertTrue(texts.toString(), texts.contains("12.5") && texts.contains("赵家长"));
        Activity history = AppDriver.tapAndFollow(draw.findViewById(R.id.record));
        assertEquals(CashHistoryActivity.class, history.getClass());
        texts = AppDriver.texts(history);
        System.out.println("CASH " + texts);

        ListView menu = (ListView) wallet.findViewById(R.id.listView);
        // The second menu row opens the list of course gifts, and layout follows so its rows exist
        // before they are read.
        menu.performItemClick(menu.getChildAt(1), 1, 1);
        Activity gives = AppDriver.followNext();
        assertEquals(GiveActivity.class, gives.getClass());
        AppDriver.settle(1000);
        AppDriver.layout(gives);
        texts = AppDriver.texts(gives);
        System.out.println("GIVE " + texts);
        assertTrue(texts.toString(), texts.contains("青春期的孩子在想什么"));
        // o6 and o7 were received by friends, o8 not yet
        assertTrue(texts.toString(), texts.contains("赠送完成") && texts.contains("赠送中..."));
        android.support.v7.widget.RecyclerView rows = (android.support.v7.widget.RecyclerView) gives.findViewById(R.id.recyclerView);
        // The first gift row opens a detail that shows the course and the friend who received it.
        Activity detail = AppDriver.tapAndFollow(rows.getChildAt(0));
        assertNotNull("gift detail", detail);
        texts = AppDriver.texts(detail);
        System.out.println("GIVEDETAIL " + detail.getClass().getSimpleName() + " " + texts);
        assertTrue(texts.toString(), texts.contains("青春期的孩子在想什么"));
        assertTrue(texts.toString(), texts.contains("课程已被好友领取") && texts.contains("周明"));

        // the user leaves a gift's detail before its answer arrives: the answer lands on the closed page
        rows.getChildAt(0).performClick();
        // The tap's intent is taken from the queue and handed to a separately built page, not
        // followed as usual.
        Intent open = shadowOf(AppDriver.app()).getNextStartedActivity();
        // Holding the server's monitor while the page is created, paused, stopped and destroyed
        // keeps any code synchronized on the same object from answering until the page is gone.
        synchronized (AppDriver.server) { // the stand-in answers only once the page has closed
            Robolectric.buildActivity(GiveDetailActivity.class, open).setup().pause().stop().destroy();
        }
        // The delayed answer is delivered to the destroyed page here, and the test passes as long
        // as that raises nothing.
        AppDriver.settle(1000);
    }

    @Test
    public void withdrawalRules() {
        AppDriver.login("13800000003");
        DrawMoneyActivity draw = AppDriver.open(DrawMoneyActivity.class, new Intent(AppDriver.app(), DrawMoneyActivity.class));
        // Withdrawals are counted first, so the check at the end proves that neither refused
        // submit stored one.
        int draws = AppDriver.server.collection("draws").size();
        ShadowToast.reset();
        // Submitting with an empty amount is refused by a toast before any request is sent.
        draw.findViewById(R.id.et_drawmoney_submit).performClick();
        AppDriver.settle(100);
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        // More than the drawable 12.5: the screen says so, and the account (not yet verified) is sent to verification first.
        ((EditText) draw.findViewById(R.id.et_drawmoney_num)).setText("100");
        // The over-limit warning appears as soon as 100 is typed, above the drawable 12.5, before
        // any submit.
        assertTrue(AppDriver.texts(draw).contains("已超过可提现金额"));
        draw.findViewById(R.id.et_drawmoney_submit).performClick();
        AppDriver.settle(300);
        // The unverified account is refused with a verification prompt rather than with the amount
        // warning.
        assertEquals("请先进行实名认证！", ShadowToast.getTextOfLatestToast());
        assertEquals("nothing withdrawn", draws, AppDriver.server.collection("draws").size());
    }

    @Test
    public void verifiedAccountWithdrawsAndSeesTheRecord() {
        AppDriver.login("13800000004");
        Activity wallet = VipJobTest.mineGrid(R.id.gridView1, 0);
        assertEquals(MyWalletActivity.class, wallet.getClass());
        Activity draw = AppDriver.tapAndFollow(wallet.findViewById(R.id.draw));
        assertEquals(DrawMoneyActivity.class, draw.getClass());
        List<String> texts = AppDriver.texts(draw);
        System.out.println("DRAW4 " + texts);
        // Account 1004 is verified and has 80.0 drawable, so the 30 typed below lies within the
        // limit.
        assertTrue(texts.toString(), texts.contains("80.0") && texts.contains("吴静") && texts.contains("已完成认证"));
        ((EditText) draw.findViewById(R.id.et_drawmoney_num)).setText("30");
        // Counting this user's withdrawals first lets the check after confirming demand exactly
        // one new record.
        int draws = AppDriver.stored("draws", "userId", "1004");
        draw.findViewById(R.id.et_drawmoney_submit).performClick();
        AppDriver.settle(1000);
        // Submitting opens a DrawDialog2 confirmation showing the amount received, and only its OK
        // button sends the withdrawal.
        Dialog confirm = AppDriver.shown(com.talrivel.zhuoyueparent.ui.dialog.DrawDialog2.class);
        texts = AppDriver.texts(confirm.getWindow().getDecorView());
        System.out.println("DRAWCONFIRM " + texts);
        assertTrue(texts.toString(), texts.contains("实际到账：¥30"));
        confirm.findViewById(R.id.draw_confirm_ok).performClick();
        AppDriver.settle(1000);
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
        assertEquals("withdrawn", draws + 1, AppDriver.stored("draws", "userId", "1004"));
        // Exactly one stored record must have walletType 2, actualAmount 30 and status 1, so the
        // new withdrawal is stored with these values.
        assertEquals(1, AppDriver.stored("draws", "userId", "1004", "walletType", "2", "actualAmount", "30", "status", "1"));

        Activity history = AppDriver.tapAndFollow(draw.findViewById(R.id.record));
        assertEquals(CashHistoryActivity.class, history.getClass());
        texts = AppDriver.texts(history);
        System.out.println("CASH4 " + texts);
        // 提现中 lists the new withdrawal beside the pending one; 已提现 lists the earlier ones
        assertTrue(texts.toString(), texts.contains("¥ 6") && java.util.Collections.frequency(texts, "¥ 30") >= 2);
        // 已提现 asks for status 2: the pending ones (the 6 among them) are not listed there
        texts = AppDriver.texts(AppDriver.fragment((android.support.v4.app.FragmentActivity) history,
                com.talrivel.zhuoyueparent.ui.activity.wallet.AlreadyCashFragment.class).getView());
        // Only the fragment of finished withdrawals is read here, which lists the 30 but not the
        // pending 6.
        assertTrue(texts.toString(), texts.contains("¥ 30") && !texts.contains("¥ 6"));
        // the next read answers what is left (80 - 30), and the screen's own check goes by it
        draw = AppDriver.open(DrawMoneyActivity.class, new Intent(AppDriver.app(), DrawMoneyActivity.class));
        // A newly opened screen shows 50.0 drawable, which is 80 minus 30. Typing 50.5, 0.5 over
        // that, brings back the warning.
        assertTrue(AppDriver.texts(draw).toString(), AppDriver.texts(draw).contains("50.0"));
        ((EditText) draw.findViewById(R.id.et_drawmoney_num)).setText("50.5");
        assertTrue(AppDriver.texts(draw).contains("已超过可提现金额"));
    }

    @Test
    public void communityAppeal() {
        // a student of his redeems a VIP code (NumberActivity's 使用激活码 opens the page like this): his role becomes 家慧库VIP
        String student = LoginJobTest.newAccount("WalletJobTest-student");
        // The new student is tied to user 1003, the account that logs in below as 13800000003.
        VipJobTest.find("users", "mobile", student).addProperty("refereeId", "1003");
        AppDriver.login(student);
        Activity active = AppDriver.open(ActiveVipActivity.class, new Intent(AppDriver.app(), ActiveVipActivity.class));
        assertEquals("会员兑换成功", VipJobTest.redeem(active, "JHK2020"));
        // After redeeming, the student's Mine tab must show the VIP role label.
        assertTrue(AppDriver.texts(MineJobTest.mineTab(student)).toString().contains("家慧库VIP-"));

        AppDriver.login("13800000003");
        // Item 0 of the third Mine grid opens the community screen.
        Activity community = VipJobTest.mineGrid(R.id.gridView3, 0);
        assertEquals(CommunityActivity.class, community.getClass());
        AppDriver.settle(1000);
        AppDriver.layout(community);
        List<String> texts = AppDriver.texts(community);
        System.out.println("COMMUNITY " + texts);
        assertTrue(texts.toString(), texts.contains("社群成员") && texts.toString().contains("林晓雨"));
        // each tab lists the students of the validateStatus it sends (1 VIP, 2 plain), and the counts are theirs
        int vips = AppDriver.stored("users", "refereeId", "1003", "validateStatus", "10");
        int plain = AppDriver.stored("users", "refereeId", "1003", "validateStatus", "0");
        // vips is at least 1 because the student just became VIP, and each tab title must carry
        // the stored count for its status.
        assertTrue(texts.toString(), vips >= 1 && texts.contains("VIP(" + vips + ")") && texts.contains("普通用户(" + plain + ")"));
        for (android.support.v4.app.Fragment tab : AppDriver.fragment((android.support.v4.app.FragmentActivity) community,
                com.talrivel.zhuoyueparent.ui.fragment.CommunityUser2Fragment.class).getChildFragmentManager().getFragments()) {
            String shown = AppDriver.texts(tab.getView()).toString();
            // Each child tab is checked by its type argument. The seeded plain member must be
            // missing only from tab 1, the VIP tab, and the new VIP student must be missing only
            // from tab 2, the plain tab.
            assertEquals(shown, tab.getArguments().getInt("type") != 1, shown.contains("林晓雨"));
            assertEquals(shown, tab.getArguments().getInt("type") != 2, shown.contains("WalletJobTest-student"));
        }
        Intent appealIntent = new Intent(AppDriver.app(), CommunityAppealActivity.class);
        // The title bar's menu item 成员申诉 opens the appeal screen like this.
        CommunityAppealActivity appeal = AppDriver.open(CommunityAppealActivity.class, appealIntent);
        ((EditText) appeal.findViewById(R.id.phoneNumber)).setText("13900000001");
        // Committing a phone number first looks up the member and shows a dialog, and only its
        // confirm button files the appeal.
        appeal.findViewById(R.id.commit).performClick();
        AppDriver.settle(1000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("member found", dialog);
        System.out.println("APPEALDLG " + AppDriver.texts(dialog.getWindow().getDecorView()));
        dialog.findViewById(R.id.confirm).performClick();
        AppDriver.settle(1000);
        assertEquals("申诉已提交", ShadowToast.getTextOfLatestToast());
        boolean stored = false;
        for (JsonElement e : AppDriver.server.collection("appeals")) {
            JsonObject o = e.getAsJsonObject();
            // The quotes around each value make it match only a whole string value, not a longer
            // number that merely contains it.
            stored |= o.toString().contains("\"13900000001\"") && o.toString().contains("\"1003\"");
        }
        assertTrue("appeal stored", stored);

        // 申请社区大家长 (CommunityGetDialog opens it like this): no service provider chosen yet, so no application
        UpParentActivity up = AppDriver.open(UpParentActivity.class, new Intent(AppDriver.app(), UpParentActivity.class));
        ShadowToast.reset();
        // Committing with no service provider chosen is refused by a toast, and the user's
        // refereeId stays as it was.
        up.findViewById(R.id.commit).performClick();
        AppDriver.settle(500);
        assertEquals("请先选择服务商", ShadowToast.getTextOfLatestToast());
        assertEquals("", VipJobTest.find("users", "id", "1003").get("refereeId").getAsString());
        // his province centre (b1) has another service provider besides himself
        up.findViewById(R.id.partner_select).performClick();
        AppDriver.settle(500);
        android.widget.ListAdapter partners = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter();
        // The provider list offers two entries for the province centre, and the second is a
        // different provider.
        assertEquals(2, partners.getCount());
        assertEquals("陈老师", partners.getItem(1));
    }
}
