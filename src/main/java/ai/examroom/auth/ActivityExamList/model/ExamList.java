package ai.examroom.auth.ActivityExamList.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of CandidateScheduledExamList. Records stays null when the key is absent.
 */
public class ExamList {
    @SerializedName("Result")
    @Expose
    private int result;
    @SerializedName("Records")
    @Expose
    private List<Record> records = null;

    public int getResult() {
        return result;
    }

    public List<Record> getRecords() {
        return records;
    }
}
