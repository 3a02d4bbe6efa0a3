package com.talrivel.zhuoyueparent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test: starts the app (excluded from the normal test run in the pom).
 *   mvn -q test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false [-Dscreen=CLASS] [-Dscreenshot=FILE]
 * Starts the API stand-in, launches the manifest's launcher activity (or -Dscreen), follows the
 * screens the app opens by itself, prints the texts on the last one and saves a PNG of it.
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
        Context context = RuntimeEnvironment.getApplication();
        String screen = System.getProperty("screen", "");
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
        long seconds = Long.getLong("seconds", 6);
        for (long t = 0; t < seconds * 5; t++) {
            AppDriver.advance(200);
            AppDriver.settle(0);
            Activity next = AppDriver.followNext();
            if (next != null) activity = next;
        }
        System.out.println("Screen: " + activity.getClass().getName());
        for (String text : AppDriver.texts(activity)) System.out.println("  " + text);
        File png = AppDriver.screenshot(activity,
                new File(System.getProperty("screenshot", "target/screenshots/launch.png")));
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
