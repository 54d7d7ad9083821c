/*
 * Mirrors Dtofoto's five JSON keys but reads cfoto as an int, so Gson parses that value as a
 * number while the other four stay Strings; getters, setters and a constructor cover all five.
 */
package com.syderel.kkb;

import com.google.gson.annotations.SerializedName;

public class Dtofoto1 {

    @SerializedName("cgroup")
    private String cgroup;

    /**
     * Gson leaves 0 here when the key is absent, and a value that cannot be read as an int, such
     * as "abc", makes Gson's parse fail with an exception instead of producing the object.
     */
    @SerializedName("cfoto")
    private int cfoto;

    @SerializedName("cketerangan1")
    private String cketerangan1;

    @SerializedName("cketerangan2")
    private String cketerangan2;

    @SerializedName("cketerangan3")
    private String cketerangan3;

    public String getCgroup() { return cgroup; }
    public void setCgroup(String cgroup) { this.cgroup = cgroup; }

    public int getCfoto() {return cfoto; }
    public void setCfoto(int cfoto) { this.cfoto = cfoto; }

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
    public void setCketerangan3(String cketerangan) {
        this.cketerangan3 = cketerangan;
    }

    public Dtofoto1(String cgroup, int cfoto, String cketerangan1, String cketerangan2, String cketerangan3) {
        this.cgroup = cgroup;
        this.cfoto = cfoto;
        this.cketerangan1 = cketerangan1;
        this.cketerangan2 = cketerangan2;
        this.cketerangan3 = cketerangan3;
    }
}
