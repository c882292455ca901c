/*
 * User profile record of sixteen strings covering identity, contact, billing and account fields;
 * each setter stores its argument unchanged and each getter returns it. No field is parsed,
 * validated or derived from another, so any text or null is accepted.
 */
package com.daldeto.broonline.model;

public class UserDetailsList {

    /**
     * ID and user name are independent fields; nothing here checks that either is unique or
     * non-empty.
     */
    private String str_UserID;
    private String str_UserName;
    /**
     * Email and contact number are stored without format checks, and a contact number kept as text
     * keeps its leading zeros.
     */
    private String str_EmailID;
    private String str_ContactNo;
    private String str_OutletName;
    /**
     * The billing address is split across this field and the city, state and postcode fields
     * below, each set on its own, with no combined form built here.
     */
    private String str_BillingAddress;
    /**
     * SiteID and ZoneCode are handled only as opaque strings here.
     */
    private String str_SiteID;
    private String str_CompanyName;
    private String str_CustomerType;
    private String str_Region;
    private String str_ZoneCode;
    private String str_BillingCity;
    private String str_BillingState;
    private String str_BillingPostcode;
    /**
     * Credit limit is text, so comparing it with an order total needs parsing by the caller; an
     * empty or non-numeric value is stored without error.
     */
    private String str_CreditLimit;
    /**
     * Status is a free string; this class defines no allowed values.
     */
    private String str_Status;

    public String getUserID() {
        return str_UserID;
    }

    public void setUserID(String str_UserID) {
        this.str_UserID = str_UserID;
    }

    public String getUserName() {
        return str_UserName;
    }

    public void setUserName(String str_UserName) {
        this.str_UserName = str_UserName;
    }

    public String getEmailID() {
        return str_EmailID;
    }

    public void setEmailID(String str_EmailID) {
        this.str_EmailID = str_EmailID;
    }

    public String getContactNo() {
        return str_ContactNo;
    }

    public void setContactNo(String str_ContactNo) {
        this.str_ContactNo = str_ContactNo;
    }

    public String getOutletName() {
        return str_OutletName;
    }

    public void setOutletName(String str_OutletName) {
        this.str_OutletName = str_OutletName;
    }

    public String getBillingAddress() {
        return str_BillingAddress;
    }

    public void setBillingAddress(String str_BillingAddress) {
        this.str_BillingAddress = str_BillingAddress;
    }

    public String getSiteID() {
        return str_SiteID;
    }

    public void setSiteID(String str_SiteID) {
        this.str_SiteID = str_SiteID;
    }

    public String getCompanyName() {
        return str_CompanyName;
    }

    public void setCompanyName(String str_CompanyName) {
        this.str_CompanyName = str_CompanyName;
    }

    public String getCustomerType() {
        return str_CustomerType;
    }

    public void setCustomerType(String str_CustomerType) {
        this.str_CustomerType = str_CustomerType;
    }

    public String getRegion() {
        return str_Region;
    }

    public void setRegion(String str_Region) {
        this.str_Region = str_Region;
    }

    public String getZoneCode() {
        return str_ZoneCode;
    }

    public void setZoneCode(String str_ZoneCode) {
        this.str_ZoneCode = str_ZoneCode;
    }

    public String getBillingCity() {
        return str_BillingCity;
    }

    public void setBillingCity(String str_BillingCity) {
        this.str_BillingCity = str_BillingCity;
    }

    public String getBillingState() {
        return str_BillingState;
    }

    public void setBillingState(String str_BillingState) {
        this.str_BillingState = str_BillingState;
    }

    public String getBillingPostcode() {
        return str_BillingPostcode;
    }

    public void setBillingPostcode(String str_BillingPostcode) {
        this.str_BillingPostcode = str_BillingPostcode;
    }

    public String getCreditLimit() {
        return str_CreditLimit;
    }

    public void setCreditLimit(String str_CreditLimit) {
        this.str_CreditLimit = str_CreditLimit;
    }

    public String getStatus() {
        return str_Status;
    }

    public void setStatus(String str_Status) {
        this.str_Status = str_Status;
    }
}
