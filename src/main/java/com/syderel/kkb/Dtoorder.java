/*
 * Gson model of one sales order in a member's list. Seven String fields are filled from their
 * annotated JSON keys and read back through plain getters. Date, status and both totals stay text,
 * so nSTotal or nGTotal must be parsed before any arithmetic, and a key missing from the JSON
 * leaves its field null.
 */
package com.syderel.kkb;

import com.google.gson.annotations.SerializedName;

/**
 * One sales order of a member. cHal is the status code "0" to "3"; the totals are text.
 */
public class Dtoorder {
    @SerializedName("cNoSO")
    private String cNoSO;
    @SerializedName("dTanggal")
    private String dTanggal;
    @SerializedName("cHal")
    private String cHal;
    @SerializedName("cKodePl")
    private String cKodePl;
    @SerializedName("cNamaCust")
    private String cNamaCust;
    @SerializedName("nSTotal")
    private String nSTotal;
    @SerializedName("nGTotal")
    private String nGTotal;

    public String getcNoSO() {
        return cNoSO;
    }

    public String getDtanggal() {
        return dTanggal;
    }

    public String getcHal() {
        return cHal;
    }

    public String getcKodePl() {
        return cKodePl;
    }

    public String getcNamaCust() {
        return cNamaCust;
    }

    public String getnSTotal() {
        return nSTotal;
    }

    public String getnGTotal() {
        return nGTotal;
    }
}
