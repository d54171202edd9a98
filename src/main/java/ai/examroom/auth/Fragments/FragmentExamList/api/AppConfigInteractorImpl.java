/*
 * Fetches the app configuration for the logged-in candidate and reports the outcome to a listener.
 * The request is built from the session's token and candidate ID, a fixed role ID and the app name
 * string, then sent asynchronously through Retrofit. Each path ends in one listener call:
 * onAppConfigFetched with the body, onAppConfigEmpty when a 200 has no body, or onExceptionCaught.
 * That last call covers other status codes, transport failures and exceptions while building the
 * request.
 */
package ai.examroom.auth.Fragments.FragmentExamList.api;

import ai.examroom.auth.ActivityExamList.model.AppConfig;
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

public class AppConfigInteractorImpl implements ExamListFragContract.AppConfigInteractor {
    /**
     * Recreated from the given context on every fetch.
     */
    SessionManager sessionManager;
    private static final String TAG = "Appconfig";

    @Override
    public void fetchAppConfig(ExamListFragContract.AppConfigInteractor.OnFinishedListener onFinishedListener, Context context) {
        // Any exception while building or enqueuing the request, including from reading session
        // data, ends in onExceptionCaught instead of escaping to the caller.
        try {
            sessionManager = new SessionManager(context);
            //Create request
            HashMap<String, String> requestMap = new HashMap<>();
            requestMap.put("JToken", sessionManager.getLoginDetails().getToken());
            requestMap.put("CandidateID", sessionManager.getLoginDetails().getCandidateID());
            // Role ID is sent as the fixed value "10".
            requestMap.put("RoleID", "10");
            // App identifier is taken from the app_name string resource.
            requestMap.put("AppID", context.getResources().getString(R.string.app_name));

            //Handle Success and failure
            JSONObject requestLog = new JSONObject(requestMap);
            // This copy only feeds the log line, so the token stays out of the logs while
            // requestMap still sends it.
            requestLog.remove("JToken");
            Log.d(TAG, "AppConfig Request : " + requestLog.toString());
            Call<AppConfig> call = ApiClient.getClient().create(ApiInterface.class)
                    .getAppConfig(requestMap);
            // enqueue returns at once, so the outcome reaches the caller only later, through the
            // listener.
            call.enqueue(new Callback<AppConfig>() {
                @Override
                public void onResponse(Call<AppConfig> call, Response<AppConfig> response) {
                    Log.d(TAG, "AppConfig Result , code : " + response.code());
                    // Any non-200 code is reported through onExceptionCaught with the status text.
                    if (response.code() != Constants.SUCCESS) {
                        Log.d(TAG, "AppConfig Result 3, failure");
                        onFinishedListener.onExceptionCaught(response.message());
                        return;
                    }
                    // A 200 without a body is reported as empty rather than as an error.
                    if (response.body() == null) {
                        Log.d(TAG, "AppConfig Result 2, response null : ");
                        onFinishedListener.onAppConfigEmpty();
                        return;
                    }
                    Log.d("AppConfig", "AppConfig Result 1, success : " + response.body().toString());
                    onFinishedListener.onAppConfigFetched(response.body());
                }

                @Override
                public void onFailure(Call<AppConfig> call, Throwable t) {
                    // Network and response-conversion failures arrive here and are passed on as
                    // the throwable's text.
                    Log.d(TAG, "AppConfig Result, onFailure : " + t.toString());
                    onFinishedListener.onExceptionCaught(t.toString());
                }
            });
        } catch (Exception e) {
            Log.d(TAG, "AppConfig Exception , error : " + e.toString());
            onFinishedListener.onExceptionCaught(e.toString());
        }
    }
}
