/*
 * Drives the consent dialog that the launcher's WelcomeActivity shows first, using Robolectric
 * shadows to read the latest dialog and the intents the app starts. The test refuses twice and
 * checks that each refusal brings up the next dialog class while the isAgree preference stays
 * false. It then launches again, fires a clickable span in the agreement text and checks the
 * started intent, and finally agrees. Agreeing must set isAgree and put GuideFragment on the
 * welcome screen. AppDriver.startServer runs once for the class, and AppDriver.newProcess runs
 * before each test.
 */
package com.talrivel.zhuoyueparent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.talrivel.zhuoyueparent.ui.activity.common.PrivacyAgreementActivity;
import com.talrivel.zhuoyueparent.ui.dialog.HomeAgreementDialog;
import com.talrivel.zhuoyueparent.ui.dialog.HomeAgreementDialog2;
import com.talrivel.zhuoyueparent.ui.dialog.HomeAgreementDialog3;
import com.talrivel.zhuoyueparent.ui.fragment.GuideFragment;
import com.talrivel.zhuoyueparent.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Job 2: the privacy consent, shown first by the manifest's launcher (common.WelcomeActivity). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PrivacyConsentJobTest {

    @BeforeClass
    public static void server() {
        AppDriver.startServer();
    }

    @Before
    public void setUp() {
        AppDriver.newProcess();
    }

    @Test
    public void refuseOnceThenAgreeShowsTheGuide() {
        FragmentActivity welcome = StartJobTest.launchFromLauncher();
        Dialog first = ShadowDialog.getLatestDialog();
        // An instanceof check on null is false, so a launch that shows no dialog also fails here,
        // and the dialog is named in the message.
        assertTrue("agreement asked first: " + first, first instanceof HomeAgreementDialog);
        assertTrue(AppDriver.texts(first.getWindow().getDecorView()).toString().contains("《隐私协议》"));

        // refusing once asks again, and agreeing there goes back to the agreement
        first.findViewById(R.id.disagree).performClick();
        AppDriver.settle(200);
        Dialog second = ShadowDialog.getLatestDialog();
        assertTrue("asked again: " + second, second instanceof HomeAgreementDialog2);
        second.findViewById(R.id.disagree).performClick();
        AppDriver.settle(200);
        // The preference is read with a default of false, so a missing key also counts as not
        // agreed.
        assertTrue(ShadowDialog.getLatestDialog() instanceof HomeAgreementDialog3);
        assertFalse(PreferencesUtils.getBooleanPreference(welcome, "isAgree", false));

        // a link in the agreement opens the privacy text
        welcome = StartJobTest.launchFromLauncher();
        Dialog agreement = ShadowDialog.getLatestDialog();
        android.widget.TextView text = agreement.findViewById(R.id.text);
        android.text.Spanned spans = (android.text.Spanned) text.getText();
        android.text.style.ClickableSpan[] links = spans.getSpans(0, spans.length(), android.text.style.ClickableSpan.class);
        // Takes the second span that getSpans returns. With fewer than two spans this throws
        // ArrayIndexOutOfBoundsException; the extra checked below confirms it is the privacy link.
        links[1].onClick(text);
        // getNextStartedActivity removes and returns the oldest recorded start, so an earlier
        // unread start would be returned here instead.
        Intent privacy = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(PrivacyAgreementActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("privacy", privacy.getStringExtra("type"));

        agreement.findViewById(R.id.agree).performClick();
        AppDriver.settle(200);
        assertTrue(PreferencesUtils.getBooleanPreference(welcome, "isAgree", false));
        assertTrue("first launch: the guide", AppDriver.fragment(welcome, GuideFragment.class) != null);
    }
}
