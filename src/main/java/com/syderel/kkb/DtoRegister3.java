/*
 * Carries registration data under the keys cemail, cnama, cotp and cnotelp. It matches DtoRegister
 * except that the phone number uses the key cnotelp, so JSON carrying cnohp leaves that field null
 * here, and the reverse holds for the other classes.
 */
package com.syderel.kkb;

import com.google.gson.annotations.SerializedName;

public class DtoRegister3 {

    @SerializedName("cemail")
    private String cemail;

    @SerializedName("cnama")
    private String cnama;

    @SerializedName("cotp")
    private String cotp;

    /**
     * This key replaces the cnohp key used by the other registration classes; Gson fills this
     * field only when the JSON uses this exact name.
     */
    @SerializedName("cnotelp")
    private String cnotelp;

    public DtoRegister3(String cemail, String cnama, String cotp, String cnotelp) {
        this.cemail = cemail;
        this.cnama = cnama;
        this.cotp = cotp;
        this.cnotelp = cnotelp;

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

    public String getCnotelp() {
        return cnotelp;
    }

    public void setCnotelp(String cnotelp) {
        this.cnotelp = cnotelp;
    }

}
