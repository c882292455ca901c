/*
 * Row model for a returnable product. Names and IDs are kept as strings, while the three
 * quantities are parsed to int when set, so their setters take a String but their getters return
 * an int. A selection flag sits beside the data and is read and written through isSelected and
 * setSelected.
 */
package com.daldeto.broonline.model;

public class ReturnsShowList {

    private String str_OrderID;
    private String str_OrderNo;
    private String str_Brand;
    private String str_ProductName;
    private String str_ProductID;
    private String str_Size;
    private String str_SizeID;
    /**
     * All three counts default to 0 until set; nothing here checks that the returned or checked
     * quantity stays within i_Quantity.
     */
    private int i_Quantity;
    private int i_ReturnedQuantity;
    private int i_CheckedQuantity;
    private String str_GRID;
    /**
     * Code and Type each come with a separate ID field; each text and its ID are set independently
     * and never checked against each other.
     */
    private String str_Code;
    private String str_CodeID;
    private String str_Type;
    private String str_TypeID;
    private String str_CheckStatus;
    /**
     * Defaults to false; setSelected can assign it unqualified because its parameter is named
     * selected.
     */
    private boolean isSelected;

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

    public String getProductID() {
        return str_ProductID;
    }

    public void setProductID(String str_ProductID) {
        this.str_ProductID = str_ProductID;
    }

    public String getSize() {
        return str_Size;
    }

    public void setSize(String str_Size) {
        this.str_Size = str_Size;
    }

    public String getSizeID() {
        return str_SizeID;
    }

    public void setSizeID(String str_SizeID) {
        this.str_SizeID = str_SizeID;
    }

    public int getQuantity() {
        return i_Quantity;
    }

    public void setQuantity(String str_Quantity) {
        // Integer.parseInt accepts only an optional sign and digits: "3" and "+3" give 3, while
        // null, "", " 3", "3.0" or values past the int range throw NumberFormatException and leave
        // the old value.
        this.i_Quantity = Integer.parseInt(str_Quantity);
    }

    public int getReturnedQuantity() {
        return i_ReturnedQuantity;
    }

    public void setReturnedQuantity(String str_ReturnedQuantity) {
        // Same parse rules as setQuantity; a failed parse leaves the previous count in place.
        this.i_ReturnedQuantity = Integer.parseInt(str_ReturnedQuantity);
    }

    public int getCheckedQuantity() {
        return i_CheckedQuantity;
    }

    public void setCheckedQuantity(String str_CheckedQuantity) {
        // Same parse rules as setQuantity, so bad text throws before the field changes.
        this.i_CheckedQuantity = Integer.parseInt(str_CheckedQuantity);
    }

    public String getGRID() {
        return str_GRID;
    }

    public void setGRID(String str_GRID) {
        this.str_GRID = str_GRID;
    }

    public String getCode() {
        return str_Code;
    }

    public void setCode(String str_Code) {
        this.str_Code = str_Code;
    }

    public String getCodeID() {
        return str_CodeID;
    }

    public void setCodeID(String str_CodeID) {
        this.str_CodeID = str_CodeID;
    }

    public String getType() {
        return str_Type;
    }

    public void setType(String str_Type) {
        this.str_Type = str_Type;
    }

    public String getTypeID() {
        return str_TypeID;
    }

    public void setTypeID(String str_TypeID) {
        this.str_TypeID = str_TypeID;
    }

    public String getCheckStatus() {
        return str_CheckStatus;
    }

    public void setCheckStatus(String str_CheckStatus) {
        this.str_CheckStatus = str_CheckStatus;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
