/*
 * Bundles the order number, course id, titles and price for a payment request into one
 * serializable object.
 */
package com.selvirio.baselib.base.entity.pay;

import java.io.Serializable;

public class AliPayParamBean implements Serializable{

    /**
     * Unlike the other fields, OrderNum starts with a capital letter; its accessors are
     * getOrderNum and setOrderNum.
     */
    private String OrderNum;
    private String courseId;
    private String orderTitle;
    /**
     * Price is a double stored as given, with no check for zero or negative values.
     */
    private double price;
    private String subTitle;

    public String getCourseId() {
        return courseId;
    }

    public String getOrderNum() {
        return OrderNum;
    }

    public String getOrderTitle() {
        return orderTitle;
    }

    public double getPrice() {
        return price;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setOrderNum(String OrderNum) {
        this.OrderNum = OrderNum;
    }

    public void setOrderTitle(String orderTitle) {
        this.orderTitle = orderTitle;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }
}
