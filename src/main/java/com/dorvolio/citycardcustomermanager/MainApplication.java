/*
 * Application class that also serves as the payment library's PayConfig, handing over its app id
 * and secret. At startup it registers itself with PayConfigHolder, installs MultiDex and starts
 * crash reporting. It also keeps process-wide static state: a YouZan config set from elsewhere,
 * and a profile that is loaded lazily from the database and persisted when replaced.
 */
package com.dorvolio.citycardcustomermanager;

import android.os.Build;
import android.support.multidex.MultiDex;

import com.dorvolio.car.CarApplication;
import com.dorvolio.citycardcustomermanager.entity.ProfileBean;
import com.dorvolio.citycardcustomermanager.response.YouZanConfigerResponse;
import com.jx.paylib.PayConfig;
import com.jx.paylib.PayConfigHolder;
import com.ralletor.data.DbManager;
import com.tencent.bugly.crashreport.CrashReport;

public class MainApplication extends CarApplication implements PayConfig{

	public static int appFlag;

	static YouZanConfigerResponse youZanConfig;

	public static void setYouZanConfig(YouZanConfigerResponse youZanConfig) {
		MainApplication.youZanConfig = youZanConfig;
	}

	public static ProfileBean profile;
	/**
	 * Queries the database only while the cached profile is null, so a missing row means a new
	 * query on every call.
	 */
	public static ProfileBean getProfile() {
		if (profile == null) {
			profile = DbManager.getInstance().query(ProfileBean.class);
		}
		return profile;
	}

	public static YouZanConfigerResponse getYouZanConfig() {
		return youZanConfig;
	}

	/**
	 * True only when Build.MODEL starts with "NEW9"; the signed actors use this to add the ispos
	 * parameter.
	 */
	public static boolean isNewDevice() {
		if (Build.MODEL.startsWith("NEW9")) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Registering first means PayConfigHolder can hand this instance to the payment library
		// for getAppId and getAppSecret.
		PayConfigHolder.setConfig(this);
		//解决方法书超过65535 错误
		MultiDex.install(this);

		// 初始化bugly崩溃上报
		CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

	}

	/**
	 * Passing null clears the cache without a save; the next getProfile then queries the database
	 * again.
	 */
	public static void setProfile(ProfileBean profile) {
		MainApplication.profile = profile;
		if (MainApplication.profile != null) {
			MainApplication.profile.save();
		}
	}

	@Override
	public String getAppId() {
		return "YOUR_APP_ID";
	}

	@Override
	public String getAppSecret() {
		return "YOUR_WECHAT_APP_ID";
	}
}
