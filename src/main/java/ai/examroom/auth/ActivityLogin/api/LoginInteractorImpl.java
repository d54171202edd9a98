/*
 * Posts the user ID, password and an optional location to the loginUser endpoint; Retrofit
 * converts the reply into a LoginResponse. Unlike the other interactors in this package, it routes
 * every error to onLoginFailure: a rejected login, an HTTP error, a transport failure or a thrown
 * exception. Only onLoginFinished receives the parsed response, together with its message.
 */
package ai.examroom.auth.ActivityLogin.api;

import ai.examroom.auth.ActivityLogin.LoginContract;
import ai.examroom.auth.ActivityLogin.model.Login;
import ai.examroom.auth.ActivityLogin.model.LoginResponse;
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

public class LoginInteractorImpl implements LoginContract.LoginInteractor {

    private final static String TAG = "LoginInteractorImpl";

    @Override
    public void login(LoginContract.LoginInteractor.OnFinishedListener onFinishedListener, final Context context, Login login, String latLon) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("LoginUserID", login.getUsername());
            map.put("LoginPassword", login.getPassword());
            // A null latLon is sent as an empty string rather than as a null map entry.
            map.put("LatLon", (latLon == null) ? "" : latLon);
            // The IP address, country, city, state and postal code are each sent as a single
            // space, not as empty strings as in registration.
            map.put("IPAddress", " ");
            map.put("Country", " ");
            map.put("City", " ");
            map.put("State", " ");
            map.put("PostalCode", " ");
            // The map holds only strings, so the flag is sent as the text "false".
            map.put("IsDesktop", "false");
            // org.json copies the map's entries, so the removal below changes only this copy. The
            // map still carries the password to the server.
            JSONObject jsonObject = new JSONObject(map);
            // keep the password out of the log
            jsonObject.remove("LoginPassword");
            Log.d(TAG, " Request : " + jsonObject.toString());


            final ApiInterface apiSourceService = ApiClient.getClient().create(ApiInterface.class);
            // The call is typed to LoginResponse, so the converter maps the reply's JSON onto that
            // class.
            final Call<LoginResponse> call = apiSourceService.loginUser(map);
            call.enqueue(new Callback<LoginResponse>() {
                @Override
                public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                    if (response.code() == Constants.SUCCESS) {
                        // getResult() is compared with the number 1, whereas the other interactors
                        // compare the string "1".
                        if (response.body() != null && response.body().getResult() == 1) {
                            Log.d(TAG, "Result 1, success : " + response.body().toString());
                            // Passes both the message and the whole body, so the listener can read
                            // any further login data from it.
                            onFinishedListener.onLoginFinished(response.body().getMessage(), response.body());
                        } else {
                            Log.d(TAG, "Result 2 : " + response.body().toString());
                            onFinishedListener.onLoginFailure(response.body().getMessage());
                        }
                    } else {
                        Log.d(TAG, "Result 3, failure " + response.code());
                        // A non-success status reports the HTTP reason phrase, through the same
                        // callback as a rejected login.
                        onFinishedListener.onLoginFailure(response.message());
                    }
                }

                @Override
                public void onFailure(Call<LoginResponse> call, Throwable t) {
                    Log.d(TAG, "Result, error : " + t.toString());
                    // Connection failures and body-conversion errors both arrive here as the
                    // throwable's text.
                    onFinishedListener.onLoginFailure(t.toString());
                }
            });
        } catch (Exception e) {
            Log.d(TAG, "Exception , error : " + e.toString());
            // Catches only exceptions thrown while building or enqueuing the request.
            onFinishedListener.onLoginFailure(e.toString());
        }
    }

}
