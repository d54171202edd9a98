/*
 * Checks a candidate's typing pattern with the server. The pattern is sent with the logged-in
 * candidate, the current exam and fixed flags, and the answer's MatchResult decides the outcome. A
 * match calls the done callback with no data, and a mismatch passes the server's MatchMessage.
 * HTTP errors, transport failures and exceptions while building the request all go to the
 * exception callback.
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

public class CandidateTDNAVerificationImpl implements TestActivityContract.CandidateTDNAVerificationInteractor {
    final   static String TAG="CandidateTDNAVerificationImpl";
    /**
     * Replaced with a new SessionManager on every call and used only within that call.
     */
    SessionManager sessionManager;
    @Override
    public void CandidateTDNACheck(OnFinishedListener onFinishedListener, Context context, String typingPattern) {
        try{

            sessionManager = new SessionManager(context);
            HashMap<String,String> param = new HashMap<>();
            // This endpoint names the token JwtToken, not JToken as the other requests do, and so
            // the logged copy removes that key.
            param.put("JwtToken",sessionManager.getLoginDetails().getToken());
            param.put("CandidateID",sessionManager.getLoginDetails().getCandidateID());
            param.put("ExamID",sessionManager.getExamDetails().getExamDetails().getExamID());
            param.put("Entered_TPattern1",typingPattern);
            // IsMobile, Quality and OBAgentID are fixed codes sent as strings.
            param.put("IsMobile","1");
            param.put("Quality", "2");
            param.put("OBAgentID", "4");

            // Logged copy without the auth token
            HashMap<String,String> logParam = new HashMap<>(param);
            logParam.remove("JwtToken");
            JSONObject jsonObject =new JSONObject(logParam);

            Log.d(TAG,jsonObject.toString());

            ApiInterface apiInterface= ApiClient.getClient().create(ApiInterface.class);
            apiInterface.getCandidateTDNAVerification(param).enqueue(new Callback<HashMap<String, String>>() {
                @Override
                public void onResponse(Call<HashMap<String, String>> call, Response<HashMap<String, String>> response) {
                    Log.d(TAG,"Result , code : "+response.code());
                    // A non-200 response goes to the same callback as transport failures.
                    if (response.code()==Constants.SUCCESS){
                        Log.d(TAG,"Result 1, success : "+response.body().toString());


                        //check result
                        if ("true".equals(response.body().get("MatchResult"))){
                            onFinishedListener.onCandidateTDNAVerificationDone();


                        }
                        else{
                            // MatchMessage is null when the server leaves it out.
                            onFinishedListener.onCandidateTDNAVerificationFailed(response.body().get("MatchMessage"));
                        }
                    } else {
                        onFinishedListener.onCandidateTDNAVerificationExceptionCaught(response.message());
                    }
                }

                @Override
                public void onFailure(Call<HashMap<String, String>> call, Throwable t) {
                    Log.d(TAG,t.toString());
                    onFinishedListener.onCandidateTDNAVerificationExceptionCaught(t.toString());
                }
            });

        }catch (Exception e){
            Log.d(TAG,e.toString());
            onFinishedListener.onCandidateTDNAVerificationExceptionCaught(e.toString());
        }


    }

}
