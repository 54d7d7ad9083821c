/*
 * Holds one item record from JSON in twenty-two String fields, each bound through @SerializedName
 * to a JSON key such as cKode or nHrgBeli that differs from the Java field name. Twenty of the
 * fields have setters and are filled in declaration order by the constructor. The other two,
 * hrgJualPerPcs and fileImage, have only getters and get values solely when Gson reads them from
 * JSON. Renaming a Java field is harmless, but editing an annotation string changes which JSON key
 * fills it.
 */
package com.syderel.kkb;

import com.google.gson.annotations.SerializedName;

public class Dtoisibarang {
    /**
     * Gson matches keys case-sensitively, so this key cKode differs from the ckode used by other
     * classes in this package; JSON sending ckode would leave kode null.
     */
    @SerializedName("cKode")
    private String kode;

    @SerializedName("cNama")
    private String nama;

    @SerializedName("cKdDep")
    private String kodeDepartemen;

    @SerializedName("cDepartment")
    private String departemen;

    @SerializedName("cKdDiv")
    private String kodeDivisi;

    @SerializedName("cDivisi")
    private String divisi;

    @SerializedName("cKdSup")
    private String kodeSupplier;

    @SerializedName("cSupplier")
    private String supplier;

    @SerializedName("cKdDivSup")
    private String kodeDivisiSupplier;

    @SerializedName("cDivSup")
    private String divisiSupplier;

    @SerializedName("nDosis")
    private String dosis;

    @SerializedName("cSatDosis")
    private String satuanDosis;

    @SerializedName("cSat1")
    private String satuan1;

    /**
     * The JSON key is nIsi without a digit, while the field and its setter say isi1 and the getter
     * is named getIsi.
     */
    @SerializedName("nIsi")
    private String isi1;

    @SerializedName("cSat2")
    private String satuan2;

    @SerializedName("nIsi2")
    private String isi2;

    @SerializedName("cSat3")
    private String satuan3;

    /**
     * Prices and quantities are Strings here; a JSON number such as 12500 arrives as the text
     * "12500" and must be parsed before any calculation, with null possible when the key is
     * missing.
     */
    @SerializedName("nHrgBeli")
    private String hargaBeli;

    @SerializedName("cSatBeli")
    private String satuanBeli;

    @SerializedName("nTotQtyBeli")
    private String totalQtyBeli;

    /**
     * No setter and no constructor argument: the value comes only from Gson, so an object built
     * through the constructor returns null from getHrgJualPerPcs.
     */
    @SerializedName("nHrgJualPerPcs")
    private String hrgJualPerPcs;

    /**
     * Like hrgJualPerPcs, this is set only by Gson deserialisation and stays null on instances
     * built with the constructor.
     */
    @SerializedName("cFileImage")
    private String fileImage;

    // Getters and Setters
    public String getKode() { return kode; }
    public void setKode(String kode) { this.kode = kode; }

    public String getNama() { return nama; }
    public void setNama(String nama) { this.nama = nama; }

    public String getKodeDepartemen() { return kodeDepartemen; }
    public void setKodeDepartemen(String kodeDepartemen) { this.kodeDepartemen = kodeDepartemen; }

    /**
     * The getter is spelled getDepartment while the setter is setDepartemen; both read or write
     * the departemen field bound to the cDepartment key.
     */
    public String getDepartment() { return departemen; }
    public void setDepartemen(String departemen) { this.departemen = departemen; }

    public String getKodeDivisi() { return kodeDivisi; }
    public void setKodeDivisi(String kodeDivisi) { this.kodeDivisi = kodeDivisi; }

    public String getDivisi() { return divisi; }
    public void setDivisi(String divisi) { this.divisi = divisi; }

    public String getKodeSupplier() { return kodeSupplier; }
    public void setKodeSupplier(String kodeSupplier) { this.kodeSupplier = kodeSupplier; }

    public String getSupplier() { return supplier; }
    public void setSupplier(String supplier) { this.supplier = supplier; }

    public String getKodeDivisiSupplier() { return kodeDivisiSupplier; }
    public void setKodeDivisiSupplier(String kodeDivisiSupplier) { this.kodeDivisiSupplier = kodeDivisiSupplier; }

    public String getDivisiSupplier() { return divisiSupplier; }
    public void setDivisiSupplier(String divisiSupplier) { this.divisiSupplier = divisiSupplier; }

    public String getDosis() { return dosis; }
    public void setDosis(String dosis) { this.dosis = dosis; }

    public String getSatuanDosis() { return satuanDosis; }
    public void setSatuanDosis(String satuanDosis) { this.satuanDosis = satuanDosis; }

    /**
     * The unit getters are named getSat1, getSat2 and getSat3, while their setters are setSatuan1
     * to setSatuan3.
     */
    public String getSat1() { return satuan1; }
    public void setSatuan1(String satuan1) { this.satuan1 = satuan1; }

    public String getIsi() { return isi1; }
    public void setIsi1(String isi1) { this.isi1 = isi1; }

    public String getSat2() { return satuan2; }
    public void setSatuan2(String satuan2) { this.satuan2 = satuan2; }

    public String getIsi2() { return isi2; }
    public void setIsi2(String isi2) { this.isi2 = isi2; }

    public String getSat3() { return satuan3; }
    public void setSatuan3(String satuan3) { this.satuan3 = satuan3; }

    public String getHargaBeli() { return hargaBeli; }
    public void setHargaBeli(String hargaBeli) { this.hargaBeli = hargaBeli; }

    public String getSatuanBeli() { return satuanBeli; }
    public void setSatuanBeli(String satuanBeli) { this.satuanBeli = satuanBeli; }

    public String getTotalQtyBeli() { return totalQtyBeli; }
    public void setTotalQtyBeli(String totalQtyBeli) { this.totalQtyBeli = totalQtyBeli; }

    public String getHrgJualPerPcs() { return hrgJualPerPcs; }

    public String getFileImage() { return fileImage; }

    // Constructor
    public Dtoisibarang(String kode, String nama, String kodeDepartemen, String departemen, String kodeDivisi,
                           String divisi, String kodeSupplier, String supplier, String kodeDivisiSupplier,
                           String divisiSupplier, String dosis, String satuanDosis, String satuan1, String isi1,
                           String satuan2, String isi2, String satuan3, String hargaBeli, String satuanBeli,
                           String totalQtyBeli) {
        // The twenty arguments arrive in field order from kode to totalQtyBeli, all as Strings, so
        // a swapped pair such as satuan1 and isi1 still compiles but stores each in the other's
        // field.
        this.kode = kode;
        this.nama = nama;
        this.kodeDepartemen = kodeDepartemen;
        this.departemen = departemen;
        this.kodeDivisi = kodeDivisi;
        this.divisi = divisi;
        this.kodeSupplier = kodeSupplier;
        this.supplier = supplier;
        this.kodeDivisiSupplier = kodeDivisiSupplier;
        this.divisiSupplier = divisiSupplier;
        this.dosis = dosis;
        this.satuanDosis = satuanDosis;
        this.satuan1 = satuan1;
        this.isi1 = isi1;
        this.satuan2 = satuan2;
        this.isi2 = isi2;
        this.satuan3 = satuan3;
        this.hargaBeli = hargaBeli;
        this.satuanBeli = satuanBeli;
        this.totalQtyBeli = totalQtyBeli;
    }
}
