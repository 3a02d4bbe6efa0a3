/*
 * Gson fills it from Connects.user_poster by field name, so corerImage must keep that exact
 * spelling to receive its key.
 */
package com.talrivel.zhuoyueparent.entity;

/**
 * Parsed with Gson from the answer of Connects.user_poster.
 */
public class Community {
    private String corerImage;
    private String id;
    /**
     * price is a double: a missing key gives 0.0, and a decimal such as 0.1 is held as the nearest
     * binary value.
     */
    private double price;

    public String getCorerImage() {
        return corerImage;
    }

    public void setCorerImage(String corerImage) {
        this.corerImage = corerImage;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
