/*
 * Sends a fixed status update for the candidate's exam to the server and signals success or
 * failure through the listener. The request mixes session values from SessionManager with constant
 * fields, and Retrofit sends it asynchronously. onTMOBUpdateStatusDone("success") is called only
 * when the status equals Constants.SUCCESS and Result is "1". Other statuses, other Results and
 * transport errors go to onTMOBUpdateStatusFailure, while exceptions thrown before the call is
 * queued go to onTMOBUpdateStatusCaught, so a caller has two separate error methods to handle.
 */
package ai.examroom.auth.ActivityTest.Api;

import ai.examroom.auth.ActivityTest.TestActivityContract;
import ai.examroom.auth.UtilityApplication.Api.ApiClient;
import ai.examroom.auth.UtilityApplication.Api.ApiInterface;
import ai.examroom.auth.UtilityApplication.Constants;
import ai.examroom.auth.UtilityApplication.SessionManager;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Objects;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TMOBUpdateStatusInteractorImpl implements TestActivityContract.TMOBUpdateStatusInteractor {

    private static final String TAG = TMOBUpdateStatusInteractorImpl.class.getSimpleName();

    @Override
    public void TMOBUpdateStatus(OnFinishedListener listener, final Context context) {

        try {
            SessionManager sessionManager = new SessionManager(context);

            HashMap hashMap = new HashMap();
            hashMap.put("JToken", sessionManager.getLoginDetails().getToken());
            hashMap.put("CandidateID", sessionManager.getLoginDetails().getCandidateID());
            // AdminID, OBAgentID, RemarksByOBA and UpdateID are fixed values; RemarksByOBA is a
            // single space, not an empty string.
            hashMap.put("AdminID", "0");
            hashMap.put("OBAgentID", "4");
            hashMap.put("RemarksByOBA", " ");
            hashMap.put("UpdateID", "1");
            // The "" + prefix sends ExamID as text whatever type the session stores it as.
            hashMap.put("ExamID", "" + sessionManager.getExamDetails().getExamDetails().getExamID());

            // JSONObject copies the map, so the token removed for logging is still sent.
            JSONObject logJson = new JSONObject(hashMap);
            // keep the session token out of the log
            logJson.remove("JToken");
            Log.d(TAG, "TMOBUpdateStatus: " + logJson.toString());
            Call<HashMap<String, String>> request = ApiClient.getClient().create(ApiInterface.class).TMOBUpdateStatus(hashMap);
            request.enqueue(new Callback<HashMap<String, String>>() {
                @Override
                public void onResponse(Call<HashMap<String, String>> call, Response<HashMap<String, String>> response) {
                    Log.d(TAG, "onResponse: " + response.code());
                    if (response.code() != Constants.SUCCESS) {
                        Log.d(TAG, "onResponse: " + response.errorBody().toString());
                        // A non-success status passes the HTTP reason phrase from
                        // response.message() to the failure callback.
                        listener.onTMOBUpdateStatusFailure(response.message());
                    } else {
                        Log.d(TAG, "onResponse: " + response.body().toString());
                        // Objects.equals handles a missing Result: null compared with "1" gives
                        // false, so that case takes the failure branch.
                        if (Objects.equals(response.body().get("Result"), "1")) {
                            listener.onTMOBUpdateStatusDone("success");
                        } else {
                            // The fixed word "failure" is sent here instead of any Message from
                            // the body, so the caller can tell this case from an HTTP error or a
                            // transport error only by that text.
                            listener.onTMOBUpdateStatusFailure("failure");
                        }
                    }

                }

                @Override
                public void onFailure(Call<HashMap<String, String>> call, Throwable t) {
                    Log.d(TAG, "onFailure: " + t.toString());
                    // Transport errors share onTMOBUpdateStatusFailure with HTTP errors and carry
                    // the throwable's text.
                    listener.onTMOBUpdateStatusFailure(t.toString());
                }
            });
        } catch (Exception e) {
            // Setup exceptions use onTMOBUpdateStatusCaught, not the failure callback used by the
            // asynchronous paths.
            Log.d(TAG, "TMOBUpdateStatus: " + e.getMessage());
            listener.onTMOBUpdateStatusCaught(e.toString());
        }


    }

}
