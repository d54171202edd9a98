package ai.examroom.auth.ActivityExamList.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One proctoring rule. The id values are the rule numbers in Constants (3, 4, 10, 17, 18 ...).
 */
public class ProctorRule {
    @SerializedName("ID")
    @Expose
    private int iD;
    @SerializedName("IsApplied")
    @Expose
    private boolean isApplied;

    public int getiD() {
        return iD;
    }

    public boolean isApplied() {
        return isApplied;
    }
}
