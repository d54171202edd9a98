/*
 * Sends the candidate's exam-record request, built from an ExamRecordInput, to the
 * CandidateExamRecords endpoint and reports the outcome to the listener asynchronously. Every
 * outcome calls onExamSowMessage once: a transport failure passes "Invalid exam id" and every
 * other path passes null. A status other than Constants.SUCCESS stops there. A missing body, or a
 * Result other than "1", logs the session out and then calls onExamDetailExceptionCaught with an
 * empty message. A Result of "1" hands the whole ExamRecord to onExamRecordFetched.
 */
package ai.examroom.auth.Fragments.FragmentRoomScan.API;

import ai.examroom.auth.ActivityExamList.model.ExamRecord;
import ai.examroom.auth.ActivityExamList.model.ExamRecordInput;
import ai.examroom.auth.Fragments.FragmentRoomScan.RoomScanFragContract;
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

public class ExamDetailsAPI implements RoomScanFragContract.ExamDetailsInteractor {
    private static final String TAG = "ExamDetailsAPI";

    @Override
    public void getExamRecord(final RoomScanFragContract.ExamDetailsInteractor.OnFinishedListener onFinishedListener, final Context mContext, ExamRecordInput mExamRecordInput) {
        try {

            HashMap<String, String> mapData = new HashMap<>();
            mapData.put("jToken", mExamRecordInput.getJToken());
            mapData.put("roleID", mExamRecordInput.getRoleID());
            // Concatenating with "" turns each numeric or object field into text for the string
            // map, so a userID of 42 is sent as "42", and a null reference would be sent as the
            // text "null".
            mapData.put("userID", mExamRecordInput.getUserID() + "");
            mapData.put("CandidateID", mExamRecordInput.getCandidateID() + "");
            // The Mobile flag is a fixed "1" on every request, whatever the input holds.
            mapData.put("Mobile", "1");
            mapData.put("examID", mExamRecordInput.getExamID() + "");

            // The JSONObject is built only for the log line; Retrofit sends the map itself.
            Log.d(TAG, " Request : " + new JSONObject(mapData).toString());

            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

            Call<ExamRecord> call = apiInterface.CandidateExamRecords(mapData);

            // enqueue returns at once, so this method finishes before any listener call that
            // depends on the response.
            call.enqueue(new Callback<ExamRecord>() {
                @Override
                public void onResponse(Call<ExamRecord> call, Response<ExamRecord> response) {

                    Log.d(TAG, "Result , code : " + response.code());

                    if (response.code() != Constants.SUCCESS) {
                        onFinishedListener.onExamSowMessage(null);
                        Log.d(TAG, "Result 3, failure");
                    } else if (response.body() == null || !"1".equals(response.body().getResult())) {
                        // This branch is reached with HTTP success but either no body or a Result
                        // other than "1".
                        onFinishedListener.onExamSowMessage(null);
                        Log.d(TAG, "Result 2, failure : " + (response.body() != null ? response.body().getMessage() : null));
                        // The session is cleared before onExamDetailExceptionCaught runs, so the
                        // listener already sees a logged-out user.
                        new SessionManager(mContext).logout();
                        onFinishedListener.onExamDetailExceptionCaught("");
                    } else if (response.body() != null && response.body().getResult().matches("1")) {
                        // This branch is reached only when the body exists and Result is exactly
                        // "1".
                        onFinishedListener.onExamSowMessage(null);
                        Log.d(TAG, "Result 1, success : " + response.body().toString());
                        // The status and auth values are read here only for the two log lines; the
                        // listener gets them through the body.
                        int examStatus = response.body().getExamStatus();
                        int examAuth = response.body().getExamAuth();
                        Log.d(TAG, "Result 1, Exam status : " + examStatus);
                        Log.d(TAG, "Exam status , Exam status : " + examStatus + " " + examAuth);
                        onFinishedListener.onExamRecordFetched(response.body());
                    }
                }

                @Override
                public void onFailure(Call<ExamRecord> call, Throwable t) {

                    Log.d(TAG, "Result, error : " + t.toString());
                    // This is the only path that passes a non-null message to onExamSowMessage.
                    onFinishedListener.onExamSowMessage("Invalid exam id");
                }
            });


        } catch (Exception e) {
            // Only synchronous failures land here, such as a null input when its getters are
            // called; exceptions thrown later inside the callbacks are not caught by this block.
            Log.d(TAG, "Exception , error : " + e.toString());
            onFinishedListener.onExamSowMessage(null);
            onFinishedListener.onExamDetailExceptionCaught(e.toString());
        }
    }
}
