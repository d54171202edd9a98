/*
 * Serializable holder for one candidate's profile response: a status string, a result string, the
 * RecordsSuccess personal record and the IdentityDetails flags, each reached through its getter
 * and setter. toString prints all four and hands the nested objects to their own toString.
 */
package ai.examroom.auth.ActivityProfile.Model;

import java.io.Serializable;

public class CandidateDetails implements Serializable
{
    private String Status;
    private RecordsSuccess RecordsSuccess;
    private String Result;
    private IdentityDetails IdentityDetails;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public ai.examroom.auth.ActivityProfile.Model.RecordsSuccess getRecordsSuccess() {
        return RecordsSuccess;
    }

    public void setRecordsSuccess(ai.examroom.auth.ActivityProfile.Model.RecordsSuccess recordsSuccess) {
        RecordsSuccess = recordsSuccess;
    }

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }

    public ai.examroom.auth.ActivityProfile.Model.IdentityDetails getIdentityDetails() {
        return IdentityDetails;
    }

    public void setIdentityDetails(ai.examroom.auth.ActivityProfile.Model.IdentityDetails identityDetails) {
        IdentityDetails = identityDetails;
    }

    @Override
    public String toString() {
        // The nested objects are joined by string concatenation, so a null one prints as the text
        // null. Note the key is spelled identityDetails here, unlike the field.
        return "{" +
                "Status='" + Status + '\'' +
                ", RecordsSuccess=" + RecordsSuccess +
                ", identityDetails=" + IdentityDetails +
                ", Result='" + Result + '\'' +
                '}';
    }
}
