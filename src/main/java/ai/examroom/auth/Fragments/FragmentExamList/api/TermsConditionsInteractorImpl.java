/*
 * Requests the on-screen terms for one candidate and exam and hands the parsed TermsAndConditions
 * to the listener. Flag, OnScreenTerms and Mobile are fixed values that are sent exactly as
 * written. No status code is checked, so every HTTP reply, including an error, goes to
 * onTermsConditionsFetched. Transport failures and exceptions thrown while the request is built go
 * to onTermsConditionsExceptionCaught.
 */
package ai.examroom.auth.Fragments.FragmentExamList.api;

import ai.examroom.auth.ActivityExamList.model.TermsAndConditions;
import ai.examroom.auth.ActivityExamList.model.TermsAndConditionsInput;
import ai.examroom.auth.Fragments.FragmentExamList.ExamListFragContract;
import ai.examroom.auth.UtilityApplication.Api.ApiClient;
import ai.examroom.auth.UtilityApplication.Api.ApiInterface;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TermsConditionsInteractorImpl implements ExamListFragContract.TermsAndConditionsInteractor {


    @Override
    public void getOnscreenTerm(final ExamListFragContract.TermsAndConditionsInteractor.OnFinishedListener onFinishedListener,
                                Context context, TermsAndConditionsInput termsAndConditionsInput) {

        try {
            // The raw map accepts values of any type, so IDs are turned into strings here before
            // they are sent.
            HashMap params = new HashMap<>();
            params.put("jToken", termsAndConditionsInput.getJToken());
            params.put("roleID", termsAndConditionsInput.getRoleID());
            // Concatenating with "" turns the ID into text, for example 42 becomes "42" and a null
            // ID becomes "null".
            params.put("CandidateID", "" + termsAndConditionsInput.getCandidateID());
            params.put("examID", "" + termsAndConditionsInput.getExamID());
            params.put("Flag", "2");
            params.put("OnScreenTerms", " ");
            params.put("Mobile", "1");

            // This is a copy of params, so removing jToken affects only the logged text.
            JSONObject jsonObject = new JSONObject(params);
            // keep the auth token out of the log
            jsonObject.remove("jToken");
            Log.d("getOnscreenTerm ", " Request : " + jsonObject.toString());

            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            Call<TermsAndConditions> call = apiService.getOnscreenTerm(params);
            call.enqueue(new Callback<TermsAndConditions>() {
                @Override
                public void onResponse(Call<TermsAndConditions> call, Response<TermsAndConditions> response) {

                    Log.d("getOnscreenTerm", "onResponse" + response.toString());
                    // For a non-2xx reply Retrofit gives a null body, so the listener must handle
                    // null.
                    onFinishedListener.onTermsConditionsFetched(response.body());
                }

                @Override
                public void onFailure(Call<TermsAndConditions> call, Throwable t) {
                    Log.d("getOnscreenTerm", t.toString());

                    // t.toString() carries the exception class name and message, not a message
                    // meant for the user.
                    onFinishedListener.onTermsConditionsExceptionCaught(t.toString());
                }
            });
        } catch (Exception exception) {
            Log.d("getOnscreenTerm", exception.toString());
            // Catches only failures before enqueue, for example a null termsAndConditionsInput.
            onFinishedListener.onTermsConditionsExceptionCaught(exception.toString());
        }
    }
}
