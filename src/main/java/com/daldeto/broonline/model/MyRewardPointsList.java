/*
 * Holds a reward points total and its last update time. setLastUpdateDate rewrites a
 * day/month/year date into day, short month name and year, keeping the time part that follows.
 * getMonthForInt turns the numeric month into that name.
 */
package com.daldeto.broonline.model;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class MyRewardPointsList {
    private String str_RewardPoints;
    private String str_LastUpdateDate;

    public String getRewardPoints() {
        return str_RewardPoints;
    }

    public void setRewardPoints(String str_RewardPoints) {
        this.str_RewardPoints = str_RewardPoints;
    }

    public String getLastUpdateDate() {
        return str_LastUpdateDate;
    }

    /**
     * Needs at least two space-separated parts, with the first being day/month/year. Only the
     * second part is kept after the date, so any third part is dropped. For a first part "7/3/Y",
     * the stored text starts "7 Mar Y" in an English locale. Too few parts throw
     * ArrayIndexOutOfBoundsException, and a non-numeric month throws NumberFormatException.
     */
    public void setLastUpdateDate(String str_LastUpdateDate) {

        String[] splittedString = str_LastUpdateDate.split(" ");

        String str_D = splittedString[0];
        String[] splittedDate = str_D.split("/");

        int month = Integer.parseInt(splittedDate[1]);
        String str_Month = getMonthForInt(month);
        this.str_LastUpdateDate = splittedDate[0] + " " + str_Month + " " + splittedDate[2] +" "+splittedString[1];
    }

    /**
     * The day is set to 1 before the month so that a current day such as the 31st cannot roll the
     * calendar into the next month. Lenient wrapping turns 13 into January and 0 into December.
     */
    String getMonthForInt(int num) {
        DateFormat dateFormat = new SimpleDateFormat("MMM");
        Calendar cal = new GregorianCalendar();
        cal.set(Calendar.DATE, 1);
        cal.set(Calendar.MONTH, num - 1);
        String month = dateFormat.format(cal.getTime());
        return month;
    }
}
