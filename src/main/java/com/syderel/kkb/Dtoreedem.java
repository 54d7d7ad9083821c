/*
 * Gson model of a member's redeem entry. Five String fields are read from their annotated JSON
 * keys and exposed through getters. The point figure is text, so it must be parsed before it can
 * be compared with a balance.
 */
package com.syderel.kkb;

import com.google.gson.annotations.SerializedName;

/**
 * The member's redeem code (cutp) and the points it needs (npoint).
 */
public class Dtoreedem {
    @SerializedName("cusername")
    private String cusername;
    @SerializedName("cutp")
    private String cutp;
    @SerializedName("npoint")
    private String npoint;
    @SerializedName("lstatus")
    private String lstatus;
    @SerializedName("cemail")
    private String cemail;

    public String getCusername() {
        return cusername;
    }

    public String getCutp() {
        return cutp;
    }

    public String getNpoint() {
        return npoint;
    }

    public String getLstatus() {
        return lstatus;
    }

    public String getCemail() {
        return cemail;
    }
}
