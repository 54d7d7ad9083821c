/*
 * Holds an account record as nineteen text fields that Gson maps to and from JSON. The first nine
 * use the same keys as DtoAkun, and ten more follow. Because Gson skips unknown keys and leaves
 * absent ones null, a JSON object carrying only the first nine keys still parses here, with the
 * other ten fields null. Each @SerializedName fixes the wire key independently of the Java name.
 */
package com.syderel.kkb;

import com.google.gson.annotations.SerializedName;

public class DtoAkunorang {

    @SerializedName("cemail")
    private String cemail;

    @SerializedName("cpassword")
    private String cpassword;

    @SerializedName("cnama")
    private String cnama;

    @SerializedName("cnohp")
    private String cnohp;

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
     * JSON keys are case-sensitive, so this mixed-case key and lAmbil below must match the other
     * side exactly; a lowercase variant would leave the field null.
     */
    @SerializedName("cVersi")
    private String cVersi;

    @SerializedName("lAmbil")
    private String lAmbil;

    @SerializedName("carea")
    private String carea;

    @SerializedName("ckodepl")
    private String ckodepl;

    @SerializedName("ckddl")
    private String ckddl;

    @SerializedName("cjnsbyr")
    private String cjnsbyr;

    /**
     * This and the other n-prefixed fields are held as text, so any arithmetic on them needs
     * parsing first, and non-numeric text would fail at that step rather than during JSON parsing.
     */
    @SerializedName("nhrtermin")
    private String nhrtermin;

    @SerializedName("ndisccash")
    private String ndisccash;

    @SerializedName("ckode")
    private String ckode;

    @SerializedName("ndiscextra")
    private String ndiscextra;

    /**
     * Nineteen String parameters in declaration order; because they share one type, a swapped pair
     * compiles and goes unnoticed. Objects parsed by Gson get their fields set directly without
     * calling this constructor.
     */
    public DtoAkunorang(String cemail, String cpassword, String cnama, String cnohp, String dtgllahir, String ckelamin, String calamat, String ckota, String ckodecust, String cVersi, String lAmbil, String carea, String ckodepl, String ckddl, String cjnsbyr, String nhrtermin, String ndisccash, String ckode, String ndiscextra) {
        this.cemail = cemail;
        this.cpassword = cpassword;
        this.cnama = cnama;
        this.cnohp = cnohp;
        this.dtgllahir = dtgllahir;
        this.ckelamin = ckelamin;
        this.calamat = calamat;
        this.ckota = ckota;
        this.ckodecust = ckodecust;
        this.cVersi = cVersi;
        this.lAmbil = lAmbil;
        this.carea = carea;
        this.ckodepl = ckodepl;
        this.ckddl = ckddl;
        this.cjnsbyr = cjnsbyr;
        this.nhrtermin = nhrtermin;
        this.ndisccash = ndisccash;
        this.ckode = ckode;
        this.ndiscextra = ndiscextra;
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

    /**
     * The accessor keeps the field's lowercase first letter, giving getcVersi and setlAmbil
     * instead of the usual getCVersi pattern; code calling them must use these exact names.
     */
    public String getcVersi() {
        return cVersi;
    }

    public void setcVersi(String cVersi) {
        this.cVersi = cVersi;
    }

    public String getlAmbil() {
        return lAmbil;
    }

    public void setlAmbil(String lAmbil) {
        this.lAmbil = lAmbil;
    }

    public String getCarea() {
        return carea;
    }

    public void setCarea(String carea) {
        this.carea = carea;
    }

    public String getCkodepl() {
        return ckodepl;
    }

    public void setCkodepl(String ckodepl) {
        this.ckodepl = ckodepl;
    }

    public String getCkddl() {
        return ckddl;
    }

    public void setCkddl(String ckddl) {
        this.ckddl = ckddl;
    }

    public String getCjnsbyr() {
        return cjnsbyr;
    }

    public void setCjnsbyr(String cjnsbyr) {
        this.cjnsbyr = cjnsbyr;
    }

    public String getNhrtermin() {
        return nhrtermin;
    }

    public void setNhrtermin(String nhrtermin) {
        this.nhrtermin = nhrtermin;
    }

    public String getNdisccash() {
        return ndisccash;
    }

    public void setNdisccash(String ndisccash) {
        this.ndisccash = ndisccash;
    }

    public String getCkode() {
        return ckode;
    }

    public void setCkode(String ckode) {
        this.ckode = ckode;
    }

    public String getNdiscextra() {
        return ndiscextra;
    }

    public void setNdiscextra(String ndiscextra) {
        this.ndiscextra = ndiscextra;
    }
}
