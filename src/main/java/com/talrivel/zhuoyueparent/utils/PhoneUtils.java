/*
 * Reads device details: model and brand come straight from Build, while each instance keeps the
 * TelephonyManager from its constructor's context to read the IMEI.
 */
package com.talrivel.zhuoyueparent.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;

import com.talrivel.zhuoyueparent.base.XjfApplication;

/**
 * @Description:获取手机相关信息
 */
public class PhoneUtils {

    private Context context;
    private TelephonyManager mTm;

    public PhoneUtils(Context context) {
        this.context = context;
        mTm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * 获取手机设备型号
     */
    public static String getPhoneModel() {
        return Build.MODEL;
    }

    /**
     * 获取手机厂商品牌
     */
    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    /**
     * 获取手机IMEI（需要“android.permission.READ_PHONE_STATE"权限）
     */
    @SuppressLint("HardwareIds")
    public String getPhoneIMEI() {

        // Permission is checked against the application context; without it the literal "fail" is
        // returned, so callers must compare for that value.
        if (ActivityCompat.checkSelfPermission(XjfApplication.context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "fail";
        }
        return mTm.getDeviceId();
    }


}
