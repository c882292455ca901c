/*
 * Order list row of eight strings, each stored unchanged by its setter and returned by its getter;
 * no field is parsed, validated or derived from another, so any text, including null, is accepted.
 */
package com.daldeto.broonline.model;

public class OrderDetailsList {

    private String str_OrderID;
    private String str_OrderNo;
    private String str_UserName;
    private String str_OrderStatus;
    /**
     * Kept in whatever form the caller supplies; OrderView is the class that reformats a creation
     * date, not this one.
     */
    private String str_OrderCreatedDate;
    /**
     * Count and price are text, so callers must parse them before comparing or summing.
     */
    private String str_NoofItems;
    private String str_TotalPrice;
    /**
     * Independent of str_OrderStatus; nothing here ties the two together.
     */
    private String str_Status;

    public String getOrderID() {
        return str_OrderID;
    }

    public void setOrderID(String str_OrderID) {
        this.str_OrderID = str_OrderID;
    }

    public String getOrderNo() {
        return str_OrderNo;
    }

    public void setOrderNo(String str_OrderNo) {
        this.str_OrderNo = str_OrderNo;
    }

    public String getUserName() {
        return str_UserName;
    }

    public void setUserName(String str_UserName) {
        this.str_UserName = str_UserName;
    }

    public String getOrderStatus() {
        return str_OrderStatus;
    }

    public void setOrderStatus(String str_OrderStatus) {
        this.str_OrderStatus = str_OrderStatus;
    }

    public String getOrderCreatedDate() {
        return str_OrderCreatedDate;
    }

    public void setOrderCreatedDate(String str_OrderCreatedDate) {
        this.str_OrderCreatedDate = str_OrderCreatedDate;
    }

    public String getNoofItems() {
        return str_NoofItems;
    }

    public void setNoofItems(String str_NoofItems) {
        this.str_NoofItems = str_NoofItems;
    }

    public String getTotalPrice() {
        return str_TotalPrice;
    }

    public void setTotalPrice(String str_TotalPrice) {
        this.str_TotalPrice = str_TotalPrice;
    }

    public String getStatus() {
        return str_Status;
    }

    public void setStatus(String str_Status) {
        this.str_Status = str_Status;
    }
}
