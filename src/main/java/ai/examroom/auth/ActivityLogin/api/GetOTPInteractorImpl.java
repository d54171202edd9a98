/*
 * Asks the server to send a one-time code for an email or mobile login ID by posting a string map
 * with Flag 1 to SingleSignInFrgtPwd through Retrofit. The same endpoint takes Flag 2 in
 * VerifyOTPInteractorImpl and Flag 3 in ResetPasswordInteractorImpl, so the flag value is what
 * tells the three requests apart. The listener hears back on one of three paths: onGetOTPFinished,
 * onGetOTPFailure with the server's Message, or onExceptionCaught for HTTP errors, transport
 * errors and exceptions thrown while building the call.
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

public class GetOTPInteractorImpl implements LoginContract.GetOTPInteractor {

    private final static String TAG = "GetOTPInteractorImpl";

    @Override
    public void GetOTP(OnFinishedListener onFinishedListener, final Context context, final String emailOrMobile) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("Flag", "1");
            map.put("LoginID", emailOrMobile);
            // The IP address and location are always sent as empty strings from this flow.
            map.put("IPAddress", "");
            map.put("LatLon", "");
            // Built only for the log line; Retrofit sends the map itself.
            JSONObject jsonObject = new JSONObject(map);
            Log.d(TAG, " Request : " + jsonObject.toString());

            // A new ApiInterface proxy is created on every request from whatever
            // ApiClient.getClient() returns.
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            Call<HashMap<String, String>> call = apiInterface.SingleSignInFrgtPwd(map);
            // enqueue returns at once. The callbacks fire later, on the main thread by default on
            // Android.
            call.enqueue(new Callback<HashMap<String, String>>() {
                @Override
                public void onResponse(Call<HashMap<String, String>> call, Response<HashMap<String, String>> response) {
                    Log.d(TAG, "Result , code : " + response.code());
                    Log.d(TAG, "Result , code : "+ response.toString());

                    // Any status other than Constants.SUCCESS is reported through
                    // onExceptionCaught with the HTTP reason phrase, even if the body holds a
                    // server message.
                    if (response.code() == Constants.SUCCESS) {
                        // The whole value must be "1", so "10", " 1" or a missing Result count as
                        // failure.
                        if (response.body() != null && "1".equals(response.body().get("Result"))) {
                            onFinishedListener.onGetOTPFinished();
                        } else
                            onFinishedListener.onGetOTPFailure(response.body().get("Message"));
                    } else {
                        Log.d(TAG, "Result 3, failure");
                        onFinishedListener.onExceptionCaught(response.message());
                    }
                }

                @Override
                public void onFailure(Call<HashMap<String, String>> call, Throwable t) {
                    Log.d(TAG, "Result, error : " + t.toString());
                    // Both connection failures and errors converting the body to a map arrive
                    // here. t.toString() includes the exception class name.
                    onFinishedListener.onExceptionCaught(t.toString());
                }
            });

        } catch (Exception e) {
            Log.d(TAG, "Exception , error : " + e.toString());
            // Only exceptions thrown before enqueue returns are caught here. Errors raised inside
            // the callbacks are not caught by this block.
            onFinishedListener.onExceptionCaught(e.toString());
        }
    }

}
