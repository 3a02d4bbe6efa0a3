/*
 * Builds request parameter maps for sending and checking SMS verification codes. Each map holds a
 * functionCode and a reqBusinessStr, which is the JSON text of the business fields.
 */
package com.talrivel.zhuoyueparent.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 短信工具类
 */

public class SmsUtils {

    /**
     * Parameters for sending a code. isRegCode becomes "Y" or "N", and the fields are serialized
     * with DataFactory.toJson.
     */
    public static Map<String, Object> getSmsParamMap(String phone, String businessCode, boolean isRegCode) {
        //验证码参数
        Map<String, Object> params = new HashMap<>();
        Map<String, String> reqBusinessStr = new HashMap();
        reqBusinessStr.put("singNameId", "YOUR_SMS_SIGN_NAME_ID");
        reqBusinessStr.put("businessCode", businessCode);
        reqBusinessStr.put("phone", phone);
        reqBusinessStr.put("isRegCode", isRegCode ? "Y" : "N");
        params.put("functionCode", "SMS_CODE_SEND");
        params.put("reqBusinessStr", DataFactory.toJson(reqBusinessStr));
        return params;
    }

    /**
     * Parameters for checking a code the user entered. isRegist becomes "Y" or "N" under
     * functionCode SMS_CODE_REG.
     */
    public static Map<String, Object> getSmsvalidParamMap(String phone, String regCode, boolean isRegist) {
        //验证码参数
        Map<String, Object> params = new HashMap<>();
        Map<String, String> reqBusinessStr = new HashMap();
        reqBusinessStr.put("regCode", regCode);
        reqBusinessStr.put("isRegist", isRegist ? "Y" : "N");
        reqBusinessStr.put("phone", phone);
        params.put("functionCode", "SMS_CODE_REG");
        params.put("reqBusinessStr", DataFactory.toJson(reqBusinessStr));
        return params;
    }
}
