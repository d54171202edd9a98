/*
 * Sends one CandidateVerifyExamStatus request built from the stored session's token and candidate
 * ID plus the exam ID and flag. The outcome goes to exactly one listener callback: success,
 * failure with the server's text, or ExceptionCaught. ExceptionCaught covers a non-success HTTP
 * code, a network failure, or an exception while the request is being built.
 */
package ai.examroom.auth.ActivityScan360.Api;

import ai.examroom.auth.ActivityTest.Api.ExamContract;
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
 * Asks the server whether the exam is still open. The second argument is the exam ID the caller
 * passes; Result "1" means open, anything else passes the server's Message to the failure callback.
 */
public class VerifyExamStatusInteractorImpl implements ExamContract.VerifyExamStatusInteractor {
    private static final String TAG = "VerifyExamStatus";

    @Override
    public void VerifyExamStatus(OnFinishedListener onFinishedListener, String examID, Context context, int flagID) {
        try {
            SessionManager sessionManager = new SessionManager(context);
            HashMap<String, String> param = new HashMap<>();
            // Both the token and the candidate ID come from the login details saved in
            // SessionManager.
            param.put("JToken", sessionManager.getLoginDetails().getToken());
            param.put("CandidateID", sessionManager.getLoginDetails().getCandidateID());
            param.put("ExamID", examID);
            param.put("Flag", flagID + "");
            // Logged copy without the auth token
            HashMap<String, String> logParam = new HashMap<>(param);
            logParam.remove("JToken");
            Log.d(TAG, "Request : " + new JSONObject(logParam).toString());
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            // Retrofit runs the call in the background and delivers these callbacks on Android's
            // main thread.
            apiInterface.CandidateVerifyExamStatus(param).enqueue(new Callback<HashMap<String, String>>() {
                @Override
                public void onResponse(Call<HashMap<String, String>> call, Response<HashMap<String, String>> response) {
                    Log.d(TAG, "onResponse: " + response.code());
                    // Any code other than Constants.SUCCESS goes to ExceptionCaught with the HTTP
                    // reason phrase, not the server's Message.
                    if (response.code() != Constants.SUCCESS) {
                        Log.d(TAG, "onResponse: error: " + response.errorBody().toString());
                        onFinishedListener.VerifyExamStatusExceptionCaught(response.message());
                    } else {
                        Log.d(TAG, "onResponse: " + response.body().toString());
                        // A text comparison: only "1" succeeds. A missing Result is null and goes
                        // to the failure callback, whose Message may then be null too.
                        if ("1".equals(response.body().get("Result"))) {
                            onFinishedListener.VerifyExamStatusSuccess();
                        } else {
                            onFinishedListener.VerifyExamStatusFailure(response.body().get("Message"));
                        }
                    }
                }

                @Override
                public void onFailure(Call<HashMap<String, String>> call, Throwable t) {
                    Log.d(TAG, "onFailure: " + t.toString());
                    onFinishedListener.VerifyExamStatusExceptionCaught(t.toString());
                }
            });
        } catch (Exception e) {
            // Errors raised while building the request, such as reading the session, take the same
            // ExceptionCaught path as network failures.
            Log.d(TAG, "VerifyExamStatus: " + e.toString());
            onFinishedListener.VerifyExamStatusExceptionCaught(e.toString());
        }
    }
}
