/*
 * Declares an empty utility class with no fields or methods.
 */
package com.talrivel.zhuoyueparent.utils;

public class UploadUtils {
}
