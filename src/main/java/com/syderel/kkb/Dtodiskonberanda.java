/*
 * Gson model of one discounted item. Gson fills six String fields from their annotated JSON keys,
 * and the getters return them unchanged. Price, discount and the buy-one-get-one flag all stay
 * text, so callers must parse them, and a key missing from the JSON leaves its field null.
 */
package com.syderel.kkb;

import com.google.gson.annotations.SerializedName;

/**
 * A discounted item for the home screen. diskon is a percentage as text, such as "10.00000000".
 */
public class Dtodiskonberanda {
    @SerializedName("cKode")
    private String cKode;
    @SerializedName("cNama")
    private String cNama;
    @SerializedName("nHrgBeliPerPcs")
    private String nHrgBeliPerPcs;
    @SerializedName("cFileImage")
    private String cFileImage;
    @SerializedName("diskon")
    private String diskon;
    @SerializedName("lBuy1get1")
    private String lBuy1get1;

    public String getcKode() {
        return cKode;
    }

    public String getcNama() {
        return cNama;
    }

    public String getnHrgBeliPerPcs() {
        return nHrgBeliPerPcs;
    }

    public String getcFileImage() {
        return cFileImage;
    }

    public String getDiskon() {
        return diskon;
    }

    public String getlBuy1get1() {
        return lBuy1get1;
    }
}
