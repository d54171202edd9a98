/*
 * Carries one identity record that Gson maps from JSON. @SerializedName fixes each JSON key, so a
 * Java field can be renamed freely, but the annotation string must match the payload exactly, case
 * included. @Expose only matters when the Gson instance is built to exclude fields that lack it.
 */
package ai.examroom.auth.ActivityExamList.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Authentications {
    /**
     * Integer, not int, so a missing or null IdentityID stays null, and unboxing it into an int
     * throws NullPointerException.
     */
    @SerializedName("IdentityID")
    @Expose
    private Integer identityID;
    @SerializedName("SystemVerify")
    @Expose
    private String systemVerify;
    @SerializedName("photoID")
    @Expose
    private String photoID;
    @SerializedName("FaceFrontSide")
    @Expose
    private String faceFrontSide;
    @SerializedName("keystroke")
    @Expose
    private String keystroke;
    @SerializedName("knucle")
    @Expose
    private String knucle;

    public Integer getIdentityID() {
        return identityID;
    }

    public void setIdentityID(Integer identityID) {
        this.identityID = identityID;
    }

    public String getSystemVerify() {
        return systemVerify;
    }

    public void setSystemVerify(String systemVerify) {
        this.systemVerify = systemVerify;
    }

    public String getPhotoID() {
        return photoID;
    }

    public void setPhotoID(String photoID) {
        this.photoID = photoID;
    }

    public String getFaceFrontSide() {
        return faceFrontSide;
    }

    public void setFaceFrontSide(String faceFrontSide) {
        this.faceFrontSide = faceFrontSide;
    }

    public String getKeystroke() {
        return keystroke;
    }

    public void setKeystroke(String keystroke) {
        this.keystroke = keystroke;
    }

    public String getKnucle() {
        return knucle;
    }

    public void setKnucle(String knucle) {
        this.knucle = knucle;
    }

    @Override
    public String toString() {
        // Nulls print as the word null and strings are wrapped in single quotes, e.g.
        // {identityID=7, systemVerify='null', ...} when only the ID was set.
        return "{" +
                "identityID=" + identityID +
                ", systemVerify='" + systemVerify + '\'' +
                ", photoID='" + photoID + '\'' +
                ", faceFrontSide='" + faceFrontSide + '\'' +
                ", keystroke='" + keystroke + '\'' +
                ", knucle='" + knucle + '\'' +
                '}';
    }
}
