/*
 * Summary line for one product in an order. Descriptive fields and prices stay strings, while the
 * three quantities are parsed to int when set, so their setters take a String and their getters
 * return an int.
 */
package com.daldeto.broonline.model;

public class SummaryShowList {

    private String str_OrderID;
    private String str_OrderNo;
    private String str_Brand;
    private String str_ProductName;
    private String str_ProductCategory;
    private String str_Size;
    /**
     * Unit price and GST are kept as supplied text; no total or tax is computed here.
     */
    private String str_UnitPrice;
    /**
     * Quantity fields default to 0; no rule ties the updated or returned quantity to i_Quantity.
     */
    private int i_Quantity;
    private String str_GST;
    private String str_ProductID;
    private String str_SID;
    private int i_UpdatedQuantity;
    /**
     * Stored as given with no date handling, unlike OrderView's creation date.
     */
    private String str_DeliveryTime;
    private int i_ReturnedQuantity;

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

    public String getProductCategory() {
        return str_ProductCategory;
    }

    public void setProductCategory(String str_ProductCategory) {
        this.str_ProductCategory = str_ProductCategory;
    }

    public String getSize() {
        return str_Size;
    }

    public void setSize(String str_Size) {
        this.str_Size = str_Size;
    }

    public String getUnitPrice() {
        return str_UnitPrice;
    }

    public void setUnitPrice(String str_UnitPrice) {
        this.str_UnitPrice = str_UnitPrice;
    }

    public int getQuantity() {
        return i_Quantity;
    }

    public void setQuantity(String str_Quantity) {
        // Integer.parseInt rejects null, empty, decimal or padded text and out-of-range numbers
        // with NumberFormatException before the field changes; "12" stores 12.
        this.i_Quantity = Integer.parseInt(str_Quantity);
    }

    public String getGST() {
        return str_GST;
    }

    public void setGST(String str_GST) {
        this.str_GST = str_GST;
    }

    public String getProductID() {
        return str_ProductID;
    }

    public void setProductID(String str_ProductID) {
        this.str_ProductID = str_ProductID;
    }

    public String getSID() {
        return str_SID;
    }

    public void setSID(String str_SID) {
        this.str_SID = str_SID;
    }

    public int getUpdatedQuantity() {
        return i_UpdatedQuantity;
    }

    public void setUpdatedQuantity(String str_UpdatedQuantity) {
        // Same parsing as setQuantity; a failure leaves the previous updated quantity intact.
        this.i_UpdatedQuantity = Integer.parseInt(str_UpdatedQuantity);
    }

    public String getDeliveryTime() {
        return str_DeliveryTime;
    }

    public void setDeliveryTime(String str_DeliveryTime) {
        this.str_DeliveryTime = str_DeliveryTime;
    }

    public int getReturnedQuantity() {
        return i_ReturnedQuantity;
    }

    public void setReturnedQuantity(String str_ReturnedQuantity) {
        // Same parsing as setQuantity, so "0" stores 0 and non-numeric text throws.
        this.i_ReturnedQuantity = Integer.parseInt(str_ReturnedQuantity);
    }
}
