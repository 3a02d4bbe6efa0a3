package com.talrivel.zhuoyueparent.utils;

import java.util.regex.Pattern;

/**
 * Input checks of the login and register forms. Null input is never valid.
 */
public class ValidateUtil {

    /** An 11-digit mainland mobile number starting with 1 and a digit from 3 to 9. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /** A verification code of 4 to 6 digits. */
    private static final Pattern CODE = Pattern.compile("^\\d{4,6}$");
    /** A password of 6 to 16 letters or digits. */
    private static final Pattern PWD = Pattern.compile("^[A-Za-z0-9]{6,16}$");

    public static boolean isMobile(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    public static boolean isValidCode(String code) {
        return code != null && CODE.matcher(code).matches();
    }

    public static boolean isValidPwd(String pwd) {
        return pwd != null && PWD.matcher(pwd).matches();
    }
}
