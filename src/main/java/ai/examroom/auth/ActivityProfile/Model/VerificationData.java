/*
 * Serializable carrier for four strings (photo_id, photo_face, DNA_pattern1, DNA_pattern2) with
 * plain getters and setters and no validation. It does not override toString, so printing it gives
 * Object's default class name and hash form.
 */
package ai.examroom.auth.ActivityProfile.Model;

import java.io.Serializable;

public class VerificationData implements Serializable {
    private String photo_id;
    private String photo_face;
    private String DNA_pattern1;
    private String DNA_pattern2;

    public String getPhoto_id() {
        return photo_id;
    }

    public void setPhoto_id(String photo_id) {
        this.photo_id = photo_id;
    }

    public String getPhoto_face() {
        return photo_face;
    }

    public void setPhoto_face(String photo_face) {
        this.photo_face = photo_face;
    }

    public String getDNA_pattern1() {
        return DNA_pattern1;
    }

    public void setDNA_pattern1(String DNA_pattern1) {
        this.DNA_pattern1 = DNA_pattern1;
    }

    public String getDNA_pattern2() {
        return DNA_pattern2;
    }

    public void setDNA_pattern2(String DNA_pattern2) {
        this.DNA_pattern2 = DNA_pattern2;
    }
}
