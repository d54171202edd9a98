/*
 * Sets a new password by posting Flag 3, a caller-supplied token and the new password to
 * SingleSignInFrgtPwd. The same endpoint serves the code request (Flag 1) and code verification
 * (Flag 2). The outcome reaches the listener as onResetPasswordFinished, as onResetPasswordFailure
 * with the server's Message, or as onExceptionCaught for HTTP errors, transport errors and
 * exceptions thrown while building the call.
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

public class ResetPasswordInteractorImpl implements LoginContract.ResetPasswordInteractor {

    private final static String TAG = "ResetPasswordInteractorImpl";

    @Override
    public void ResetPassword(final OnFinishedListener onFinishedListener, final Context context, String password, String token) {
        try {
            HashMap<String, String> map = new HashMap<>();
            // Flag "3" is what separates this request from the code request and code check sent to
            // the same endpoint.
            map.put("Flag", "3");
            map.put("JToken", token);
            map.put("NewPassword", password);
            // The JSONObject is a copy of the map, so the removals below affect only the log line
            // and not the request.
            JSONObject jsonObject = new JSONObject(map);
            // keep the token and the new password out of the log
            jsonObject.remove("JToken");
            jsonObject.remove("NewPassword");
            Log.d(TAG, " Request : " + jsonObject.toString());

            // A new proxy is created for each request from ApiClient.getClient().
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            Call<HashMap<String, String>> call = apiInterface.SingleSignInFrgtPwd(map);
            call.enqueue(new Callback<HashMap<String, String>>() {
                @Override
                public void onResponse(Call<HashMap<String, String>> call, Response<HashMap<String, String>> response) {
                    Log.d(TAG, "Result , code : " + response.code());
                    Log.d(TAG, "Result , code : "+ response.toString());

                    if (response.code() == Constants.SUCCESS) {
                        // Result must be exactly "1". Otherwise the body's Message is passed on,
                        // and it is null if the key is absent.
                        if (response.body() != null && "1".equals(response.body().get("Result"))) {
                            onFinishedListener.onResetPasswordFinished();
                        } else
                            onFinishedListener.onResetPasswordFailure(response.body().get("Message"));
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
