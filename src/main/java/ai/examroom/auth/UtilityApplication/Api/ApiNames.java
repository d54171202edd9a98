/*
 * Holds endpoint paths as string constants, each beginning with "api/", whereas the paths in
 * ApiInterface's annotations carry no such prefix.
 */
package ai.examroom.auth.UtilityApplication.Api;

public class ApiNames {

    /*
    * Endpoint names
    * */
    public static final String CANDIDATE_SYSTEM_VERIFICATION = "api/CandidateSystemVerification";
    public static final String EXAM_REVIEW = "api/Review";
    public static final String CANDIDATE_VERIFICATION_CHECK = "api/CandidateVerificationCheck";
    public static final String EXAM_COMPLETE = "api/CandidateExamCompleted";
    public static final String GET_ASSESSMENT_URL = "api/QMGetAccessAssessmentURL";
    /**
     * This path keeps the TM prefix, while the ApiInterface method of the same name posts to
     * OBUpdateStatus.
     */
    public static final String TM_OB_UPDATE_STATUS = "api/TMOBUpdateStatus";
}
