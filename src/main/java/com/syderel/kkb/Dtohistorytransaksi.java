/*
 * Holds four values from JSON under the keys cnomer, cnoid, dtanggal and npoin, all kept as
 * Strings, with getters, setters and an all-field constructor.
 */
package com.syderel.kkb;

import com.google.gson.annotations.SerializedName;

public class Dtohistorytransaksi {

    @SerializedName("cnomer")
    private String cnomer;

    @SerializedName("cnoid")
    private String cnoid;

    @SerializedName("dtanggal")
    private String dtanggal;

    /**
     * Kept as a String, so Gson stores a JSON number here as its text; for example, 150 becomes
     * "150", and any arithmetic needs parsing first.
     */
    @SerializedName("npoin")
    private String npoin;

    public String getCnomer() { return cnomer; }
    public void setCnomer(String cnomer) { this.cnomer = cnomer; }

    public String getCnoid() { return cnoid; }
    public void setCnoid(String cnoid) { this.cnoid = cnoid; }

    public String getDtanggal() {return dtanggal; }
    public void setDtanggal(String dtanggal) { this.dtanggal = dtanggal; }

    public String getNpoin() {return npoin; }
    public void setNpoin(String npoin) { this.npoin = npoin; }

    public Dtohistorytransaksi(String cnomer, String cnoid, String dtanggal, String npoin) {
        this.cnomer = cnomer;
        this.cnoid = cnoid;
        this.dtanggal = dtanggal;
        this.npoin = npoin;
    }
}
