/*
 * Carries the same four JSON keys as DtoRegister, so both serialise to the same JSON shape. Their
 * constructors differ in argument order, with cnohp placed third here and cotp last.
 */
package com.syderel.kkb;

import com.google.gson.annotations.SerializedName;

public class DtoRegister1 {

    @SerializedName("cemail")
    private String cemail;

    @SerializedName("cnama")
    private String cnama;

    @SerializedName("cnohp")
    private String cnohp;

    @SerializedName("cotp")
    private String cotp;

    /**
     * The order is cemail, cnama, cnohp, cotp; passing arguments in DtoRegister's order would
     * silently swap the phone number and cotp values.
     */
    public DtoRegister1(String cemail, String cnama, String cnohp, String cotp) {
        this.cemail = cemail;
        this.cnama = cnama;
        this.cnohp = cnohp;
        this.cotp = cotp;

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

    public String getCnohp() {
        return cnohp;
    }

    public void setCnohp(String cnohp) {
        this.cnohp = cnohp;
    }

    public String getCotp() {
        return cotp;
    }

    public void setCotp(String cotp) {
        this.cotp = cotp;
    }


}
