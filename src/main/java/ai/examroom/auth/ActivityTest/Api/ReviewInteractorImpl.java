/*
 * Posts the candidate's rating and comment for the current exam and tells the listener when the
 * call has ended. The request fields come from SessionManager's login and exam details plus the
 * caller's rate and comment, and Retrofit sends them asynchronously. Any HTTP response counts as
 * completion. Transport errors and exceptions thrown during setup go to onReviewExceptionCaught.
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

public class ReviewInteractorImpl implements TestActivityContract.ReviewInteractor {

    private static final String TAG = ReviewInteractorImpl.class.getSimpleName();

    @Override
    public void review(OnFinishedListener listener, Context context, String rate, String comment) {

        try {
            HashMap hashMap = new HashMap();
            SessionManager sessionManager = new SessionManager(context);
            // The "" + prefix makes a null token travel as the text "null".
            hashMap.put("JToken", "" + sessionManager.getLoginDetails().getToken());
            hashMap.put("CandidateID", sessionManager.getLoginDetails().getCandidateID());
            // UserID is filled with the candidate ID, so both fields carry the same value.
            hashMap.put("UserID", sessionManager.getLoginDetails().getCandidateID());
            hashMap.put("ExamID", sessionManager.getExamDetails().getExamDetails().getExamID());
            hashMap.put("Rating", rate);
            hashMap.put("Comment", comment);
            // RoleID is a fixed text value sent with every review.
            hashMap.put("RoleID", "10");

            // The JSONObject is a copy of the map, so the token stays in the request itself.
            JSONObject logJson = new JSONObject(hashMap);
            // keep the session token out of the log
            logJson.remove("JToken");
            Log.d(TAG, "review: request: " + logJson.toString());

            String URL = Constants.BASE_URL + "api/Review";
            Log.d(TAG, "review: Base url:  " + URL);


            Call<HashMap<String, String>> request = ApiClient.getClient().create(ApiInterface.class).Review(hashMap);
            request.enqueue(new Callback<HashMap<String, String>>() {
                @Override
                public void onResponse(Call<HashMap<String, String>> call, Response<HashMap<String, String>> response) {
                    // Completion is reported for every HTTP response, because neither the status
                    // nor the body is read here.
                    listener.onReviewCompleted();
                }

                @Override
                public void onFailure(Call<HashMap<String, String>> call, Throwable t) {
                    // Network failures are passed on with the throwable's text, e.g. its class
                    // name and message.
                    Log.d("LoginAPI", t.toString());
                    listener.onReviewExceptionCaught(t.toString());
                }
            });
        } catch (Exception e) {
            // Exceptions raised before the call is queued, such as missing session details, reach
            // the same error callback.
            Log.d("LoginAPI", e.toString());
            listener.onReviewExceptionCaught(e.toString());
        }


    }


}
