/*
 * Fetches the signed-in candidate's scheduled exams over Retrofit and reports one outcome per call
 * to the caller's OnFinishedListener. fetchExamList builds a form from the SessionManager's token
 * and candidate ID plus a fixed Mobile flag, logs it as JSON and enqueues the request. The
 * callback later sorts the response into a fetched list, an empty result or an error message.
 */
package ai.examroom.auth.ActivityRoomScan.API;

import ai.examroom.auth.ActivityExamList.model.ExamList;
import ai.examroom.auth.ActivityRoomScan.RoomScanActivityContract;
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

public class FetchExamListAPI implements RoomScanActivityContract.ExamListInteractor {

    private static final String TAG = "FetchExamListAPI";
    /**
     * Replaced by a new SessionManager on each fetchExamList call, built from that call's Context.
     */
    SessionManager sessionManager;


    @Override
    public void fetchExamList(OnFinishedListener listener, Context context) {
        try {
            // If getLoginDetails returned null, these reads would throw, and the catch block would
            // report it before anything reaches the server.
            sessionManager = new SessionManager(context);
            HashMap<String, String> params = new HashMap<>();
            params.put("JToken", sessionManager.getLoginDetails().getToken());
            params.put("CandidateID", sessionManager.getLoginDetails().getCandidateID());
            params.put("Mobile", "1");

            // The JSONObject is built only for the log line; the HashMap itself is what gets sent.
            JSONObject Request = new JSONObject(params);
            Log.d(TAG, " Request : " + Request.toString());
            Call<ExamList> examListCall = ApiClient.getClient().create(ApiInterface.class).fetchExamList(params);
            // enqueue returns at once and the callback runs later, so the surrounding try only
            // covers building and queueing the call, not onResponse or onFailure.
            examListCall.enqueue(new Callback<ExamList>() {
                @Override
                public void onResponse(Call<ExamList> call, Response<ExamList> response) {
                    Log.d(TAG, "Result , code : " + response.code());
                    // A non-200 status is logged and reported through onExceptionCaught.
                    if (response.code() != Constants.SUCCESS) {
                        Log.d(TAG, "FetchExamListAPI/CandidateScheduledExamList Result 3, failure");
                        listener.onExceptionCaught(response.message());
                    } else if (response.body() != null && response.body().getResult() == 1) {
                        Log.d(TAG, "Result 1, success : " + response.body().toString());
                        // A missing list or a list of size zero counts as empty. Any other records
                        // value goes to onExamListFetched.
                        if (response.body().getRecords() == null || response.body().getRecords().size() == 0) {
                            listener.onExamListEmpty();
                        } else {
                            listener.onExamListFetched(response.body().getRecords());
                            Log.d(TAG, "Result : " + response.body().getRecords().get(0).toString());
                        }
                    } else {
                        // Reached on a 200 whose body is null or whose Result is anything but 1,
                        // and treated as empty rather than as an error; for example, Result 0
                        // leads to onExamListEmpty.
                        Log.d(TAG, "Result 2, failure : ");
                        listener.onExamListEmpty();
                    }
                }

                @Override
                public void onFailure(Call<ExamList> call, Throwable t) {
                    // Network or conversion failures arrive here, and the Throwable's text is
                    // passed on as the message.
                    Log.d(TAG, "FetchExamListAPI/CandidateSignIn Result, error : " + t.toString());
                    listener.onExceptionCaught(t.toString());
                }
            });
        } catch (Exception e) {
            Log.d(TAG, " Exception , error : " + e.toString());
            listener.onExceptionCaught(e.toString());
        }

    }
}
