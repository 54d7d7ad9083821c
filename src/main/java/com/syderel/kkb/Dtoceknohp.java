/*
 * Carries one JSON object with keys exists, cnohp and message, which Gson maps onto the three
 * fields through @SerializedName; getters, setters and an all-field constructor let code build or
 * read it.
 */
package com.syderel.kkb;

import com.google.gson.annotations.SerializedName;

public class Dtoceknohp {
    /**
     * The primitive boolean stays false when Gson reads JSON lacking this key, so an absent key
     * and false look the same.
     */
    @SerializedName("exists")
    private boolean exists;
    @SerializedName("cnohp")
    private String cnohp;
    @SerializedName("message")
    private String message;

    public Dtoceknohp(boolean exists, String cnohp, String message) {
        this.exists = exists;
        this.cnohp = cnohp;
        this.message = message;
    }

    public boolean isExists() {
        return exists;
    }

    public void setExists(boolean exists) {
        this.exists = exists;
    }

    public String getCnohp() {
        return cnohp;
    }

    public void setCnohp(String cnohp) {
        this.cnohp = cnohp;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
