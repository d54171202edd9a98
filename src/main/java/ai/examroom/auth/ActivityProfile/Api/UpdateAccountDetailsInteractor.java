/*
 * Sends an edited profile record to the updateProfile endpoint, along with the session token and
 * candidate ID from SessionManager, and reports through OnFinishedListener. The request is posted
 * with enqueue, so the result arrives later in onResponse or onFailure, while failures in building
 * the request are reported before the method returns. The reply body is also read back as JSON for
 * logging and for the toast text.
 */
package ai.examroom.auth.ActivityProfile.Api;

import ai.examroom.auth.ActivityProfile.Model.RecordsSuccess;
import ai.examroom.auth.ActivityProfile.ProfileActivityContract;
import ai.examroom.auth.UtilityApplication.Api.ApiClient;
import ai.examroom.auth.UtilityApplication.Api.ApiInterface;
import ai.examroom.auth.UtilityApplication.Constants;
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
 * The type Update account details interactor.
 */
public class UpdateAccountDetailsInteractor implements ProfileActivityContract.singleUpdateAccountDetailsInteractor {

    static final String TAG = "UpdateAccountDetails";

    /**
     * Updates the account details.
     *
     * @param onFinishedListener the onFinished listener
     * @param context            the context
     * @param recordsSuccess     the records success
     */
    @Override
    public void singleUpdateAccountDetails(final OnFinishedListener onFinishedListener, final Context context, RecordsSuccess recordsSuccess) {
        // Exceptions from the session lookup or from a null recordsSuccess are caught at the
        // bottom and passed to onExceptionCaught before the method returns.
        try {
            SessionManager sessionManager = new SessionManager(context);
            HashMap<String, String> data = new HashMap<>();
            data.put("JToken", sessionManager.getLoginDetails().getToken());
            // The UserID field is filled with the stored candidate ID.
            data.put("UserID", sessionManager.getLoginDetails().getCandidateID());
            data.put("FirstName", recordsSuccess.getFirstName());
            data.put("LastName", recordsSuccess.getLastName());
            data.put("ProfilePic", recordsSuccess.getProfilePic());
            data.put("EmailID", recordsSuccess.getEmailID());
            // RoleID is sent as the fixed text 10 on every update, whatever the record holds.
            data.put("RoleID", "10");
            data.put("MobileNo", recordsSuccess.getMobileNo());
            // A one-element array lets the callback put the reply JSON in place of the request
            // JSON, despite the effectively-final rule for captured locals.
            final JSONObject[] jsonObject = {new JSONObject(data)};
            // keep the session token out of the log
            jsonObject[0].remove("JToken");

            Log.d(TAG, "UpdateAccountDetails Request : " + jsonObject[0].toString());

            // Control returns to the caller right after enqueue, and the listener is called later
            // from one of the callback methods.
            Call<HashMap<String, String>> call = ApiClient.getClient().create(ApiInterface.class).updateProfile(data);
            call.enqueue(new Callback<HashMap<String, String>>() {
                @Override
                public void onResponse(Call<HashMap<String, String>> call, Response<HashMap<String, String>> response) {
                    // An error status comes without a body.
                    if (response.body() == null) {
                        onFinishedListener.onExceptionCaught(response.message());
                        return;
                    }
                    // This replaces the request JSON with the reply, so the later read of Status
                    // uses the server's answer.
                    jsonObject[0] = new JSONObject(response.body());
                    Log.d(TAG, "UpdateAccountDetails Success : " + response.code());
                    Log.d(TAG, "UpdateAccountDetails Success : " + jsonObject[0].toString());
                    try {
                        // Only HTTP 200 calls the success method; an error status has already gone
                        // to onExceptionCaught above. The listener runs before the toast, so
                        // a missing Status entry only prints a stack trace after success was
                        // reported.
                        if (response.code() == Constants.SUCCESS) {
                            onFinishedListener.onSingleUpdateAccountDetailsSuccess(response.body());
                            Toast.makeText(context, jsonObject[0].get("Status").toString(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        // An exception from the listener or from the toast is only printed here
                        // and is not passed to onExceptionCaught.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<HashMap<String, String>> call, Throwable t) {
                    // Network errors and replies that cannot be read into a map end here, and the
                    // throwable's text goes to the listener.
                    Log.d(TAG, "UpdateAccountDetails Fail : ");
                    onFinishedListener.onExceptionCaught(t.toString());
                }
            });
        } catch (Exception e) {
            Log.d(TAG, "UpdateAccountDetails Exception , error : " + e.toString());
            onFinishedListener.onExceptionCaught(e.toString());
        }
    }
}
