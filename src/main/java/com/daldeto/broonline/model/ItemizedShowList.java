/*
 * Holds one line of an itemized list: product, category, size, discount and offer markers,
 * struck-off price, buy-get quantity, unit price, quantity and GST. Prices and markers stay as
 * text. The quantity arrives as text and is parsed to an int, while GST is set directly as an int.
 */
package com.daldeto.broonline.model;

public class ItemizedShowList {

    private String str_ProductName;
    private String str_ProductCategory;
    private String str_Size;
    /**
     * Kept as raw text, with no values checked here. Both this and the offer marker are stored
     * exactly as the caller gives them.
     */
    private String str_DiscountCheck;
    private String str_OfferCheck;
    private String str_StrikeOffPrice;
    private String str_BuyGetQuantity;
    private String str_UnitPrice;
    /**
     * Parsed from text by setQuantity, unlike i_GST, which the caller supplies as an int.
     */
    private int i_Quantity;
    private int i_GST;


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

    public String getDiscountCheck() {
        return str_DiscountCheck;
    }

    public void setDiscountCheck(String str_DiscountCheck) {
        this.str_DiscountCheck = str_DiscountCheck;
    }

    public String getOfferCheck() {
        return str_OfferCheck;
    }

    public void setOfferCheck(String str_OfferCheck) {
        this.str_OfferCheck = str_OfferCheck;
    }

    public String getStrikeOffPrice() {
        return str_StrikeOffPrice;
    }

    public void setStrikeOffPrice(String str_StrikeOffPrice) {
        this.str_StrikeOffPrice = str_StrikeOffPrice;
    }

    public String getBuyGetQuantity() {
        return str_BuyGetQuantity;
    }

    public void setBuyGetQuantity(String str_BuyGetQuantity) {
        this.str_BuyGetQuantity = str_BuyGetQuantity;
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

    /**
     * "4" gives 4. Empty, non-numeric or null input throws instead of defaulting to 0.
     */
    public void setQuantity(String str_Quantity) {
        this.i_Quantity = Integer.parseInt(str_Quantity);
    }

    public int getGST() {
        return i_GST;
    }

    /**
     * Takes an int directly, so unlike setQuantity there is no parsing and nothing can throw here.
     */
    public void setGST(int i_GST) {
        this.i_GST = i_GST;
    }
}
