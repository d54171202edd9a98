/*
 * Holds the "ExamDetails" object of an exam record as Gson fills it: eight text values read back
 * through plain getters, with no setters and no checks, so a key that the JSON lacks leaves its
 * getter returning null.
 */
package ai.examroom.auth.ActivityExamList.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "ExamDetails" object of an exam record. Every value is text, as in Record.
 */
public class ExamDetails {
    /**
     * Gson matches the SerializedName keys exactly, case included; the Java field names play no
     * part in parsing.
     */
    @SerializedName("ExamID")
    @Expose
    private String examID;
    @SerializedName("ClientID")
    @Expose
    private String clientID;
    @SerializedName("ExamURL")
    @Expose
    private String examURL;
    @SerializedName("CandidateID")
    @Expose
    private String candidateID;
    @SerializedName("ExamTitle")
    @Expose
    private String examTitle;
    /**
     * Date, time and duration are kept as the raw text received, so any parsing or formatting is
     * left to the reader.
     */
    @SerializedName("ExamDate")
    @Expose
    private String examDate;
    @SerializedName("ExamTime")
    @Expose
    private String examTime;
    @SerializedName("ExamDuration")
    @Expose
    private String examDuration;

    public String getExamID() {
        return examID;
    }

    public String getClientID() {
        return clientID;
    }

    public String getExamURL() {
        return examURL;
    }

    public String getCandidateID() {
        return candidateID;
    }

    public String getExamTitle() {
        return examTitle;
    }

    public String getExamDate() {
        return examDate;
    }

    public String getExamTime() {
        return examTime;
    }

    public String getExamDuration() {
        return examDuration;
    }
}
