package com.talrivel.zhuoyueparent.request;

/**
 * Body of a new order for a product, with where the order comes from.
 */
public class CreateSpecailOrderRequest {

    private int orderSource;
    private String productId;

    public int getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(int orderSource) {
        this.orderSource = orderSource;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
