package ai.examroom.auth.ActivityExamList.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response of getOnscreenTerm: the terms as HTML text.
 */
public class TermsAndConditions {
    @SerializedName("Terms")
    @Expose
    private String terms;

    public String getTerms() {
        return terms;
    }
}
