/*
 * Trades a JToken, candidate ID and exam ID for session credentials through the ERTokbokGettoken
 * endpoint. On success it writes SessionID, Apikey and Token into SessionManager and then calls
 * the listener. Because the three values are stored before GetTBTokenSuccess fires, code that
 * reacts to success can read them back from a SessionManager. Every failure uses the single
 * GetTBTokenFailure callback. Only a Result other than "1" gets a localized message; HTTP errors,
 * transport errors and thrown exceptions pass raw text.
 */
package ai.examroom.auth.ActivityLogin.api;

import ai.examroom.auth.ActivityExamList.model.TBTokenDetails;
import ai.examroom.auth.ActivityLogin.LoginContract;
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

public class GetTBTokenInteractorScaner implements LoginContract.GetTBTokenInteractor {

    /**
     * This value differs from the class name, so log filters must use this value rather than the
     * class name.
     */
    public static final String TAG="GetTBTokenInteractorImpl";

    @Override
    public void GetTBToken(OnFinishedListener onFinishedListener, final Context context, TBTokenDetails tbTokenDetails) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("JToken", tbTokenDetails.getJToken());
            map.put("CandidateID", tbTokenDetails.getCandidateId());
            map.put("ExamID", tbTokenDetails.getExamID());
            // Used only for the log line; the map is what is sent.
            JSONObject jsonObject = new JSONObject(map);
            Log.d(TAG, " Request : " + jsonObject.toString());


            // A new proxy is created for each request from ApiClient.getClient().
            final ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            Call<HashMap<String, String>> call = apiInterface.ERTokbokGettoken(map);

            call.enqueue(new Callback<HashMap<String, String>>() {

                @Override
                public void onResponse(Call<HashMap<String, String>> call, Response<HashMap<String, String>> response) {
                    Log.d(TAG, "Result , code : " + response.code());
                    if (response.code() == Constants.SUCCESS) {
                        // Result is compared as the exact string "1". A missing key or any other
                        // value takes the else branch.
                        if (response.body() != null && "1".equals(response.body().get("Result"))) {
                            Log.d(TAG, "Result 1, success : " + response.body().toString());
                            // A fresh SessionManager is built on the given context each time a
                            // token succeeds.
                            SessionManager session = new SessionManager(context);
                            Log.d(TAG, response.body().get("SessionID"));
                            // The three values are stored exactly as read from the body; a key
                            // absent from the response is passed on as null. These writes happen
                            // before the success callback.
                            session.setTBSessionID(response.body().get("SessionID"));
                            session.setTBApiKey(response.body().get("Apikey"));
                            session.setTBToken(response.body().get("Token"));
                            onFinishedListener.GetTBTokenSuccess();



                        } else {
                            Log.d(TAG, "Result 2, empty : " + response.body().toString());
                            // Any Result other than "1" shows the waiting_start_exam text instead
                            // of the server's own message. The same wording appears for every
                            // refusal of this kind.
                            onFinishedListener.GetTBTokenFailure(context.getResources().getString(R.string.waiting_start_exam));
                        }
                    } else {
                        Log.d(TAG, "Result 3, failure");
                        // A non-success HTTP status passes the reason phrase, not a localized
                        // string.
                        onFinishedListener.GetTBTokenFailure(response.message());
                    }
                }

                @Override
                public void onFailure(Call<HashMap<String, String>> call, Throwable t) {
                    Log.d(TAG, "Result, error : " + t.toString());
                    onFinishedListener.GetTBTokenFailure(t.toString());
                }
            });

        } catch (Exception e) {
            Log.d(TAG, "Exception , error : " + e.toString());
            // A null tbTokenDetails, for example, throws a NullPointerException at the first
            // getter and is reported here.
            onFinishedListener.GetTBTokenFailure(e.toString());
        }
    }
}
