/*
 * Holds one order's reward and redeem point figures as plain strings. The created date is
 * reformatted once, when it is set, so getCreatedDate returns the display form and the raw input
 * is not kept.
 */
package com.daldeto.broonline.model;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class MyRewardPointsListByOrder {

    private String str_OrderNo;
    private String str_RewardPoints;
    private String str_RedeemPoints;
    private String str_CreatedDate;

    public String getOrderNo() {
        return str_OrderNo;
    }

    public void setOrderNo(String str_OrderNo) {
        this.str_OrderNo = str_OrderNo;
    }

    public String getRewardPoints() {
        return str_RewardPoints;
    }

    public void setRewardPoints(String str_RewardPoints) {
        this.str_RewardPoints = str_RewardPoints;
    }

    public String getRedeemPoints() {
        return str_RedeemPoints;
    }

    public void setRedeemPoints(String str_RedeemPoints) {
        this.str_RedeemPoints = str_RedeemPoints;
    }

    public String getCreatedDate() {
        return str_CreatedDate;
    }

    // Turns "dd/MM/yyyy time" into "dd MMM yyyy time"
    public void setCreatedDate(String str_CreatedDate) {

        String DTime = str_CreatedDate;
        // Only the first two space-separated tokens are used, a[0] as the date and a[1] as the
        // time, so text after the time is dropped and input with no space throws
        // ArrayIndexOutOfBoundsException.
        String[] a = DTime.split(" ");
        String[] c = a[0].split("/");

        String mdate;
        // Leading zeros parse fine: "03" gives 3, which getMonthForInt turns into "Mar", so
        // "05/03/<year> 10:30" becomes "05 Mar <year> 10:30".
        int m = Integer.parseInt(c[1]);
        mdate = getMonthForInt(m);

        this.str_CreatedDate = c[0] + " " + mdate + " " + c[2] + " " + a[1];
    }

    String getMonthForInt(int num) {
        String month;
        DateFormat dfs = new SimpleDateFormat("MMM");
        GregorianCalendar cal = new GregorianCalendar();
        // The day is pinned to 1 before the month is set, so running on the 29th to 31st cannot
        // roll a short month such as February into the next one.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        // Calendar months are zero-based, so num 3 becomes index 2; the name comes from the
        // default locale.
        cal.set(Calendar.MONTH, num - 1);
        month = dfs.format(cal.getTime());
        return month;
    }
}
