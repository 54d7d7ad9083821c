package com.syderel.kkb;

/**
 * The member data that the profile screen reads and saves: the DtoAkun keys without password,
 * address and city.
 */
public class Dtootherinfo extends DtoAkun {
    public Dtootherinfo(String cemail, String cnama, String cnohp, String dtgllahir, String ckelamin, String ckodecust) {
        super(cemail, null, cnama, cnohp, dtgllahir, ckelamin, null, null, ckodecust);
    }
}
