/*
 * Posts the candidate's two saved TypingDNA patterns to the registerTypingDNA endpoint, along with
 * the session token and fixed flag values, and reports the result through OnFinishedListener.
 * Success is decided by the Result entry in the reply body, not by the HTTP code, after a toast
 * shows the server's Message. Request-building errors are reported before the method returns, and
 * reply outcomes arrive later from the callback.
 */
package ai.examroom.auth.ActivityProfile.Api;

import ai.examroom.auth.ActivityProfile.Model.VerificationData;
import ai.examroom.auth.ActivityProfile.ProfileActivityContract;
import ai.examroom.auth.R;
import ai.examroom.auth.UtilityApplication.Api.ApiClient;
import ai.examroom.auth.UtilityApplication.Api.ApiInterface;
import ai.examroom.auth.UtilityApplication.SessionManager;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * TypingDNARegistrationInteractor , which interact with Api for registering the TypingDNA.
 */
public class TypingDNARegistrationInteractor implements ProfileActivityContract.typingDNARegistrationInteractor {
    static final String TAG = "registerTypingDNA";

    /**
     * Registers the two recorded TypingDNA patterns of the candidate.
     *
     * @param onFinishedListener the onFinished listener
     * @param context            the context
     * @param verificationData   the verification data
     */
    @Override
    public void registerTypingDNA(final OnFinishedListener onFinishedListener, final Context context, VerificationData verificationData) {

        try {
            SessionManager sessionManager = new SessionManager(context);
            HashMap<String, String> data = new HashMap<>();
            // The token goes under the JwtToken key here, not JToken, so the redaction below
            // removes that key instead.
            data.put("JwtToken", sessionManager.getLoginDetails().getToken());
            data.put("Saved_TPattern1", verificationData.getDNA_pattern1());
            data.put("Saved_TPattern2", verificationData.getDNA_pattern2());
            data.put("IsMobile", "1");
            data.put("Flag", "1");
            data.put("IsActive", "1");

            // An array lets the callback replace the JSON it holds while the local itself stays
            // effectively final.
            final JSONObject[] jsonObject = {new JSONObject(data)};
            // keep the session token out of the log
            jsonObject[0].remove("JwtToken");

            Log.d(TAG, "registerTypingDNA Request : " + jsonObject[0].toString());

            Call<HashMap<String, String>> call = ApiClient.getClient().create(ApiInterface.class).registerTypingDNA(data);
            call.enqueue(new Callback<HashMap<String, String>>() {
                @Override
                public void onResponse(Call<HashMap<String, String>> call, Response<HashMap<String, String>> response) {
                    // An error status comes without a body.
                    if (response.body() == null) {
                        onFinishedListener.onExceptionCaught(response.message());
                        return;
                    }
                    jsonObject[0] = new JSONObject(response.body());
                    Log.d(TAG, "registerTypingDNA Success : " + response.code());
                    Log.d(TAG, "registerTypingDNA Success : " + jsonObject[0].toString());
                    try {
                        // This text is built before Result is checked. A reply without Message
                        // throws here, goes to onExceptionCaught and skips the Result check. A
                        // reply without Result still shows this toast and then takes the same
                        // failure path. The text is the DNA_typing string resource, a space, and
                        // then the Message value.
                        String toastString = context.getResources().getString(R.string.DNA_typing) + " " + jsonObject[0].get("Message").toString();
                        Toast.makeText(context, toastString, Toast.LENGTH_SHORT).show();
                        // matches treats its argument as a pattern and requires the whole value to
                        // match, so only the exact lowercase text true counts. "true" calls the
                        // success method, while "false" or "True" calls no listener method at all.
                        if (jsonObject[0].get("Result").toString().matches("true")) {
                            onFinishedListener.onTypingDNARegistrationSuccess(response.body());
                        }
                    } catch (Exception e) {
                        onFinishedListener.onExceptionCaught(e.toString());
                    }
                }

                @Override
                public void onFailure(Call<HashMap<String, String>> call, Throwable t) {
                    // Connection errors and replies that cannot be read end here, and the
                    // throwable's text is passed to the listener.
                    Log.d(TAG, "registerTypingDNA Fail : ");
                    onFinishedListener.onExceptionCaught(t.toString());
                }
            });
        } catch (Exception e) {
            Log.d(TAG, "registerTypingDNA Exception , error : " + e.toString());
            onFinishedListener.onExceptionCaught(e.toString());
        }
    }
}
