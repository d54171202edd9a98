package ai.examroom.auth.ExamStart.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response of CandidateSystemVerification: Result 1 on success, Status the server's text.
 */
public class CandidateSystemVerification {
    @SerializedName("Result")
    @Expose
    private int result;
    @SerializedName("Status")
    @Expose
    private String status;

    public int getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }
}
