/*
 * Pairs two String values under the JSON keys cemail and cotp for Gson, with getters, setters and
 * a two-argument constructor.
 */
package com.syderel.kkb;

import com.google.gson.annotations.SerializedName;

public class Dtolupapass {

    @SerializedName("cemail")
    private String cemail;

    @SerializedName("cotp")
    private String cotp;


    public String getCemail() {
        return cemail;
    }

    public void setCemail(String cemail) {
        this.cemail = cemail;
    }

    public String getCotp() {
        return cotp;
    }

    public void setCotp(String cotp) {
        this.cotp = cotp;
    }



    /**
     * The arguments go in field order, cemail then cotp.
     */
    public Dtolupapass(String cemail, String cotp) {
        this.cemail = cemail;
        this.cotp = cotp;
    }
}
