package ai.examroom.auth.ActivityExamList.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One exam rule: its text and the URL of its icon, shown by RulesAdapter.
 */
public class ExamRule {
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Icon")
    @Expose
    private String icon;

    public String getStatus() {
        return status;
    }

    public String getIcon() {
        return icon;
    }
}
