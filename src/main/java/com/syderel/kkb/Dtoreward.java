package com.syderel.kkb;

import com.google.gson.annotations.SerializedName;

/**
 * A reward with its point cost. totalpoin is the member's balance, sent with every reward.
 */
public class Dtoreward {
    @SerializedName("ckode")
    private String ckode;
    @SerializedName("cnama")
    private String cnama;
    @SerializedName("npoin")
    private String npoin;
    @SerializedName("totalpoin")
    private String totalpoin;
    @SerializedName("cfileimage")
    private String cfileimage;

    public String getCkode() {
        return ckode;
    }

    public String getCnama() {
        return cnama;
    }

    public String getNpoin() {
        return npoin;
    }

    public String getTotalpoin() {
        return totalpoin;
    }

    public String getCfileimage() {
        return cfileimage;
    }
}
