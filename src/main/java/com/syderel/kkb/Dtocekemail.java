package com.syderel.kkb;

import com.google.gson.annotations.SerializedName;

/**
 * Same shape as Dtoceknohp, for an email address.
 */
public class Dtocekemail {
    @SerializedName("exists")
    private boolean exists;
    @SerializedName("cemail")
    private String email;

    public boolean isExists() {
        return exists;
    }

    public String getEmail() {
        return email;
    }
}
