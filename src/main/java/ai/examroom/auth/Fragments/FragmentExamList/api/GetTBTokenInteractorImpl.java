/*
 * Requests a token set for an exam session and stores it in the session for later use. The request
 * sends the stored login token with the candidate and exam IDs taken from the given
 * TBTokenDetails. On a 200 whose body has Result "1", the SessionID, Apikey and Token values are
 * saved to SessionManager before GetTBTokenSuccess fires, so the listener can read them at once.
 * Every other outcome calls GetTBTokenFailure. A missing body or another Result gives the
 * waiting_start_exam text; a bad status or an error gives the status or error text.
 */
package ai.examroom.auth.Fragments.FragmentExamList.api;

import ai.examroom.auth.ActivityExamList.model.TBTokenDetails;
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

public class GetTBTokenInteractorImpl implements ExamListFragContract.GetTBTokenInteractor {
    public static final String TAG = "GetTBTokenInteractorImpl";

    @Override
    public void GetTBToken(ExamListFragContract.GetTBTokenInteractor.OnFinishedListener onFinishedListener,
                           Context context, TBTokenDetails tbTokenDetails) {
        try {
            // This session object supplies only the login token; the success callback makes a new
            // one to store the results.
            SessionManager sessionManager = new SessionManager(context);
            //Create request
            HashMap<String, String> requestMap = new HashMap<>();
            requestMap.put("JToken", sessionManager.getLoginDetails().getToken());
            // Candidate and exam IDs come from tbTokenDetails, not from the session.
            requestMap.put("CandidateID", tbTokenDetails.getCandidateId());
            requestMap.put("ExamID", tbTokenDetails.getExamID());

            //Handle Success and failure
            JSONObject requestLog = new JSONObject(requestMap);
            // The token is removed from the logged copy only; requestMap still sends it.
            requestLog.remove("JToken");
            Log.d(TAG, " Request : " + requestLog.toString());
            Call<HashMap<String, String>> call = ApiClient.getClient().create(ApiInterface.class)
                    .ERTokbokGettoken(requestMap);
            call.enqueue(new Callback<HashMap<String, String>>() {

                @Override
                public void onResponse(Call<HashMap<String, String>> call, Response<HashMap<String, String>> response) {
                    Log.d(TAG, "Result , code : " + response.code());
                    // Any non-200 code is reported through GetTBTokenFailure with the status text.
                    if (response.code() != Constants.SUCCESS) {
                        Log.d(TAG, "Result 3, failure");
                        onFinishedListener.GetTBTokenFailure(response.message());
                        return;
                    }
                    // Result is read as a string from the response map; a body of {"Result":"0"}
                    // and a null body both give the waiting_start_exam message.
                    if (response.body() == null ||
                            !"1".equals(response.body().get("Result"))) {
                        Log.d(TAG, "Result 2, empty : " + String.valueOf(response.body()));
                        onFinishedListener.GetTBTokenFailure(context.getResources().getString(R.string.waiting_start_exam));
                    } else {
                        Log.d(TAG, "Result 1, success");
                        SessionManager sessionManager = new SessionManager(context);
                        Log.d(TAG, response.body().get("SessionID"));
                        // Keys are looked up by exact case; for an absent key, HashMap.get returns
                        // null, and that null is what gets passed to the setter.
                        sessionManager.setTBSessionID(response.body().get("SessionID"));
                        sessionManager.setTBApiKey(response.body().get("Apikey"));
                        sessionManager.setTBToken(response.body().get("Token"));
                        // Success carries no data; the listener reads the stored values from
                        // SessionManager.
                        onFinishedListener.GetTBTokenSuccess();
                    }
                }

                @Override
                public void onFailure(Call<HashMap<String, String>> call, Throwable t) {
                    Log.d(TAG, "Result, error : " + t.toString());
                    // Network and conversion failures are passed on as the throwable's text.
                    onFinishedListener.GetTBTokenFailure(t.toString());
                }
            });

        } catch (Exception e) {
            // Exceptions while building the request, such as from session data or a null
            // tbTokenDetails, go to GetTBTokenFailure.
            Log.d(TAG, "Exception , error : " + e.toString());
            onFinishedListener.GetTBTokenFailure(e.toString());
        }
    }
}
