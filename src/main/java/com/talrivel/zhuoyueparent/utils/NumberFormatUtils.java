/*
 * Divides an int by 10000 and keeps two decimals, e.g. 12345 gives "1.23".
 */
package com.talrivel.zhuoyueparent.utils;

import java.text.DecimalFormat;

public class NumberFormatUtils {

    // 保留两位小数
    public static String getDouble(int s){
        DecimalFormat df = new DecimalFormat("##0.00");
        return df.format(s/10000.00);
    }

}
