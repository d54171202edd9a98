package ai.examroom.auth.ActivityExamList.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request holder for getOnscreenTerm. The interactors copy its values into a map, so these keys
 * do not reach the wire.
 */
public class TermsAndConditionsInput {
    @SerializedName("Flag")
    @Expose
    private int flag;
    @SerializedName("examID")
    @Expose
    private String examID;
    @SerializedName("roleID")
    @Expose
    private String roleID;
    @SerializedName("jToken")
    @Expose
    private String jToken;
    @SerializedName("CandidateID")
    @Expose
    private String candidateID;
    @SerializedName("OnScreenTerms")
    @Expose
    private String onScreenTerms;

    /**
     * All but the first parameter are Strings, so swapped arguments still compile. The order is
     * flag, examID, roleID, jToken, candidateID, onScreenTerms.
     */
    public TermsAndConditionsInput(int flag, String examID, String roleID, String jToken, String candidateID, String onScreenTerms) {
        this.flag = flag;
        this.examID = examID;
        this.roleID = roleID;
        this.jToken = jToken;
        this.candidateID = candidateID;
        this.onScreenTerms = onScreenTerms;
    }

    public String getJToken() {
        return jToken;
    }

    public String getRoleID() {
        return roleID;
    }

    public String getCandidateID() {
        return candidateID;
    }

    public String getExamID() {
        return examID;
    }
}
