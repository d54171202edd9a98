/*
 * Bundles the identifiers sent with an exam record request, which Gson serializes under the keys
 * given in @SerializedName.
 */
package ai.examroom.auth.ActivityExamList.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExamRecordInput {

    /**
     * No constructor argument, getter or setter touches VMasterID, so it stays null, and Gson
     * leaves null fields out of its output unless serializeNulls is enabled.
     */
    @SerializedName("VMasterID")
    @Expose
    private String VMasterID;
    /**
     * Stored as jToken but written under the key JToken; the accessors use the JToken spelling.
     */
    @SerializedName("JToken")
    @Expose
    private String jToken;
    @SerializedName("RoleID")
    @Expose
    private String roleID;
    @SerializedName("UserID")
    @Expose
    private String userID;
    @SerializedName("CandidateID")
    @Expose
    private String candidateID;
    @SerializedName("ExamID")
    @Expose
    private String examID;
    @SerializedName("ERSExamCandidateID")
    @Expose
    private String ERSExamCandidateID;


    /**
     * All six parameters are Strings, so swapping two arguments still compiles. TBTokenDetails
     * takes the same kinds of values in a different order (token, candidate, exam, role, user).
     */
    public ExamRecordInput(String jToken, String roleID, String userID, String candidateID, String examID, String ERSExamCandidateID) {
        this.jToken = jToken;
        this.roleID = roleID;
        this.userID = userID;
        this.candidateID = candidateID;
        this.examID = examID;
        this.ERSExamCandidateID = ERSExamCandidateID;
    }

    public String getJToken() {
        return jToken;
    }

    public void setJToken(String jToken) {
        this.jToken = jToken;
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

    public String getCandidateID() {
        return candidateID;
    }

    public void setCandidateID(String candidateID) {
        this.candidateID = candidateID;
    }

    public String getExamID() {
        return examID;
    }

    public void setExamID(String examID) {
        this.examID = examID;
    }

    public String getERSExamCandidateID() {
        return ERSExamCandidateID;
    }

    public void setERSExamCandidateID(String ERSExamCandidateID) {
        this.ERSExamCandidateID = ERSExamCandidateID;
    }
}
