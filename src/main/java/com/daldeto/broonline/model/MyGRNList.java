/*
 * Holds a goods-return record's header (ID, number, order and item counts, created date) and the
 * line fields it carries for display. Every setter stores its value unchanged except
 * setCreatedDate. That method splits a slash-separated date, swaps the numeric month for a short
 * month name via getMonthForInt and rebuilds the string. Malformed created-date input throws there
 * rather than being stored.
 */
package com.daldeto.broonline.model;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class MyGRNList {
    private String str_GRID;
    private String str_GRNO;
    private String str_NoofOrders;
    private String str_NoofItems;
    private String str_CreatedDate;

    /**
     * Set only through its own setter. setCreatedDate does not fill it.
     */
    private String str_ShowDate;
    private String str_ProductName;
    private String str_Size;
    private String str_Quantity;
    private String str_ReasonCode;
    private String str_ReasonType;
    private String str_OrderNo;
    private String str_GRStatus;
    /**
     * Stored verbatim, with none of the reformatting that setCreatedDate does.
     */
    private String str_CollectionDate;

    public String getGRID() {
        return str_GRID;
    }

    public void setGRID(String str_GRID) {
        this.str_GRID = str_GRID;
    }

    public String getGRNO() {
        return str_GRNO;
    }

    public void setGRNO(String str_GRNO) {
        this.str_GRNO = str_GRNO;
    }

    public String getNoofOrders() {
        return str_NoofOrders;
    }

    public void setNoofOrders(String str_NoofOrders) {
        this.str_NoofOrders = str_NoofOrders;
    }

    public String getNoofItems() {
        return str_NoofItems;
    }

    public void setNoofItems(String str_NoofItems) {
        this.str_NoofItems = str_NoofItems;
    }

    public String getCreatedDate() {
        return str_CreatedDate;
    }

    /**
     * Expects at least three space-separated parts, with the first part being day/month/year. The
     * parts are rejoined with spaces and the numeric month replaced by its short name. For
     * example, a first part "7/3/Y" gives "7 Mar Y" in an English locale. The day keeps any
     * leading zero. Parts after the third are dropped. With fewer parts, or fewer than three slash
     * fields, this throws ArrayIndexOutOfBoundsException. A non-numeric month throws
     * NumberFormatException.
     */
    public void setCreatedDate(String str_CreatedDate) {
        String[] splittedString = str_CreatedDate.split(" ");

        String str_D = splittedString[0];
        String[] splittedDate = str_D.split("/");

        int month = Integer.parseInt(splittedDate[1]);
        String str_Month = getMonthForInt(month);
        this.str_CreatedDate = splittedDate[0] + " " + str_Month + " " + splittedDate[2] + " " + splittedString[1] + " " + splittedString[2];
    }

    /**
     * Setting the day to 1 first stops month rollover. On the 31st, setting the month to February
     * would otherwise move the date into March and give the wrong name. The "MMM" pattern uses the
     * default locale. The calendar is lenient, so 13 wraps to January and 0 to December instead of
     * throwing.
     */
    String getMonthForInt(int num) {
        DateFormat dateFormat = new SimpleDateFormat("MMM");
        Calendar cal = new GregorianCalendar();
        cal.set(Calendar.DATE, 1);
        cal.set(Calendar.MONTH, num - 1);
        String month = dateFormat.format(cal.getTime());
        return month;
    }

    public String getShowDate() {
        return str_ShowDate;
    }

    public void setShowDate(String str_ShowDate) {
        this.str_ShowDate = str_ShowDate;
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

    public String getOrderNo() {
        return str_OrderNo;
    }

    public void setOrderNo(String str_OrderNo) {
        this.str_OrderNo = str_OrderNo;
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
