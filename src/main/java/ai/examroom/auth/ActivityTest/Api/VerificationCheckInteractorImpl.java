/*
 * Sends a verification check for the candidate's exam, keyed by the caller's int type, and reports
 * the answer through the listener. The type travels as the Flag field and is passed back unchanged
 * on every listener call, so one listener can follow several checks at once. A status other than
 * Constants.SUCCESS, a transport error or an exception before sending goes to
 * onVerificationCheckExceptionCaught. A Result of "1" goes to onVerificationCheckDone, and any
 * other Result goes to onVerificationCheckFailed with the server's Message.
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

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerificationCheckInteractorImpl implements TestActivityContract.VerificationCheckInteractor {

    private static String TAG = VerificationCheckInteractorImpl.class.getSimpleName();

    /**
     * Replaced on each call, so it holds the session read by the most recent check.
     */
    SessionManager sessionManager;

    @Override
    public void verificationCheck(OnFinishedListener listener, final Context context, final int type) {
        try {
            sessionManager = new SessionManager(context);
            HashMap hashMap = new HashMap();
            hashMap.put("JToken", sessionManager.getLoginDetails().getToken());
            hashMap.put("CandidateID", sessionManager.getLoginDetails().getCandidateID());
            hashMap.put("ExamID", sessionManager.getExamDetails().getExamDetails().getExamID());
            // OBAgentID is the same fixed text value sent by the photo-ID and status-update
            // requests.
            hashMap.put("OBAgentID", "4");
            // type + "" turns the int into text, so 2 is sent as "2".
            hashMap.put("Flag", type + "");
            // JSONObject copies the map, so removing the token for logging leaves it in the
            // request.
            JSONObject logJson = new JSONObject(hashMap);
            // keep the session token out of the log
            logJson.remove("JToken");
            Log.d(TAG, "verificationCheck: " + logJson.toString());
            Call<HashMap<String, String>> request = ApiClient.getClient().create(ApiInterface.class).CandidateVerificationCheck(hashMap);
            // The callback captures the final type parameter, so each answer is reported under the
            // same type that was sent.
            request.enqueue(new Callback<HashMap<String, String>>() {
                @Override
                public void onResponse(Call<HashMap<String, String>> call, Response<HashMap<String, String>> response) {
                    Log.d(TAG, "onResponse: " + response.code());

                    if (response.code() != Constants.SUCCESS) {
                        Log.d(TAG, "onResponse: error: " + response.errorBody().toString());
                        // A non-success status reports the HTTP reason phrase, not a body message.
                        listener.onVerificationCheckExceptionCaught(type, response.message());
                    } else {
                        Log.d(TAG, "onResponse: " + response.body().toString());
                        // With the constant first, a missing Result takes the failed branch
                        // instead of throwing.
                        if ("1".equals(response.body().get("Result"))) {
                            listener.onVerificationCheckDone(type);
                        } else {
                            // Message is forwarded as received and is null when the server leaves
                            // it out.
                            listener.onVerificationCheckFailed(type, response.body().get("Message"));
                        }
                    }


                }

                @Override
                public void onFailure(Call<HashMap<String, String>> call, Throwable t) {
                    Log.d(TAG, "onFailure: " + t.toString());
                    listener.onVerificationCheckExceptionCaught(type, t.toString());
                }
            });
        } catch (Exception e) {
            // Setup exceptions, such as missing session details, use the same callback as HTTP and
            // network errors, with the type attached.
            Log.d(TAG, "verificationCheck: " + e.toString());
            listener.onVerificationCheckExceptionCaught(type, e.toString());
        }


    }

}
