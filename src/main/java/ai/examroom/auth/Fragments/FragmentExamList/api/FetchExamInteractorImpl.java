/*
 * Loads the candidate's scheduled exam list and reports it to a listener. The session supplies the
 * token and candidate ID, Mobile is sent as "1", and the call runs asynchronously through
 * Retrofit. A 200 with Result 1 and a non-empty record list goes to onExamListFetched. A 200 with
 * no body, another Result or no records goes to onExamListEmpty. Other statuses, transport
 * failures and exceptions while building the request go to onExceptionCaught.
 */
package ai.examroom.auth.Fragments.FragmentExamList.api;

import ai.examroom.auth.ActivityExamList.model.ExamList;
import ai.examroom.auth.Fragments.FragmentExamList.ExamListFragContract;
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

public class FetchExamInteractorImpl implements ExamListFragContract.ExamListInteractor {
    /**
     * Recreated from the given context on every fetch.
     */
    SessionManager sessionManager;
    private static final String TAG = "FetchExamInteractorImpl";

    @Override
    public void fetchExamList(OnFinishedListener onFinishedListener, Context context) {
        try {
            sessionManager = new SessionManager(context);
            //Create request
            HashMap<String, String> requestMap = new HashMap<>();
            requestMap.put("JToken", sessionManager.getLoginDetails().getToken());
            requestMap.put("CandidateID", sessionManager.getLoginDetails().getCandidateID());
            requestMap.put("Mobile", "1");

            //Handle Success and failure
            JSONObject requestLog = new JSONObject(requestMap);
            // Token is stripped from the logged copy only; requestMap still sends it.
            requestLog.remove("JToken");
            Log.d(TAG, "FetchExamListAPI/CandidateScheduledExamList Request : " + requestLog.toString());
            Call<ExamList> call = ApiClient.getClient().create(ApiInterface.class)
                    .fetchExamList(requestMap);
            call.enqueue(new Callback<ExamList>() {
                @Override
                public void onResponse(Call<ExamList> call, Response<ExamList> response) {
                    Log.d(TAG, "FetchExamListAPI/CandidateScheduledExamList Result , code : " + response.code());
                    // Any non-200 code is reported through onExceptionCaught with the status text.
                    if (response.code() != Constants.SUCCESS) {
                        Log.d(TAG, "FetchExamListAPI/CandidateScheduledExamList Result 3, failure");
                        onFinishedListener.onExceptionCaught(response.message());
                        return;
                    }
                    // Result is compared as a number here; a missing body and any value other than
                    // 1 are both treated as an empty list, not as an error.
                    if (response.body() == null ||
                            response.body().getResult() != 1) {
                        Log.d(TAG, "FetchExamListAPI/CandidateScheduledExamList Result 2, failure : ");
                        onFinishedListener.onExamListEmpty();
                        return;
                    }
                    Log.d(TAG, "FetchExamListAPI/CandidateScheduledExamList Result 1, success : " + response.body().toString());
                    // A null list and an empty list are both reported as empty, so
                    // onExamListFetched is only ever given at least one record.
                    if (response.body().getRecords() == null || response.body().getRecords().size() == 0) {
                        onFinishedListener.onExamListEmpty();
                    } else {
                        onFinishedListener.onExamListFetched(response.body().getRecords());
                        // Logs only the first record; this branch is reached only when there is at
                        // least one.
                        Log.d(TAG, "FetchExamListAPI/CandidateScheduledExamList Result : " + response.body().getRecords().get(0).toString());
                    }
                }

                @Override
                public void onFailure(Call<ExamList> call, Throwable t) {
                    // This path passes the throwable's message rather than its full toString text.
                    Log.d(TAG, "FetchExamListAPI/CandidateSignIn Result, error : " + t.getMessage());
                    onFinishedListener.onExceptionCaught(t.getMessage());
                }
            });
        } catch (Exception e) {
            // Exceptions while building the request, including from reading the session, go to
            // onExceptionCaught.
            Log.d(TAG, "FetchExamListAPI/CandidateScheduledExamList Exception , error : " + e.toString());
            onFinishedListener.onExceptionCaught(e.toString());
        }

    }
}
