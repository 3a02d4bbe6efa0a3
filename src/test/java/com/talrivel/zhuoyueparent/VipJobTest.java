/*
 * Drives the app's VIP screens under Robolectric against a shared test server, then checks both
 * what the screens show and what the server's collections hold afterwards. The server is started
 * once for the class and a new app process is made before each test, so every test logs in before
 * it opens or follows a screen. mineGrid, find and redeem are shared helpers that the wallet tests
 * reuse. mineGrid walks from the main screen to one item of a Mine-tab grid, find looks up one
 * stored record by a field, and redeem runs the type-code, confirm and read-toast steps of an
 * activation code.
 */
package com.talrivel.zhuoyueparent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talrivel.zhuoyueparent.mvp.activity.BuyGroundCardHistoryActivity;
import com.talrivel.zhuoyueparent.mvp.activity.GroundCardActivity;
import com.talrivel.zhuoyueparent.mvp.activity.GroundCardDetailActivity;
import com.talrivel.zhuoyueparent.ui.activity.CardListGifDetailsActivity;
import com.talrivel.zhuoyueparent.ui.activity.JhkVipFragment;
import com.talrivel.zhuoyueparent.ui.activity.common.MainActivity;
import com.talrivel.zhuoyueparent.ui.activity.vip.ActiveVipActivity;
import com.talrivel.zhuoyueparent.ui.activity.vip.GiftCardExchangeActivity;
import com.talrivel.zhuoyueparent.ui.activity.vip.GiftListActivity;
import com.talrivel.zhuoyueparent.ui.activity.vip.NumberActivity;
import com.talrivel.zhuoyueparent.ui.activity.wallet.CardsActivity;
import com.talrivel.zhuoyueparent.ui.fragment.cards.CardsListFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Jobs 24-28: the VIP tab, buying VIP (answers unpaid), redeeming codes, gift cards, group cards. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VipJobTest {

    /**
     * Runs once for the whole class, so all its tests share one server, while setUp below gives
     * each test its own app process.
     */
    @BeforeClass
    public static void server() {
        AppDriver.startServer();
    }

    @Before
    public void setUp() {
        AppDriver.newProcess();
    }

    /** Opens the main screen, then the Mine tab, and taps the item of one of its grids. */
    static Activity mineGrid(int gridId, int position) {
        // The main screen is started through AppDriver, and each later step waits with settle so
        // the tab switch and the grid's loading can finish before the next view is touched.
        MainActivity main = AppDriver.launch(MainActivity.class, new Intent(AppDriver.app(), MainActivity.class));
        AppDriver.settle(1000);
        main.findViewById(R.id.ll_tab_mine).performClick();
        AppDriver.settle(1000);
        // The grid has child views only after layout; without this, getChildAt below could return
        // null and the click would reach no row.
        AppDriver.layout(main);
        GridView grid = (GridView) AppDriver.find(main, gridId);
        assertNotNull("Mine grid", grid);
        // The position is passed both as the position and as the id, so for example position 1
        // clicks the second cell with id 1.
        grid.performItemClick(grid.getChildAt(position), position, position);
        AppDriver.settle(300);
        // The followed screen is the one the item click started, and the assert fails the caller
        // at once if the click started nothing.
        Activity next = AppDriver.followNext();
        assertNotNull("Mine grid item opens a screen", next);
        AppDriver.settle(1500);
        AppDriver.layout(next);
        return next;
    }

    /**
     * Scans the named collection in order and returns the first object whose field, read as a
     * string, equals value. Objects without the field are skipped, and null means no match. value
     * must not be null, since equals is called on it.
     */
    static JsonObject find(String collection, String field, String value) {
        for (JsonElement e : AppDriver.server.collection(collection)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && value.equals(o.get(field).getAsString())) return o;
        }
        return null;
    }

    @Test
    public void vipTabShowsTheVipZone() {
        AppDriver.login("13800000001");
        MainActivity main = AppDriver.launch(MainActivity.class, new Intent(AppDriver.app(), MainActivity.class));
        main.findViewById(R.id.ll_tab_vip).performClick();
        AppDriver.settle(2500);
        AppDriver.layout(main);
        // The VIP tab is shown by its fragment being attached to the main screen, not by a new
        // activity.
        assertNotNull("VIP tab", AppDriver.fragment(main, JhkVipFragment.class));
        List<String> texts = AppDriver.texts(main);
        System.out.println("VIPTAB " + texts);
        assertTrue("member is offered VIP: " + texts, texts.contains("开通VIP"));
        assertTrue("category tabs: " + texts, texts.contains("亲子沟通") && texts.contains("学习习惯"));
        assertTrue("VIP courses: " + texts, texts.contains("学习力养成二十一讲"));
        // Tapping the VIP banner row must start NumberActivity, the same page the other tests open
        // directly.
        Activity number = AppDriver.tapAndFollow(AppDriver.find(main, R.id.rl_jhk_vip));
        assertEquals(NumberActivity.class, number.getClass());
    }

    @Test
    public void buyVipCreatesAnOrderThatStaysUnpaid() {
        AppDriver.login("13800000001");
        // The VIP tab's 开通VIP (see vipTabShowsTheVipZone), the Mine grid and the course pages open 开通会员 like this.
        NumberActivity number = AppDriver.open(NumberActivity.class, new Intent(AppDriver.app(), NumberActivity.class));
        System.out.println("NUMBER " + AppDriver.texts(number));
        // The top buy button opens a pay dialog instead of a new screen, so the dialog is read
        // through ShadowDialog's latest dialog.
        number.findViewById(R.id.btn_buy_vip_top).performClick();
        AppDriver.settle(1500);
        Dialog pay = ShadowDialog.getLatestDialog();
        assertNotNull("pay dialog", pay);
        List<String> texts = AppDriver.texts(pay.getWindow().getDecorView());
        System.out.println("PAYDIALOG " + texts);
        assertTrue(texts.toString(), texts.contains("¥ 365.0"));
        // A pay option is chosen before commit, and the order's payType below reflects that
        // choice.
        pay.findViewById(R.id.wechatLayout).performClick();
        pay.findViewById(R.id.commit).performClick();
        AppDriver.settle(1500);
        JsonObject order = null;
        for (JsonElement e : AppDriver.server.collection("orders")) {
            JsonObject o = e.getAsJsonObject();
            // Later matches overwrite earlier ones, so if user 1001 has several VIP orders, the
            // last one in the collection is checked.
            if ("vip".equals(o.get("type").getAsString()) && "1001".equals(o.get("userId").getAsString())) order = o;
        }
        assertNotNull("VIP order created", order);
        assertEquals("22", order.get("payType").getAsString());
        assertEquals("WeChat never answers here: the order stays unpaid", 0, order.get("payStatus").getAsInt());
    }

    @Test
    public void redeemActivationCode() {
        AppDriver.login("13800000002");
        NumberActivity number = AppDriver.open(NumberActivity.class, new Intent(AppDriver.app(), NumberActivity.class));
        // the VIP card opens the page of the plan shown (the first one)
        number.findViewById(R.id.vip_card).performClick();
        // The card's extra id is expected to be vp1, the first plan, which is the one shown on the
        // page.
        assertEquals("vp1", shadowOf(number).getNextStartedActivity().getStringExtra("id"));
        number.findViewById(R.id.use_activation).performClick();
        // The activation screen is started for a result, so its intent is taken from the
        // for-result queue and reused below to keep its extras.
        Intent next = shadowOf(number).getNextStartedActivityForResult().intent;
        assertEquals(ActiveVipActivity.class.getName(), next.getComponent().getClassName());
        ActiveVipActivity active = AppDriver.open(ActiveVipActivity.class, next);
        assertEquals("会员兑换成功", redeem(active, "JHK2021"));
        JsonObject member = find("vipMembers", "code", "JHK2021");
        assertNotNull("membership stored", member);
        // The membership is expected to belong to user 1002, the account logged in at the start of
        // this test.
        assertEquals("1002", member.get("userId").getAsString());

        // A VIP card a friend gave: 更多礼品卡 lists it, 兑换 redeems it.
        while (shadowOf(AppDriver.app()).getNextStartedActivity() != null) {
            // drop the screens already seen
        }
        // The started-activity queue was emptied just above, so the screen followed here is the
        // one this tap opens.
        Activity gifts = AppDriver.tapAndFollow(number.findViewById(R.id.more_gift));
        assertEquals(GiftListActivity.class, gifts.getClass());
        assertTrue(AppDriver.texts(gifts).contains("赵家长"));
        Activity exchange = AppDriver.tapAndFollow(AppDriver.find(gifts, R.id.active));
        assertEquals(GiftCardExchangeActivity.class, exchange.getClass());
        // Resetting the toasts makes the toast read below come from this click alone.
        ShadowToast.reset();
        exchange.findViewById(R.id.active).performClick();
        AppDriver.settle(1000);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        JsonObject fromCard = find("vipMembers", "giftCardId", "g4");
        assertNotNull("gift card redeemed", fromCard);
        assertEquals("1002", fromCard.get("userId").getAsString());
        // A status of 2 marks the card as used, and the next two checks depend on it.
        assertEquals("the card is used", 2, find("giftCards", "id", "g4").get("status").getAsInt());
        // used: no longer listed, and redeeming it again is refused
        gifts = AppDriver.tapAndFollow(number.findViewById(R.id.more_gift));
        assertTrue(AppDriver.texts(gifts).toString(), !AppDriver.texts(gifts).contains("赵家长"));
        // Reopening the exchange screen with the same intent retries the very same card.
        Activity again = AppDriver.open(GiftCardExchangeActivity.class, exchange.getIntent());
        ShadowToast.reset();
        again.findViewById(R.id.active).performClick();
        AppDriver.settle(1000);
        assertTrue(ShadowToast.getTextOfLatestToast(), !"兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        // The refused retry must leave exactly one membership made from the card.
        assertEquals(1, AppDriver.stored("vipMembers", "giftCardId", "g4"));
    }

    /** Types the code, confirms the dialog and answers the toast shown. */
    static String redeem(Activity active, String code) {
        // Clearing old toasts first means the returned text comes from this redemption only.
        ShadowToast.reset();
        ((EditText) active.findViewById(R.id.et_code)).setText(code);
        active.findViewById(R.id.active).performClick();
        AppDriver.settle(200);
        // The cast assumes the latest dialog is the confirmation AlertDialog. Any other kind
        // throws a ClassCastException here.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.settle(1000);
        return ShadowToast.getTextOfLatestToast();
    }

    /** A member leaves while the code is checked: it is redeemed, and no popup opens on the closed screen. */
    @Test
    public void redeemAnsweredAfterLeavingOpensNoPopup() {
        // A fresh unused code is added so this test does not depend on seeded codes that other
        // tests redeem.
        AppDriver.server.add("activationCodes", "{\"id\": \"ac9\", \"code\": \"JHK2099\", \"productId\": \"vp1\", \"columnId\": \"col1\", \"used\": 0}");
        AppDriver.login("13800000003");
        ActiveVipActivity active = AppDriver.open(ActiveVipActivity.class, new Intent(AppDriver.app(), ActiveVipActivity.class));
        ((EditText) active.findViewById(R.id.et_code)).setText("JHK2099");
        active.findViewById(R.id.active).performClick();
        AppDriver.settle(200);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The screen is finished right after confirming and before settle, so the server's answer
        // arrives only after the page has closed.
        active.finish();
        AppDriver.settle(1000);
        assertEquals("会员兑换成功", ShadowToast.getTextOfLatestToast());
        // The toast still reports success, but no popup window may open for the closed page.
        assertNull(shadowOf(AppDriver.app()).getLatestPopupWindow());
    }

    @Test
    public void usedOrUnknownActivationCodeIsRefused() {
        AppDriver.login("13800000001");
        ActiveVipActivity active = AppDriver.open(ActiveVipActivity.class, new Intent(AppDriver.app(), ActiveVipActivity.class));
        // HttpHelper hands the server's message on as JSON text (in quotes).
        assertTrue(redeem(active, "JHK2019").contains("激活码已被使用"));
        assertTrue(redeem(active, "NOSUCHCODE").contains("激活码无效"));
        // A refused unknown code must leave no membership behind.
        assertTrue(find("vipMembers", "code", "NOSUCHCODE") == null);
    }

    @Test
    public void sendGiftCard() {
        AppDriver.login("13800000001");
        // Grid item 1 of the first Mine grid opens the card wallet.
        Activity cards = mineGrid(R.id.gridView1, 1);
        assertEquals(CardsActivity.class, cards.getClass());
        System.out.println("CARDS " + AppDriver.texts(cards));
        // The card rows sit in a nested RecyclerView, so the first row is clicked directly and the
        // started screen is followed.
        RecyclerView inner = (RecyclerView) AppDriver.find(cards, R.id.rv_item_card_details);
        assertNotNull("card row", inner);
        inner.getChildAt(0).performClick();
        Activity detail = AppDriver.followNext();
        assertEquals(CardListGifDetailsActivity.class, detail.getClass());
        List<String> texts = AppDriver.texts(detail);
        System.out.println("GIFT " + texts);
        assertTrue(texts.contains("家慧库VIP体验卡"));
        assertTrue(texts.contains("赠送"));
        detail.findViewById(R.id.tv_card_details_send).performClick();
        AppDriver.settle(1000);
        // After sending, the same button's label switches to the resend wording.
        assertTrue(AppDriver.texts(detail).contains("再次赠送"));
        JsonObject card = find("giftCards", "id", "g1");
        // The sent card's first coupon is reached through couponsResultVo, then couponsList[0],
        // and its whetherShare flag must now be 1.
        JsonObject coupon = card.getAsJsonObject("couponsResultVo").getAsJsonArray("couponsList").get(0).getAsJsonObject();
        assertEquals("g1-1", coupon.get("id").getAsString());
        assertEquals(1, coupon.get("whetherShare").getAsInt());
    }

    @Test
    public void aRedeemedGiftCardLeavesTheUnusedCardsOnRefresh() {
        // a new member who was given a card like g4
        String phone = LoginJobTest.newAccount("卡包刷新");
        // deepCopy keeps the edits below off the g4 object that find returned. The copy gets a new
        // id, the new member as owner and status 0, so the unused list shows it.
        JsonObject card = find("giftCards", "id", "g4").deepCopy();
        card.addProperty("id", "g5");
        card.addProperty("userId", MineJobTest.idOf("users", "mobile", phone));
        card.addProperty("status", 0);
        AppDriver.server.add("giftCards", card.toString());
        AppDriver.login(phone);
        CardsActivity cards = (CardsActivity) mineGrid(R.id.gridView1, 1);
        CardsListFragment unused = AppDriver.fragment(cards, CardsListFragment.class);
        assertTrue(AppDriver.texts(unused.getView()).toString(), AppDriver.texts(unused.getView()).contains("家慧库VIP赠送卡"));
        // the card is redeemed elsewhere (更多礼品卡 → 兑换), then the list is pulled down
        GiftCardExchangeActivity exchange = AppDriver.open(GiftCardExchangeActivity.class,
                new Intent(AppDriver.app(), GiftCardExchangeActivity.class).putExtra("id", "g5")
                        .putExtra("columnId", "col1").putExtra("productId", "vp1"));
        exchange.findViewById(R.id.active).performClick();
        AppDriver.settle(1000);
        // Redeeming marks g5 with status 2, the same used status that g4 reaches in
        // redeemActivationCode.
        assertEquals(2, find("giftCards", "id", "g5").get("status").getAsInt());
        ((SmartRefreshLayout) AppDriver.find(unused.getView(), R.id.refreshLayout)).autoRefresh();
        AppDriver.settle(1000);
        AppDriver.layout(cards);
        List<String> texts = AppDriver.texts(unused.getView());
        assertTrue("the used card is gone: " + texts, !texts.contains("家慧库VIP赠送卡"));
    }

    @Test
    public void groupCards() {
        AppDriver.login("13800000003");
        // Grid item 3 of the first Mine grid opens the group-card list.
        Activity list = mineGrid(R.id.gridView1, 3);
        assertEquals(GroundCardActivity.class, list.getClass());
        assertTrue(AppDriver.texts(list).contains("集团卡·亲子课包"));
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.rv_activity_indent_update);
        Activity detail = AppDriver.tapAndFollow(rv.getChildAt(0));
        assertEquals(GroundCardDetailActivity.class, detail.getClass());
        System.out.println("GROUNDDETAIL " + AppDriver.texts(detail));
        // The purchase-history link lives on the list screen, not on the detail screen followed
        // just before.
        Activity history = AppDriver.tapAndFollow(list.findViewById(R.id.tv_buy_ground_card_history));
        assertEquals(BuyGroundCardHistoryActivity.class, history.getClass());
        System.out.println("HISTORY " + AppDriver.texts(history));
        assertTrue(AppDriver.texts(history).contains("购买数量："));
    }
}
