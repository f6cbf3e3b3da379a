package com.weldaza.sdk.components.d3s;

import com.google.gson.annotations.SerializedName;

/**
 * Where and what to post for the 3-D Secure check of a payment awaiting it.
 */
public class AcsEntity {

    @SerializedName("acs_url")
    private String acsUrl;
    @SerializedName("md")
    private String md;
    @SerializedName("pa_req")
    private String paReq;
    @SerializedName("term_url")
    private String termUrl;

    public AcsEntity(String acsUrl, String md, String paReq, String termUrl) {
        this.acsUrl = acsUrl;
        this.md = md;
        this.paReq = paReq;
        this.termUrl = termUrl;
    }

    public String getAcsUrl() {
        return acsUrl;
    }

    public String getMd() {
        return md;
    }

    public String getPaReq() {
        return paReq;
    }

    public String getTermUrl() {
        return termUrl;
    }
}
