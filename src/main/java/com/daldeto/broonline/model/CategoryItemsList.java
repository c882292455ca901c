/*
 * Holds one catalogue item's details, mostly as strings passed through unchanged. Image URLs and
 * size types arrive as single delimited strings. Their setters split them into arrays and also
 * record the first part as the default selection. Added, buy-get and available quantities arrive
 * as text and are parsed to ints, so those setters throw on non-numeric input. Getters that read
 * the split arrays throw NullPointerException if their setter has not run.
 */
package com.daldeto.broonline.model;

public class CategoryItemsList {
    private String str_ItemID;
    private String str_ItemSerialCode;
    private String str_ItemName;
    private String str_ItemCategory;
    private String str_ItemGroupId;
    private String str_ItemSupplier;
    private String str_ItemSupplierID;
    private String str_ItemGroup;
    private String str_ItemRemarks;
    private String str_ItemImageURL;
    /**
     * Every part of the image string split on "#*#". It is filled only by setItemImageURL.
     */
    String[] str_ItemImageURLArray;
    /**
     * A second split of an image string. Only its first element is read, through
     * getItemImageURLSelected.
     */
    String[] str_ItemImageURLSelected;
    /**
     * Set only through its own setter. setItemSizeType does not change it, so it can differ from
     * getItemSizeTypeFirstSelected.
     */
    private String str_ItemSizeTypeSelected;
    private String str_ItemSizeType;
    String[] str_ItemSizeTypeArray;
    String[] str_ItemSizeTypeArrayFirstSelected;
    private String str_ItemSizeTypeID;
    private String str_ItemPerCarton;
    private String str_ItemPriceTag;
    private String str_ItemProductTag;

    private String str_ItemProductSizeTag;

    private String str_ItemDiscountPrice;
    private String str_ItemOfferSize;
    private String str_ItemOfferQty;
    private String str_ItemColorCode;
    private String str_ItemApplicablePrice;

    private int i_ItemAdded;
    private int i_ItemBuyGet;
    private int i_AvailableQTY;

    private String str_ItemStatus;

    public String getItemID() {
        return str_ItemID;
    }

    public void setItemID(String str_ItemID) {
        this.str_ItemID = str_ItemID;
    }

    public String getItemSerialCode() {
        return str_ItemSerialCode;
    }

    public void setItemSerialCode(String str_ItemSerialCode) {
        this.str_ItemSerialCode = str_ItemSerialCode;
    }

    public String getItemName() {
        return str_ItemName;
    }

    public void setItemName(String str_ItemName) {
        this.str_ItemName = str_ItemName;
    }

    public String getItemCategory() {
        return str_ItemCategory;
    }

    public void setItemCategory(String str_ItemCategory) {
        this.str_ItemCategory = str_ItemCategory;
    }

    public String getItemGroupId() {
        return str_ItemGroupId;
    }

    public void setItemGroupId(String str_ItemGroupId) {
        this.str_ItemGroupId = str_ItemGroupId;
    }

    public String getItemSupplierID() {
        return str_ItemSupplierID;
    }

    public void setItemSupplierID(String str_ItemSupplierID) {
        this.str_ItemSupplierID = str_ItemSupplierID;
    }

    public String getItemSupplier() {
        return str_ItemSupplier;
    }

    public void setItemSupplier(String str_ItemSupplier) {
        this.str_ItemSupplier = str_ItemSupplier;
    }

    public String getItemGroup() {
        return str_ItemGroup;
    }

    public void setItemGroup(String str_ItemGroup) {
        this.str_ItemGroup = str_ItemGroup;
    }

    public String getItemRemarks() {
        return str_ItemRemarks;
    }

    public void setItemRemarks(String str_ItemRemarks) {
        this.str_ItemRemarks = str_ItemRemarks;
    }

    public String getItemImageURL() {
        return str_ItemImageURL;
    }

    public String[] getItemImageURLArray() {
        return str_ItemImageURLArray;
    }

    /**
     * The selected-image array is set from the same string, so a new URL list also resets the
     * selection to its first part. "#\\*#" is a regex with * escaped, because a bare * is a
     * quantifier. For example, "a.jpg#*#b.jpg" gives the array ["a.jpg", "b.jpg"] and the
     * selection "a.jpg". A null argument throws NullPointerException.
     */
    public void setItemImageURL(String str_ItemImageURL) {
        this.str_ItemImageURL = str_ItemImageURL;
        setItemImageURLSelected(str_ItemImageURL);
        this.str_ItemImageURLArray = this.getItemImageURL().split("#\\*#");
    }

    /**
     * Returns the first part of the last string split. For an empty string, split returns [""], so
     * this returns "".
     */
    public String getItemImageURLSelected() {
        return str_ItemImageURLSelected[0];
    }

    /**
     * Can be called alone to change the selection without touching the full URL array.
     */
    public void setItemImageURLSelected(String str_ItemImageSelectedURL) {
        this.str_ItemImageURLSelected = str_ItemImageSelectedURL.split("#\\*#");
    }

    public String getItemSizeTypeSelected() {
        return str_ItemSizeTypeSelected;
    }

    public void setItemSizeTypeSelected(String str_ItemSizeTypeSelected) {
        this.str_ItemSizeTypeSelected = str_ItemSizeTypeSelected;
    }

    public String getItemSizeType() {
        return str_ItemSizeType;
    }

    public String[] getItemSizeTypeArray() {
        return str_ItemSizeTypeArray;
    }

    /**
     * Splits on "/": "500ml/1L" gives ["500ml", "1L"], and getItemSizeTypeFirstSelected returns
     * "500ml". split drops trailing empty parts, so "500ml/" gives only ["500ml"].
     */
    public void setItemSizeType(String str_ItemSizeType) {
        this.str_ItemSizeType = str_ItemSizeType;
        setItemSizeTypeFirstSelected(str_ItemSizeType);
        this.str_ItemSizeTypeArray = this.getItemSizeType().split("/");
    }

    /**
     * Throws NullPointerException if neither setter has filled the array yet.
     */
    public String getItemSizeTypeFirstSelected() {
        return str_ItemSizeTypeArrayFirstSelected[0];
    }

    public void setItemSizeTypeFirstSelected(String str_ItemSizeTypeFirstSelected) {
        this.str_ItemSizeTypeArrayFirstSelected = str_ItemSizeTypeFirstSelected.split("/");
    }

    public String getItemSizeTypeID() {
        return str_ItemSizeTypeID;
    }

    public void setItemSizeTypeID(String str_ItemSizeTypeID) {
        this.str_ItemSizeTypeID = str_ItemSizeTypeID;
    }

    public String getItemPerCarton() {
        return str_ItemPerCarton;
    }

    public void setItemPerCarton(String str_ItemPerCarton) {
        this.str_ItemPerCarton = str_ItemPerCarton;
    }

    public String getItemPriceTag() {
        return str_ItemPriceTag;
    }

    public void setItemPriceTag(String str_ItemPriceTag) {
        this.str_ItemPriceTag = str_ItemPriceTag;
    }

    public String getItemProductTag() {
        return str_ItemProductTag;
    }

    public void setItemProductTag(String str_ItemProductTag) {
        this.str_ItemProductTag = str_ItemProductTag;
    }

    public String getProductSizeTagType() {
        return str_ItemProductSizeTag;
    }

    public void setProductSizeTag(String str_ItemProductSizeTag) {
        this.str_ItemProductSizeTag = str_ItemProductSizeTag;
    }

    public String getItemDiscountPrice() {
        return str_ItemDiscountPrice;
    }

    public void setItemDiscountPrice(String str_ItemDiscountPrice) {
        this.str_ItemDiscountPrice = str_ItemDiscountPrice;
    }

    public String getOfferSizeType() {
        return str_ItemOfferSize;
    }

    public void setOfferSize(String str_ItemOfferSize) {
        this.str_ItemOfferSize = str_ItemOfferSize;
    }

    public String getItemOfferQty() {
        return str_ItemOfferQty;
    }

    public void setItemOfferQty(String str_ItemOfferQty) {
        this.str_ItemOfferQty = str_ItemOfferQty;
    }

    public int getItemAdded() {
        return i_ItemAdded;
    }

    /**
     * Parses text such as "2" to 2. Empty, non-numeric or null input throws.
     */
    public void setItemAdded(String str_ItemAdded) {
        this.i_ItemAdded = Integer.parseInt(str_ItemAdded);
    }

    public String getItemColorCode() {
        return str_ItemColorCode;
    }

    public void setItemColorCode(String str_ItemColorCode) {
        this.str_ItemColorCode = str_ItemColorCode;
    }

    public String getItemStatus() {
        return str_ItemStatus;
    }

    public void setItemStatus(String str_ItemStatus) {
        this.str_ItemStatus = str_ItemStatus;
    }

    public String getItemApplicablePrice() {
        return str_ItemApplicablePrice;
    }

    public void setItemApplicablePrice(String str_ItemApplicablePrice) {
        this.str_ItemApplicablePrice = str_ItemApplicablePrice;
    }

    public int getItemBuyGet() {
        return i_ItemBuyGet;
    }

    /**
     * Parses to an int in the same way as setItemAdded, and throws on empty or non-numeric text.
     */
    public void setItemBuyGet(String str_ItemBuyGet) {
        this.i_ItemBuyGet = Integer.parseInt(str_ItemBuyGet);
    }

    public int getAvailableQTY() {
        return i_AvailableQTY;
    }

    /**
     * An empty string maps to 0 before parsing, so a missing quantity is not an error. "12" gives
     * 12, but " " or "n/a" throws NumberFormatException and null throws NullPointerException.
     */
    public void setAvailableQTY(String str_AvailableQTY) {
        if (str_AvailableQTY.equalsIgnoreCase("")) {
            this.i_AvailableQTY = 0;
        } else this.i_AvailableQTY = Integer.parseInt(str_AvailableQTY);
    }
}
