/*
 * Checks a one-time code for a login ID by posting Flag 2, the ID and the code to
 * SingleSignInFrgtPwd. On a Result of "1", the listener gets the response's Token value, which is
 * the only data this flow returns. A rejected code yields the body's Message. HTTP errors,
 * transport errors and exceptions thrown while building the call go to onExceptionCaught.
 */
package ai.examroom.auth.ActivityLogin.api;

import ai.examroom.auth.ActivityLogin.LoginContract;
import ai.examroom.auth.UtilityApplication.Api.ApiClient;
import ai.examroom.auth.UtilityApplication.Api.ApiInterface;
import ai.examroom.auth.UtilityApplication.Constants;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerifyOTPInteractorImpl implements LoginContract.VerifyOTPInteractor {

    private static final String TAG = "VerifyOTPInteractorImpl";

    @Override
    public void VerifyOTP(final OnFinishedListener onFinishedListener, final Context context, String emailOrMobile, String otpCode) {

        try {
            HashMap<String, String> map = new HashMap<>();
            // Flag "2" selects code verification on the endpoint that the Flag 1 and Flag 3
            // requests also use.
            map.put("Flag", "2");
            map.put("LoginID", emailOrMobile);
            // The one-time code is sent under the key EPasscode.
            map.put("EPasscode", otpCode);
            // The JSONObject is a copy, so the removal below keeps the code in the request that is
            // sent.
            JSONObject jsonObject = new JSONObject(map);
            // keep the one-time code out of the log
            jsonObject.remove("EPasscode");
            Log.d(TAG, " Request : " + jsonObject.toString());

            // A new proxy is created for each check from ApiClient.getClient().
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            Call<HashMap<String, String>> call = apiInterface.SingleSignInFrgtPwd(map);
            call.enqueue(new Callback<HashMap<String, String>>() {

                @Override
                public void onResponse(Call<HashMap<String, String>> call, Response<HashMap<String, String>> response) {
                    Log.d(TAG, "Result , code : " + response.code());
                    if (response.code() == Constants.SUCCESS) {
                        Log.d(TAG, "Result , code : " + response.body().toString());
                        if (response.body() != null && "1".equals(response.body().get("Result"))) {
                            // The token is passed on as read; a response without a Token key gives
                            // the listener null.
                            onFinishedListener.onVerifyOTPFinished(response.body().get("Token"));
                        } else
                            onFinishedListener.onVerifyOTPFailure(response.body().get("Message"));
                    } else {
                        Log.d(TAG, "Result 3, failure");
                        // A non-success HTTP status reports the reason phrase.
                        onFinishedListener.onExceptionCaught(response.message());
                    }
                }

                @Override
                public void onFailure(Call<HashMap<String, String>> call, Throwable t) {
                    Log.d(TAG, "Result, error : " + t.toString());
                    // Connection failures and body-conversion errors both arrive here.
                    onFinishedListener.onExceptionCaught(t.toString());
                }
            });

        } catch (Exception e) {
            Log.d(TAG, "Exception , error : " + e.toString());
            // Catches only exceptions thrown before enqueue returns.
            onFinishedListener.onExceptionCaught(e.toString());
        }
    }

}
