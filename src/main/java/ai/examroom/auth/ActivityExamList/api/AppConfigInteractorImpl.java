/*
 * Fetches the app configuration for the logged-in candidate and passes the outcome to the
 * listener. The request carries the saved token and candidate ID from SessionManager, role "10"
 * and the app_name string as AppID, and goes out through ApiInterface.getAppConfig. A body on
 * success goes to onAppConfigFetched, and a success status with no body goes to onAppConfigEmpty.
 * Other statuses, transport errors and errors while building the request go to onExceptionCaught.
 */
package ai.examroom.auth.ActivityExamList.api;

import ai.examroom.auth.ActivityExamList.ExamListContract;
import ai.examroom.auth.ActivityExamList.model.AppConfig;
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

public class AppConfigInteractorImpl implements ExamListContract.AppConfigInteractor {
    /**
     * Replaced with a new SessionManager on every fetchAppConfig call.
     */
    SessionManager sessionManager;
    private static final String TAG = "Appconfig";

    @Override
    public void fetchAppConfig(OnFinishedListener onFinishedListener, Context context) {
        try {
            sessionManager = new SessionManager(context);
            HashMap<String, String> requestMap =
                    new HashMap<>();
            // If getLoginDetails returns null, the call throws here and the catch below reports it
            // through onExceptionCaught.
            requestMap.put("JToken",
                    sessionManager.getLoginDetails().getToken());
            requestMap.put("CandidateID",
                    sessionManager.getLoginDetails().getCandidateID());
            requestMap.put("RoleID", "10");
            requestMap.put("AppID", context.getResources().getString(R.string.app_name));

            // The JSONObject holds its own copy of the entries, so removing the token from it
            // leaves requestMap, which is what gets sent, unchanged.
            JSONObject jsonObject = new JSONObject(requestMap);
            // keep the auth token out of the log
            jsonObject.remove("JToken");
            Log.d(TAG, "AppConfig Request : " + jsonObject.toString());


            ApiInterface apiInterface =
                    ApiClient.getClient().create(ApiInterface.class);
            Call<AppConfig> call = apiInterface.getAppConfig(requestMap);

            // enqueue returns at once and the outcome arrives later in this callback, so the
            // surrounding catch only covers building and queuing the call.
            call.enqueue(new Callback<AppConfig>() {
                @Override
                public void onResponse(Call<AppConfig> call, Response<AppConfig> response) {
                    Log.d(TAG, "AppConfig Result , code : " + response.code());
                    // A non-200 status is reported through onExceptionCaught with the status text.
                    if (response.code() != Constants.SUCCESS) {
                        Log.d(TAG, "AppConfig Result 3, failure");
                        onFinishedListener.onExceptionCaught(response.message());
                    } else if (response.body() != null) {
                        Log.d("AppConfig", "AppConfig Result 1, success : " + response.body().toString());
                        onFinishedListener.onAppConfigFetched(response.body());
                    } else {
                        Log.d(TAG, "AppConfig Result 2, response null : ");
                        onFinishedListener.onAppConfigEmpty();
                    }

                }

                @Override
                public void onFailure(Call<AppConfig> call, Throwable t) {
                    // Network or parsing failures land here and are reported with the throwable's
                    // text.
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
