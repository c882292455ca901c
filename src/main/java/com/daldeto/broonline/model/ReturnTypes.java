/*
 * Pairs an identifier string with a return type text; both are stored and returned unchanged, with
 * no parsing or checks.
 */
package com.daldeto.broonline.model;

public class ReturnTypes {

    private String str_RTID;
    private String str_ReturnType;

    public String getRTID() {
        return str_RTID;
    }

    public void setRTID(String str_RTID) {
        this.str_RTID = str_RTID;
    }

    public String getReturnType() {
        return str_ReturnType;
    }

    public void setReturnType(String str_ReturnType) {
        this.str_ReturnType = str_ReturnType;
    }
}
