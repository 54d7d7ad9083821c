/*
 * Pairs a ckode with a cusername under the same JSON keys for Gson, set through the constructor or
 * the setters.
 */
package com.syderel.kkb;

import com.google.gson.annotations.SerializedName;

public class Dtodeletelike {


    @SerializedName("ckode")
    private String ckode;

    @SerializedName("cusername")
    private String cusername;


    public String getCkode() {
        return ckode;
    }

    public void setCkode(String ckode) {
        this.ckode = ckode;
    }

    public String getCusername() {
        return cusername;
    }

    public void setCusername(String cusername) {
        this.cusername = cusername;
    }


    /**
     * Takes the values in field order, ckode first; both are Strings, so swapping the two
     * arguments compiles but mismatches them.
     */
    public Dtodeletelike(String ckode, String cusername) {
        this.ckode = ckode;
        this.cusername = cusername;
    }
}
