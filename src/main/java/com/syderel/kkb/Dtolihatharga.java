/*
 * Holds one row of eight String values read by Gson from the JSON keys cKode, cNama, cSat, QtyMin,
 * HargaPerPcs, dapet, totalBarang and selisih; the constructor takes them in that order, and each
 * has a getter and setter.
 */
package com.syderel.kkb;

import com.google.gson.annotations.SerializedName;

public class Dtolihatharga {


    @SerializedName("cKode")
    private String cKode;

    @SerializedName("cNama")
    private String cNama;

    @SerializedName("cSat")
    private String cSat;

    /**
     * QtyMin and HargaPerPcs begin with capitals in JSON while the fields start lowercase; Gson
     * goes by the annotation, so renaming the field is harmless but changing the key string breaks
     * the mapping.
     */
    @SerializedName("QtyMin")
    private String qtyMin;

    @SerializedName("HargaPerPcs")
    private String hargaPerPcs;

    /**
     * Numeric-looking values like this one are held as text; a JSON number such as 3 becomes "3",
     * and a missing key leaves null, so parsing code must handle both.
     */
    @SerializedName("dapet")
    private String dapet;

    @SerializedName("totalBarang")
    private String totalBarang;

    @SerializedName("selisih")
    private String selisih;



    public Dtolihatharga(String cKode, String cNama, String cSat, String qtyMin, String hargaPerPcs, String dapet, String totalBarang, String selisih) {
        this.cKode = cKode;
        this.cNama = cNama;
        this.cSat = cSat;
        this.qtyMin = qtyMin;
        this.hargaPerPcs = hargaPerPcs;
        this.dapet = dapet;
        this.totalBarang = totalBarang;
        this.selisih = selisih;
    }


    public String getcKode() {
        return cKode;
    }

    public void setcKode(String cKode) {
        this.cKode = cKode;
    }

    public String getcNama() {
        return cNama;
    }

    public void setcNama(String cNama) {
        this.cNama = cNama;
    }

    public String getcSat() {
        return cSat;
    }

    public void setcSat(String cSat) {
        this.cSat = cSat;
    }

    public String getQtyMin() {
        return qtyMin;
    }

    public void setQtyMin(String qtyMin) {
        this.qtyMin = qtyMin;
    }

    public String getHargaPerPcs() {
        return hargaPerPcs;
    }

    public void setHargaPerPcs(String hargaPerPcs) {
        this.hargaPerPcs = hargaPerPcs;
    }

    public String getDapet() {
        return dapet;
    }

    public void setDapet(String dapet) {
        this.dapet = dapet;
    }

    public String getTotalBarang() {
        return totalBarang;
    }

    public void setTotalBarang(String totalBarang) {
        this.totalBarang = totalBarang;
    }

    public String getSelisih() {
        return selisih;
    }

    public void setSelisih(String selisih) {
        this.selisih = selisih;
    }


}
