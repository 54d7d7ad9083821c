/*
 * Holds three String values under the JSON keys ckode, nlike and cusername for Gson, set through
 * the constructor or setters and read through getters.
 */
package com.syderel.kkb;

import com.google.gson.annotations.SerializedName;

public class Dtolihatlike {

    @SerializedName("ckode")
    private String ckode;

    /**
     * Kept as text, so a JSON number such as 5 is stored as "5" and needs parsing before any
     * arithmetic.
     */
    @SerializedName("nlike")
    private String nlike;

    @SerializedName("cusername")
    private String cusername;

    public String getCkode() {
        return ckode;
    }

    public void setCkode(String ckode) {
        this.ckode = ckode;
    }

    public String getNlike() {
        return nlike;
    }

    public void setNlike(String nlike) {
        this.nlike = nlike;
    }

    public String getCusername() {
        return cusername;
    }

    public void setCusername(String cusername) {
        this.cusername = cusername;
    }

    public Dtolihatlike(String ckode, String nlike, String cusername) {
        this.ckode = ckode;
        this.nlike = nlike;
        this.cusername = cusername;
    }
}
