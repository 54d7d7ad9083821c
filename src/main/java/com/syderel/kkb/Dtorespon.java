package com.syderel.kkb;

import com.google.gson.annotations.SerializedName;

/**
 * Server answer to a cart or order request: one of the two keys is present.
 */
public class Dtorespon {
    @SerializedName("success")
    private String success;
    @SerializedName("error")
    private String error;

    public String getSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }
}
