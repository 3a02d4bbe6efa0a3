/*
 * Holds one private status string, with no accessors or other members.
 */
package com.talrivel.zhuoyueparent.entity;

public class ListResponse {

    private String status;

}
