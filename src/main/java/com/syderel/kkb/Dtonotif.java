/*
 * Holds one JSON object of seven String values, nnourut through dtglread, each bound by
 * @SerializedName so that Gson fills it and writes it back out under the same keys. Gson by
 * default omits null fields when writing. The constructor takes all seven values in declaration
 * order.
 */
package com.syderel.kkb;

import com.google.gson.annotations.SerializedName;

public class Dtonotif {

    /**
     * Every field here is a String, so Gson keeps a JSON number such as 7 as "7" and keeps
     * dtglkirim and dtglread exactly as the text received.
     */
    @SerializedName("nnourut")
    private String nnourut;

    @SerializedName("dtglkirim")
    private String dtglkirim;

    @SerializedName("cjudul")
    private String cjudul;

    @SerializedName("cpesan")
    private String cpesan;

    @SerializedName("cemail")
    private String cemail;

    @SerializedName("lstatus")
    private String lstatus;

    @SerializedName("dtglread")
    private String dtglread;

    public String getNnourut() {
        return nnourut;
    }

    public void setNnourut(String nnourut) {
        this.nnourut = nnourut;
    }

    public String getDtglkirim() {
        return dtglkirim;
    }

    public void setDtglkirim(String dtglkirim) {
        this.dtglkirim = dtglkirim;
    }

    public String getCjudul() {
        return cjudul;
    }

    public void setCjudul(String cjudul) {
        this.cjudul = cjudul;
    }

    public String getCpesan() {
        return cpesan;
    }

    public void setCpesan(String cpesan) {
        this.cpesan = cpesan;
    }

    public String getCemail() {
        return cemail;
    }

    public void setCemail(String cemail) {
        this.cemail = cemail;
    }

    public String getLstatus() {
        return lstatus;
    }

    public void setLstatus(String lstatus) {
        this.lstatus = lstatus;
    }


    public String getDtglread() {
        return dtglread;
    }

    public void setDtglread(String dtglread) {
        this.dtglread = dtglread;
    }


    /**
     * The seven String arguments go in field order and none can be skipped, so null must be passed
     * for any value not available.
     */
    public Dtonotif(String nnourut, String dtglkirim, String cjudul, String cpesan, String cemail, String lstatus, String dtglread) {
        this.nnourut = nnourut;
        this.dtglkirim = dtglkirim;
        this.cjudul = cjudul;
        this.cpesan = cpesan;
        this.cemail = cemail;
        this.lstatus = lstatus;
        this.dtglread = dtglread;
    }
}
