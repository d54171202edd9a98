/*
 * Fetches one exam's record for a candidate and turns it into an outcome for the listener: let the
 * exam proceed, show a message, send the user to the profile, or report an error. Request fields
 * come from the given ExamRecordInput, not from the session. After a 200 with Result "1", the
 * outcome rests on four values: examStatus, examAuth, whether proctor rule 3 is applied, and
 * Constants.IS_EXAM_START. A 200 whose body is missing or whose Result is not "1" logs the session
 * out, then reports an error with an empty message.
 */
package ai.examroom.auth.Fragments.FragmentExamList.api;

import ai.examroom.auth.ActivityExamList.model.ExamRecord;
import ai.examroom.auth.ActivityExamList.model.ExamRecordInput;
import ai.examroom.auth.Fragments.FragmentExamList.ExamListFragContract;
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

public class ExamDetailsInteractorImpl implements ExamListFragContract.ExamDetailsInteractor {
    private static final String TAG = "ExamRecords";

    @Override
    public void getExamRecord(OnFinishedListener onFinishedListener, Context context, ExamRecordInput examRecordInput) {
        try {
//Create request
            HashMap<String, String> requestMap = new HashMap<>();
            requestMap.put("jToken", examRecordInput.getJToken());
            requestMap.put("roleID", examRecordInput.getRoleID());
            // Numeric IDs are turned into strings by concatenation before they go into the map.
            requestMap.put("userID", examRecordInput.getUserID() + "");
            requestMap.put("CandidateID", examRecordInput.getCandidateID() + "");
            requestMap.put("Mobile", "1");
            requestMap.put("examID", examRecordInput.getExamID() + "");

            //Handle Success and failure
            JSONObject requestLog = new JSONObject(requestMap);
            // Token is removed from the logged copy only; requestMap still sends it.
            requestLog.remove("jToken");
            Log.d(TAG, " Request : " + requestLog.toString());
            Call<ExamRecord> call = ApiClient.getClient().create(ApiInterface.class)
                    .CandidateExamRecords(requestMap);
            call.enqueue(new Callback<ExamRecord>() {

                @Override
                public void onResponse(Call<ExamRecord> call, Response<ExamRecord> response) {
                    Log.d(TAG, "Result , code : " + response.code());
                    // A non-200 status is reported through onExamDetailExceptionCaught with the
                    // status text.
                    if (response.code() != Constants.SUCCESS) {
                        Log.d(TAG, "Result 3, failure");
                        onFinishedListener.onExamDetailExceptionCaught(response.message());
                        return;
                    }
                    // Result is compared as the string "1"; a null body or any other value ends
                    // the session.
                    if (response.body() == null ||
                            !"1".equals(response.body().getResult())) {
                        Log.d(TAG, "Result 2, failure : " + (response.body() != null ? response.body().getMessage() : null));
                        // The stored session is cleared before the listener hears of the failure.
                        SessionManager sessionManager = new SessionManager(context);
                        sessionManager.logout();
                        onFinishedListener.onExamDetailExceptionCaught("");
                    } else {
                        Log.d(TAG, "Result 1, success : " + response.body().toString());
                        ExamRecord examRecord = response.body();
                        // examStatus and examAuth choose among the three branches below.
                        int examStatus = response.body().getExamStatus();
                        int examAuth = response.body().getExamAuth();
                        Log.d(TAG, "Result 1, Exam status : " + examStatus);
                        Log.d(TAG, "Exam status , Exam status : " + examStatus + " " + examAuth);
                        if (response.body().getProctorRules().size() > 0) {
                            for (int i = 0; i < response.body().getProctorRules().size(); i++) {
                                int ruleID = response.body().getProctorRules().get(i).getiD();
                                if (ruleID == Constants.AUTO_PROCTORING) {
                                    response.body().getProctorRules().get(i).isApplied();
                                }
                            }

                        }
                        // Proctor rule 3 has to be applied for the exam to go ahead
                        if (examStatus == 1 && examAuth == 1) {

                            // With examStatus 1 and examAuth 1, the record is passed on only if
                            // proctor rule 3 is applied; with no proctor rules, it is not.
                            if (response.body().getProctorRules().size() > 0) {
                                // Set when an applied rule 3 is seen; each such entry calls
                                // onExamRecordFetched. For example, rules [2 applied, 3 applied]
                                // pass the record on, while [3 not applied] shows
                                // exam_360_not_required.
                                boolean is360 = false;
                                for (int i = 0; i < response.body().getProctorRules().size(); i++) {
                                    int ruleID = response.body().getProctorRules().get(i).getiD();
                                    if (ruleID == 3) {
                                        boolean isApplied = response.body().getProctorRules().get(i).isApplied();
                                        if (isApplied) {
                                            onFinishedListener.onExamRecordFetched(examRecord);
                                            is360 = true;
                                        }
                                    }
                                }
                                if (!is360) {
                                    onFinishedListener.onExamSowMessage(context.getResources().getString(R.string.exam_360_not_required));
                                }
                            } else {
                                onFinishedListener.onExamSowMessage(context.getResources().getString(R.string.exam_360_not_required));
                            }

                        } else if (examStatus == 1 && examAuth == 0) {
                            // Status 1 with auth 0 shows the waiting_auth_exam message, whatever
                            // the proctor rules say.
                            onFinishedListener.onExamSowMessage(context.getResources().getString(R.string.waiting_auth_exam));
                        } else {
                            // Any other status and auth pair lands here; is360 is worked out first
                            // but is only read when IS_EXAM_START is not "1".
                            boolean is360 = false;
                            for (int i = 0; i < response.body().getProctorRules().size(); i++) {
                                int ruleID = response.body().getProctorRules().get(i).getiD();
                                if (ruleID == 3) {
                                    boolean isApplied = response.body().getProctorRules().get(i).isApplied();
                                    if (isApplied) {
                                        is360 = true;
                                    }
                                }
                            }
                            // matches treats "1" as a regular expression, so only the exact string
                            // "1" passes. In that case identity ID 1 lets the exam proceed, and
                            // any other ID redirects to the profile.
                            if (Constants.IS_EXAM_START.matches("1")) {
                                if (response.body().getAuthentications().getIdentityID() == 1) {
                                    onFinishedListener.onExamRecordFetched(examRecord);
                                } else {
                                    onFinishedListener.redirectToProfile();
                                }
                            } else {
                                // For example, examStatus 0 with an applied rule 3 shows
                                // waiting_start_exam; with no applied rule 3 it shows
                                // exam_360_not_required.
                                if (is360 == false) {
                                    onFinishedListener.onExamSowMessage(context.getResources().getString(R.string.exam_360_not_required));
                                } else {
                                    onFinishedListener.onExamSowMessage(context.getResources().getString(R.string.waiting_start_exam));

                                }
                            }

                        }

                    }
                }

                @Override
                public void onFailure(Call<ExamRecord> call, Throwable t) {
                    // Network and conversion failures are passed on as the throwable's text.
                    Log.d(TAG, "Result, error : " + t.toString());
                    onFinishedListener.onExamDetailExceptionCaught(t.toString());
                }
            });

        } catch (Exception e) {
            // Exceptions while building the request, such as from a null ExamRecordInput, are
            // reported like network errors.
            Log.d(TAG, "Exception , error : " + e.toString());
            onFinishedListener.onExamDetailExceptionCaught(e.toString());
        }
    }
}
