package com.talrivel.zhuoyueparent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;

import com.talrivel.zhuoyueparent.ui.activity.common.PermissionsActivity;
import com.talrivel.zhuoyueparent.ui.dialog.HomeAgreementDialog;
import com.talrivel.zhuoyueparent.ui.fragment.GuideFragment;
import com.talrivel.zhuoyueparent.ui.fragment.GuidePicFragment;
import com.talrivel.zhuoyueparent.ui.fragment.Welcome2Fragment;
import com.talrivel.zhuoyueparent.utils.PreferencesUtils;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Not a test: starts the app (excluded from the normal test run in the pom).
 *   mvn -q test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false [-Dscreen=CLASS] [-Dscreenshot=FILE]
 *   [-Dlaunch=later] [-Dseconds=N]
 * Starts the API stand-in and launches the manifest's launcher activity (or -Dscreen), then goes the
 * app's own way: on a first launch it taps 同意 on the privacy consent, then pages through the guide
 * as a user swipes and taps its last page; on a later launch (-Dlaunch=later) it waits out the
 * splash ad. It follows the screens the app opens (the main screen with its five tabs), prints the
 * texts on the last one and saves a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {
    @BeforeClass
    public static void server() {
        System.out.println("API stand-in at " + AppDriver.startServer().baseUrl());
    }

    @Test
    public void launch() throws Exception {
        AppDriver.newProcess();
        Context context = RuntimeEnvironment.getApplication();
        String screen = System.getProperty("screen", "");
        if ("later".equals(System.getProperty("launch", ""))) {
            // the consent and the guide were seen on an earlier launch: the splash ad shows instead
            PreferencesUtils.setBooleanPreferences(context, "isFirst", false);
            PreferencesUtils.setBooleanPreferences(context, "isAgree", true);
        }
        Intent intent;
        if (screen.isEmpty()) {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (intent == null) throw new AssertionError("no MAIN/LAUNCHER activity in the manifest");
        } else {
            intent = new Intent().setClassName(context, screen);
        }
        Class<? extends Activity> cls =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = AppDriver.launch(cls, intent);
        System.out.println("Started: " + activity.getClass().getName());
        long seconds = Long.getLong("seconds", 6);
        for (long t = 0; t < seconds * 5; t++) {
            agree();
            pageThroughGuide(activity);
            AppDriver.advance(200);
            AppDriver.settle(200); // real time too: the splash also waits on a 3 s thread
            Activity next = AppDriver.followNext();
            if (next instanceof PermissionsActivity) {
                allow((PermissionsActivity) next);
            } else if (next != null) {
                activity = next;
                System.out.println("Opened: " + activity.getClass().getName());
            }
        }
        AppDriver.settle(1000);
        AppDriver.layout(activity);
        System.out.println("Screen: " + activity.getClass().getName());
        for (String text : AppDriver.texts(activity)) System.out.println("  " + text);
        File png = AppDriver.screenshot(activity,
                new File(System.getProperty("screenshot", "target/screenshots/launch.png")));
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static boolean splashShown;

    /** The system asks for the permissions the main screen wants: the user allows them. */
    private static void allow(PermissionsActivity ask) {
        String[] permissions = ask.getIntent().getStringArrayExtra(
                "com.talrivel.zhuoyueparent.permission.extra_permission");
        if (permissions == null || ask.isFinishing()) return;
        Shadows.shadowOf(ask.getApplication()).grantPermissions(permissions);
        int[] granted = new int[permissions.length];
        ask.onRequestPermissionsResult(0, permissions, granted);
        AppDriver.settle(100);
        System.out.println("Permissions allowed: " + java.util.Arrays.toString(permissions));
    }

    /** The privacy consent asks first: the user taps 同意. */
    private static void agree() {
        android.app.Dialog consent = ShadowDialog.getLatestDialog();
        if (!(consent instanceof HomeAgreementDialog) || !consent.isShowing()) return;
        System.out.println("Consent: " + AppDriver.texts(consent.getWindow().getDecorView()));
        consent.findViewById(R.id.agree).performClick();
        AppDriver.settle(200);
    }

    /** On the guide, swipes page by page to the last one and taps it, as a user does. */
    private static void pageThroughGuide(Activity activity) {
        if (!(activity instanceof FragmentActivity) || activity.isFinishing()) return;
        Fragment shown = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragmentLayout);
        if (shown instanceof Welcome2Fragment) {
            if (!splashShown && shown.getView() != null) {
                splashShown = true;
                System.out.println("Splash ad: " + AppDriver.texts(shown.getView()));
            }
            return;
        }
        if (!(shown instanceof GuideFragment) || shown.getView() == null) return;
        GuideFragment guide = (GuideFragment) shown;
        FragmentPagerAdapter pages = (FragmentPagerAdapter) guide.guideView.getAdapter();
        for (int page = 0; page < pages.getCount(); page++) {
            guide.guideView.setCurrentItem(page, true);
            AppDriver.advance(400);
            AppDriver.settle(100);
            System.out.println("Guide page " + (page + 1) + " of " + pages.getCount());
        }
        GuidePicFragment last = (GuidePicFragment) pages.getItem(pages.getCount() - 1);
        last.guideImage.performClick();
        AppDriver.settle(100);
    }
}
