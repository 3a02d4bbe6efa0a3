/*
 * Formats numbers with comma grouping every three digits: toWestNumFormat(1234567) gives
 * "1,234,567", and both toEastNumFormat methods keep two decimals, so 1234.5 gives "1,234.50" and
 * 0.5 gives ".50".
 */
package com.talrivel.zhuoyueparent.utils;

import java.text.DecimalFormat;

/**
 * description: 数字格式化类,获取千分位的数字字符串
 */

public class NumberFormat {

	/**
	 * 获取由千分位的数字字符串
	 *
	 * @param num
	 *            要格式化的数字
	 * @return 千分位String
	 */
	public static String toWestNumFormat(long num) {
		DecimalFormat format = new DecimalFormat("#,###");

		return format.format(num);
	}

	public static String toEastNumFormat(double num) {
		DecimalFormat format = new DecimalFormat("##,###.00");
		return format.format(num);
	}
	public static String toEastNumFormat1(double num) {
		DecimalFormat format = new DecimalFormat("##,###.00");
		return format.format(num);
	}

}
