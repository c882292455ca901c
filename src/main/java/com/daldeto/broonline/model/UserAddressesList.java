/*
 * Delivery address record of nine strings, each stored unchanged by its setter and returned by its
 * getter; nothing is parsed, trimmed or validated, and unset fields stay null.
 */
package com.daldeto.broonline.model;

public class UserAddressesList {

    /**
     * ID and display name are separate fields set independently; nothing here keeps them unique or
     * in step.
     */
    private String str_DelAddressID;
    private String str_DelAddressName;
    private String str_DelAddress;
    private String str_DelDistrict;
    private String str_DelState;
    /**
     * Postcode and contact number are text, so leading zeros survive and no format is checked.
     */
    private String str_DelPostCode;
    private String str_DelContactNo;
    /**
     * Coordinates stay strings with no range check; a caller needing numbers must parse them, for
     * example with Double.parseDouble, and handle null or bad text.
     */
    private String str_DelLatitude;
    private String str_DelLongitude;

    public String getDelAddressID() {
        return str_DelAddressID;
    }

    public void setDelAddressID(String str_DelAddressID) {
        this.str_DelAddressID = str_DelAddressID;
    }

    public String getDelAddressName() {
        return str_DelAddressName;
    }

    public void setDelAddressName(String str_DelAddressName) {
        this.str_DelAddressName = str_DelAddressName;
    }

    public String getDelAddress() {
        return str_DelAddress;
    }

    public void setDelAddress(String str_DelAddress) {
        this.str_DelAddress = str_DelAddress;
    }

    public String getDelDistrict() {
        return str_DelDistrict;
    }

    public void setDelDistrict(String str_DelDistrict) {
        this.str_DelDistrict = str_DelDistrict;
    }

    public String getDelState() {
        return str_DelState;
    }

    public void setDelState(String str_DelState) {
        this.str_DelState = str_DelState;
    }

    public String getDelPostCode() {
        return str_DelPostCode;
    }

    public void setDelPostCode(String str_DelPostCode) {
        this.str_DelPostCode = str_DelPostCode;
    }

    public String getDelContactNo() {
        return str_DelContactNo;
    }

    public void setDelContactNo(String str_DelContactNo) {
        this.str_DelContactNo = str_DelContactNo;
    }

    public String getDelLatitude() {
        return str_DelLatitude;
    }

    public void setDelLatitude(String str_DelLatitude) {
        this.str_DelLatitude = str_DelLatitude;
    }

    public String getDelLongitude() {
        return str_DelLongitude;
    }

    public void setDelLongitude(String str_DelLongitude) {
        this.str_DelLongitude = str_DelLongitude;
    }

}
