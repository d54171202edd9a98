/*
 * Sends the candidate's own cancellation of the current exam to the server, with their comment and
 * the ersExamCandidateId, and reports the outcome through the listener. The token, candidate and
 * exam values come from the stored login and exam details, so both must be in the session before
 * this runs. The call is asynchronous, and its answer is sorted into the done, failure or
 * exception callback by HTTP code and the body's Result.
 */
package ai.examroom.auth.ActivityTest.Api;

import ai.examroom.auth.ActivityTest.TestActivityContract;
import ai.examroom.auth.R;
import ai.examroom.auth.UtilityApplication.Api.ApiClient;
import ai.examroom.auth.UtilityApplication.Api.ApiInterface;
import ai.examroom.auth.UtilityApplication.Constants;
import ai.examroom.auth.UtilityApplication.SessionManager;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CancelExamInteractorImpl implements TestActivityContract.CandidateCancelExamInteractor {
    private static final String TAG ="CancelExamInteractorImpl" ;

    @Override
    public void cancelExam(OnFinishedListener onFinishedListener, Context context, String comment,String ersExamCandidateId) {
        try{
            HashMap<String,String> param = new HashMap<>();
            SessionManager sessionManager = new SessionManager(context);
            // Prefixing with "" turns a null token into the text "null" instead of a missing
            // value, while CandidateID and ExamID are put exactly as returned, nulls included.
            param.put("JToken",""+sessionManager.getLoginDetails().getToken());
            param.put("CandidateID",sessionManager.getLoginDetails().getCandidateID());
            param.put("ExamID",sessionManager.getExamDetails().getExamDetails().getExamID());
            param.put("RoleID","10");
            // UserID is taken from the exam details, whereas CandidateID comes from the login
            // details.
            param.put("UserID",""+sessionManager.getExamDetails().getExamDetails().getCandidateID());
            param.put("CancelByUserComment",comment);
            param.put("ERSExamCandidateId",ersExamCandidateId);
            // Logged copy without the auth token
            HashMap<String,String> logParam = new HashMap<>(param);
            logParam.remove("JToken");
            Log.d(TAG,"cancelExam: "+logParam.toString());
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            // Unlike the onboarding cancel, this endpoint takes the single map itself rather than
            // a list of maps.
            apiInterface.CandidateCancelExam(param).enqueue(new Callback<HashMap<String, String>>() {
                @Override
                public void onResponse(Call<HashMap<String, String>> call, Response<HashMap<String, String>> response) {
                    Log.d(TAG,"onResponse: "+response.code());
                    // A non-200 response goes to the same callback as transport failures.
                    if (response.code()==Constants.SUCCESS){
                        Log.d(TAG,"onResponse: "+response.body().toString());
                       // Result "1" counts as cancelled and reports the fixed success string; any
                       // other Result passes the server's Message to the failure callback.
                       if ("1".equals(response.body().get("Result"))) {
                           onFinishedListener.onCancelExamDone(context.getResources().getString(R.string.cancel_success));
                       } else {
                           onFinishedListener.onCancelExamFailure(response.body().get("Message"));
                       }
                    } else {
                        onFinishedListener.onCancelExceptionCaught(response.message());
                    }
                }

                @Override
                public void onFailure(Call<HashMap<String, String>> call, Throwable t) {
                    Log.d(TAG,"onFailure: "+t.toString());
                    onFinishedListener.onCancelExceptionCaught(t.toString());
                }
            });

        }catch (Exception e){
            Log.d(TAG,"cancelExam: "+e.toString());
            // Errors while building the request, such as missing session details, are reported
            // here on the calling thread, and no request is sent.
            onFinishedListener.onCancelExceptionCaught(e.toString());
        }
    }
}
