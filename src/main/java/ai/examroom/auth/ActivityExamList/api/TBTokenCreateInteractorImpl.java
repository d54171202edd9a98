/*
 * Asks the server to create TB session values for the selected exam and stores them for later use.
 * Every identity field in the request comes from TBTokenDetails, the token included, and
 * ERSExamCandidateID comes from the chosen Record. The call goes through
 * ApiInterface.ERTokboxCreatetoken. On Result "1" the SessionID, Apikey and Token values are
 * written to SessionManager and then TBTokenSuccess is called. A non-success status, a transport
 * failure or a build error calls TBTokenFailure with its text, and any other success response
 * calls it with the waiting-to-start message.
 */
package ai.examroom.auth.ActivityExamList.api;

import ai.examroom.auth.ActivityExamList.ExamListContract;
import ai.examroom.auth.ActivityExamList.model.Record;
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

public class TBTokenCreateInteractorImpl implements ExamListContract.TBTokenCreateInteractor {
    private static String TAG = "TBTokenCreateInteractorImpl";


    @Override
    public void TBTokenCreate(OnFinishedListener onFinishedListener,
                              Context context,
                              TBTokenDetails tbTokenDetails,
                              Record record) {

        try {
            HashMap<String, String> requestMap = new HashMap<>();
            // Unlike GetTBTokenInteractorImpl, the token is taken from tbTokenDetails rather than
            // from the saved session.
            requestMap.put("JToken", tbTokenDetails.getJToken());
            requestMap.put("CandidateID", tbTokenDetails.getCandidateId());
            requestMap.put("ExamID", tbTokenDetails.getExamID());
            requestMap.put("RoleID", tbTokenDetails.getRoleID());
            requestMap.put("UserID", tbTokenDetails.getUserID());
            // record must be non-null; a null here throws and the catch reports it through
            // TBTokenFailure.
            requestMap.put("ERSExamCandidateID", record.getERSExamCandidateID());
            // The JSONObject copies the map, so the token is removed only from the logged text.
            JSONObject jsonObject = new JSONObject(requestMap);
            // keep the auth token out of the log
            jsonObject.remove("JToken");
            Log.d(TAG, "TBTokenCreate: Request: " + jsonObject.toString());

            ApiInterface apiInterface =
                    ApiClient.getClient().create(ApiInterface.class);
            Call<HashMap<String, String>> call = apiInterface.ERTokboxCreatetoken(requestMap);

            // The outcome arrives later in this callback, after TBTokenCreate has returned.
            call.enqueue(new Callback<HashMap<String, String>>() {
                @Override
                public void onResponse(Call<HashMap<String, String>> call, Response<HashMap<String, String>> response) {
                    Log.d(TAG, "onResponse: Code: " + response.code());
                    // A non-200 status is reported through TBTokenFailure with the status text.
                    if (response.code() != Constants.SUCCESS) {
                        Log.d(TAG, "onResponse: error: " + response.errorBody().toString());
                        onFinishedListener.TBTokenFailure(response.message());
                    } else {
                        Log.d(TAG, "onResponse: Success");
                        if (response.body() != null && "1".equals(response.body().get("Result"))) {
                            SessionManager sessionManager = new SessionManager(context);
                            Log.d("GetTokBoxDetails", response.body().get("SessionID"));
                            // These values are stored before TBTokenSuccess so the listener can
                            // read them from SessionManager; a key missing from the body stores
                            // null.
                            sessionManager.setTBSessionID(response.body().get("SessionID"));
                            sessionManager.setTBApiKey(response.body().get("Apikey"));
                            sessionManager.setTBToken(response.body().get("Token"));
                            onFinishedListener.TBTokenSuccess();
                        } else {
                            // Any other 200, an empty one included, reports the waiting-to-start
                            // message rather than the server's own text.
                            Log.d(TAG, "onResponse: empty: " + String.valueOf(response.body()));
                            onFinishedListener.TBTokenFailure(context.getResources().getString(R.string.waiting_start_exam));
                        }
                    }

                }

                @Override
                public void onFailure(Call<HashMap<String, String>> call, Throwable t) {
                    // Transport and parsing errors are reported with the throwable's text.
                    Log.d(TAG, "onFailure: Error: " + t.toString());
                    onFinishedListener.TBTokenFailure(t.toString());
                }
            });

        } catch (Exception e) {
            Log.d(TAG, "TBTokenCreate: Exception: " + e.toString());
            onFinishedListener.TBTokenFailure(e.toString());
        }

    }

}
