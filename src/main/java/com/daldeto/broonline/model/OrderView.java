/*
 * Order header whose fields are plain strings, except the creation date. setOrderCreatedDate
 * rewrites that date through getCorrectFormat when it arrives, and only the rewritten form is
 * kept. getCorrectFormat works through the package-private field str_date, which keeps its last
 * value between calls.
 */
package com.daldeto.broonline.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class OrderView {

    private String str_OrderID;
    private String str_OrderNo;
    private String str_UserName;
    private String str_OrderStatus;
    private String str_OrderCreatedDate;
    private String str_NoofItems;
    private String str_TotalPrice;
    private String str_Discount;
    private String str_PayablePrice;
    private String str_OrderOTP;
    private String str_Status;
    /**
     * Written only by getCorrectFormat and returned by it; if a parse fails, the value from the
     * previous call, or null on the first call, is returned instead.
     */
    String str_date;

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

    public String getUserName() {
        return str_UserName;
    }

    public void setUserName(String str_UserName) {
        this.str_UserName = str_UserName;
    }

    public String getOrderStatus() {
        return str_OrderStatus;
    }

    public void setOrderStatus(String str_OrderStatus) {
        this.str_OrderStatus = str_OrderStatus;
    }

    public String getOrderCreatedDate() {
        return str_OrderCreatedDate;
    }

    // Expects "dd/MM/yyyy time amPm"
    public void setOrderCreatedDate(String str_OrderCreatedDate) {

        String orderCreatedDate = str_OrderCreatedDate;
        // Input needs at least three space-separated tokens (date, time, am/pm), or the indexing
        // throws ArrayIndexOutOfBoundsException; tokens after the third are ignored.
        String[] a = orderCreatedDate.split(" ");
        String date = a[0];
        String time = a[1];
        String amPm = a[2];

        date = getCorrectFormat(date);
        // Time and marker are joined with no space, so "05/03/<year> 10:30 AM" becomes "<weekday>
        // 5 Mar <year> 10:30AM".
        date = date + " " + time + amPm;

        this.str_OrderCreatedDate = date;
    }

    private String getCorrectFormat(String strDate) {

        try {
            // Parsing is lenient by default and accepts out-of-range parts, so day 31 of month 02
            // rolls into March instead of failing.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            Date date;

            date = sdf.parse(strDate);
            // Pattern d drops the day's leading zero and EEE adds the short weekday, both in the
            // default locale.
            SimpleDateFormat sdfmt = new SimpleDateFormat("EEE d MMM yyyy");
            str_date = "" + sdfmt.format(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return str_date;
    }

    public String getNoofItems() {
        return str_NoofItems;
    }

    public void setNoofItems(String str_NoofItems) {
        this.str_NoofItems = str_NoofItems;
    }

    public String getTotalPrice() {
        return str_TotalPrice;
    }

    public void setTotalPrice(String str_TotalPrice) {
        this.str_TotalPrice = str_TotalPrice;
    }

    public String getDiscount() {
        return str_Discount;
    }

    public void setDiscount(String str_Discount) {
        this.str_Discount = str_Discount;
    }

    public String getPayablePrice() {
        return str_PayablePrice;
    }

    public void setPayablePrice(String str_PayablePrice) {
        this.str_PayablePrice = str_PayablePrice;
    }

    public String getOrderOTP() {
        return str_OrderOTP;
    }

    public void setOrderOTP(String str_OrderOTP) {
        this.str_OrderOTP = str_OrderOTP;
    }

    public String getStatus() {
        return str_Status;
    }

    public void setStatus(String str_Status) {
        this.str_Status = str_Status;
    }
}
