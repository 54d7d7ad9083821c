/*
 * Holds one order line of ten String values, each bound by @SerializedName to a JSON key from
 * cKodeBrg to nDiscPercentage, with a getter and setter per field and a constructor taking all ten
 * in declaration order.
 */
package com.syderel.kkb;

import com.google.gson.annotations.SerializedName;

public class Dtolihathasilorder {


    @SerializedName("cKodeBrg")
    private String cKodeBrg;

    @SerializedName("cNama")
    private String cNama;

    @SerializedName("nQty")
    private String nQty;

    /**
     * Price, quantity and the three discount fields are Strings, so a JSON number such as 2500 is
     * stored as "2500"; arithmetic on them needs parsing and must allow for null when a key is
     * missing.
     */
    @SerializedName("nHarga")
    private String nHarga;

    @SerializedName("nDisc1")
    private String nDisc1;

    @SerializedName("nDisc2")
    private String nDisc2;

    @SerializedName("nDisc3")
    private String nDisc3;

    /**
     * Like the other c- and n-prefixed fields, its accessors keep the lowercase prefix, as in
     * getnSTotalAfterDisc, instead of the usual getX capitalisation.
     */
    @SerializedName("nSTotalAfterDisc")
    private String nSTotalAfterDisc;

    @SerializedName("selisih")
    private String selisih;

    @SerializedName("nDiscPercentage")
    private String nDiscPercentage;



    /**
     * The ten String arguments go straight into the fields without checks; because all share one
     * type, swapping nDisc1 and nDisc2 still compiles but stores the values in each other's
     * fields.
     */
    public Dtolihathasilorder(String cKodeBrg, String cNama, String nQty, String nHarga, String nDisc1, String nDisc2, String nDisc3, String nSTotalAfterDisc, String selisih, String nDiscPercentage) {
        this.cKodeBrg = cKodeBrg;
        this.cNama = cNama;
        this.nQty = nQty;
        this.nHarga = nHarga;
        this.nDisc1 = nDisc1;
        this.nDisc2 = nDisc2;
        this.nDisc3 = nDisc3;
        this.nSTotalAfterDisc = nSTotalAfterDisc;
        this.selisih = selisih;
        this.nDiscPercentage = nDiscPercentage;
    }


    public String getcKodeBrg() {
        return cKodeBrg;
    }

    public void setcKodeBrg(String cKodeBrg) {
        this.cKodeBrg = cKodeBrg;
    }

    public String getcNama() {
        return cNama;
    }

    public void setcNama(String cNama) {
        this.cNama = cNama;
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

    public String getnSTotalAfterDisc() {
        return nSTotalAfterDisc;
    }

    public void setnSTotalAfterDisc(String nSTotalAfterDisc) {
        this.nSTotalAfterDisc = nSTotalAfterDisc;
    }

    public String getSelisih() {
        return selisih;
    }

    public void setSelisih(String selisih) { this.selisih = selisih; }

    public String getnDiscPercentage() {
        return nDiscPercentage;
    }

    public void setnDiscPercentage(String nDiscPercentage) {
        this.nDiscPercentage = nDiscPercentage;
    }
}
