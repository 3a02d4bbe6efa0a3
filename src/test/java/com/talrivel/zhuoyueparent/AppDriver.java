package com.talrivel.zhuoyueparent;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talrivel.apistub.ApiServer;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.service.PlayerService;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginPwdActivity;
import com.talrivel.zhuoyueparent.utils.AppUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: runs the app the way a user meets it. Starts the API stand-in once per JVM and points
 * the app at it (before utils.Connects loads), lets the main looper and the app's HTTP threads run,
 * and follows the activities the app starts.
 */
public final class AppDriver {
    public static ApiServer server;

    private AppDriver() {
    }

    /**
     * Starts the API stand-in (once) and sets the properties utils.Connects, H5Connects and OssTokenUtil read.
     * Each Robolectric sandbox (one per graphics mode) has its own stand-in, while the properties are the
     * JVM's: they are set again on each call (newProcess calls it), so they name this sandbox's stand-in.
     */
    public static synchronized ApiServer startServer() {
        if (server == null) {
            server = ApiServer.start(0);
        }
        System.setProperty("app.api.base", server.baseUrl() + "api/");
        System.setProperty("app.h5.base", server.baseUrl() + "h5/");
        System.setProperty("app.oss.endpoint", server.baseUrl());
        return server;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Runs the main looper for about the given time, so network answers and delayed posts land;
     * on a slow machine it goes on (up to 3 s more) until the stand-in has been quiet for 200 ms.
     */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        long latest = end + 3000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end
                || server != null && !server.quiet(200) && System.currentTimeMillis() < latest);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, advancing its clock by the given time (for postDelayed and timers). */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        settle(300);
        return c.get();
    }

    /** Starts the next activity that the app asked for (startActivity or an ARouter route), if any. */
    public static Activity followNext() {
        Intent next = shadowOf(app()).getNextStartedActivity();
        if (next == null || next.getComponent() == null) return null;
        try {
            Class<? extends Activity> cls =
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return launch(cls, next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts the user sees in the activity, in layout order. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts shown in this view's tree (a dialog's window, a list row), in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) out.add(t.toString().trim());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** Draws the activity's window into a PNG. */
    public static File screenshot(Activity activity, File out) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        out.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return out;
    }

    /** The player service of the current test. */
    private static org.robolectric.android.controller.ServiceController<PlayerService> playerService;

    /**
     * What a new app process has (call in @Before): nothing plays, a fresh EventBus, ARouter's routes
     * registered for this test's Application, PlayerService bound on bindService (Android binds a
     * started service; Robolectric only one registered here), media that the VOD stand-in serves
     * ready at once (10 minutes), and ButterKnife's clicks on (its @OnClick listeners ignore clicks
     * until a runnable posted by the last click has run; a test that ended before it ran would leave
     * them off for the rest of the JVM).
     */
    public static void newProcess() {
        startServer();
        // The last test's player service stops saving its play, and the saved play (which
        // MainActivity reports as learnt) is dropped: CourseSPUtils keeps its prefs in a static
        if (playerService != null) playerService.destroy();
        com.talrivel.zhuoyueparent.utils.CourseSPUtils.removeAll(app());
        try {
            java.lang.reflect.Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.setBoolean(null, true);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource dataSource) {
                return new ShadowMediaPlayer.MediaInfo(600000, 0);
            }
        });
        com.talrivel.zhuoyueparent.commom.Constant.IS_PLYING = false;
        try {
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        ARouter.getInstance().destroy();
        XjfApplication.registerRoutes();
        ARouter.init(app());
        playerService = Robolectric.buildService(PlayerService.class).create();
        PlayerService service = playerService.get();
        shadowOf(app()).setComponentNameAndServiceForBindService(
                new ComponentName(app(), PlayerService.class), service.onBind(null));
    }

    /** Logs in through the password login screen (password 123456) and drops the screens it opened. */
    public static void login(String phone) {
        Activity pwd = launch(LoginPwdActivity.class, new Intent(app(), LoginPwdActivity.class));
        ((EditText) pwd.findViewById(R.id.phone)).setText(phone);
        ((EditText) pwd.findViewById(R.id.pwd)).setText("123456");
        pwd.findViewById(R.id.commit).performClick();
        settle(1000);
        if (!AppUtils.isLogin(pwd)) throw new AssertionError("not logged in: " + phone);
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // drop the screens the login opened
        }
    }

    /** Lays the window out on a 1080x1920 screen, so lists bind their rows. */
    public static void layout(Activity a) {
        View decor = a.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
    }

    /**
     * Settles and lays the screen out until it shows this text, for up to 10 s: lists that load
     * after another answer, or on their first layout, may need longer on a busy machine.
     */
    public static List<String> until(Activity a, String text) {
        List<String> texts = texts(a);
        for (int i = 0; i < 20 && !texts.contains(text); i++) {
            settle(500);
            layout(a);
            texts = texts(a);
        }
        return texts;
    }

    /** Launches the screen, lets its requests answer and lays it out. */
    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T a = launch(cls, intent);
        settle(1500);
        layout(a);
        return a;
    }

    /** Clicks the view and opens the screen the app asked for (null if none). */
    public static Activity tapAndFollow(View v) {
        v.performClick();
        settle(300);
        Activity next = followNext();
        if (next != null) {
            settle(1500);
            layout(next);
        }
        return next;
    }

    /** The first visible view with this id in the tree (list rows included), or null. */
    public static View find(View v, int id) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View r = find(g.getChildAt(i), id);
                if (r != null) return r;
            }
        }
        return null;
    }

    public static View find(Activity a, int id) {
        return find(a.getWindow().getDecorView(), id);
    }

    /** The first fragment of this class, nested ones included, or null. */
    public static <T extends Fragment> T fragment(FragmentActivity a, Class<T> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            T t = fragment(f, cls);
            if (t != null) return t;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(Fragment f, Class<T> cls) {
        if (cls.isInstance(f)) return (T) f;
        for (Fragment c : f.getChildFragmentManager().getFragments()) {
            T t = fragment(c, cls);
            if (t != null) return t;
        }
        return null;
    }

    /** How many items of the stand-in's collection have all these field values (key, value, ...). */
    public static int stored(String collection, String... keyValues) {
        int n = 0;
        for (JsonElement e : server.collection(collection)) {
            JsonObject o = e.getAsJsonObject();
            boolean all = true;
            for (int i = 0; i < keyValues.length; i += 2) {
                JsonElement v = o.get(keyValues[i]);
                if (v == null || v.isJsonNull() || !v.getAsString().equals(keyValues[i + 1])) all = false;
            }
            if (all) n++;
        }
        return n;
    }

    /** The newest dialog of this class on screen (a loading dialog may open after it). */
    public static <T extends Dialog> T shown(Class<T> cls) {
        List<Dialog> all = ShadowDialog.getShownDialogs();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (cls.isInstance(all.get(i)) && all.get(i).isShowing()) return cls.cast(all.get(i));
        }
        throw new AssertionError("no " + cls.getSimpleName() + " shown");
    }

    /** The texts of every window the activity shows (its popups included). */
    public static List<String> windowTexts(Activity a) {
        List<String> out = new ArrayList<>();
        ShadowWindowManagerImpl wm = (ShadowWindowManagerImpl) Shadow.extract(a.getWindowManager());
        for (View v : wm.getViews()) {
            out.addAll(texts(v));
        }
        return out;
    }
}
