/*
 * Asks the server to cancel an exam during onboarding. It builds one request map from the stored
 * login details and the given exam ID, then sends it asynchronously through Retrofit. A Result of
 * "1" counts as cancelled and passes the server's Status to the success callback. Any other body
 * counts as a refusal carrying that Status. HTTP errors, transport failures and exceptions while
 * building the request all go to the exception callback.
 */
package ai.examroom.auth.ActivityTest.Api;

import ai.examroom.auth.ActivityTest.TestActivityContract;
import ai.examroom.auth.UtilityApplication.Api.ApiClient;
import ai.examroom.auth.UtilityApplication.Api.ApiInterface;
import ai.examroom.auth.UtilityApplication.Constants;
import ai.examroom.auth.UtilityApplication.SessionManager;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CancelExamFromOnbardingImpl implements TestActivityContract.CancelExamFromOBInteractor {
    private static final String TAG = "CancelExamFromOnbardingImpl";

    @Override
    public void cancelExamOB(OnFinishedListener onFinishedListener, Context context, String examID) {
        try{
            // If getLoginDetails() returns null, the chained getters throw a NullPointerException,
            // which the catch below reports before any request is sent.
            SessionManager sessionManager = new SessionManager(context);
            HashMap<String,String> param = new HashMap<>();
            param.put("JToken",sessionManager.getLoginDetails().getToken());
            param.put("CandidateID",sessionManager.getLoginDetails().getCandidateID());
            // RoleID and FlagID are fixed codes sent as strings, and the candidate ID from the
            // login details also fills UserID.
            param.put("RoleID","10");
            param.put("ExamID",examID);
            param.put("FlagID","6");
            param.put("UserID",sessionManager.getLoginDetails().getCandidateID());

            // Logged copy without the auth token
            HashMap<String,String> logParam = new HashMap<>(param);
            logParam.remove("JToken");
            Log.d(TAG, "cancelExamOB: Request: "+new JSONObject(logParam).toString());

            // This endpoint takes a list of parameter maps, and this call always sends a list that
            // holds just this one map.
            ArrayList<HashMap<String,String>> params =new ArrayList<>();
            params.add(param);
            Log.d(TAG, "cancelExamOB: Request: "+logParam);
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            // enqueue returns at once, and the callbacks below run after cancelExamOB has
            // returned, so the surrounding try does not cover them.
            apiInterface.cancelExamFromOnbarding(params).enqueue(new Callback<HashMap<String, String>>() {
                @Override
                public void onResponse(Call<HashMap<String, String>> call, Response<HashMap<String, String>> response) {
                    Log.d(TAG, "onResponse: " + response.code());
                    // A non-200 response goes to the same callback as transport failures.
                    if (response.code() == Constants.SUCCESS) {
                        // Success needs a body whose Result is exactly "1".
                        if (response.body()!=null && "1".equals(response.body().get("Result"))){
                            Log.d(TAG, "onResponse: Success: "+response.body().toString());
                            // Passes the server's Status value, which is null if the body has no
                            // Status key.
                            onFinishedListener.onOBCancelSuccess(response.body().get("Status"));
                        }else{
                            Log.d(TAG, "onResponse: Fail: "+String.valueOf(response.body()));
                            // A success code with no body reports a null status instead of reading
                            // from the missing body.
                            onFinishedListener.onOBCancelFailure(response.body() != null ? response.body().get("Status") : null);
                        }
                    } else {
                        onFinishedListener.onOBCancelExceptionCaught(response.message());
                    }
                }

                @Override
                public void onFailure(Call<HashMap<String, String>> call, Throwable t) {
                    Log.d(TAG,"onFailure: "+t.toString());
                    onFinishedListener.onOBCancelExceptionCaught(t.toString());
                }
            });

        }catch (Exception e){
            // Build-time errors are reported here on the calling thread, and nothing is sent.
            Log.d(TAG,"cancelExamOB: "+e.toString());
             onFinishedListener.onOBCancelExceptionCaught(e.toString());
        }
    }
}
