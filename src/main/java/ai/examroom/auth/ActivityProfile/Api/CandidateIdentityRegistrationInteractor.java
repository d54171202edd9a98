/*
 * Sends the candidate's photo ID and face image to the candidateRegistration endpoint, along with
 * the session token and candidate ID from SessionManager, and reports the result through the
 * caller's OnFinishedListener. The request is posted with enqueue, so the method returns before
 * any listener call and the result arrives later in onResponse or onFailure. Errors while building
 * the request are caught and reported before the method returns.
 */
package ai.examroom.auth.ActivityProfile.Api;

import ai.examroom.auth.ActivityProfile.Model.VerificationData;
import ai.examroom.auth.ActivityProfile.ProfileActivityContract;
import ai.examroom.auth.UtilityApplication.Api.ApiClient;
import ai.examroom.auth.UtilityApplication.Api.ApiInterface;
import ai.examroom.auth.UtilityApplication.Constants;
import ai.examroom.auth.UtilityApplication.SessionManager;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * CandidateIdentityRegistrationInteractor , Which Interact with Api and trigger on finish functions accordingly.
 */
public class CandidateIdentityRegistrationInteractor implements ProfileActivityContract.candidateIdentityRegistrationInteractor {
    static final String TAG = "registerCandidate";

    /**
     * Registers the identity of the candidate.
     *
     * @param onFinishedListener the onFinished listener
     * @param context            the context
     * @param verificationData   the verification data
     */
    @Override
    public void registerCandidateIdentity(final OnFinishedListener onFinishedListener, final Context context, VerificationData verificationData) {

        // Any exception while building or queuing the request, such as missing login details or a
        // null verificationData, goes to the catch at the end and on to onExceptionCaught.
        try {
            SessionManager sessionManager = new SessionManager(context);
            HashMap<String, String> data = new HashMap<>();
            data.put("JToken", sessionManager.getLoginDetails().getToken());
            data.put("CandidateID", sessionManager.getLoginDetails().getCandidateID());
            data.put("photoID", verificationData.getPhoto_id());
            data.put("FaceFrontSide", verificationData.getPhoto_face());
            data.put("keystroke", "true");

            // The JSON is held in a one-element array because the anonymous callback below
            // replaces it, and captured locals must be effectively final.
            final JSONObject[] jsonObject = {new JSONObject(data)};
            // keep the session token out of the log
            jsonObject[0].remove("JToken");

            Log.d(TAG, "registerCandidate Request : " + jsonObject[0].toString());

            // enqueue runs the call in the background, so control leaves this method at once and
            // the result comes back through one of the two callback methods.
            Call<HashMap<String, String>> call = ApiClient.getClient().create(ApiInterface.class).candidateRegistration(data);
            call.enqueue(new Callback<HashMap<String, String>>() {
                @Override
                public void onResponse(Call<HashMap<String, String>> call, Response<HashMap<String, String>> response) {
                    // An error status comes without a body.
                    if (response.body() == null) {
                        onFinishedListener.onExceptionCaught(response.message());
                        return;
                    }
                    // From here the array holds the reply body as JSON, which is read again for
                    // the toast text.
                    jsonObject[0] = new JSONObject(response.body());
                    Log.d(TAG, "registerTypingDNA Success : " + response.code());
                    Log.d(TAG, "registerTypingDNA Success : " + jsonObject[0].toString());
                    // If a body is present but the code is not Constants.SUCCESS, this block ends
                    // without calling either listener method.
                    try {
                        // Only HTTP 200 reaches the success callback; an error status has already
                        // gone to onExceptionCaught above.
                        if (response.code() == Constants.SUCCESS) {
                            onFinishedListener.onCandidateIdentityRegistrationSuccess(response.body());
                            // This runs after the success callback. If the body has no Status
                            // entry, get throws, the catch only prints a stack trace, and success
                            // stays reported.
                            Toast.makeText(context, jsonObject[0].get("Status").toString(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<HashMap<String, String>> call, Throwable t) {
                    // Network errors and replies that cannot be read into a map end up here
                    // instead of in onResponse.
                    Log.d(TAG, "registerCandidate Fail : ");
                    onFinishedListener.onExceptionCaught(t.toString());
                }
            });

        } catch (Exception e) {
            Log.d(TAG, "registerCandidate Exception , error : " + e.toString());
            onFinishedListener.onExceptionCaught(e.toString());
        }
    }
}
