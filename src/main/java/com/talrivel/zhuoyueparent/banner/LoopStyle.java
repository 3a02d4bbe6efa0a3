package com.talrivel.zhuoyueparent.banner;

/**
 * How LoopLayout animates from page to page. Empty: a plain slide (only the optional scale
 * animation applies).
 */
public enum LoopStyle {
    Empty
}
