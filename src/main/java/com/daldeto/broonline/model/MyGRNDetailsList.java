/*
 * Holds one goods-return detail line: order number, product, size, quantity, reason code and type,
 * status and collection date. Every field is a string stored and returned unchanged, with no
 * parsing or date reformatting.
 */
package com.daldeto.broonline.model;

public class MyGRNDetailsList {

    private String str_OrderNo;
    private String str_ProductName;
    private String str_Size;
    /**
     * Kept as text, so it is not checked or converted to a number here.
     */
    private String str_Quantity;
    private String str_ReasonCode;
    private String str_ReasonType;
    private String str_GRStatus;
    /**
     * Stored as given. Unlike MyGRNList.setCreatedDate, this class does not reformat dates.
     */
    private String str_CollectionDate;

    public String getOrderNo() {
        return str_OrderNo;
    }

    public void setOrderNo(String str_OrderNo) {
        this.str_OrderNo = str_OrderNo;
    }

    public String getProductName() {
        return str_ProductName;
    }

    public void setProductName(String str_ProductName) {
        this.str_ProductName = str_ProductName;
    }

    public String getSize() {
        return str_Size;
    }

    public void setSize(String str_Size) {
        this.str_Size = str_Size;
    }

    public String getQuantity() {
        return str_Quantity;
    }

    public void setQuantity(String str_Quantity) {
        this.str_Quantity = str_Quantity;
    }

    public String getReasonCode() {
        return str_ReasonCode;
    }

    public void setReasonCode(String str_ReasonCode) {
        this.str_ReasonCode = str_ReasonCode;
    }

    public String getReasonType() {
        return str_ReasonType;
    }

    public void setReasonType(String str_ReasonType) {
        this.str_ReasonType = str_ReasonType;
    }

    public String getGRStatus() {
        return str_GRStatus;
    }

    public void setGRStatus(String str_GRStatus) {
        this.str_GRStatus = str_GRStatus;
    }

    public String getCollectionDate() {
        return str_CollectionDate;
    }

    public void setCollectionDate(String str_CollectionDate) {
        this.str_CollectionDate = str_CollectionDate;
    }
}
