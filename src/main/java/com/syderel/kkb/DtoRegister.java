/*
 * Holds the four text values of a registration payload: email, name, cotp and phone number, each
 * tied to a JSON key by @SerializedName. DtoRegister1 uses the same four keys, but its constructor
 * takes cnohp before cotp, so the two cannot be swapped by argument order alone.
 */
package com.syderel.kkb;

import com.google.gson.annotations.SerializedName;

public class DtoRegister {
    @SerializedName("cemail")
    private String cemail;

    @SerializedName("cnama")
    private String cnama;

    @SerializedName("cotp")
    private String cotp;

    @SerializedName("cnohp")
    private String cnohp;

    /**
     * The argument order is cemail, cnama, cotp, cnohp; all are Strings, so a misplaced argument
     * compiles unnoticed.
     */
    public DtoRegister(String cemail, String cnama, String cotp, String cnohp) {
        this.cemail = cemail;
        this.cnama = cnama;
        this.cotp = cotp;
        this.cnohp = cnohp;
    }

    public String getCemail() {
        return cemail;
    }

    public void setCemail(String cemail) {
        this.cemail = cemail;
    }

    public String getCnama() {
        return cnama;
    }

    public void setCnama(String cnama) {
        this.cnama = cnama;
    }

    public String getCotp() {
        return cotp;
    }

    public void setCotp(String cotp) {
        this.cotp = cotp;
    }

    public String getCnohp() {
        return cnohp;
    }

    public void setCnohp(String cnohp) {
        this.cnohp = cnohp;
    }
}
