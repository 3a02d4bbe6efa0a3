/*
 * Gson fills discountPrice and id by field name from Connects.vip_create; a missing discountPrice
 * reads 0.0 and a missing id reads null.
 */
package com.talrivel.zhuoyueparent.entity;

/**
 * Parsed with Gson from the answer of Connects.vip_create.
 */
public class CreateVipEntity {
    private double discountPrice;
    private String id;

    public double getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
