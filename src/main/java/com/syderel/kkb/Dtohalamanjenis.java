/*
 * Holds five String values read from JSON by Gson and can also travel between Android components
 * as a Parcelable. writeToParcel writes the fields in one fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order, so both lists must change together.
 */
package com.syderel.kkb;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Dtohalamanjenis implements Parcelable {

    @SerializedName("ckode")
    private String ckode;

    @SerializedName("cnama")
    private String cnama;

    /**
     * The field is named cFileImage, but Gson looks for the lowercase JSON key cfileimage; the
     * getter and setter follow the field name.
     */
    @SerializedName("cfileimage")
    private String cFileImage;

    @SerializedName("ciconimage")
    private String ciconimage;

    @SerializedName("cflyerimage")
    private String cflyerimage;

    public String getCkode() {
        return ckode;
    }

    public void setCkode(String ckode) {
        this.ckode = ckode;
    }

    public String getCnama() {
        return cnama;
    }

    public void setCnama(String cnama) {
        this.cnama = cnama;
    }

    public String getCFileImage() {
        return cFileImage;
    }

    public void setCFileImage(String cFileImage) {
        this.cFileImage = cFileImage;
    }

    public String getCiconimage() {
        return ciconimage;
    }

    public void setCiconimage(String ciconimage) {
        this.ciconimage = ciconimage;
    }


    public String getCflyerimage() { return cflyerimage; }
    public void setCflyerimage(String cflyerimage) {
        this.cflyerimage = cflyerimage;
    }

    public Dtohalamanjenis(String ckode, String cnama, String cFileImage, String ciconimage, String cflyerimage) {
        this.ckode = ckode;
        this.cnama = cnama;
        this.cFileImage = cFileImage;
        this.ciconimage = ciconimage;
        this.cflyerimage = cflyerimage;
    }


    /**
     * Each readString call takes the next value in the order writeToParcel wrote it; reading one
     * out of step would put, for example, the cnama value into ckode.
     */
    protected Dtohalamanjenis(Parcel in) {
        ckode = in.readString();
        cnama = in.readString();
        cFileImage = in.readString();
        ciconimage = in.readString();
        cflyerimage = in.readString();
    }

    /**
     * Android uses this static field to rebuild instances from a Parcel and to create typed arrays
     * when unparcelling arrays of them.
     */
    public static final Creator<Dtohalamanjenis> CREATOR = new Creator<Dtohalamanjenis>() {
        @Override
        public Dtohalamanjenis createFromParcel(Parcel in) {
            return new Dtohalamanjenis(in);
        }

        @Override
        public Dtohalamanjenis[] newArray(int size) {
            return new Dtohalamanjenis[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcelled content holds no file descriptors, which fits five plain
        // strings.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ckode);
        dest.writeString(cnama);
        dest.writeString(cFileImage);
        dest.writeString(ciconimage);
        dest.writeString(cflyerimage);
    }
}
