/*
 * Marks the current exam as completed for the logged-in candidate by sending the
 * ersExamCandidateId with ISCompleted set to 1. The answer is sorted into completed or failed only
 * by the body's Result. Transport failures and exceptions while building the request go to the
 * exception callback.
 */
package ai.examroom.auth.ActivityTest.Api;

import ai.examroom.auth.ActivityTest.TestActivityContract;
import ai.examroom.auth.UtilityApplication.Api.ApiClient;
import ai.examroom.auth.UtilityApplication.Api.ApiInterface;
import ai.examroom.auth.UtilityApplication.SessionManager;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CompleteExamInteractorImpl implements TestActivityContract.CompleteExamInteractor {
    private static final String TAG = "CompleteExam";
    @Override
    public void completeExam(OnFinishedListener onFinishedListener, Context context, String ersExamCandidateId) {
        try{

            HashMap<String,String> param = new HashMap<>();
            SessionManager sessionManager = new SessionManager(context);
            // Each value is concatenated with "", so a null ID or token is sent as the text "null"
            // rather than left out.
            param.put("JToken",""+sessionManager.getLoginDetails().getToken());
            param.put("CandidateID",""+sessionManager.getLoginDetails().getCandidateID());
            param.put("ExamID",""+sessionManager.getExamDetails().getExamDetails().getExamID());
            param.put("ERSExamCandidateId",ersExamCandidateId);
            // ISCompleted is a fixed flag sent as a string.
            param.put("ISCompleted","1");
            // Logged copy without the auth token
            HashMap<String,String> logParam = new HashMap<>(param);
            logParam.remove("JToken");
            Log.d(TAG,"completeExam: Request : "+new JSONObject(logParam));
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            apiInterface.CandidateExamCompleted(param).enqueue(new Callback<HashMap<String, String>>() {
                @Override
                public void onResponse(Call<HashMap<String, String>> call, Response<HashMap<String, String>> response) {
                    Log.d(TAG,"onResponse: code "+response.code());
                    // The status code is not checked. An error answer has no body and, like any
                    // Result other than "1", counts as failed.
                    Log.d(TAG,"onResponse: body "+response.body());

                    // For example, an HTTP 500 answer gives Retrofit a null body, and a body of
                    // {"Result":"0"} fails the string match, so both reach onExamCompleteFailed.
                    if (response.body() != null && "1".equals(response.body().get("Result"))){
                        onFinishedListener.onExamCompleted();
                    }
                    else{
                        // The failure callback always receives the fixed text "failed" rather than
                        // any server message.
                        onFinishedListener.onExamCompleteFailed("failed");
                    }
                }

                @Override
                public void onFailure(Call<HashMap<String, String>> call, Throwable t) {
                    Log.d(TAG,"onFailure: "+t.toString());
                    // Only transport failures and build-time exceptions use the exception callback
                    // here.
                    onFinishedListener.onExamCompleteExceptionCaught(t.toString());
                }
            });

        }catch (Exception e){
            Log.d(TAG,"completeExam: "+e.toString());
            onFinishedListener.onExamCompleteExceptionCaught(e.toString());
        }
    }
}
