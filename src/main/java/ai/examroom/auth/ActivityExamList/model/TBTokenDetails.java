/*
 * Carries a token and identifiers for a request body, which Gson serializes under the keys given
 * in @SerializedName. The three-argument constructor leaves roleID and userID null, so under
 * Gson's default settings those keys are left out of the JSON.
 */
package ai.examroom.auth.ActivityExamList.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TBTokenDetails {

    @SerializedName("JToken")
    @Expose
    private String jToken;
    /**
     * The JSON key here is CandidateId, while ExamRecordInput uses CandidateID; keys are
     * case-sensitive, so the two are not interchangeable.
     */
    @SerializedName("CandidateId")
    @Expose
    private String candidateId;
    @SerializedName("ExamID")
    @Expose
    private String examID;
    @SerializedName("RoleID")
    @Expose
    private String roleID;
    @SerializedName("UserID")
    @Expose
    private String userID;

    /**
     * The order is token, candidate, exam, role, user, all Strings, so swapped arguments still
     * compile.
     */
    public TBTokenDetails(String jToken, String candidateId, String examID, String roleID, String userID) {
        this.jToken = jToken;
        this.candidateId = candidateId;
        this.examID = examID;
        this.roleID = roleID;
        this.userID = userID;
    }

    public TBTokenDetails(String jToken, String candidateId, String examID) {
        this.jToken = jToken;
        this.candidateId = candidateId;
        this.examID = examID;
    }

    public String getJToken() {
        return jToken;
    }

    public void setJToken(String jToken) {
        this.jToken = jToken;
    }

    public String getCandidateId() {
        return candidateId;
    }

    public void setCandidateId(String candidateId) {
        this.candidateId = candidateId;
    }

    public String getExamID() {
        return examID;
    }

    public void setExamID(String examID) {
        this.examID = examID;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
