/*
 * Changes the candidate's exam status on the server by sending ExamStatusID 12. The request
 * carries the ersExamCandidateId and vMasterId from the caller along with the session's login and
 * exam details. It is asynchronous. A Result of "1" calls the done callback, and any other Result
 * passes the server's Message to the failed callback. HTTP errors, transport failures and
 * build-time exceptions share the exception callback.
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

public class ERExamStatusChangeInteractorImpl implements TestActivityContract.ERExamStatusChangeInteractor {
    private static final String TAG="ERExamStatusChange";
    /**
     * Replaced with a new SessionManager on every call and used only within that call.
     */
    SessionManager sessionManager;
    @Override
    public void ERExamStatusChange(OnFinishedListener onFinishedListener, Context context, String ersExamCandidateId, String vMasterId) {
        try{
             sessionManager  =new SessionManager(context);

            HashMap<String , String> param = new HashMap<>();
            // RoleID comes from Constants here, while the onboarding and candidate cancel requests
            // hard-code "10".
            param.put("RoleID", Constants.ROLE_ID);
            // The candidate ID from the login details fills both UserID and CandidateID.
            param.put("UserID", sessionManager.getLoginDetails().getCandidateID());
            param.put("JToken",sessionManager.getLoginDetails().getToken() );
            param.put("CandidateID",sessionManager.getLoginDetails().getCandidateID());
            param.put("ExamID",sessionManager.getExamDetails().getExamDetails().getExamID());
            // Keys are case-sensitive. This request spells ERSExamCandidateID with a capital D,
            // while the cancel and complete requests use ERSExamCandidateId.
            param.put("ERSExamCandidateID",ersExamCandidateId);
            param.put("VMasterID",vMasterId);
            // ExamStatusID is a fixed code sent as a string.
            param.put("ExamStatusID","12");
            // Logged copy without the auth token
            HashMap<String , String> logParam = new HashMap<>(param);
            logParam.remove("JToken");
            Log.d(TAG,"Request : "+new JSONObject(logParam).toString());
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            apiInterface.ERExamStatusChange(param).enqueue(new Callback<HashMap<String, String>>() {
                @Override
                public void onResponse(Call<HashMap<String, String>> call, Response<HashMap<String, String>> response) {
                    Log.d(TAG,"onResponse: "+response.code());
                    // A non-200 response is logged and goes to the same callback as transport
                    // failures.
                    if (response.code()!=Constants.SUCCESS){
                        Log.d(TAG,"onResponse: error: "+response.errorBody().toString());
                        onFinishedListener.onERExamStatusChangeExceptionCaught(response.message());
                    }else{
                        Log.d(TAG,"onResponse: "+response.body().toString());
                        // A missing or null Result takes the failed branch, like any value other
                        // than "1".
                        if ("1".equals(response.body().get("Result"))){
                             onFinishedListener.onERExamStatusChangeDone();
                        }else{

                            // Message is null when the server leaves it out.
                            onFinishedListener.onERExamStatusChangeFailed(response.body().get("Message"));
                        }
                    }
                }

                @Override
                public void onFailure(Call<HashMap<String, String>> call, Throwable t) {
                    Log.d(TAG,"onFailure: "+t.toString());
                    onFinishedListener.onERExamStatusChangeExceptionCaught(t.toString());
                }
            });

        }catch (Exception e){
            Log.d(TAG,"verificationCheck: "+e.toString());
           // Build-time errors, such as missing session details, are reported here and no request
           // is sent.
           onFinishedListener .onERExamStatusChangeExceptionCaught(e.toString());
        }
    }
}
