package com.talrivel.zhuoyueparent;

/**
 * The name under which older screens import the application: the same class as
 * base.XjfApplication (its static context and WeChat API), which the manifest names.
 */
public class XjfApplication extends com.talrivel.zhuoyueparent.base.XjfApplication {
}
