/*
 * Holds an item row as shown from local storage: serial code, name, image, carton size, price,
 * size type, colour and added quantity. All fields are stored as given except the added count,
 * which is parsed from text to an int.
 */
package com.daldeto.broonline.model;

public class CategoryItemsDBShowList {
    private String str_ItemSerialCode;
    private String str_ItemName;
    private String str_ItemImageURL;
    private String str_ItemPerCarton;
    private String str_ItemPriceTag;
    String str_ItemSizeType;
    private String str_ItemColorCode;

    /**
     * Zero until setItemAdded is called.
     */
    private int i_ItemAdded;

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

    public String getItemImageURL() {
        return str_ItemImageURL;
    }

    public void setItemImageURL(String str_ItemImageURL) {
        this.str_ItemImageURL = str_ItemImageURL;
    }

    public String getItemSizeType() {
        return str_ItemSizeType;
    }

    public void setItemSizeType(String str_ItemSizeType) {
        this.str_ItemSizeType = str_ItemSizeType;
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

    public  int getItemAdded() {
        return i_ItemAdded;
    }

    /**
     * Accepts text such as "3" and stores 3. An empty or non-numeric string throws
     * NumberFormatException, and null also throws.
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
}
