package com.talrivel.zhuoyueparent.entity;

/**
 * Parsed with Gson from the answer of Connects.recharge_order_create, Connects.live_create, Connects.order_microcourse_create.
 */
public class Order {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
