/*
 * Drives app start and the main screen shell through Robolectric, with native graphics so layout
 * and screenshots use real rendering. launchFromLauncher resolves the launcher intent from the
 * package manager, and followToMain advances the clock until a MainActivity is started. shownTab
 * and shown read the visible fragment in the main and welcome containers. The tests cover the
 * first run through the consent and four guide pages, the splash ad on later runs, tab switching,
 * the permission screen, back-to-exit, the update offer and the playing mini bar. They also cover
 * a walk from launch to the signed-in tabs done only by touch. That walk uses touch, assertUsable,
 * usable, takesTouch and middle to check every visible control before sending real MotionEvents to
 * it.
 */
package com.talrivel.zhuoyueparent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.common.WelcomeActivity;
import com.talrivel.zhuoyueparent.ui.activity.common.MainActivity;
import com.talrivel.zhuoyueparent.ui.activity.common.PermissionsActivity;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.ui.activity.video.CourseCompleteDetailActivity;
import com.talrivel.zhuoyueparent.ui.fragment.GuideFragment;
import com.talrivel.zhuoyueparent.ui.fragment.GuidePicFragment;
import com.talrivel.zhuoyueparent.ui.fragment.HomeFragment;
import com.talrivel.zhuoyueparent.ui.fragment.Welcome2Fragment;
import com.talrivel.zhuoyueparent.update.UpdateService;
import com.talrivel.zhuoyueparent.utils.PreferencesUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1 and 3: launcher -> consent, then guide (first run) or splash ad (later runs) -> the five-tab main screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartJobTest {

    /**
     * Labels the first-run test expects among the main screen's texts; only presence is checked,
     * not order.
     */
    private static final String[] TABS = {"首页", "发现", "VIP", "学习圈", "我的"};

    @BeforeClass
    public static void server() {
        AppDriver.startServer();
    }

    @Before
    public void setUp() {
        AppDriver.newProcess();
    }

    static WelcomeActivity launchFromLauncher() {
        Context c = AppDriver.app();
        // getLaunchIntentForPackage gives null when the manifest has no launcher activity, which
        // would throw on the next line. The assertion ties the test to the manifest's choice.
        Intent launcher = c.getPackageManager().getLaunchIntentForPackage(c.getPackageName());
        assertEquals(WelcomeActivity.class.getName(), launcher.getComponent().getClassName());
        return AppDriver.launch(WelcomeActivity.class, launcher);
    }

    /** Lets the clock run until the app opens the main screen (the splash waits about 3 s). */
    static MainActivity followToMain() {
        // 40 rounds of advance(200) move the clock 8 s, well past the splash's wait. Any other
        // activity started meanwhile does not end the loop.
        for (int i = 0; i < 40; i++) {
            AppDriver.advance(200);
            AppDriver.settle(100);
            Activity a = AppDriver.followNext();
            if (a instanceof MainActivity) {
                AppDriver.settle(1000);
                AppDriver.layout(a);
                return (MainActivity) a;
            }
        }
        throw new AssertionError("the main screen did not open");
    }

    private static Fragment shownTab(FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Several tab fragments can sit in id_content at once; the shown tab is the one not
            // hidden. Returns null if all are hidden.
            if (f.getId() == R.id.id_content && !f.isHidden()) return f;
        }
        return null;
    }

    private static Fragment shown(FragmentActivity a) {
        // findFragmentById returns the fragment most recently added to that container.
        return a.getSupportFragmentManager().findFragmentById(R.id.fragmentLayout);
    }

    /** The showing AlertDialog that shows this text, or null. */
    static AlertDialog shownDialog(String text) {
        // getShownDialogs also lists dialogs already dismissed, hence the isShowing check.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing()
                    && AppDriver.texts(d.getWindow().getDecorView()).contains(text)) {
                return (AlertDialog) d;
            }
        }
        return null;
    }

    @Test
    public void firstRunPagesThroughGuideIntoMain() throws Exception {
        WelcomeActivity welcome = launchFromLauncher();
        ShadowDialog.getLatestDialog().findViewById(R.id.agree).performClick(); // the consent: 同意
        AppDriver.settle(200);
        assertTrue("guide on first run", shown(welcome) instanceof GuideFragment);
        GuideFragment guide = (GuideFragment) shown(welcome);
        // The guide has four pages; the loop below relies on that count.
        assertEquals(4, guide.guideView.getAdapter().getCount());
        // the user swipes through the four pages; only the last one leaves the guide
        GuidePicFragment last = null;
        for (int page = 0; page < 4; page++) {
            guide.guideView.setCurrentItem(page, false);
            AppDriver.settle(100);
            GuidePicFragment pic = (GuidePicFragment) ((android.support.v4.app.FragmentPagerAdapter) guide.guideView.getAdapter()).getItem(page);
            assertNotNull("page " + page + " shown", pic.guideImage);
            if (page < 3) {
                pic.guideImage.performClick();
                AppDriver.settle(50);
                assertFalse("page " + page + " does not leave", welcome.isFinishing());
                // peek does not consume the start, so nothing may have been started yet at all.
                assertNull(shadowOf(AppDriver.app()).peekNextStartedActivity());
            }
            last = pic;
        }
        last.guideImage.performClick();
        AppDriver.settle(100);
        assertTrue(welcome.isFinishing());
        // Read with a default of true, so the flag must have been written as false, not just be
        // absent.
        assertFalse("the guide is shown once", PreferencesUtils.getBooleanPreference(welcome, "isFirst", true));
        MainActivity main = followToMain();
        assertTrue(shownTab(main) instanceof HomeFragment);
        List<String> texts = AppDriver.texts(main);
        for (String tab : TABS) assertTrue("tab " + tab + " in " + texts, texts.contains(tab));
        AppDriver.screenshot(main, new File("target/screenshots/start_guide_main.png"));
    }

    @Test
    public void laterRunShowsSplashAdThenMain() throws Exception {
        // Both flags set up front make the launch skip the consent and the guide.
        PreferencesUtils.setBooleanPreferences(AppDriver.app(), "isFirst", false);
        PreferencesUtils.setBooleanPreferences(AppDriver.app(), "isAgree", true);
        WelcomeActivity welcome = launchFromLauncher();
        assertTrue("splash on later runs", shown(welcome) instanceof Welcome2Fragment);
        // the ad image loads, so the countdown runs on the skip button
        Welcome2Fragment ad = (Welcome2Fragment) shown(welcome);
        AppDriver.settle(1500);
        assertNotNull("ad image shown", ad.ivWelcome1.getDrawable());
        assertEquals(View.VISIBLE, ad.jump.getVisibility());
        // The skip button's countdown starts at 3 s once the image has loaded.
        assertEquals("跳过(3s)", ad.jump.getText().toString());
        MainActivity main = followToMain();
        assertTrue(welcome.isFinishing());
        assertTrue(shownTab(main) instanceof HomeFragment);
        // next launch, logged in: tapping the splash ad (a link to the home page) opens the main screen
        AppDriver.login("13800000001");
        WelcomeActivity again = launchFromLauncher();
        Welcome2Fragment splash = (Welcome2Fragment) shown(again);
        AppDriver.settle(500);
        splash.ivWelcome1.performClick();
        AppDriver.settle(100);
        assertTrue("the ad leaves the splash", again.isFinishing());
        Activity next = AppDriver.followNext();
        assertTrue("main after the ad: " + next, next instanceof MainActivity);
    }

    @Test
    public void shellSwitchesTabsAsksPermissionsAndConfirmsExit() throws Exception {
        // Opens the main screen directly on tab 0, without the welcome screen.
        RouterCenter.toMainHome(0);
        MainActivity main = (MainActivity) AppDriver.followNext();
        AppDriver.settle(800);
        // Tabs a guest can open without signing in; the VIP tab is checked last because it leaves
        // the main screen.
        int[] ids = {R.id.ll_tab_find, R.id.ll_tab_ground, R.id.ll_tab_home};
        String[] expect = {"FindSomethingFragment", "TaskFragment", "HomeFragment"};
        for (int i = 0; i < ids.length; i++) {
            main.findViewById(ids[i]).performClick();
            AppDriver.settle(300);
            assertEquals(expect[i], shownTab(main).getClass().getSimpleName());
        }
        // 2 s after the start the app asks for storage and camera
        AppDriver.advance(2100);
        Intent ask = null;
        // Drains every recorded start and keeps the last PermissionsActivity one. This also
        // empties the queue, so the check after the VIP tap sees only that tap's start.
        for (Intent i = shadowOf(AppDriver.app()).getNextStartedActivity(); i != null;
             i = shadowOf(AppDriver.app()).getNextStartedActivity()) {
            if (PermissionsActivity.class.getName().equals(i.getComponent().getClassName())) ask = i;
        }
        assertNotNull("permission screen started", ask);
        PermissionsActivity perm = AppDriver.launch(PermissionsActivity.class, ask);
        // The result is delivered directly with storage denied and camera granted; one denial is
        // enough to bring up the settings dialog.
        perm.onRequestPermissionsResult(0, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        AppDriver.settle(100);
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(AppDriver.texts(dialog.getWindow().getDecorView()).contains("当前应用缺少必要权限。\n\n请点击\"设置\"-\"权限\"-打开所需权限。"));
        // The negative button closes the screen with PERMISSIONS_DENIED as its result.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppDriver.settle(100);
        assertTrue(perm.isFinishing());
        assertEquals(PermissionsActivity.PERMISSIONS_DENIED, shadowOf(perm).getResultCode());
        // once granted, the screen closes at once
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        PermissionsActivity again = AppDriver.launch(PermissionsActivity.class, ask);
        assertTrue(again.isFinishing());
        assertEquals(PermissionsActivity.PERMISSIONS_GRANTED, shadowOf(again).getResultCode());
        // Back once only warns (a second press within 2 s ends the process)
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // a guest's VIP tab sends to the login screen
        main.findViewById(R.id.ll_tab_vip).performClick();
        AppDriver.settle(1000);
        Intent login = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertNotNull("login asked", login);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void guestRoutedToVipTabGetsHomeAndNewerVersionOffersUpdate() throws Exception {
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        JsonObject v = AppDriver.server.collection("appVersions").get(0).getAsJsonObject();
        String old = v.toString();
        // A large version number makes the record read as newer than the installed app.
        v.addProperty("version", 100000);
        v.addProperty("description", "StartJobTest 新版本说明");
        // The download URL points at the test server.
        v.addProperty("url", AppDriver.server.baseUrl() + "files/app.apk");
        // The record is changed in place on the server, so the finally block below must put it
        // back for later tests.
        try {
            // a logged-out user sent to the VIP tab stays on the home tab
            RouterCenter.toMainHome(2);
            MainActivity main = (MainActivity) AppDriver.followNext();
            AppDriver.settle(1000);
            assertTrue(shownTab(main) instanceof HomeFragment);
            AlertDialog dialog = shownDialog("版本升级");
            assertNotNull("update offered", dialog);
            assertTrue(AppDriver.texts(dialog.getWindow().getDecorView()).contains("StartJobTest 新版本说明"));
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            AppDriver.settle(100);
            AlertDialog mobile = shownDialog("正在使用移动网络，更新将产生流量费用");
            // Whether this warning shows depends on the network type the test environment reports,
            // so both cases are allowed.
            if (mobile != null) {
                // on a mobile network the app warns about the data cost first
                mobile.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                AppDriver.settle(100);
            }
            Intent download = shadowOf(AppDriver.app()).getNextStartedService();
            assertNotNull("download started", download);
            assertEquals(UpdateService.class.getName(), download.getComponent().getClassName());
            assertEquals("正在后台进行下载", ShadowToast.getTextOfLatestToast());
        } finally {
            // Restores the three changed fields from the saved copy, even when an assertion above
            // fails.
            JsonObject back = new com.google.gson.JsonParser().parse(old).getAsJsonObject();
            v.addProperty("version", back.get("version").getAsInt());
            v.addProperty("description", back.get("description").getAsString());
            v.addProperty("url", back.get("url").getAsString());
        }
    }

    @Test
    public void miniBarShowsWhatPlaysBackOnMainAndLeadsToThePlayer() throws Exception {
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        AppDriver.login("13800000001");
        RouterCenter.toMainHome(0);
        MainActivity main = (MainActivity) AppDriver.followNext();
        AppDriver.settle(500);
        View bar = main.findViewById(R.id.fl_float);
        assertEquals("nothing plays yet", View.GONE, bar.getVisibility());
        // a course starts playing (as from a home banner), then the user comes back to the main screen
        RouterCenter.toCourseComplete("c101");
        CourseCompleteDetailActivity course = (CourseCompleteDetailActivity) AppDriver.followNext();
        AppDriver.settle(2000);
        course.findViewById(R.id.play).performClick();
        AppDriver.settle(2000);
        assertTrue("plays", course.videoPlayer.isPlaying());
        // Calls onRestart on the main screen directly to act as the user returning to it, since
        // the course screen was never closed.
        new Instrumentation().callActivityOnRestart(main);
        AppDriver.settle(500);
        assertEquals("mini bar shown", View.VISIBLE, bar.getVisibility());
        List<String> texts = AppDriver.texts(bar);
        System.out.println("MINI BAR: " + texts);
        assertTrue(texts.toString(), texts.contains("第一讲：什么是高质量陪伴"));
        // tapping the bar goes back to the player page
        while (shadowOf(AppDriver.app()).getNextStartedActivity() != null) {
            // drop what the screens opened
        }
        bar.findViewById(R.id.floatingLayout).performClick();
        // The queue was drained above, so the next start can only come from the bar tap.
        Intent back = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertNotNull("player page asked", back);
        assertEquals(CourseCompleteDetailActivity.class.getName(), back.getComponent().getClassName());
    }

    /**
     * The way in from the start by touch on a 360x740 dp phone: the consent, the guide, a guest's tab
     * that asks for sign-in, the sign-in screens and the five tabs after it. On each screen, every
     * control and text outside lists and scrolled panes has a size, lies on the screen, and a touch at
     * the middle of each control reaches it; each step is taken by such a touch.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void walkFromTheStartByTouchOnAPhone() throws Exception {
        WelcomeActivity welcome = launchFromLauncher();
        android.app.Dialog consent = ShadowDialog.getLatestDialog();
        touch(consent.getWindow().getDecorView(), consent.findViewById(R.id.agree));
        GuideFragment guide = (GuideFragment) shown(welcome);
        // Jumps to the last guide page without a swipe; only the tap on its image is done by
        // touch.
        guide.guideView.setCurrentItem(3, false);
        AppDriver.settle(100);
        touch(welcome.getWindow().getDecorView(), ((GuidePicFragment) ((android.support.v4.app.FragmentPagerAdapter)
                guide.guideView.getAdapter()).getItem(3)).guideImage);
        // as followToMain, without its layout on a 1080x1920 px screen: the phone's own size stays
        MainActivity main = null;
        // Same loop as followToMain, but it stops as soon as main is found and skips the resize.
        for (int i = 0; i < 40 && main == null; i++) {
            AppDriver.advance(200);
            AppDriver.settle(100);
            Activity a = AppDriver.followNext();
            if (a instanceof MainActivity) main = (MainActivity) a;
        }
        assertNotNull("the main screen opened", main);
        AppDriver.settle(1000);
        touch(main, R.id.ll_tab_vip); // a guest's VIP tab asks for sign-in
        Activity login = AppDriver.followNext();
        assertTrue("sign-in: " + login, login instanceof LoginActivity);
        touch(login, R.id.phone); // 手机号密码登录
        Activity pwd = AppDriver.followNext();
        ((android.widget.EditText) pwd.findViewById(R.id.phone)).setText("13800000003");
        ((android.widget.EditText) pwd.findViewById(R.id.pwd)).setText("123456");
        touch(pwd, R.id.commit);
        AppDriver.settle(1000);
        main = null;
        // Drains every start the sign-in caused and keeps the last MainActivity among them.
        for (Activity a = AppDriver.followNext(); a != null; a = AppDriver.followNext()) {
            if (a instanceof MainActivity) main = (MainActivity) a;
        }
        assertNotNull("signed in, the main screen opens", main);
        AppDriver.settle(1500);
        // Signed in now, so the VIP and Mine tabs open their own fragments instead of the login
        // screen.
        int[] tabs = {R.id.ll_tab_find, R.id.ll_tab_vip, R.id.ll_tab_ground, R.id.ll_tab_mine, R.id.ll_tab_home};
        String[] expect = {"FindSomethingFragment", "JhkVipFragment", "TaskFragment", "Aboutme2Fragment", "HomeFragment"};
        for (int i = 0; i < tabs.length; i++) {
            touch(main, tabs[i]);
            AppDriver.settle(1500);
            assertEquals(expect[i], shownTab(main).getClass().getSimpleName());
        }
        assertUsable(main.getWindow().getDecorView());
    }

    private static void touch(Activity a, int id) {
        touch(a.getWindow().getDecorView(), a.findViewById(id));
    }

    /** Checks the window's controls and texts, then touches the middle of the control as a finger does. */
    private static void touch(View window, View v) {
        // Every control in the window is checked before each touch, so a broken screen fails at
        // the step that reached it.
        AppDriver.settle(300);
        assertUsable(window);
        float[] middle = middle(v);
        AppDriver.advance(1000); // the app ignores a second tap within a moment of the last one
        long now = android.os.SystemClock.uptimeMillis();
        // Down and up use the same point and down time, 50 ms apart, which is well below a long
        // press, so the view sees a click.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, middle[0], middle[1], 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, middle[0], middle[1], 0));
        AppDriver.settle(300);
    }

    /** Every shown control and text outside lists and scrolled panes has a size, lies on the screen and takes a touch. */
    private static void assertUsable(View window) {
        List<String> faults = new ArrayList<>();
        usable(window, window, faults);
        assertTrue(faults.toString(), faults.isEmpty());
    }

    private static void usable(View window, View v, List<String> faults) {
        // Hidden views and list, scroll, pager and app-bar subtrees are skipped whole, since their
        // children may lie off screen by design.
        if (v.getVisibility() != View.VISIBLE || v instanceof android.widget.AdapterView || v instanceof RecyclerView
                || v instanceof android.widget.ScrollView || v instanceof android.support.v4.widget.NestedScrollView
                || v instanceof android.widget.HorizontalScrollView || v instanceof android.support.v4.view.ViewPager
                || v instanceof android.support.design.widget.AppBarLayout) {
            return;
        }
        boolean control = v.hasOnClickListeners();
        // && binds before ||, so a view counts if it has a click listener, or if it is a TextView
        // whose trimmed text is not empty.
        if (control || v instanceof TextView && ((TextView) v).getText().toString().trim().length() > 0) {
            // The name is the resource entry name, when the view has an id, plus the quoted text
            // for TextViews; it labels the fault.
            String name = (v.getId() == View.NO_ID ? "" : v.getResources().getResourceEntryName(v.getId()))
                    + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "");
            int[] at = new int[2];
            v.getLocationOnScreen(at);
            android.util.DisplayMetrics screen = v.getResources().getDisplayMetrics();
            // The checks run in order, so each view adds at most one fault, and only views with
            // click listeners get the touch check.
            if (v.getWidth() == 0 || v.getHeight() == 0) {
                faults.add(name + " is 0 px");
            } else if (at[0] < 0 || at[1] < 0 || at[0] + v.getWidth() > screen.widthPixels
                    || at[1] + v.getHeight() > screen.heightPixels) {
                // For example, at w360dp and xhdpi the screen is 720 px wide, so a view at x = 700
                // that is 40 px wide ends at 740 and is off the screen.
                faults.add(name + " is off the screen");
            } else if (control && !takesTouch(window, v)) {
                faults.add(name + " is not reached by a touch");
            }
        }
        // Children are still checked when their parent has a fault.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) usable(window, ((ViewGroup) v).getChildAt(i), faults);
        }
    }

    /** Puts a finger down on the middle of the view, then cancels the touch (no click): does the view take it? */
    private static boolean takesTouch(View window, View v) {
        float[] middle = middle(v);
        long now = android.os.SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, middle[0], middle[1], 0));
        // Waiting past the tap timeout lets a press that scrolling parents delay still set the
        // pressed state before it is read.
        AppDriver.advance(ViewConfiguration.getTapTimeout() + 50);
        boolean pressed = v.isPressed();
        // Cancelling instead of lifting clears the press without firing a click.
        window.dispatchTouchEvent(MotionEvent.obtain(now, android.os.SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL,
                middle[0], middle[1], 0));
        return pressed;
    }

    /** The middle of the view, in its window's coordinates. */
    private static float[] middle(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Coordinates are taken in the window because the events go to the decor view. For
        // example, a view at (40, 100) that is 200 x 48 px gives (140, 124).
        return new float[]{at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f};
    }
}
