/*
 * Serializable set of nine boolean flags, each named after one identity check such as voice,
 * Fingerprint, photoID or keystroke, with a plain is/set pair per flag. As primitive booleans,
 * every flag starts false until its setter is called, and none can be null.
 */
package ai.examroom.auth.ActivityProfile.Model;

import java.io.Serializable;

/**
 * The flags are independent: setting one never changes another, and nothing here counts them or
 * requires any combination to be true.
 */
public class IdentityDetails implements Serializable {
    private boolean voice;
    private boolean knucle;
    private boolean Fingerprint;
    private boolean FaceLeftSide;
    private boolean IdentityID;
    private boolean photoID;
    private boolean FaceRightSide;
    private boolean FaceFrontSide;
    private boolean keystroke;

    public boolean isVoice() {
        return voice;
    }

    public void setVoice(boolean voice) {
        this.voice = voice;
    }

    public boolean isKnucle() {
        return knucle;
    }

    public void setKnucle(boolean knucle) {
        this.knucle = knucle;
    }

    public boolean isFingerprint() {
        return Fingerprint;
    }

    public void setFingerprint(boolean fingerprint) {
        Fingerprint = fingerprint;
    }

    public boolean isFaceLeftSide() {
        return FaceLeftSide;
    }

    public void setFaceLeftSide(boolean faceLeftSide) {
        FaceLeftSide = faceLeftSide;
    }

    public boolean isIdentityID() {
        return IdentityID;
    }

    public void setIdentityID(boolean identityID) {
        IdentityID = identityID;
    }

    public boolean isPhotoID() {
        return photoID;
    }

    public void setPhotoID(boolean photoID) {
        this.photoID = photoID;
    }

    public boolean isFaceRightSide() {
        return FaceRightSide;
    }

    public void setFaceRightSide(boolean faceRightSide) {
        FaceRightSide = faceRightSide;
    }

    public boolean isFaceFrontSide() {
        return FaceFrontSide;
    }

    public void setFaceFrontSide(boolean faceFrontSide) {
        FaceFrontSide = faceFrontSide;
    }

    public boolean isKeystroke() {
        return keystroke;
    }

    public void setKeystroke(boolean keystroke) {
        this.keystroke = keystroke;
    }

    @Override
    public String toString() {
        // Prints all nine flags in field order as name=value pairs, for example {voice=false,
        // knucle=true, Fingerprint=false, ...}, with no quotes around the values.
        return "{" +
                "voice=" + voice +
                ", knucle=" + knucle +
                ", Fingerprint=" + Fingerprint +
                ", FaceLeftSide=" + FaceLeftSide +
                ", IdentityID=" + IdentityID +
                ", photoID=" + photoID +
                ", FaceRightSide=" + FaceRightSide +
                ", FaceFrontSide=" + FaceFrontSide +
                ", keystroke=" + keystroke +
                '}';
    }
}
