/*
 * A Gson-mapped carrier for a candidate's system check. It holds nine String values covering
 * microphone, webcam, bandwidth, OS, browser, token and IDs. Each field is bound to a capitalized
 * JSON key through @SerializedName, such as oBAgentID to "OBAgentID". @Expose keeps the field
 * included when Gson is set to exclude unannotated fields. It can be built empty and filled
 * through setters, or filled at once through the nine-argument constructor. It is Serializable so
 * it can also be passed as a Java-serialized value.
 */
package ai.examroom.auth.ExamStart.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CandidateSystemVerificationInput implements Serializable {
    /**
     * The JSON key here differs in case from the Java field name, so renaming the field does not
     * change the wire format.
     */
    @SerializedName("Microphone")
    @Expose
    private String microphone;
    @SerializedName("OS")
    @Expose
    private String oS;
    @SerializedName("JToken")
    @Expose
    private String jToken;
    @SerializedName("CandidateID")
    @Expose
    private String candidateID;
    @SerializedName("Bandwidth")
    @Expose
    private String bandwidth;
    @SerializedName("Webcam")
    @Expose
    private String webcam;
    @SerializedName("OBAgentID")
    @Expose
    private String oBAgentID;
    @SerializedName("ExamID")
    @Expose
    private String examID;
    @SerializedName("Browser")
    @Expose
    private String browser;

    /**
     * Lets Gson and callers create an empty instance to fill through setters.
     */
    public CandidateSystemVerificationInput() {
    }

    /**
     * All nine parameters are Strings, so swapping two arguments compiles without error. The order
     * must follow this signature: microphone, OS, token, candidate, bandwidth, webcam, agent,
     * exam, browser.
     */
    public CandidateSystemVerificationInput(String microphone, String oS, String jToken, String candidateID, String bandwidth, String webcam, String oBAgentID, String examID, String browser) {
        super();
        this.microphone = microphone;
        this.oS = oS;
        this.jToken = jToken;
        this.candidateID = candidateID;
        this.bandwidth = bandwidth;
        this.webcam = webcam;
        this.oBAgentID = oBAgentID;
        this.examID = examID;
        this.browser = browser;
    }

    public String getMicrophone() {
        return microphone;
    }

    public void setMicrophone(String microphone) {
        this.microphone = microphone;
    }

    public String getOS() {
        return oS;
    }

    public void setOS(String oS) {
        this.oS = oS;
    }

    public String getJToken() {
        return jToken;
    }

    public void setJToken(String jToken) {
        this.jToken = jToken;
    }

    public String getCandidateID() {
        return candidateID;
    }

    public void setCandidateID(String candidateID) {
        this.candidateID = candidateID;
    }

    public String getBandwidth() {
        return bandwidth;
    }

    public void setBandwidth(String bandwidth) {
        this.bandwidth = bandwidth;
    }

    public String getWebcam() {
        return webcam;
    }

    public void setWebcam(String webcam) {
        this.webcam = webcam;
    }

    public String getOBAgentID() {
        return oBAgentID;
    }

    public void setOBAgentID(String oBAgentID) {
        this.oBAgentID = oBAgentID;
    }

    public String getExamID() {
        return examID;
    }

    public void setExamID(String examID) {
        this.examID = examID;
    }

    public String getBrowser() {
        return browser;
    }

    public void setBrowser(String browser) {
        this.browser = browser;
    }

}
