package com.syderel.kkb;

import com.google.gson.annotations.SerializedName;

public class DtoKeranjangdiskon {

    @SerializedName("TotalHarga")
    private String TotalHarga;

    @SerializedName("TotalSetelahDiskon")
    private String TotalSetelahDiskon;

    @SerializedName("TotalSelisih")
    private String TotalSelisih;

    /**
     * The parameters differ from the fields only in the case of their first letter, so assignment
     * works without this.
     */
    public DtoKeranjangdiskon(String totalHarga, String totalSetelahDiskon, String totalSelisih) {
        TotalHarga = totalHarga;
        TotalSetelahDiskon = totalSetelahDiskon;
        TotalSelisih = totalSelisih;
    }

    public String getTotalHarga() {
        return TotalHarga;
    }

    public void setTotalHarga(String totalHarga) {
        TotalHarga = totalHarga;
    }

    public String getTotalSetelahDiskon() {
        return TotalSetelahDiskon;
    }

    public void setTotalSetelahDiskon(String totalSetelahDiskon) {
        TotalSetelahDiskon = totalSetelahDiskon;
    }

    public String getTotalSelisih() {
        return TotalSelisih;
    }

    public void setTotalSelisih(String totalSelisih) {
        TotalSelisih = totalSelisih;
    }
}
