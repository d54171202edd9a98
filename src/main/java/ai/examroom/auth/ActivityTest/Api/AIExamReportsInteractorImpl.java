/*
 * Posts a report map to AIExamReports and returns at once, so the caller never learns the outcome.
 * The map is sent exactly as given; only the logged copy drops the JToken entry.
 */
package ai.examroom.auth.ActivityTest.Api;

import ai.examroom.auth.ActivityTest.TestActivityContract;
import ai.examroom.auth.UtilityApplication.Api.ApiClient;
import ai.examroom.auth.UtilityApplication.Api.ApiInterface;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends an AI exam report (the gesture log map) to AIExamReports. The contract has no listener, so
 * every outcome is only logged.
 */
public class AIExamReportsInteractorImpl implements TestActivityContract.AIExamReportsInteractor {

    private static final String TAG = AIExamReportsInteractorImpl.class.getSimpleName();

    @Override
    public void examReport(Context context, HashMap<String, String> report) {
        try {
            // JSONObject copies the map, so removing JToken affects only the log text; the request
            // still carries the token.
            JSONObject logJson = new JSONObject(report);
            // keep the session token out of the log
            logJson.remove("JToken");
            Log.d(TAG, "examReport: request: " + logJson.toString());
            // Built from the original map, JToken included.
            Call<HashMap<String, String>> request = ApiClient.getClient().create(ApiInterface.class).AIExamReports(report);
            request.enqueue(new Callback<HashMap<String, String>>() {
                @Override
                public void onResponse(Call<HashMap<String, String>> call, Response<HashMap<String, String>> response) {
                    // On an error status the body is null and is logged as "null".
                    Log.d(TAG, "onResponse: " + response.code() + " " + response.body());
                }

                @Override
                public void onFailure(Call<HashMap<String, String>> call, Throwable t) {
                    Log.d(TAG, "onFailure: " + t.toString());
                }
            });
        } catch (Exception e) {
            // An exception while building or sending is logged and then swallowed.
            Log.d(TAG, "examReport: " + e.toString());
        }
    }
}
