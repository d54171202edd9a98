/*
 * Sends a logout request for the current candidate and reports the result to a listener. The
 * request carries the session token, the candidate ID and IsDesktop "0", and Retrofit sends it
 * asynchronously. Any 200 status counts as success whatever the body holds; the body is only
 * logged. Other statuses, transport failures and exceptions while building the request are all
 * passed to onExceptionCaught.
 */
package ai.examroom.auth.Fragments.FragmentExamList.api;

import ai.examroom.auth.Fragments.FragmentExamList.ExamListFragContract;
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

public class CandidateLogoutInteractorImpl implements ExamListFragContract.CandidateLogoutInteractor {
    SessionManager sessionManager;

    @Override
    public void getCandidateLogout(OnFinishedListener onFinishedListener, Context context) {

        try {
            // The session is read from the context on each call, so the token and candidate ID are
            // the latest stored values.
            sessionManager = new SessionManager(context);
            //Create request
            HashMap<String, String> requestMap = new HashMap<>();
            requestMap.put("JToken", sessionManager.getLoginDetails().getToken());
            requestMap.put("CandidateID", sessionManager.getLoginDetails().getCandidateID());
            requestMap.put("IsDesktop", "0");

            //Handle Success and failure
            JSONObject requestLog = new JSONObject(requestMap);
            // Token is stripped from the logged copy only; requestMap still carries it.
            requestLog.remove("JToken");
            Log.d("CandidateLogout", "CandidateLogout Request : " + requestLog.toString());
            Call<HashMap<String, String>> call = ApiClient.getClient().create(ApiInterface.class)
                    .CandidateLogout(requestMap);
            call.enqueue(new Callback<HashMap<String, String>>() {
                @Override
                public void onResponse(Call<HashMap<String, String>> call, Response<HashMap<String, String>> response) {
                    Log.d("CandidateLogout ", "CandidateLogout Result , code : " + response.code());
                    if (response.code() != Constants.SUCCESS) {
                        // The listener is notified before the failure is logged.
                        onFinishedListener.onExceptionCaught(response.message());
                        Log.d("CandidateLogout ", "CandidateLogout Result 3, failure");
                        return;
                    }
                    // Reached for every 200 response, including one with a null body.
                    onFinishedListener.onLogoutSuccess();
                    Log.d("CandidateLogout", "CandidateLogout Result 1, success : " + String.valueOf(response.body()));
                }

                @Override
                public void onFailure(Call<HashMap<String, String>> call, Throwable t) {
                    // Network and conversion failures are passed on as the throwable's text.
                    Log.d("CandidateLogout ", "CandidateLogout Result, onFailure : " + t.toString());
                    onFinishedListener.onExceptionCaught(t.toString());
                }
            });

        } catch (Exception e) {
            // Exceptions thrown while building or enqueuing the request are reported the same way
            // as network failures.
            Log.d("CandidateLogout", "CandidateLogout Exception , error : " + e.toString());
            onFinishedListener.onExceptionCaught(e.toString());
        }
    }

}
