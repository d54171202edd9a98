/*
 * Builds a token request from the token details and the selected record and posts it
 * asynchronously through the shared Retrofit client. On a reply whose Result is "1", it stores the
 * returned session ID, API key and token in SessionManager and then calls TBTokenSuccess. HTTP
 * errors, other Result values, network failures and exceptions thrown while building the request
 * each end in TBTokenFailure with a different message. The call returns as soon as the request is
 * queued, so the session values are set only once the listener has been told of success.
 */
package ai.examroom.auth.Fragments.FragmentExamList.api;

import ai.examroom.auth.ActivityExamList.model.Record;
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

public class TBTokenCreateInteractorImpl implements ExamListFragContract.TBTokenCreateInteractor {

    private static String TAG = "TBTokenCreateInteractorImpl";

    @Override
    public void TBTokenCreate(final ExamListFragContract.TBTokenCreateInteractor.OnFinishedListener onFinishedListener,
                              final Context context, TBTokenDetails tbTokenDetails, Record record) {


        try {
            // These six keys are the request body as the server reads them, so a renamed key
            // changes what is sent.
            HashMap<String, String> params = new HashMap<>();
            params.put("JToken", tbTokenDetails.getJToken());
            params.put("CandidateID", tbTokenDetails.getCandidateId());
            params.put("ExamID", tbTokenDetails.getExamID());
            params.put("RoleID", tbTokenDetails.getRoleID());
            params.put("UserID", tbTokenDetails.getUserID());
            params.put("ERSExamCandidateID", record.getERSExamCandidateID());

            // JSONObject copies the map, so removing the token from this copy leaves params intact
            // and the token is still sent.
            JSONObject jsonObject = new JSONObject(params);
            // keep the auth token out of the log
            jsonObject.remove("JToken");
            Log.d(TAG, "TBTokenCreate: Request: " + jsonObject.toString());

            // A new service proxy is created from the shared client on every call.
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            Call<HashMap<String, String>> call = apiService.ERTokboxCreatetoken(params);
            // enqueue returns at once; every result below arrives later through the listener.
            call.enqueue(new Callback<HashMap<String, String>>() {
                @Override
                public void onResponse(Call<HashMap<String, String>> call, Response<HashMap<String, String>> response) {
                    Log.d(TAG, "onResponse: Code: " + response.code());

                    // Any non-200 code is reported through TBTokenFailure with the status text.
                    if (response.code() != Constants.SUCCESS) {
                        Log.d(TAG, "onResponse: error: " + response.errorBody().toString());
                        // response.message() is the HTTP status text and can be empty, in which
                        // case the listener gets an empty string.
                        onFinishedListener.TBTokenFailure(response.message());
                    } else {
                        // only the keys are logged, the body carries the session token
                        Log.d(TAG, "onResponse: Success: " + (response.body() != null ? response.body().keySet().toString() : null));
                        // Success needs a body whose Result is exactly "1".
                        if (response.body() != null && "1".equals(response.body().get("Result"))) {

                            // Built from the context passed to TBTokenCreate, so that context must
                            // still be usable when the reply arrives.
                            SessionManager sessionManager = new SessionManager(context);

                            Log.d("GetTokBoxDetails", response.body().get("SessionID"));

                            // All three values are saved before TBTokenSuccess so the listener can
                            // read them back from SessionManager; a missing key stores null.
                            sessionManager.setTBSessionID(response.body().get("SessionID"));
                            sessionManager.setTBApiKey(response.body().get("Apikey"));
                            sessionManager.setTBToken(response.body().get("Token"));
                            onFinishedListener.TBTokenSuccess();
                        } else {
                            Log.d(TAG, "onResponse: empty: " + String.valueOf(response.body()));
                            // Reached when the body is null or Result is anything but "1", for
                            // example "0"; the user sees the string resource waiting_start_exam.
                            onFinishedListener.TBTokenFailure(context.getResources().getString(R.string.waiting_start_exam));
                        }
                    }
                }

                @Override
                public void onFailure(Call<HashMap<String, String>> call, Throwable t) {
                    Log.d(TAG, "onFailure: Error: " + t.toString());
                    // Transport-level failures such as no connection or a timeout land here, and
                    // t.toString() includes the exception class name.
                    onFinishedListener.TBTokenFailure(t.toString());
                }
            });
        } catch (Exception exception) {
            // Only the synchronous part is covered: for example, a null record throws
            // NullPointerException while params are built and is reported through TBTokenFailure.
            Log.d(TAG, "TBTokenCreate: Exception: " + exception.toString());
            onFinishedListener.TBTokenFailure(exception.toString());
        }
    }
}
