/*
 * Wraps a single String read from the JSON key cJenisMember, with a getter, a setter and a
 * one-argument constructor.
 */
package com.syderel.kkb;

import com.google.gson.annotations.SerializedName;

public class Dtojenismember {

    /**
     * Gson sets this field by reflection, so a JSON object without the key yields null here.
     */
    @SerializedName("cJenisMember")
    private String cJenisMember;

    public String getcJenisMember() {
        return cJenisMember;
    }

    public void setcJenisMember(String cJenisMember) {
        this.cJenisMember = cJenisMember;
    }

    public Dtojenismember(String cJenisMember) {
        this.cJenisMember = cJenisMember;
    }
}
