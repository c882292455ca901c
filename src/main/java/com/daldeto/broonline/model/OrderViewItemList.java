/*
 * Plain holder for one line item of an order: every field is a String that its setter stores
 * unchanged and its getter returns, with no parsing, validation or defaults beyond null. Unlike
 * SummaryShowList and ReturnsShowList, quantities here stay text, so no setter can throw on odd
 * input.
 */
package com.daldeto.broonline.model;

public class OrderViewItemList {

    /**
     * Each item carries its own order ID and number, set independently of any OrderView instance;
     * nothing here keeps them consistent.
     */
    private String str_OrderID;
    private String str_OrderNo;
    private String str_Brand;
    private String str_ProductName;
    private String str_ProductSize;
    private String str_ProductType;
    /**
     * Kept as text; callers needing a count must parse it themselves, and an empty or non-numeric
     * value is stored as is.
     */
    private String str_ProductQuantity;
    /**
     * Unit price and GST are supplied values, not computed here; any total must be derived by the
     * caller after parsing.
     */
    private String str_UnitPrice;
    private String str_GSTCalculated;
    private String str_ProductID;
    private String str_PSID;
    /**
     * Stored exactly as given, without the date rewriting that OrderView.setOrderCreatedDate
     * applies.
     */
    private String str_OrderDeliveryTime;
    /**
     * A String rather than a boolean or count, so its content is whatever the caller stores.
     */
    private String str_Returned;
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

    public String getBrand() {
        return str_Brand;
    }

    public void setBrand(String str_Brand) {
        this.str_Brand = str_Brand;
    }

    public String getProductName() {
        return str_ProductName;
    }

    public void setProductName(String str_ProductName) {
        this.str_ProductName = str_ProductName;
    }

    public String getProductSize() {
        return str_ProductSize;
    }

    public void setProductSize(String str_ProductSize) {
        this.str_ProductSize = str_ProductSize;
    }

    public String getProductType() {
        return str_ProductType;
    }

    public void setProductType(String str_ProductType) {
        this.str_ProductType = str_ProductType;
    }

    public String getProductQuantity() {
        return str_ProductQuantity;
    }

    public void setProductQuantity(String str_ProductQuantity) {
        this.str_ProductQuantity = str_ProductQuantity;
    }

    public String getUnitPrice() {
        return str_UnitPrice;
    }

    public void setUnitPrice(String str_UnitPrice) {
        this.str_UnitPrice = str_UnitPrice;
    }

    public String getGSTCalculated() {
        return str_GSTCalculated;
    }

    public void setGSTCalculated(String str_GSTCalculated) {
        this.str_GSTCalculated = str_GSTCalculated;
    }

    public String getProductID() {
        return str_ProductID;
    }

    public void setProductID(String str_ProductID) {
        this.str_ProductID = str_ProductID;
    }

    public String getPSID() {
        return str_PSID;
    }

    public void setPSID(String str_PSID) {
        this.str_PSID = str_PSID;
    }

    public String getOrderDeliveryTime() {
        return str_OrderDeliveryTime;
    }

    public void setOrderDeliveryTime(String str_OrderDeliveryTime) {
        this.str_OrderDeliveryTime = str_OrderDeliveryTime;
    }

    public String getReturned() {
        return str_Returned;
    }

    public void setReturned(String str_Returned) {
        this.str_Returned = str_Returned;
    }

    public String getStatus() {
        return str_Status;
    }

    public void setStatus(String str_Status) {
        this.str_Status = str_Status;
    }
}
