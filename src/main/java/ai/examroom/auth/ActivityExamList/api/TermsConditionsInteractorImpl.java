/*
 * Fetches the on-screen terms and conditions for a candidate's exam over Retrofit and reports the
 * outcome to a listener supplied by the caller. The request is a flat string map built from the
 * input object plus fixed fields. It is sent with enqueue, so the method returns before any result
 * arrives. A response delivers the parsed body to the listener. A network failure, or an exception
 * while building the call, delivers an error string instead.
 */
package ai.examroom.auth.ActivityExamList.api;

import ai.examroom.auth.ActivityExamList.ExamListContract;
import ai.examroom.auth.ActivityExamList.model.TermsAndConditions;
import ai.examroom.auth.ActivityExamList.model.TermsAndConditionsInput;
import ai.examroom.auth.UtilityApplication.Api.ApiClient;
import ai.examroom.auth.UtilityApplication.Api.ApiInterface;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TermsConditionsInteractorImpl implements ExamListContract.TermsAndConditionsInteractor {

    @Override
    public void getOnscreenTerm(OnFinishedListener onFinishedListener, Context mContext, TermsAndConditionsInput onscreenTermsInput) {
        try{
            HashMap<String,String> params = new HashMap<>();
            params.put("jToken", onscreenTermsInput.getJToken());
            params.put("roleID",onscreenTermsInput.getRoleID());
            // Concatenating with an empty string turns each ID into its text form, because the map
            // holds only strings.
            params.put("CandidateID",""+onscreenTermsInput.getCandidateID());
            params.put("examID", ""+onscreenTermsInput.getExamID());
            params.put("Flag","2");
            params.put("OnScreenTerms"," ");
            params.put("Mobile","1");

            // The map is wrapped in a JSONObject only so it prints readably in the log; the call
            // itself sends the map.
            Log.d("getOnscreenTerm ", " Request : " + new JSONObject(params).toString());

            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            // The whole map is handed to the interface method, and that method's annotations
            // decide how it is encoded into the request.
            Call<TermsAndConditions> call = apiInterface.getOnscreenTerm(params);
            call.enqueue(new Callback<TermsAndConditions>() {
                @Override
                public void onResponse(Call<TermsAndConditions> call, Response<TermsAndConditions> response) {
                    Log.d("getOnscreenTerm", "onResponse"+response.toString());
                    // Every HTTP response lands here, error statuses included; for those,
                    // Retrofit's body() is null and that null reaches the listener as is.
                    onFinishedListener.onTermsConditionsFetched(response.body());
                }

                @Override
                public void onFailure(Call<TermsAndConditions> call, Throwable t) {
                    Log.d("getOnscreenTerm", t.toString());
                    // Runs later, on the callback path, when the request cannot be sent or its
                    // response cannot be converted.
                    onFinishedListener.onTermsConditionsExceptionCaught(t.toString());
                }
            });
        }catch (Exception e){
            // Only exceptions thrown while building and enqueuing the request are caught here;
            // anything thrown later inside the callbacks escapes this block.
            Log.d("getOnscreenTerm", e.toString());
            onFinishedListener.onTermsConditionsExceptionCaught(e.toString());
        }
    }
}
