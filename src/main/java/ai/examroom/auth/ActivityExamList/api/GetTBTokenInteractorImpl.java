/*
 * Asks the server for existing TB session values for an exam and stores them for later use. The
 * request joins the saved token from SessionManager with the candidate and exam IDs from
 * TBTokenDetails, and goes through ApiInterface.ERTokbokGettoken. On Result "1" the SessionID,
 * Apikey and Token values are written to SessionManager before GetTBTokenSuccess is called, so the
 * listener can read them back from there. Every other outcome calls GetTBTokenFailure with a
 * status text, the waiting-to-start message or an exception text.
 */
package ai.examroom.auth.ActivityExamList.api;

import ai.examroom.auth.ActivityExamList.ExamListContract;
import ai.examroom.auth.ActivityExamList.model.TBTokenDetails;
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

public class GetTBTokenInteractorImpl implements ExamListContract.GetTBTokenInteractor {
    public static final String TAG = "GetTBTokenInteractorImpl";

    @Override
    public void GetTBToken(OnFinishedListener onFinishedListener, Context context, TBTokenDetails input) {
        try {
            HashMap<String, String> requestMap =
                    new HashMap<>();
            // The token comes from the saved session here, not from the input object.
            SessionManager sessionManager = new SessionManager(context);
            requestMap.put("JToken",
                    sessionManager.getLoginDetails().getToken());
            requestMap.put("CandidateID",
                    input.getCandidateId());
            requestMap.put("ExamID",
                    input.getExamID());
            // The JSONObject copies the map, so removing the token changes only the logged text.
            JSONObject jsonObject = new JSONObject(requestMap);
            // keep the auth token out of the log
            jsonObject.remove("JToken");
            Log.d(TAG, " Request : " + jsonObject.toString());

            ApiInterface apiInterface =
                    ApiClient.getClient().create(ApiInterface.class);

            Call<HashMap<String, String>> call = apiInterface.ERTokbokGettoken(requestMap);
            // enqueue returns at once, and exceptions raised inside this callback fall outside the
            // surrounding try.
            call.enqueue(new Callback<HashMap<String, String>>() {
                @Override
                public void onResponse(Call<HashMap<String, String>> call, Response<HashMap<String, String>> response) {
                    Log.d(TAG, "Result , code : " + response.code());
                    // A non-200 status is reported through GetTBTokenFailure with the status text.
                    if (response.code() != Constants.SUCCESS) {
                        Log.d(TAG, "Result 3, failure");
                        onFinishedListener.GetTBTokenFailure(response.message());
                    } else if (response.body() != null && "1".equals(response.body().get("Result"))) {
                        Log.d(TAG, "Result 1, success");
                        SessionManager sessionManager = new SessionManager(context);
                        Log.d(TAG, response.body().get("SessionID"));
                        // A key missing from the body yields null from get, and that null is what
                        // gets stored.
                        sessionManager.setTBSessionID(response.body().get("SessionID"));
                        sessionManager.setTBApiKey(response.body().get("Apikey"));
                        sessionManager.setTBToken(response.body().get("Token"));
                        onFinishedListener.GetTBTokenSuccess();
                    } else {
                        // Any other 200, an empty one included, reports the waiting-to-start
                        // message rather than the server's own text.
                        Log.d(TAG, "Result 2, empty : " + String.valueOf(response.body()));
                        onFinishedListener.GetTBTokenFailure(context.getResources().getString(R.string.waiting_start_exam));
                    }
                }

                @Override
                public void onFailure(Call<HashMap<String, String>> call, Throwable t) {
                    // Transport and parsing errors are passed on with the throwable's text.
                    Log.d(TAG, "Result, error : " + t.toString());
                    onFinishedListener.GetTBTokenFailure(t.toString());
                }
            });

        } catch (Exception e) {
            Log.d(TAG, "Exception , error : " + e.toString());
            onFinishedListener.GetTBTokenFailure(e.toString());
        }


    }
}
