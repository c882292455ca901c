/*
 * Holds a category's type ID, name and image URL as strings, with plain accessors and no
 * conversion.
 */
package com.daldeto.broonline.model;

public class CategoryList {
    private String str_TypeID;
    private String str_Categoryname;
    private String str_CategoryURL;

    public String getTypeID() {
        return str_TypeID;
    }

    public void setTypeID(String str_TypeID) {
        this.str_TypeID = str_TypeID;
    }

    public String getCategoryName() {
        return str_Categoryname;
    }

    public void setCategoryName(String str_Categoryname) {
        this.str_Categoryname = str_Categoryname;
    }

    public String getCategoryURL() {
        return str_CategoryURL;
    }

    public void setCategoryURL(String str_CategoryURL) {
        this.str_CategoryURL = str_CategoryURL;
    }
}
