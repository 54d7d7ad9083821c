/*
 * Represents one cart line received as JSON, with thirteen text fields bound by @SerializedName
 * plus a local checked flag for selection state. The constructor fills only the JSON-backed
 * fields, and the flag is changed solely through setChecked.
 */
package com.syderel.kkb;

import com.google.gson.annotations.SerializedName;

public class DtoKeranjang {
    /**
     * No annotation, yet Gson by default still writes non-transient fields, so serialising this
     * object emits a "checked" key. A primitive boolean defaults to false, so items parsed from
     * JSON start unchecked even when the initializer is bypassed.
     */
    private boolean checked = false; // Atribut isChecked
    /**
     * Capitalised JSON key; Gson matches keys case-sensitively, so "id" in the incoming JSON would
     * leave this null.
     */
    @SerializedName("ID")
    private String ID;

    @SerializedName("cNoID")
    private String cNoID;

    @SerializedName("cKodeMember")
    private String cKodeMember;

    @SerializedName("cNamaMember")
    private String cNamaMember;

    @SerializedName("cKodeBrg")
    private String cKodeBrg;

    @SerializedName("cNamaBrg")
    private String cNamaBrg;

    /**
     * Quantity, price, the three discount fields and nSTotal are all strings, so any total worked
     * out in code must parse them first; a null or non-numeric value would fail at that parse.
     */
    @SerializedName("nQty")
    private String nQty;

    @SerializedName("nHarga")
    private String nHarga;

    @SerializedName("nDisc1")
    private String nDisc1;

    @SerializedName("nDisc2")
    private String nDisc2;

    @SerializedName("nDisc3")
    private String nDisc3;

    @SerializedName("nSTotal")
    private String nSTotal;

    @SerializedName("cFileImage")
    private String cFileImage;

    /**
     * All thirteen parameters are Strings in declaration order, so swapping, for example, nHarga
     * and nQty compiles without error.
     */
    public DtoKeranjang(String ID, String cNoID, String cKodeMember, String cNamaMember, String cKodeBrg, String cNamaBrg, String nQty, String nHarga, String nDisc1, String nDisc2, String nDisc3, String nSTotal, String cFileImage) {
        this.ID = ID;
        this.cNoID = cNoID;
        this.cKodeMember = cKodeMember;
        this.cNamaMember = cNamaMember;
        this.cKodeBrg = cKodeBrg;
        this.cNamaBrg = cNamaBrg;
        this.nQty = nQty;
        this.nHarga = nHarga;
        this.nDisc1 = nDisc1;
        this.nDisc2 = nDisc2;
        this.nDisc3 = nDisc3;
        this.nSTotal = nSTotal;
        this.cFileImage = cFileImage;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getcNoID() {
        return cNoID;
    }

    public void setcNoID(String cNoID) {
        this.cNoID = cNoID;
    }

    public String getcKodeMember() {
        return cKodeMember;
    }

    public void setcKodeMember(String cKodeMember) {
        this.cKodeMember = cKodeMember;
    }

    public String getcNamaMember() {
        return cNamaMember;
    }

    public void setcNamaMember(String cNamaMember) {
        this.cNamaMember = cNamaMember;
    }

    public String getcKodeBrg() {
        return cKodeBrg;
    }

    public void setcKodeBrg(String cKodeBrg) {
        this.cKodeBrg = cKodeBrg;
    }

    public String getcNamaBrg() {
        return cNamaBrg;
    }

    public void setcNamaBrg(String cNamaBrg) {
        this.cNamaBrg = cNamaBrg;
    }

    public String getnQty() {
        return nQty;
    }

    public void setnQty(String nQty) {
        this.nQty = nQty;
    }

    public String getnHarga() {
        return nHarga;
    }

    public void setnHarga(String nHarga) {
        this.nHarga = nHarga;
    }

    public String getnDisc1() {
        return nDisc1;
    }

    public void setnDisc1(String nDisc1) {
        this.nDisc1 = nDisc1;
    }

    public String getnDisc2() {
        return nDisc2;
    }

    public void setnDisc2(String nDisc2) {
        this.nDisc2 = nDisc2;
    }

    public String getnDisc3() {
        return nDisc3;
    }

    public void setnDisc3(String nDisc3) {
        this.nDisc3 = nDisc3;
    }

    public String getnSTotal() {
        return nSTotal;
    }

    public void setnSTotal(String nSTotal) {
        this.nSTotal = nSTotal;
    }

    public String getcFileImage() {
        return cFileImage;
    }

    public void setcFileImage(String cFileImage) {
        this.cFileImage = cFileImage;
    }
}
