/*
 * Declares the Retrofit service for the exam backend. Each method pairs a POST path, resolved
 * against the Retrofit base URL, with a typed Call. Callers fill a String-to-String map as the
 * request body, get the Call from the Retrofit-built implementation, then enqueue or execute it.
 * The reply is converted into a model class or into a HashMap<String,String>. storeAILog differs
 * from the rest by forcing a JSON content type and reading the reply as a plain String.
 * cancelExamFromOnbarding differs by sending a list of maps.
 */
package ai.examroom.auth.UtilityApplication.Api;

import ai.examroom.auth.ActivityExamList.model.AppConfig;
import ai.examroom.auth.ActivityExamList.model.ExamList;
import ai.examroom.auth.ActivityExamList.model.ExamRecord;
import ai.examroom.auth.ActivityExamList.model.TermsAndConditions;
import ai.examroom.auth.ActivityLogin.model.LoginResponse;
import ai.examroom.auth.ActivityProfile.Model.CandidateDetails;
import ai.examroom.auth.ExamStart.Model.CandidateSystemVerification;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ApiInterface {

    /**
     * The path has no leading slash, so Retrofit appends it to the base URL's path rather than
     * replacing it; the same holds for every endpoint here.
     */
    @POST("SingleSignInFrgtPwd")
    Call<HashMap<String,String>> SingleSignInFrgtPwd(@Body HashMap<String, String> map);

    /**
     * Only this call and a few others decode into a model class; most replies are read as flat
     * String maps, so nested JSON values there would not fit.
     */
    @POST("CandidateSignIn")
    Call<LoginResponse> loginUser(@Body HashMap<String, String> map);

    /**
     * A different endpoint from candidateRegistration below; the two method names differ only in
     * the case of their first letter.
     */
    @POST("CandidateRegistration")
    Call<HashMap<String,String>> CandidateRegistration(@Body HashMap<String, String> map);

    @POST("CandidateScheduledExamList")
    Call<ExamList> fetchExamList(@Body HashMap<String, String> map);

    @POST("CandidateExamRecords")
    Call<ExamRecord> CandidateExamRecords(@Body HashMap<String, String> map);

    @POST("CandidateSystemVerification")
    Call<CandidateSystemVerification> CandidateSystemVerification(@Body HashMap<String, String> map);

    @POST("ERExamStatusChange")
    Call<HashMap<String,String>> ERExamStatusChange(@Body HashMap<String, String> map);

    @POST("CandidateVerifyExamStatus")
    Call<HashMap<String,String>> CandidateVerifyExamStatus(@Body HashMap<String, String> map);

    /**
     * ERTokboxCreatetoken, ERTokbokGettoken, TBTokenCreate and GetTokBoxDetails each post to their
     * own path and share only the map-in, map-out shape.
     */
    @POST("ERTokboxCreatetoken")
    Call<HashMap<String,String>> ERTokboxCreatetoken(@Body HashMap<String, String> map);

    @POST("CandidateExamCompleted")
    Call<HashMap<String,String>> CandidateExamCompleted(@Body HashMap<String, String> map);

    @POST("TypingDNADynamicParaProvider")
    Call<HashMap<String,String>> typingDNADynamicParaProvider(@Body HashMap<String, String> map);

    @POST("ERTokbokGettoken")
    Call<HashMap<String,String>> ERTokbokGettoken(@Body HashMap<String, String> map);

    /**
     * The explicit header sets the content type for this request; the trailing slash is part of
     * the path and is sent as written.
     */
    @Headers("Content-Type: application/json")
    @POST("gesturelog/")
    Call<String> storeAILog(@Body HashMap<String, String> map);

    @POST("AIExamReports")
    Call<HashMap<String,String>> AIExamReports(@Body HashMap<String, String> map);

    @POST("CandidateFaceVerification")
    Call<HashMap<String,String>> CandidateFaceVerification(@Body HashMap<String, String> map);

    @POST("QMGetAccessAssessmentURL")
    Call<HashMap<String,String>> QMGetAccessAssessmentURL(@Body HashMap<String, String> map);

    @POST("getOnscreenTerm")
    Call<TermsAndConditions> getOnscreenTerm(@Body HashMap<String, String> map);

    @POST("CandidateLogout")
    Call<HashMap<String,String>> CandidateLogout(@Body HashMap<String, String> map);

    @POST("TBTokenCreate")
    Call<HashMap<String,String>> TBTokenCreate(@Body HashMap<String, String> map);

    @POST("GetTokBoxDetails")
    Call<HashMap<String,String>> GetTokBoxDetails(@Body HashMap<String, String> map);

    /**
     * Posts to CandidateIdentityRegistration, not to CandidateRegistration.
     */
    @POST("CandidateIdentityRegistration")
    Call<HashMap<String,String>> candidateRegistration(@Body HashMap<String, String> map);

    @POST("CandidatePhotoIDVerification")
    Call<HashMap<String,String>> CandidatePhotoIDVerification(@Body HashMap<String, String> map);

    @POST("CandidateVerificationCheck")
    Call<HashMap<String,String>> CandidateVerificationCheck(@Body HashMap<String, String> map);

    @POST("CandidateTypingDNARegistration")
    Call<HashMap<String,String>> registerTypingDNA(@Body HashMap<String, String> map);

    @POST("CandidateTDNAVerification")
    Call<HashMap<String,String>> getCandidateTDNAVerification(@Body HashMap<String, String> map);

    @POST("Appconfig")
    Call<AppConfig> getAppConfig(@Body HashMap<String, String> map);

    @POST("CandidateGetProfile")
    Call<CandidateDetails> getProfile(@Body HashMap<String, String> map);

    @POST("SingleUpdateProfile")
    Call<HashMap<String,String>> updateProfile(@Body HashMap<String, String> map);


    @POST("Review")
    Call<HashMap<String,String>> Review(@Body HashMap<String, String> map);

    /**
     * The body is a list, so the server receives an array of objects rather than one object.
     */
    @POST("SMCancelExam")
    Call<HashMap<String,String>> cancelExamFromOnbarding(@Body ArrayList<HashMap<String, String>> map);

    @POST("TMCandidateExamCompleted")
    Call<HashMap<String,String>> TMCandidateExamCompleted(@Body HashMap<String, String> map);

    //OnBoarding Update Status
    @POST("OBUpdateStatus")
    Call<HashMap<String,String>> TMOBUpdateStatus(@Body HashMap<String, String> map);


    //Cancel Exam by Candidate
    @POST("CandidateCancelledByExam")
    Call<HashMap<String,String>> CandidateCancelExam(@Body HashMap<String, String> map);
}
