/*
 * Holds three String values under the JSON keys TanggalStart, TanggalEnd and status, matched by
 * Gson, with a getter, a setter and a constructor argument for each.
 */
package com.syderel.kkb;

import com.google.gson.annotations.SerializedName;

public class Dtodiskonberandaheader {

    /**
     * Gson matches keys exactly, including case, so JSON sending tanggalstart in lower case would
     * leave this field null.
     */
    @SerializedName("TanggalStart")
    private String TanggalStart;

    @SerializedName("TanggalEnd")
    private String TanggalEnd;

    @SerializedName("status")
    private String status;

    public String getTanggalStart() { return TanggalStart; }
    public void setTanggalStart(String TanggalStart) { this.TanggalStart = TanggalStart; }

    public String getTanggalEnd() { return TanggalEnd; }
    public void setTanggalEnd(String TanggalEnd) { this.TanggalEnd = TanggalEnd; }

    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }

    public Dtodiskonberandaheader(String TanggalStart, String TanggalEnd, String status) {
        this.TanggalStart = TanggalStart;
        this.TanggalEnd = TanggalEnd;
        this.status = status;
    }
}
