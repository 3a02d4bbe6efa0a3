/*
 * Exposes the JPUSH_MESSAGE permission name as a compile-time string constant.
 */
package com.talrivel.zhuoyueparent;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.talrivel.zhuoyueparent.permission.JPUSH_MESSAGE";
  }
}
