package com.talrivel.zhuoyueparent.entity;

/**
 * Element type of a list that only the older screens hold; none of them reads a field of it.
 */
public class GoodCourseEntity {
}
