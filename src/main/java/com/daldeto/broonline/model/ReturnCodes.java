/*
 * Pairs an identifier string with a reason text; both are stored and returned unchanged, with no
 * parsing or checks.
 */
package com.daldeto.broonline.model;

public class ReturnCodes {

    private String str_RCID;
    private String str_ReasonCode;

    public String getRCID() {
        return str_RCID;
    }

    public void setRCID(String str_RCID) {
        this.str_RCID = str_RCID;
    }

    public String getReasonCode() {
        return str_ReasonCode;
    }

    public void setReasonCode(String str_ReasonCode) {
        this.str_ReasonCode = str_ReasonCode;
    }
}
