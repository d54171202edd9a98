/*
 * Requests the TB session credentials for one exam and stores them in SessionManager before
 * telling the listener. GetTBToken sends the login token with the candidate and exam IDs from the
 * given TBTokenDetails. On success the callback saves the returned SessionID, Apikey and Token and
 * then calls GetTBTokenSuccess; every other outcome calls GetTBTokenFailure with a message.
 */
package ai.examroom.auth.ActivityRoomScan.API;

import ai.examroom.auth.ActivityExamList.model.TBTokenDetails;
import ai.examroom.auth.ActivityRoomScan.RoomScanActivityContract;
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

public class GetTBTokenAPI implements RoomScanActivityContract.GetTBTokenInteractor {
    public static final String TAG = "GetTBTokenAPI";

    @Override
    public void GetTBToken(OnFinishedListener listener, Context context, TBTokenDetails tbTokenDetails) {

        try {
            SessionManager sessionManager = new SessionManager(context);

            HashMap<String, String> params = new HashMap<>();
            params.put("JToken", sessionManager.getLoginDetails().getToken());
            // Unlike the exam list request, the candidate ID comes from the passed details rather
            // than from the session.
            params.put("CandidateID", tbTokenDetails.getCandidateId());
            params.put("ExamID", tbTokenDetails.getExamID());

            JSONObject Request = new JSONObject(params);
            Log.d(TAG, " Request : " + Request.toString());
            // The response is read as a plain string map, so each field is looked up by key, and a
            // missing key yields null.
            Call<HashMap<String, String>> tbTokenCall = ApiClient.getClient().create(ApiInterface.class).ERTokbokGettoken(params);
            tbTokenCall.enqueue(new Callback<HashMap<String, String>>() {
                @Override
                public void onResponse(Call<HashMap<String, String>> call, Response<HashMap<String, String>> response) {
                    Log.d(TAG, "Result , code : " + response.code());
                    // A non-200 status is logged and reported through GetTBTokenFailure.
                    if (response.code() != Constants.SUCCESS) {
                        Log.d(TAG, "Result 3, failure");
                        listener.GetTBTokenFailure(response.message());
                    } else if (response.body() != null && "1".equals(response.body().get("Result"))) {
                        Log.d(TAG, "Result 1, success : " + response.body().toString());
                        //Save OpenTOk Details
                        SessionManager sessionManager = new SessionManager(context);
                        Log.d(TAG, response.body().get("SessionID"));
                        // A missing key passes null to its setter. All three values are already in
                        // SessionManager by the time GetTBTokenSuccess runs.
                        sessionManager.setTBSessionID(response.body().get("SessionID"));
                        sessionManager.setTBApiKey(response.body().get("Apikey"));
                        sessionManager.setTBToken(response.body().get("Token"));
                        listener.GetTBTokenSuccess();
                    } else {
                        Log.d(TAG, "Result 2, empty : " + response.body());
                        // A 200 without Result 1 is reported with the waiting_start_exam resource
                        // string, not with a server message.
                        listener.GetTBTokenFailure(context.getResources().getString(R.string.waiting_start_exam));
                    }
                }

                @Override
                public void onFailure(Call<HashMap<String, String>> call, Throwable t) {
                    Log.d(TAG, "Result, error : " + t.toString());
                    listener.GetTBTokenFailure(t.toString());
                }
            });
        } catch (Exception e) {
            // Only errors raised while building or queueing the call land here, such as a null
            // tbTokenDetails; errors inside the callback are not caught by this block.
            Log.d(TAG, "Exception , error : " + e.toString());
            listener.GetTBTokenFailure(e.toString());
        }
    }
}
