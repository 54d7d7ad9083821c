/*
 * Holds one JSON object of five String values, cgroup, cfoto and three cketerangan fields, each
 * bound by @SerializedName for Gson, with getters, setters and a constructor taking them in
 * declaration order.
 */
package com.syderel.kkb;

import com.google.gson.annotations.SerializedName;

public class Dtofoto {

    @SerializedName("cgroup")
    private String cgroup;

    /**
     * Kept as a String here, while Dtofoto1 maps the same key to an int, so the class used must
     * match what the JSON carries for cfoto.
     */
    @SerializedName("cfoto")
    private String cfoto;

    @SerializedName("cketerangan1")
    private String cketerangan1;

    @SerializedName("cketerangan2")
    private String cketerangan2;

    @SerializedName("cketerangan3")
    private String cketerangan3;

    public String getCgroup() { return cgroup; }
    public void setCgroup(String cgroup) { this.cgroup = cgroup; }

    public String getCfoto() {return cfoto; }
    public void setCfoto(String cfoto) { this.cfoto = cfoto; }

    public String getCketerangan1() {return cketerangan1; }
    public void setCketerangan1(String cketerangan1) { this.cketerangan1 = cketerangan1; }

    public String getCketerangan2() {
        return cketerangan2;
    }
    public void setCketerangan2(String cketerangan2) {
        this.cketerangan2 = cketerangan2;
    }

    public String getCketerangan3() {
        return cketerangan3;
    }
    /**
     * The parameter name drops the digit, but the value still lands in cketerangan3.
     */
    public void setCketerangan3(String cketerangan) {
        this.cketerangan3 = cketerangan;
    }

    public Dtofoto(String cgroup, String cfoto, String cketerangan1, String cketerangan2, String cketerangan3) {
        this.cgroup = cgroup;
        this.cfoto = cfoto;
        this.cketerangan1 = cketerangan1;
        this.cketerangan2 = cketerangan2;
        this.cketerangan3 = cketerangan3;
    }
}
