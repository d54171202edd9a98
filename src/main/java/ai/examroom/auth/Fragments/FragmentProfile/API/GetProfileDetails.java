/*
 * Fetches the logged-in candidate's profile from the server and reports the outcome to a listener.
 * getCandidateProfile reads the token and candidate ID from the stored session and builds a
 * request map with a Mobile value of "1". It logs a copy of that map without the token, then
 * enqueues an asynchronous Retrofit call. The callbacks send a body with a status equal to
 * Constants.SUCCESS to onCandidateGetProfileSuccess. Every other outcome, whether another status,
 * a thrown exception or a transport failure, goes to onExceptionCaught as text.
 */
package ai.examroom.auth.Fragments.FragmentProfile.API;

import ai.examroom.auth.ActivityProfile.Model.CandidateDetails;
import ai.examroom.auth.Fragments.FragmentProfile.ProfileFragContract;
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

public class GetProfileDetails implements ProfileFragContract.candidateGetProfileInteractor {


    private static String TAG=GetProfileDetails.class.getName();

    /**
     * Replaced on every call, so it always holds a session built from the most recent caller's
     * context.
     */
    SessionManager sessionManager;

    @Override
    public void getCandidateProfile(final OnFinishedListener onFinishedListener, Context context) {

        sessionManager = new SessionManager(context);

        // The same map is passed unchanged to getProfile, so all three entries, token included, go
        // to the server.
        final HashMap<String,String> request = new HashMap<String, String>();
        request.put("JToken", sessionManager.getLoginDetails().getToken());
        request.put("CandidateID", sessionManager.getLoginDetails().getCandidateID());
        request.put("Mobile", "1");

        // The JSONObject copies the map's entries, so removing the token from it below leaves the
        // outgoing request map intact.
        JSONObject jsonObject = new JSONObject(request);
        // keep the session token out of the log
        jsonObject.remove("JToken");
        Log.d(TAG, "getCandidateProfile: request : "+jsonObject.toString());

        // A service proxy is created on each call from the shared ApiClient.
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        Call<CandidateDetails> call = apiService.getProfile(request);

        // enqueue returns at once; the listener hears back later from one of the two callbacks.
        call.enqueue(new Callback<CandidateDetails>() {
            @Override
            public void onResponse(Call<CandidateDetails> call, Response<CandidateDetails> response) {
                Log.d("getCandidateProfile ", "getCandidateProfile Success : " + response.code());
                try {
                    // Only HTTP 200 reaches the success callback. Any other status, or a null body
                    // (the log line throws), goes to onExceptionCaught.
                    if (response.code() == Constants.SUCCESS) {
                        Log.d(TAG, "getCandidateProfile Success : "+ response.body().toString());
                        onFinishedListener.onCandidateGetProfileSuccess(response.body());
                    } else {
                        onFinishedListener.onExceptionCaught(response.message());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // The listener receives the exception's toString text, not a server message.
                    onFinishedListener.onExceptionCaught(ex.toString());
                }
            }

            @Override
            public void onFailure(Call<CandidateDetails> call, Throwable t) {
                Log.d(TAG, "getCandidateProfile Fail : "+ t.toString());
                // Transport failures such as no connection or a timeout reach the listener as the
                // throwable's text.
                onFinishedListener.onExceptionCaught(t.toString());
            }

        });
    }




}
