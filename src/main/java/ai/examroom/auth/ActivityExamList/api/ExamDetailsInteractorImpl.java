/*
 * Fetches one exam's record for the candidate and decides whether the listener receives the
 * record, a message, a profile redirect or an error. All request fields come from ExamRecordInput,
 * with Mobile fixed at "1", and the call goes through ApiInterface.CandidateExamRecords. A success
 * status with Result "1" is then split by the IdentityID inside Authentications and by the exam
 * status and auth values. Any other success response logs the session out. Non-success statuses,
 * transport failures and errors while building the request all go to onExamDetailExceptionCaught.
 */
package ai.examroom.auth.ActivityExamList.api;

import ai.examroom.auth.ActivityExamList.ExamListContract;
import ai.examroom.auth.ActivityExamList.model.ExamRecord;
import ai.examroom.auth.ActivityExamList.model.ExamRecordInput;
import ai.examroom.auth.ActivityExamList.model.ProctorRule;
import ai.examroom.auth.R;
import ai.examroom.auth.UtilityApplication.Api.ApiClient;
import ai.examroom.auth.UtilityApplication.Api.ApiInterface;
import ai.examroom.auth.UtilityApplication.Constants;
import ai.examroom.auth.UtilityApplication.SessionManager;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExamDetailsInteractorImpl implements ExamListContract.ExamDetailsInteractor {
    private static final String TAG = "ExamRecords";

    @Override
    public void getExamRecord(OnFinishedListener onFinishedListener, Context context, ExamRecordInput input) {
        try {
            HashMap<String, String> requestMap =
                    new HashMap<>();
            // Keys here are spelled "jToken", "roleID", "userID" and "examID", unlike the "JToken"
            // of the other requests, and the token removal below uses the same lower-case
            // spelling.
            requestMap.put("jToken",
                    input.getJToken());
            requestMap.put("roleID",
                    input.getRoleID());
            // Appending an empty string turns each value into its text form, whatever type the
            // getter returns.
            requestMap.put("userID",
                    input.getUserID() + "");
            requestMap.put("CandidateID",
                    input.getCandidateID() + "");
            requestMap.put("Mobile",
                    "1");
            requestMap.put("examID",
                    input.getExamID() + "");
            // The JSONObject copies the map, so removing the token only affects the logged text.
            JSONObject jsonObject = new JSONObject(requestMap);
            // keep the auth token out of the log
            jsonObject.remove("jToken");
            Log.d(TAG, " Request : " + jsonObject.toString());


            ApiInterface apiInterface =
                    ApiClient.getClient().create(ApiInterface.class);

            Call<ExamRecord> call = apiInterface.CandidateExamRecords(requestMap);
            call.enqueue(new Callback<ExamRecord>() {
                @Override
                public void onResponse(Call<ExamRecord> call, Response<ExamRecord> response) {
                    Log.d(TAG, "Result , code : " + response.code());
                    // A non-200 status is reported through onExamDetailExceptionCaught with the
                    // status text.
                    if (response.code() != Constants.SUCCESS) {
                        Log.d(TAG, "Result 3, failure");
                        onFinishedListener.onExamDetailExceptionCaught(response.message());
                    } else if (response.body() != null && "1".equals(response.body().getResult())) {
                        Log.d(TAG, "Result 1, success : " + response.body().toString());
                        int examStatus = response.body().getExamStatus();
                        int examAuth = response.body().getExamAuth();
                        Log.d(TAG, "Result 1, Exam status : " + examStatus);
                        Log.d(TAG, "Exam status , Exam status : " + examStatus + " " + examAuth);

                        // Only an IdentityID equal to 1 goes on to the status checks; any other
                        // value sends the candidate to the profile instead.
                        if (response.body().getAuthentications().getIdentityID().equals(1)) {
                            if (response.body().getProctorRules().size() > 0) {
                                if (response.body().getProctorRules().size() > 0) {
                                    for (int i = 0; i < response.body().getProctorRules().size(); i++) {
                                        ProctorRule proctorRule = response.body().getProctorRules().get(i);
                                        if (proctorRule.getiD() == Constants.AUTO_PROCTORING) {
                                            proctorRule.isApplied();
                                        }
                                    }
                                }
                            }
                            // With status 1 and auth 1, the record is delivered only if the
                            // instructions rule is applied, and otherwise the exam-started message
                            // is shown. With status 1 and auth 0, the waiting-for-auth message is
                            // shown. Any other pair delivers the record directly. With 1/1 and no
                            // proctor rules, the exam-started message is shown too.
                            if (examStatus == 1 && examAuth == 1) {
                                if (response.body().getProctorRules().size() > 0) {
                                    boolean instruction = false;
                                    // Example: status 1, auth 1 and rules with IDs 2 and 3, where
                                    // rule 3 is applied, gives onExamRecordFetched. If rule 3 is
                                    // present but not applied, or absent, instruction stays false
                                    // and the exam-started message is sent.
                                    for (int i = 0; i < response.body().getProctorRules().size(); i++) {
                                        ProctorRule proctorRule = response.body().getProctorRules().get(i);
                                        if (proctorRule.getiD() == 3) {//for Exam Instructions
                                            if (proctorRule.isApplied() == true) {
                                                instruction = true;
                                                onFinishedListener.onExamRecordFetched(response.body());
                                            }
                                        }

                                    }
                                    if (!instruction) {
                                        onFinishedListener.onExamSowMessage(context.getResources().getString(R.string.exam_started));
                                    }
                                } else {
                                    onFinishedListener.onExamSowMessage(context.getResources().getString(R.string.exam_started));
                                }
                            } else if (examStatus == 1 && examAuth == 0) {
                                onFinishedListener.onExamSowMessage(context.getResources().getString(R.string.waiting_auth_exam));
                            } else {
                                onFinishedListener.onExamRecordFetched(response.body());
                            }
                        } else {
                            onFinishedListener.redirectToProfile();
                        }

                    } else {
                        // A 200 with no body, or whose Result is not "1", logs the session out and
                        // reports an empty error message.
                        Log.d(TAG, "Result 2, failure : " + (response.body() != null ? response.body().getMessage() : null));
                        // The session is logged out before the listener is called, so the listener
                        // already sees the cleared session.
                        SessionManager sessionManager = new SessionManager(context);
                        sessionManager.logout();
                        onFinishedListener.onExamDetailExceptionCaught("");
                    }
                }

                @Override
                public void onFailure(Call<ExamRecord> call, Throwable t) {
                    Log.d(TAG, "Result, error : " + t.toString());
                    onFinishedListener.onExamDetailExceptionCaught(t.toString());
                }
            });

        } catch (Exception e) {
            Log.d(TAG, "Exception , error : " + e.toString());
            onFinishedListener.onExamDetailExceptionCaught(e.toString());
        }

    }
}
