/*
 * Fetches the candidate's scheduled exam list and reports it to the listener. The request carries
 * the saved token and candidate ID with Mobile "1" and goes through ApiInterface.fetchExamList. A
 * success status with Result 1 and at least one record calls onExamListFetched. A missing or empty
 * record list, a null body or any other Result calls onExamListEmpty. A non-success status, a
 * transport failure or an error while building the request calls onExceptionCaught.
 */
package ai.examroom.auth.ActivityExamList.api;

import ai.examroom.auth.ActivityExamList.ExamListContract;
import ai.examroom.auth.ActivityExamList.model.ExamList;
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

public class FetchExamInteractorImpl implements ExamListContract.ExamListInteractor {

    /**
     * Replaced on every fetchExamList call and used only to read the login details.
     */
    SessionManager sessionManager;
    private static final String TAG = "FetchExamInteractorImpl";

    @Override
    public void fetchExamList(OnFinishedListener onFinishedListener, Context context) {
        try {


            sessionManager =new SessionManager(context);

            HashMap<String, String> requestMap =
                    new HashMap<>();
            // A null login record throws here and is reported through the catch as
            // onExceptionCaught.
            requestMap.put("JToken",
                    sessionManager.getLoginDetails().getToken());
            requestMap.put("CandidateID",
                    sessionManager.getLoginDetails().getCandidateID());
            requestMap.put("Mobile",
                    "1");
            // The JSONObject copies the entries, so the token is dropped from the logged text but
            // still sent in requestMap.
            JSONObject jsonObject = new JSONObject(requestMap);
            // keep the auth token out of the log
            jsonObject.remove("JToken");
            Log.d(TAG, "FetchExamListAPI/CandidateScheduledExamList Request : " + jsonObject.toString());


            ApiInterface apiInterface =
                    ApiClient.getClient().create(ApiInterface.class);

            Call<ExamList> call = apiInterface.fetchExamList(requestMap);
            call.enqueue(new Callback<ExamList>() {
                @Override
                public void onResponse(Call<ExamList> call, Response<ExamList> response) {
                    Log.d(TAG, "FetchExamListAPI/CandidateScheduledExamList Result , code : " + response.code());
                    // A non-200 status is reported through onExceptionCaught with the status text.
                    if (response.code() != Constants.SUCCESS) {
                        Log.d(TAG, "FetchExamListAPI/CandidateScheduledExamList Result 3, failure");
                        onFinishedListener.onExceptionCaught(response.message());
                    } else if (response.body() != null && response.body().getResult() == 1) {
                        Log.d(TAG, "FetchExamListAPI/CandidateScheduledExamList Result 1, success : " + response.body().toString());
                        // Example: records that are null or of size 0 both give onExamListEmpty,
                        // so the listener never receives an empty list.
                        if (response.body().getRecords() == null || response.body().getRecords().size() == 0) {
                            onFinishedListener.onExamListEmpty();
                        } else {
                            onFinishedListener.onExamListFetched(response.body().getRecords());
                            // The list has at least one entry on this branch, so get(0) always
                            // exists.
                            Log.d(TAG, "FetchExamListAPI/CandidateScheduledExamList Result : " + response.body().getRecords().get(0).toString());
                        }
                    } else {
                        // A success status without a usable body is treated as no exams, not as an
                        // error.
                        Log.d(TAG, "FetchExamListAPI/CandidateScheduledExamList Result 2, failure : ");
                        onFinishedListener.onExamListEmpty();
                    }

                }

                @Override
                public void onFailure(Call<ExamList> call, Throwable t) {
                    Log.d(TAG, "FetchExamListAPI/CandidateSignIn Result, error : " + t.toString());
                    onFinishedListener.onExceptionCaught(t.toString());
                }
            });
        } catch (Exception e) {
            Log.d(TAG, "FetchExamListAPI/CandidateScheduledExamList Exception , error : " + e.toString());
            onFinishedListener.onExceptionCaught(e.toString());
        }
    }


}
