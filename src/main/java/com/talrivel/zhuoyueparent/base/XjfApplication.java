package com.talrivel.zhuoyueparent.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talrivel.zhuoyueparent.utils.Constants;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

/**
 * The app's Application: the shared context, the WeChat API, the version code, the folder for
 * saved pictures, and the ARouter routes.
 */
public class XjfApplication extends BaseApplication {

    public static Context context;
    /**
     * WeChat login, share and pay requests go through this API, registered with the app id.
     */
    public static IWXAPI mWxApi;
    public static int mVersionCode;
    /**
     * Folder where posters and QR cards are saved; emptied when the app exits.
     */
    public static String mSdcardImageDir;

    /**
     * The route classes that the arouter-register Gradle plugin would register at init: the
     * library's own (its services, e.g. @Autowired injection) and this app's.
     */
    private static final String[] ROUTE_CLASSES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app"
    };

    private static WeakReference<Activity> resumedActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        try {
            mVersionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        mSdcardImageDir = initImageDir();
        mWxApi = WXAPIFactory.createWXAPI(this, Constants.WECHAT_APP_ID, true);
        mWxApi.registerApp(Constants.WECHAT_APP_ID);
        registerActivityLifecycleCallbacks(new ResumedActivityTracker());
        registerRoutes();
        ARouter.init(this);
    }

    /**
     * The activity in front, or null while none is resumed.
     */
    public static Activity getResumedActivity() {
        return resumedActivity == null ? null : resumedActivity.get();
    }

    private String initImageDir() {
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/jhk/image/");
        if (!dir.exists() && !dir.mkdirs()) {
            File appDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            dir = appDir != null ? appDir : new File(getFilesDir(), "image");
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Registers the route classes before ARouter.init, as the Gradle plugin does: ARouter keeps
     * what is registered and, with no plugin, would otherwise find them only by scanning the dex.
     * ARouter.getInstance().destroy() forgets them: register again before the next init.
     */
    public static void registerRoutes() {
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String className : ROUTE_CLASSES) {
                register.invoke(null, className);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static class ResumedActivityTracker implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            resumedActivity = new WeakReference<Activity>(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (getResumedActivity() == activity) {
                resumedActivity = null;
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
