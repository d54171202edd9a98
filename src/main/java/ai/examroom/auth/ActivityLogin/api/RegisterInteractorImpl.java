/*
 * Builds a registration request and posts it to CandidateRegistration. The request mixes fixed
 * defaults (RegTypeID "1", CandidateTypeID "3", IsActive "1", empty location and country fields)
 * with the caller's names, contacts, password and reference code. The email is sent as both
 * EmailID and LoginUserID, so the account's login name is the email. When Result is "1", the
 * listener gets back the same email and password that were passed in. A server rejection carries
 * the body's Status value, and HTTP, transport and build errors go to onExceptionCaught.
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

public class RegisterInteractorImpl implements LoginContract.RegisterInteractor {

    private final static String TAG = "RegisterInteractorImpl";

    @Override
    public void Register(OnFinishedListener onFinishedListener, final Context context, final String firstName, final String lastName, final String mobile, final String email, final String password, final String refrenceCode) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("CountryID", "");
            map.put("RegTypeID", "1");
            map.put("FirstName", firstName);
            map.put("LastName", lastName);
            map.put("MobileNo", mobile);
            map.put("EmailID", email);
            // The login ID is the email, not the mobile number.
            map.put("LoginUserID", email);
            map.put("LoginPassword", password);
            map.put("IsActive", "1");
            map.put("ClientID", "");
            map.put("CandidateTypeID", "3");
            map.put("LatLon", "");
            map.put("IPAddress", "");
            map.put("Country", "");
            map.put("State", "");
            // The reference code is sent as given; no check is made on it here.
            map.put("ReferenceCode", refrenceCode);
            map.put("City", "");
            map.put("ProfilePic", "");
            map.put("PostalCode", "");
            map.put("ContactISDCode", "");
            map.put("CountryCode", "");
            // The map holds only strings, so the flag is sent as the text "false".
            map.put("IsDesktop", "false");
            // org.json copies the map, so the removal below leaves the password in the request
            // that is sent.
            JSONObject jsonObject = new JSONObject(map);
            // keep the password out of the log
            jsonObject.remove("LoginPassword");
            Log.d(TAG, " Request : " + jsonObject.toString());


            // A new proxy is created for each registration from ApiClient.getClient().
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            Call<HashMap<String, String>> call = apiInterface.CandidateRegistration(map);
            call.enqueue(new Callback<HashMap<String, String>>() {

                @Override
                public void onResponse(Call<HashMap<String, String>> call, Response<HashMap<String, String>> response) {
                    Log.d(TAG, "Result , code : " + response.code());
                    if (response.code() == Constants.SUCCESS) {
                        Log.d(TAG, "Result , code : " + response.body().toString());
                        // The success check needs the exact string "1". On rejection, this
                        // endpoint's reason is read from the Status key, whereas the sign-in
                        // interactors read Message.
                        if (response.body() != null && "1".equals(response.body().get("Result"))) {
                            // The email and password come from the captured method parameters, not
                            // from the response.
                            onFinishedListener.onRegisterFinished(email, password);
                        } else
                            onFinishedListener.onRegisterFailure(response.body().get("Status"));
                    } else {
                        Log.d(TAG, "Result 3, failure");
                        // A non-success HTTP status reports the reason phrase rather than any body
                        // text.
                        onFinishedListener.onExceptionCaught(response.message());
                    }
                }

                @Override
                public void onFailure(Call<HashMap<String, String>> call, Throwable t) {
                    Log.d(TAG, "Result, error : " + t.toString());
                    // Connection failures and errors converting the body both arrive here.
                    onFinishedListener.onExceptionCaught(t.toString());
                }
            });

        } catch (Exception e) {
            Log.d(TAG, "Exception , error : " + e.toString());
            // Catches only exceptions thrown while building or enqueuing the request.
            onFinishedListener.onExceptionCaught(e.toString());
        }
    }

}
