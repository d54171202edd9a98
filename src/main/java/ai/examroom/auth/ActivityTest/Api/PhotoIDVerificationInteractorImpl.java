/*
 * Sends a photo ID for the logged-in candidate's exam to the server and reports one of three
 * outcomes through the listener. The request combines session values from SessionManager with the
 * caller's photo ID string, and Retrofit sends it asynchronously. A status other than
 * Constants.SUCCESS, a transport error or an exception during setup goes to
 * onPhotoIDVerificationExceptionCaught. A Result of "1" goes to onPhotoIDVerificationDone, and any
 * other Result goes to onPhotoIDVerificationFailed with the server's Message.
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

public class PhotoIDVerificationInteractorImpl implements TestActivityContract.PhotoIDVerificationInteractor {

    private static final String TAG = PhotoIDVerificationInteractorImpl.class.getSimpleName();

    /**
     * Holds the session read during the latest call; each call replaces it before it builds the
     * request.
     */
    SessionManager sessionManager;

    @Override
    public void PhotoIDVerification(OnFinishedListener listener, final Context context, String strPhotoID) {
        try {
            sessionManager = new SessionManager(context);
            HashMap hashMap = new HashMap();
            hashMap.put("JToken", sessionManager.getLoginDetails().getToken());
            hashMap.put("CandidateID", sessionManager.getLoginDetails().getCandidateID());
            hashMap.put("ExamID", sessionManager.getExamDetails().getExamDetails().getExamID());
            // OBAgentID is a fixed text value, the same one that the verification-check and
            // status-update requests in this package send.
            hashMap.put("OBAgentID", "4");
            // strPhotoID is sent exactly as the caller passes it, with no check or encoding here.
            hashMap.put("photoID", strPhotoID);
            // JSONObject copies the map, so the token removed for logging is still sent.
            JSONObject logJson = new JSONObject(hashMap);
            // keep the session token out of the log
            logJson.remove("JToken");
            Log.d(TAG, "PhotoIDVerification: " + logJson.toString());
            Call<HashMap<String, String>> request = ApiClient.getClient().create(ApiInterface.class).CandidatePhotoIDVerification(hashMap);
            request.enqueue(new Callback<HashMap<String, String>>() {
                @Override
                public void onResponse(Call<HashMap<String, String>> call, Response<HashMap<String, String>> response) {
                    Log.d(TAG, "onResponse: " + response.code());

                    // A non-success status is reported with the HTTP reason phrase from
                    // response.message(), not with a message from the body.
                    if (response.code() != Constants.SUCCESS) {
                        Log.d(TAG, "onResponse: error: " + response.errorBody().toString());
                        listener.onPhotoIDVerificationExceptionCaught(response.message());
                    } else {
                        Log.d(TAG, "onResponse: " + response.body().toString());
                        // With the constant first, a missing Result compares as not equal and
                        // takes the failed branch instead of throwing.
                        if ("1".equals(response.body().get("Result"))) {
                            listener.onPhotoIDVerificationDone();
                        } else {
                            // Message is forwarded as received, so it is null when the server
                            // leaves it out.
                            listener.onPhotoIDVerificationFailed(response.body().get("Message"));
                        }
                    }


                }

                @Override
                public void onFailure(Call<HashMap<String, String>> call, Throwable t) {
                    Log.d(TAG, "onFailure: " + t.toString());
                    listener.onPhotoIDVerificationExceptionCaught(t.toString());
                }
            });
        } catch (Exception e) {
            // Setup exceptions, such as missing session details, use the same callback as HTTP and
            // network errors.
            Log.d(TAG, "verificationCheck: " + e.toString());
            listener.onPhotoIDVerificationExceptionCaught(e.toString());
        }

    }

}
