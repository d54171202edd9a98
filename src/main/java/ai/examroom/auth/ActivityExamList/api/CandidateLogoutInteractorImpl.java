/*
 * Tells the server that the logged-in candidate is logging out and reports the outcome to the
 * listener. The request holds the saved token and candidate ID plus IsDesktop "0" and goes through
 * ApiInterface.CandidateLogout. Success calls onLogoutSuccess. A non-success status, a transport
 * failure or an error while building the request calls onExceptionCaught. Nothing in this method
 * clears the local session.
 */
package ai.examroom.auth.ActivityExamList.api;

import ai.examroom.auth.ActivityExamList.ExamListContract;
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

public class CandidateLogoutInteractorImpl implements ExamListContract.CandidateLogoutInteractor {


    /**
     * Created anew on each getCandidateLogout call and used only to read the login details.
     */
    SessionManager sessionManager;

    @Override
    public void getCandidateLogout(OnFinishedListener onFinishedListener, Context context) {
        try {
            sessionManager = new SessionManager(context);
            HashMap<String, String> requestMap =
                    new HashMap<>();
            // A null login record throws on these lookups and is reported through the catch below.
            requestMap.put("JToken",
                    sessionManager.getLoginDetails().getToken());
            requestMap.put("CandidateID",
                    sessionManager.getLoginDetails().getCandidateID());
            requestMap.put("IsDesktop",
                    "0");
            // The JSONObject copies the entries, so removing the token affects only the logged
            // text, not requestMap.
            JSONObject jsonObject = new JSONObject(requestMap);
            // keep the auth token out of the log
            jsonObject.remove("JToken");
            Log.d("CandidateLogout", "CandidateLogout Request : " + jsonObject.toString());


            ApiInterface apiInterface =
                    ApiClient.getClient().create(ApiInterface.class);

            Call<HashMap<String, String>> call =
                    apiInterface.CandidateLogout(requestMap);
            // The callback runs after enqueue returns, so exceptions thrown inside it are not
            // caught by the surrounding try.
            call.enqueue(new Callback<HashMap<String, String>>() {
                @Override
                public void onResponse(Call<HashMap<String, String>> call,
                                       Response<HashMap<String, String>> response) {
                    Log.d("CandidateLogout ", "CandidateLogout Result , code : " + response.code());
                    // Any non-200 status goes to onExceptionCaught with the status text.
                    // Every 200 counts as success, whatever the body holds.
                    if (response.code() != Constants.SUCCESS) {
                        onFinishedListener.onExceptionCaught(response.message());
                        Log.d("CandidateLogout ", "CandidateLogout Result 3, failure");
                    }else {
                        onFinishedListener.onLogoutSuccess();
                        Log.d("CandidateLogout", "CandidateLogout Result 1, success : " + String.valueOf(response.body()));
                    }
                }

                @Override
                public void onFailure(Call<HashMap<String, String>> call, Throwable t) {
                    Log.d("CandidateLogout ", "CandidateLogout Result, onFailure : " + t.toString());
                    onFinishedListener.onExceptionCaught(t.toString());
                }
            });

        } catch (Exception e) {
            Log.d("CandidateLogout", "CandidateLogout Exception , error : " + e.toString());
            onFinishedListener.onExceptionCaught(e.toString());
        }
    }
}
