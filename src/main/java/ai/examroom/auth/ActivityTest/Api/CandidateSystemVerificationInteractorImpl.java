/*
 * Reports a candidate's device check results (microphone, webcam, bandwidth, OS and browser) for
 * an exam to the server. All values come from the given input object rather than the session, are
 * turned into strings and are sent asynchronously through Retrofit. On a Result of 1 the listener
 * gets the server's status together with the request as JSON. A refused check, an HTTP error or a
 * transport failure reaches the failure callback, and only exceptions while building the request
 * reach the exception callback.
 */
package ai.examroom.auth.ActivityTest.Api;

import ai.examroom.auth.ActivityTest.TestActivityContract;
import ai.examroom.auth.ExamStart.Model.CandidateSystemVerification;
import ai.examroom.auth.ExamStart.Model.CandidateSystemVerificationInput;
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

public class CandidateSystemVerificationInteractorImpl implements TestActivityContract.CandidateSystemVerificationInteractor {

    private static final String TAG = "candidateSystemVerification";
    @Override
    public void candidateSystemVerification(OnFinishedListener onFinishedListener, Context context, CandidateSystemVerificationInput candidateSystemVerificationInput) {
        try{
            HashMap<String,String> param = new HashMap<>();

            // Concatenating with "" turns whatever the getter returns into a string, so a null
            // becomes the text "null". OS, JToken, ExamID and Browser are put exactly as returned.
            param.put("Microphone",""+candidateSystemVerificationInput.getMicrophone());
            param.put("OS",candidateSystemVerificationInput.getOS());
            param.put("JToken",candidateSystemVerificationInput.getJToken());
            param.put("CandidateID",""+candidateSystemVerificationInput.getCandidateID());
            param.put("Bandwidth",""+candidateSystemVerificationInput.getBandwidth());
            param.put("Webcam",""+candidateSystemVerificationInput.getWebcam());
            // OBAgentID is a fixed code, the same value that the face and TDNA requests send.
            param.put("OBAgentID","4");
            param.put("ExamID",candidateSystemVerificationInput.getExamID());
            param.put("Browser",candidateSystemVerificationInput.getBrowser());

            // Built from the full map, token included, and handed to the success callback along
            // with the status.
            JSONObject requestJson = new JSONObject(param);

            // Logged copy without the auth token
            HashMap<String,String> logParam = new HashMap<>(param);
            logParam.remove("JToken");
            Log.d(TAG,"candidateSystemVerification: "+new JSONObject(logParam).toString());


            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            // The response is parsed into a typed model, so Result is compared here as the int 1,
            // not as the string "1" that the map-based requests check.
            apiInterface.CandidateSystemVerification(param).enqueue(new Callback<CandidateSystemVerification>() {
                @Override
                public void onResponse(Call<CandidateSystemVerification> call, Response<CandidateSystemVerification> response) {
                    // A non-200 response is logged and, like a transport failure, goes to the
                    // failure callback.
                    if (response.code()!=Constants.SUCCESS){
                        Log.d(TAG , "onResponse: "+response.errorBody().toString());
                        onFinishedListener.onCandidateSystemVerificationFailure(response.message());
                    }else{
                        Log.d(TAG,"onResponse: "+response.body().toString());

                        if (response.body().getResult()==1){
                            Log.d(TAG,"onResponse: "+response.body().getResult());
                            // Passes the request JSON built above along with the server's status.
                            onFinishedListener.onCandidateSystemVerificationDone(response.body().getStatus(),requestJson);
                        }else{
                            Log.d(TAG,"onResponse: "+response.body().getResult()+"");
                            onFinishedListener.onCandidateSystemVerificationFailure(response.body().getStatus());
                        }

                    }
                }

                @Override
                public void onFailure(Call<CandidateSystemVerification> call, Throwable t) {
                    Log.d(TAG,"onFailure: "+t.toString());
                     onFinishedListener.onCandidateSystemVerificationFailure(t.toString());
                }
            });

        }catch (Exception e){
            Log.d(TAG,"candidateSystemVerification: "+e.toString());
            // Build-time errors take the exception callback, the only path that reaches it, and no
            // request is sent.
            onFinishedListener.onCandidateSystemVerificationExceptionCaught(e.toString());
        }
    }
}
