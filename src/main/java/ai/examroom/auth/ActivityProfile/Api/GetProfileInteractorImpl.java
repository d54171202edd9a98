package ai.examroom.auth.ActivityProfile.Api;

import ai.examroom.auth.ActivityProfile.Model.CandidateDetails;
import ai.examroom.auth.ActivityProfile.ProfileActivityContract;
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

/**
 * GetProfileInteractorImpl , Which Interact with Api and trigger on finish functions accordingly.
 */
public class GetProfileInteractorImpl implements ProfileActivityContract.candidateGetProfileInteractor {
    SessionManager sessionManager;

    /**
     * Which get the candidate profile.
     *
     * @param onFinishedListener the onFinished listener
     * @param context            the context
     */
    @Override
    public void getCandidateProfile(final OnFinishedListener onFinishedListener, Context context) {

        // A new SessionManager is built on every call, so the token and candidate ID come from the
        // current login details.
        sessionManager = new SessionManager(context);

        HashMap<String, String> data = new HashMap<>();
        data.put("JToken", sessionManager.getLoginDetails().getToken());
        data.put("CandidateID", sessionManager.getLoginDetails().getCandidateID());
        data.put("Mobile", "1");

        // JSONObject copies the map, so the token removed below is still sent in data.
        JSONObject jsonObject = new JSONObject(data);
        // keep the session token out of the log
        jsonObject.remove("JToken");
        Log.d("getCandidateProfile", "getCandidateProfile: request : " + jsonObject.toString());

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<CandidateDetails> call = apiInterface.getProfile(data);

        call.enqueue(new Callback<CandidateDetails>() {
            @Override
            public void onResponse(Call<CandidateDetails> call, Response<CandidateDetails> response) {
                Log.d("getCandidateProfile ", "getCandidateProfile Success : " + response.code());
                try {
                    // Non-200 codes go to onExceptionCaught. A null body makes the log line throw,
                    // which is caught and passed on there too, so the success callback is skipped.
                    if (response.code() == Constants.SUCCESS) {
                        Log.d("getCandidateProfile ", "getCandidateProfile Success : " + response.body().toString());
                        onFinishedListener.onCandidateGetProfileSuccess(response.body());
                    } else {
                        onFinishedListener.onExceptionCaught(response.message());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    onFinishedListener.onExceptionCaught(e.toString());
                }
            }

            @Override
            public void onFailure(Call<CandidateDetails> call, Throwable t) {
                // Network errors and unparsable responses arrive here and are forwarded as their
                // string form.
                Log.d("getCandidateProfile ", "getCandidateProfile Fail : " + t.toString());
                onFinishedListener.onExceptionCaught(t.toString());
            }
        });

    }
}
