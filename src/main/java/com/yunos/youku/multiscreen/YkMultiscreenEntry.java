/*
 * Performs one-time start-up of the multiscreen library on the main thread: shared context, JSON
 * app config, logging, then Lego app info and bundle loading. An optional InitConfig, which must
 * be passed to setInitConfig before init, switches module availability, log tag, debug mode and
 * which bundle list is loaded. The same static config is later read by the DLNA timing code.
 */
package com.yunos.youku.multiscreen;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;

import com.tmalltv.tv.lib.ali_tvsharelib.SharelibCtx;
import com.tmalltv.tv.lib.ali_tvsharelib.all.appcfgs.Appcfgs;
import com.tmalltv.tv.lib.ali_tvsharelib.all.appcfgs.AppcfgsBuilder;
import com.tmalltv.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.tmalltv.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.tmalltv.tv.lib.ali_tvsharelib.all.utils.LogExDef;
import com.tmalltv.tv.lib.ali_tvsharelib.all.utils.PkgUtil;
import com.tmalltv.tv.lib.ali_tvsharelib.all.utils.ProcUtil;
import com.tmalltv.tv.lib.ali_tvsharelib.all.utils.ThreadUtil;
import com.yunos.lego.LegoApp;
import com.yunos.lego.LegoAppInfo;
import com.yunos.lego.LegoPublic;

import java.io.IOException;

public class YkMultiscreenEntry {

	public static InitConfig getmInitConfig() {
		return mInitConfig;
	}

	public static void init(Context ctxApp) {
		AssertEx.logic(null != ctxApp);

		// Returns before the init flag is set, so a later main-thread call can still run
		// initialisation.
		if (false == ThreadUtil.isMainThread()) {
			LogEx.e("", "not main thread");
			return;
		}

		if (true == s_mInited)
			return;
		// The flag is set before the context check, so if a shared context already exists this
		// call and every later one return without further setup.
		s_mInited = true;

		if (false == SharelibCtx.haveCtx()) {
			SharelibCtx.setCtx(ctxApp);
		} else {
			return;
		}

		// Reads the app config from tvhelper_cfg.json at the external storage root.
		Appcfgs
				.createInst(new AppcfgsBuilder()
						.setFilePath((Environment.getExternalStorageDirectory() + "/tvhelper_cfg") + ".json"));

		{
			String verName = PkgUtil.getPkgInfo(ctxApp.getPackageName()).versionName;

			LogExDef.LogExCfg cfg = new LogExDef.LogExCfg();

			if (Appcfgs.getInst().isDevMode()) {
				cfg.setDebugMode(true);
			} else {
				cfg.setDebugMode(3 == verName.split("\\.").length ? false : true);
			}
			cfg.setAppTag("youku");

			// A third-party config can force debug logging on, never off, and replaces the log
			// tag.
			if (null != mInitConfig && mInitConfig.isThird()) {
				if (mInitConfig.isDebug()) {
					cfg.setDebugMode(true);
				}

				cfg.setAppTag(mInitConfig.getAppTag());
			}

			LogEx.init(cfg);

			LogEx.i("", "hit, process: " + ProcUtil.getMyProcName());
		}

		{
			LegoAppInfo info = new LegoAppInfo();

			info.mAppCtx = (Application) ctxApp.getApplicationContext();
			info.mAppName = ctxApp.getPackageManager().getApplicationLabel(ctxApp.getApplicationInfo()).toString();
			info.mAppShortName = "youku";
			info.mAppIcon = ctxApp.getApplicationInfo().icon;
			info.mVerCode = PkgUtil.getPkgInfo(ctxApp.getPackageName()).versionCode;
			info.mVerName = PkgUtil.getPkgInfo(ctxApp.getPackageName()).versionName;
			info.mChannelId = "unknown";
			info.mTtid = "unknown";
			info.mEnv = LegoPublic.LegoAppEnv.ONLINE;

			// With any InitConfig, these network and config modules are marked NONE; without one
			// they are AVAIL, apart from asynsock, which is NONE either way.
			if (null != mInitConfig) {
				info.mAppShortName = mInitConfig.getAppShortName();
				info.mChannelId = mInitConfig.getChannelId();
				info.mTtid = mInitConfig.getTtid();

				info.mModStats.put("okhttp3", LegoPublic.LegoModStat.NONE);
				info.mModStats.put("mtop", LegoPublic.LegoModStat.NONE);
				info.mModStats.put("secguard", LegoPublic.LegoModStat.NONE);
				info.mModStats.put("asynsock", LegoPublic.LegoModStat.NONE);
				info.mModStats.put("orange", LegoPublic.LegoModStat.NONE);
			} else {
				info.mModStats.put("okhttp3", LegoPublic.LegoModStat.AVAIL);
				info.mModStats.put("mtop", LegoPublic.LegoModStat.AVAIL);
				info.mModStats.put("secguard", LegoPublic.LegoModStat.AVAIL);
				info.mModStats.put("orange", LegoPublic.LegoModStat.AVAIL);
				info.mModStats.put("asynsock", LegoPublic.LegoModStat.NONE);
			}

			info.mModStats.put("tlog", null != mInitConfig ? LegoPublic.LegoModStat.NONE : LegoPublic.LegoModStat.AVAIL);

			LegoApp.init(info);

			String cfgFileName = "";
			// Third-party apps load a separate bundle list from the default one.
			if (null != mInitConfig && mInitConfig.isThird()) {
				cfgFileName = "lego_bundles_multiscreen_third.json";
			} else {
				cfgFileName = "lego_bundles_multiscreen.json";
			}
			LegoApp.loadBundles(cfgFileName);
		}

	}

	/**
	 * Checks for an exact match of the trimmed name among the asset root entries; returns false
	 * for a null context, a null listing or an IOException.
	 */
	private boolean isFileExists(Context context, String fileName) {
		boolean flag = false;
		if (context == null) {
			return flag;
		}
		AssetManager assets = context.getAssets();
		String[] list;
		try {
			list = assets.list("");
			if (list == null) {
				return flag;
			}
			int i = 0;
			for (i = 0; i < list.length; i++)
				if (list[i].equals(fileName.trim()))
					flag = true;
		} catch (IOException e) {
			e.printStackTrace();
		}

		return flag;
	}

	public static boolean isInited() {
		return s_mInited;
	}

	private String tag() {
		return LogEx.tag(this);
	}

	private static boolean s_mInited;

	/**
	 * Null until setInitConfig is called; changing it after init only affects the intervals
	 * DlnaProjCfgs reads later.
	 */
	private static InitConfig mInitConfig;

	public static void setInitConfig(InitConfig initConfig) {
		mInitConfig = initConfig;
	}

}
