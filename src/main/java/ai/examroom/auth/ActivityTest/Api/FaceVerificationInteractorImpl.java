/*
 * Submits the caller's faceFrontSide value for face verification, together with the logged-in
 * candidate, the current exam and a fixed OBAgentID, and reports back through the listener. A
 * Result of "1" calls the done callback. A refused check calls the failed callback with the
 * server's Message, and an HTTP error calls it with the HTTP status text. Transport failures and
 * exceptions while building the request go to the exception callback.
 */
package ai.examroom.auth.ActivityTest.Api;

import ai.examroom.auth.ActivityTest.TestActivityContract;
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

public class FaceVerificationInteractorImpl implements TestActivityContract.FaceVerificationInteractor {
    private static final String TAG = "FaceVerificationInteractorImpl";
    /**
     * Replaced with a new SessionManager on every call and used only within that call.
     */
    SessionManager sessionManager;
    @Override
    public void FaceVerification(OnFinishedListener onFinishedListener, Context context, String faceFrontSide) {
        try{
            sessionManager  =new SessionManager(context);

            HashMap<String , String> param = new HashMap<>();
            param.put("JToken",sessionManager.getLoginDetails().getToken() );
            param.put("CandidateID",sessionManager.getLoginDetails().getCandidateID());
            param.put("ExamID",sessionManager.getExamDetails().getExamDetails().getExamID());
            param.put("OBAgentID","4");
            // faceFrontSide is sent unchanged as one string value, and it also appears in full in
            // the log line below.
            param.put("FaceFrontSide",faceFrontSide);
            // Logged copy without the auth token
            HashMap<String , String> logParam = new HashMap<>(param);
            logParam.remove("JToken");
            JSONObject logJson = new JSONObject(logParam);
            Log.d(TAG,"FaceVerification: "+logJson.toString());
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            apiInterface.CandidateFaceVerification(param).enqueue(new Callback<HashMap<String, String>>() {
                @Override
                public void onResponse(Call<HashMap<String, String>> call, Response<HashMap<String, String>> response) {
                    Log.d(TAG,"onResponse: "+response.code());
                    // A non-200 response goes to the failure callback with the HTTP status text.
                    if (response.code()!=Constants.SUCCESS){
                        Log.d(TAG,"onResponse: error: "+response.errorBody().toString());
                        onFinishedListener.onFaceVerificationFailed(response.message());
                    }else{
                        Log.d(TAG,"onResponse: "+response.body().toString());
                        // A missing or null Result falls to the failed branch, along with every
                        // value other than "1".
                        if ("1".equals(response.body().get("Result"))){
                            onFinishedListener.onFaceVerificationDone();
                        }else{
                            onFinishedListener.onFaceVerificationFailed(response.body().get("Message"));
                        }
                    }
                }

                @Override
                public void onFailure(Call<HashMap<String, String>> call, Throwable t) {
                    Log.d(TAG,"onFailure: "+t.toString());
                    // Transport failures use the exception callback, unlike the HTTP errors
                    // handled above.
                    onFinishedListener.onFaceVerificationExceptionCaught(t.toString());
                }
            });

        }catch (Exception e){
            Log.d(TAG,"verificationCheck: "+e.toString());
            // Build-time errors are reported here on the calling thread, and no request is sent.
            onFinishedListener.onFaceVerificationExceptionCaught(e.toString());
        }
    }
}
