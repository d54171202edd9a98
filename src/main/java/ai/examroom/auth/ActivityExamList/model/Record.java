/*
 * Describes one exam entry as Gson reads it from JSON, with every value kept as a String. The
 * @SerializedName keys, not the Java field names, decide the JSON mapping, so fields like ExamURL
 * and examTitle can differ in capitalization without changing the payload.
 */
package ai.examroom.auth.ActivityExamList.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Record {
    /**
     * String fields take a JSON number as its literal text, so an ExamID of 1024 is stored as
     * "1024", and numeric use needs parsing.
     */
    @SerializedName("ExamTitle")
    @Expose
    private String examTitle;
    @SerializedName("ExamDate")
    @Expose
    private String examDate;
    @SerializedName("ExamTime")
    @Expose
    private String examTime;
    @SerializedName("ExamID")
    @Expose
    private String examID;
    @SerializedName("CandidateID")
    @Expose
    private String candidateID;
    /**
     * The capitalized fields here and below are private and reached only through their accessors,
     * so renaming one means updating those accessors and the toString labels.
     */
    @SerializedName("ExamURL")
    @Expose
    private String ExamURL;
    @SerializedName("ExamDuration")
    @Expose
    private String ExamDuration;
    @SerializedName("ERSExamCandidateID")
    @Expose
    private String ERSExamCandidateID;
    @SerializedName("VMasterID")
    @Expose
    private String VMasterID;

    /**
     * Returns the duration text exactly as received; no unit or format is applied here.
     */
    public String getExamDuration() {
        return ExamDuration;
    }

    public String getExamURL() {
        return ExamURL;
    }

    public String getExamTitle() {
        return examTitle;
    }

    public void setExamTitle(String examTitle) {
        this.examTitle = examTitle;
    }

    public String getExamDate() {
        return examDate;
    }

    public void setExamDate(String examDate) {
        this.examDate = examDate;
    }

    public String getExamTime() {
        return examTime;
    }

    public void setExamTime(String examTime) {
        this.examTime = examTime;
    }

    public String getExamID() {
        return examID;
    }

    public void setExamID(String examID) {
        this.examID = examID;
    }

    public String getCandidateID() {
        return candidateID;
    }

    public void setCandidateID(String candidateID) {
        this.candidateID = candidateID;
    }

    public void setExamURL(String ExamURL) {
        this.ExamURL = ExamURL;
    }

    public void setExamDuration(String ExamDuration) {
        this.ExamDuration = ExamDuration;
    }

    public String getERSExamCandidateID() {
        return ERSExamCandidateID;
    }

    public void setERSExamCandidateID(String ERSExamCandidateID) {
        this.ERSExamCandidateID = ERSExamCandidateID;
    }

    public String getVMasterID() {
        return VMasterID;
    }

    public void setVMasterID(String VMasterID) {
        this.VMasterID = VMasterID;
    }

    @Override
    public String toString() {
        // Unlike the other models, the output starts with Record{, and every value is quoted, so
        // an unset field prints as 'null'.
        return "Record{" +
                "examTitle='" + examTitle + '\'' +
                ", examDate='" + examDate + '\'' +
                ", examTime='" + examTime + '\'' +
                ", examID='" + examID + '\'' +
                ", candidateID='" + candidateID + '\'' +
                ", ExamURL='" + ExamURL + '\'' +
                ", ExamDuration='" + ExamDuration + '\'' +
                ", ERSExamCandidateID='" + ERSExamCandidateID + '\'' +
                ", VMasterID='" + VMasterID + '\'' +
                '}';
    }
}
