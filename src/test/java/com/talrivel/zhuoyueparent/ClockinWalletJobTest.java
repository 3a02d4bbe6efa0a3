/*
 * Tests the clock-in reward wallet and its cash-out page for three seeded accounts: one with
 * WeChat bound but no real-name check, one verified, and one without WeChat. Tests reach the
 * wallet from the HL clock-in page or open the cash-out page directly. They assert on shown
 * amounts, toasts and window messages, and on the server's draws collection. The draws count
 * before and after a submit shows whether a withdrawal was stored. The verified test also checks
 * that the amount field and the monthly count are refreshed after a cash-out, and that the record
 * page lists only finished withdrawals.
 */
package com.talrivel.zhuoyueparent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.talrivel.zhuoyueparent.ui.activity.roseplan.CrashClockinMoneyActivity;
import com.talrivel.zhuoyueparent.ui.activity.roseplan.HlSignActivity;
import com.talrivel.zhuoyueparent.ui.activity.roseplan.MyClockinWalletActivity;
import com.talrivel.zhuoyueparent.ui.activity.wallet.DrawRecordActivity;

import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Job 43: the clock-in reward wallet, its cash-out page (refused before the real-name check) and the records. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ClockinWalletJobTest {

    @BeforeClass
    public static void server() {
        AppDriver.startServer();
    }

    @Before
    public void setUp() {
        AppDriver.newProcess();
    }

    @Test
    public void walletCashOutNeedsRealNameThenRecords() {
        // This account has a reward balance of 8.8 and a bound WeChat, but has not passed the
        // real-name check.
        AppDriver.login("13800000003");
        // the Mine tab's clock-in popup (tv_go_to_clockin) starts the HL clock-in page with no extras
        Activity sign = AppDriver.open(HlSignActivity.class, new Intent(AppDriver.app(), HlSignActivity.class));
        // The wallet row on the HL clock-in page leads to the reward wallet, which must show the
        // 8.8 balance.
        Activity wallet = AppDriver.tapAndFollow(sign.findViewById(R.id.ll_wallet));
        assertTrue("wallet: " + wallet, wallet instanceof MyClockinWalletActivity);
        assertTrue(AppDriver.texts(wallet).toString(), AppDriver.texts(wallet).contains("8.8"));

        Activity cash = AppDriver.tapAndFollow(wallet.findViewById(R.id.tv_crash));
        assertTrue("cash-out: " + cash, cash instanceof CrashClockinMoneyActivity);
        List<String> texts = AppDriver.texts(cash);
        assertTrue("bound WeChat shown: " + texts, texts.contains("赵家长"));
        // The cash-out page shows the bound WeChat name and three cash-outs left this month.
        assertTrue(texts.toString(), texts.contains("本月剩余提现次数：3"));
        // an amount that is no number is refused on the spot
        ((EditText) cash.findViewById(R.id.et_drawmoney_num)).setText(".");
        cash.findViewById(R.id.et_drawmoney_submit).performClick();
        AppDriver.settle(100);
        // The invalid-amount toast is already there after a 100 ms settle. It stays the latest
        // toast, since nothing else is shown in between.
        assertEquals("提现金额有误", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // tv_drawmoney_all fills the amount field with the whole balance, 8.8.
        cash.findViewById(R.id.tv_drawmoney_all).performClick();
        AppDriver.settle(100);
        assertEquals("8.8", ((EditText) cash.findViewById(R.id.et_drawmoney_num)).getText().toString());
        // The size is taken before submitting, so the check below shows that this submit added
        // nothing.
        int draws = AppDriver.server.collection("draws").size();
        cash.findViewById(R.id.et_drawmoney_submit).performClick();
        AppDriver.settle(500);
        texts = AppDriver.windowTexts(cash);
        // With a valid amount the submit is still refused. The message is looked for with
        // windowTexts, and the unchanged draws size proves that nothing was written.
        assertTrue(texts.toString(), texts.contains("您还没有实名认证，不可以提现哦"));
        assertEquals("nothing withdrawn", draws, AppDriver.server.collection("draws").size());

        // The record link still works from the page after the refusal.
        Activity records = AppDriver.tapAndFollow(cash.findViewById(R.id.record));
        assertTrue("records: " + records, records instanceof DrawRecordActivity);
    }

    @Test
    public void verifiedAccountCashesOutRewardAndSeesTheRecord() {
        // This account is verified and holds 10.6 in the reward wallet. Its stored draws are
        // matched below by userId "1004".
        AppDriver.login("13800000004");
        Activity sign = AppDriver.open(HlSignActivity.class, new Intent(AppDriver.app(), HlSignActivity.class));
        Activity wallet = AppDriver.tapAndFollow(sign.findViewById(R.id.ll_wallet));
        assertTrue("wallet: " + wallet, wallet instanceof MyClockinWalletActivity);
        List<String> texts = AppDriver.texts(wallet);
        // Prints the wallet texts to the test output.
        System.out.println("REWARDWALLET " + texts);
        assertTrue(texts.toString(), texts.contains("10.6"));

        Activity cash = AppDriver.tapAndFollow(wallet.findViewById(R.id.tv_crash));
        assertTrue("cash-out: " + cash, cash instanceof CrashClockinMoneyActivity);
        // The authentication label shows the completed state instead of the real-name link seen
        // for the unverified account.
        assertEquals("已完成认证", ((android.widget.TextView) cash.findViewById(R.id.authentication)).getText().toString());
        cash.findViewById(R.id.tv_drawmoney_all).performClick();
        AppDriver.settle(100);
        // AppDriver.stored counts the draws matching userId 1004 and walletType 3. This narrows
        // the before/after check to this account's reward-wallet withdrawals.
        int draws = AppDriver.stored("draws", "userId", "1004", "walletType", "3");
        cash.findViewById(R.id.et_drawmoney_submit).performClick();
        AppDriver.settle(300);
        // A verified account's submit brings up a confirmation AlertDialog, and its positive
        // button confirms the withdrawal.
        android.support.v7.app.AlertDialog confirm = AppDriver.shown(android.support.v7.app.AlertDialog.class);
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The 1000 ms settle lets the request finish before the success toast is read.
        AppDriver.settle(1000);
        assertEquals("提现成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // There must be one more matching draw, and exactly one draw for this user whose actual
        // amount is 10.6, the whole balance.
        assertEquals("withdrawn", draws + 1, AppDriver.stored("draws", "userId", "1004", "walletType", "3"));
        assertEquals(1, AppDriver.stored("draws", "userId", "1004", "actualAmount", "10.6"));
        // the reward read again answers what is left, so the screen refuses a second cash-out
        assertEquals("0.0", ((EditText) cash.findViewById(R.id.et_drawmoney_num)).getText().toString());
        // The field now reads 0.0, and submitting it is refused with the same invalid-amount toast
        // as "." was.
        cash.findViewById(R.id.et_drawmoney_submit).performClick();
        AppDriver.settle(300);
        assertEquals("提现金额有误", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // A new instance of the page reads the monthly count afresh, and it now shows 2.
        Activity again = AppDriver.open(CrashClockinMoneyActivity.class, new Intent(AppDriver.app(), CrashClockinMoneyActivity.class));
        assertTrue(AppDriver.texts(again).toString(), AppDriver.texts(again).contains("本月剩余提现次数：2"));

        // The records page is opened from the first cash-out page, not from the fresh instance.
        Activity records = AppDriver.tapAndFollow(cash.findViewById(R.id.record));
        assertTrue("records: " + records, records instanceof DrawRecordActivity);
        texts = AppDriver.texts(records);
        System.out.println("REWARDRECORDS " + texts);
        // the record page asks for status 2 (done): the pending 10.6 and 6 are not listed yet
        assertTrue(texts.toString(), texts.contains("¥ 30") && !texts.contains("¥ 10.6") && !texts.contains("¥ 6"));
    }

    @Test
    public void unboundWechatCannotCashOutAndBindingNeedsWechat() {
        // This account has no WeChat bound.
        AppDriver.login("13800000002");
        // MyClockinWalletActivity's 提现 (tv_crash) starts the cash-out page with no extras
        Activity cash = AppDriver.open(CrashClockinMoneyActivity.class, new Intent(AppDriver.app(), CrashClockinMoneyActivity.class));
        // The unbound layout shows the bind button and hides the WeChat account row.
        assertEquals("bind button shown", View.VISIBLE, cash.findViewById(R.id.binding).getVisibility());
        assertEquals(View.GONE, cash.findViewById(R.id.wxLayout).getVisibility());
        List<String> shown = AppDriver.texts(cash);
        assertTrue("去绑定 and 实名认证 seen: " + shown, shown.contains("去绑定") && shown.contains("实名认证"));
        int draws = AppDriver.server.collection("draws").size();
        // The submit is tapped with no amount entered, and the refusal names the missing WeChat
        // binding.
        cash.findViewById(R.id.et_drawmoney_submit).performClick();
        AppDriver.settle(300);
        List<String> texts = AppDriver.windowTexts(cash);
        assertTrue(texts.toString(), texts.contains("您还没有绑定微信，不可以提现哦"));
        View toBind = null;
        // Looks for the prompt's tv_save button across every view Robolectric's window manager
        // holds for the page, not in the activity's content. If several match, the last one found
        // is kept.
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(cash.getWindowManager())).getViews()) {
            View b = AppDriver.find(v, R.id.tv_save);
            if (b != null) toBind = b;
        }
        assertEquals("去绑定微信", ((android.widget.TextView) toBind).getText().toString());
        // WeChat is not installed here: the auth request goes nowhere and the page stays unbound
        toBind.performClick();
        // After 500 ms followNext must be null, and the bind button must still be visible.
        AppDriver.settle(500);
        assertEquals("no screen started", null, AppDriver.followNext());
        assertEquals(View.VISIBLE, cash.findViewById(R.id.binding).getVisibility());
        assertEquals("nothing withdrawn", draws, AppDriver.server.collection("draws").size());
    }
}
