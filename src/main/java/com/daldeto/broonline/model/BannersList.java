/*
 * Holds one banner slide's number, name, image URL and status as strings. The fields are set and
 * read through plain accessors with no checks or conversion.
 */
package com.daldeto.broonline.model;

public class BannersList {
    private String str_SlideNo;
    private String str_SlideName;
    private String str_SlideImageURL;
    private String str_Status;

    public String getSlideNo() {
        return str_SlideNo;
    }

    public void setSlideNo(String str_SlideNo) {
        this.str_SlideNo = str_SlideNo;
    }

    public String getSlideName() {
        return str_SlideName;
    }

    public void setSlideName(String str_SlideName) {
        this.str_SlideName = str_SlideName;
    }

    public String getSlideImageURL() {
        return str_SlideImageURL;
    }

    public void setSlideImageURL(String str_SlideImageURL) {
        this.str_SlideImageURL = str_SlideImageURL;
    }

    public String getStatus() {
        return str_Status;
    }

    public void setStatus(String str_Status) {
        this.str_Status = str_Status;
    }

}
