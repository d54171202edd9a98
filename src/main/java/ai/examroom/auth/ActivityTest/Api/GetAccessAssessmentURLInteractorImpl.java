/*
 * Asks the server for the candidate's assessment URL and passes a URL or an error text back
 * through the listener. The request is built from the login and exam details held by
 * SessionManager and is sent asynchronously with Retrofit. The callback reads the answer: a Result
 * of "1" forwards the server's ExamURL, and any other HTTP outcome forwards the exam URL already
 * stored in the session. Only transport errors and exceptions thrown while building the request
 * reach GetAccessAssessmentURLExceptionCaught.
 */
package ai.examroom.auth.ActivityTest.Api;

import ai.examroom.auth.ActivityTest.TestActivityContract;
import ai.examroom.auth.UtilityApplication.Api.ApiClient;
import ai.examroom.auth.UtilityApplication.Api.ApiInterface;
import ai.examroom.auth.UtilityApplication.SessionManager;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetAccessAssessmentURLInteractorImpl implements TestActivityContract.GetAccessAssessmentURLInteractor {
    @Override
    public void GetAccessAssessmentURL(OnFinishedListener listener, final Context context) {
        try {
            HashMap hashMap = new HashMap();
            SessionManager sessionManager = new SessionManager(context);
            // The "" + prefix turns the value into a String, so a null token is sent as the text
            // "null" rather than left out; the same applies to ClientID below.
            hashMap.put("JToken", "" + sessionManager.getLoginDetails().getToken());
            hashMap.put("CandidateID", sessionManager.getLoginDetails().getCandidateID());
            hashMap.put("ClientID", "" + sessionManager.getExamDetails().getExamDetails().getClientID());
            // JSONObject copies the map's entries, so removing the token from logJson leaves it in
            // the request map.
            JSONObject logJson = new JSONObject(hashMap);
            // keep the session token out of the log
            logJson.remove("JToken");
            Log.d("GetAccessAssessmentURL", logJson.toString());
            // enqueue returns at once and runs the call in the background, so the result reaches
            // the caller only through the listener.
            Call<HashMap<String, String>> request = ApiClient.getClient().create(ApiInterface.class).QMGetAccessAssessmentURL(hashMap);
            request.enqueue(new Callback<HashMap<String, String>>() {
                @Override
                public void onResponse(Call<HashMap<String, String>> call, Response<HashMap<String, String>> response) {
                    Log.d("GetAccessAssessmentURL", "onResponse" + response.body());
                    // A missing body (an error answer), a missing Result and any value other than
                    // "1" all fall back to the stored exam URL.
                    if (response.body() == null || response.body().get("Result") == null) {
                        Log.d("GetAccessAssessmentURL", "onResponse" + response.code());
                        listener.GetAccessAssessmentURLDone(sessionManager.getExamDetails().getExamDetails().getExamURL());
                    } else if (response.body().get("Result").equals("1")) {
                        Log.d("GetAccessAssessmentURL", "Result");
                        listener.GetAccessAssessmentURLDone(response.body().get("ExamURL"));
                    } else {
                        listener.GetAccessAssessmentURLDone(sessionManager.getExamDetails().getExamDetails().getExamURL());
                    }
                }

                @Override
                public void onFailure(Call<HashMap<String, String>> call, Throwable t) {
                    // Retrofit calls onFailure when no HTTP response was read, for example when
                    // the connection is lost.
                    Log.d("GetAccessAssessmentURL", t.toString());
                    listener.GetAccessAssessmentURLExceptionCaught(t.toString());
                }
            });
        } catch (Exception e) {
            Log.d("GetAccessAssessmentURL", e.toString());
            listener.GetAccessAssessmentURLExceptionCaught(e.toString());
        }
    }

}
