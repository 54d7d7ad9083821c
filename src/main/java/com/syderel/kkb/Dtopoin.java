package com.syderel.kkb;

import com.google.gson.annotations.SerializedName;

/**
 * The member's point balance, as text.
 */
public class Dtopoin {
    @SerializedName("totalpoin")
    private String totalpoin;

    public String getTotalpoin() {
        return totalpoin;
    }
}
