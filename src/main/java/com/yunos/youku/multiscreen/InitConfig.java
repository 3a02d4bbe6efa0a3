/*
 * Holds caller-supplied settings with defaults, which YkMultiscreenEntry.init reads once at
 * start-up and DlnaProjCfgs reads on each interval lookup.
 */
package com.yunos.youku.multiscreen;

import android.os.Bundle;

public class InitConfig {

	public String getAppShortName() {
		return appShortName;
	}

	public String getAppTag() {
		return appTag;
	}

	public String getChannelId() {
		return channelId;
	}

	public Bundle getExtraBundle() {
		return extraBundle;
	}

	public int getPositionChangeInterval() {
		return positionChangeInterval;
	}

	public String getToken() {
		return token;
	}

	public String getTtid() {
		return ttid;
	}

	public boolean isDebug() {
		return isDebug;
	}

	public boolean isThird() {
		return isThird;
	}

	public void setAppShortName(String appShortName) {
		this.appShortName = appShortName;
	}

	public void setAppTag(String appTag) {
		this.appTag = appTag;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public void setDebug(boolean isDebug) {
		this.isDebug = isDebug;
	}

	public void setExtraBundle(Bundle extraBundle) {
		this.extraBundle = extraBundle;
	}

	public void setPositionChangeInterval(int positionChangeInterval) {
		this.positionChangeInterval = positionChangeInterval;
	}

	public void setThird(boolean isThird) {
		this.isThird = isThird;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setTtid(String ttid) {
		this.ttid = ttid;
	}

	/**
	 * Marks a third-party host app; only then are positionChangeInterval, isDebug and appTag
	 * applied by the readers.
	 */
	private boolean isThird = false;
	private String channelId = "unknown";
	private String ttid = "unknown";
	private String token = "unknown";
	private boolean isDebug = false;
	private String appTag = "youku";
	private String appShortName = "youku";
	/**
	 * Milliseconds between player polls in DlnaProjCfgs when isThird is set.
	 */
	private int positionChangeInterval = 2000;
	/**
	 * Stays null unless a bundle is set.
	 */
	private Bundle extraBundle;

}
