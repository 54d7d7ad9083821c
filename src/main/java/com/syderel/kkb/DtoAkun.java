/*
 * Holds one account record as nine text fields that Gson maps to and from JSON. Each
 * @SerializedName fixes the JSON key, so renaming a Java field leaves the key unchanged, while
 * changing an annotation changes the key itself.
 */
package com.syderel.kkb;

import com.google.gson.annotations.SerializedName;

public class DtoAkun {

    @SerializedName("cemail")
    private String cemail;

    @SerializedName("cpassword")
    private String cpassword;

    @SerializedName("cnama")
    private String cnama;

    @SerializedName("cnohp")
    private String cnohp;

    /**
     * Kept as text, so whatever date format the JSON carries passes through unparsed and
     * unchecked.
     */
    @SerializedName("dtgllahir")
    private String dtgllahir;

    @SerializedName("ckelamin")
    private String ckelamin;

    @SerializedName("calamat")
    private String calamat;

    @SerializedName("ckota")
    private String ckota;

    @SerializedName("ckodecust")
    private String ckodecust;

    /**
     * Every parameter is a String, so passing arguments in the wrong order still compiles and
     * silently puts values in the wrong fields. Gson sets fields directly when it parses, so logic
     * added here would not run for objects built from JSON.
     */
    public DtoAkun(String cemail, String cpassword, String cnama, String cnohp, String dtgllahir, String ckelamin, String calamat, String ckota, String ckodecust) {
        this.cemail = cemail;
        this.cpassword = cpassword;
        this.cnama = cnama;
        this.cnohp = cnohp;
        this.dtgllahir = dtgllahir;
        this.ckelamin = ckelamin;
        this.calamat = calamat;
        this.ckota = ckota;
        this.ckodecust = ckodecust;
    }

    public String getCemail() {
        return cemail;
    }

    public void setCemail(String cemail) {
        this.cemail = cemail;
    }

    public String getCpassword() {
        return cpassword;
    }

    public void setCpassword(String cpassword) {
        this.cpassword = cpassword;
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

    public String getDtgllahir() {
        return dtgllahir;
    }

    public void setDtgllahir(String dtgllahir) {
        this.dtgllahir = dtgllahir;
    }

    public String getCkelamin() {
        return ckelamin;
    }

    public void setCkelamin(String ckelamin) {
        this.ckelamin = ckelamin;
    }

    public String getCalamat() {
        return calamat;
    }

    public void setCalamat(String calamat) {
        this.calamat = calamat;
    }

    public String getCkota() {
        return ckota;
    }

    public void setCkota(String ckota) {
        this.ckota = ckota;
    }

    public String getCkodecust() {
        return ckodecust;
    }

    public void setCkodecust(String ckodecust) {
        this.ckodecust = ckodecust;
    }
}
