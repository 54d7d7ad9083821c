/*
 * Gson model of one order line, with six String fields filled from their annotated keys and
 * returned by getters. Quantity, price and line total arrive as text. Mixed-case keys such as
 * "nharga" and "nStotal" must match the JSON exactly.
 */
package com.syderel.kkb;

import com.google.gson.annotations.SerializedName;

/**
 * One line of a sales order.
 */
public class Dtoorderdtl {
    @SerializedName("cNama")
    private String cNama;
    @SerializedName("cmerek")
    private String cmerek;
    @SerializedName("nQty1")
    private String nQty1;
    @SerializedName("nharga")
    private String nharga;
    @SerializedName("nStotal")
    private String nStotal;
    @SerializedName("cFileImage")
    private String cFileImage;

    public String getcNama() {
        return cNama;
    }

    public String getCmerek() {
        return cmerek;
    }

    public String getnQty1() {
        return nQty1;
    }

    public String getNharga() {
        return nharga;
    }

    public String getnStotal() {
        return nStotal;
    }

    public String getcFileImage() {
        return cFileImage;
    }
}
