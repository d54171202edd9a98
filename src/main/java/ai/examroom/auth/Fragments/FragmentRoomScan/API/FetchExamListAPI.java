/*
 * Loads the signed-in candidate's scheduled exams and reports the result through the presenter
 * callbacks. The request carries the login token and candidate ID from SessionManager, plus a
 * fixed Mobile flag, and is sent asynchronously with Retrofit. A successful response with Result 1
 * goes to onExamListFetched when it has records, and to onExamListEmpty otherwise. Any other
 * successful response is also reported as empty rather than as an error.
 */
package ai.examroom.auth.Fragments.FragmentRoomScan.API;

import ai.examroom.auth.ActivityExamList.model.ExamList;
import ai.examroom.auth.Fragments.FragmentRoomScan.RoomScanFragContract;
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

public class FetchExamListAPI implements RoomScanFragContract.ExamListInteractor {

    private static final String TAG = "FetchExamListAPI";
    /**
     * This field is replaced on each fetchExamList call, so it always holds the manager built from
     * the most recent context.
     */
    SessionManager sessionManager;

    @Override
    public void fetchExamList(final OnFinishedListener presenter, final Context mContext) {
        try {
            sessionManager = new SessionManager(mContext);

            HashMap<String, String> mapData = new HashMap<>();
            // If the stored login details were null, this call would throw, and the catch below
            // would report it through onExceptionCaught.
            mapData.put("JToken", sessionManager.getLoginDetails().getToken());
            mapData.put("CandidateID", sessionManager.getLoginDetails().getCandidateID());
            mapData.put("Mobile", "1");

            Log.d(TAG, " Request : " + new JSONObject(mapData).toString());

            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            Call<ExamList> call = apiInterface.fetchExamList(mapData);
            call.enqueue(new Callback<ExamList>() {
                @Override
                public void onResponse(Call<ExamList> call, Response<ExamList> response) {
                    Log.d(TAG, "Result , code : " + response.code());
                    // A non-200 status is logged and reported through onExceptionCaught.
                    if (response.code() != Constants.SUCCESS) {
                        Log.d(TAG, "FetchExamListAPI/CandidateScheduledExamList Result 3, failure");
                        presenter.onExceptionCaught(response.message());
                    } else if (response.body() != null && response.body().getResult() == 1) {
                        Log.d(TAG, "Result 1, success : " + response.body().toString());
                        // A missing list or a list of size 0 is reported as empty.
                        if (response.body().getRecords() == null || response.body().getRecords().size() == 0) {
                            presenter.onExamListEmpty();
                        } else {
                            presenter.onExamListFetched(response.body().getRecords());
                            // get(0) cannot fail here because the else branch runs only for a
                            // non-empty list; only the first record is logged.
                            Log.d(TAG, "Result : " + response.body().getRecords().get(0).toString());
                        }
                    } else {
                        // This branch covers a missing body or any Result other than 1, and both
                        // give the empty-list callback.
                        Log.d(TAG, "Result 2, failure : ");
                        presenter.onExamListEmpty();
                    }
                }

                @Override
                public void onFailure(Call<ExamList> call, Throwable t) {
                    Log.d(TAG, "FetchExamListAPI/CandidateSignIn Result, error : " + t.toString());
                    // Transport failures, exceptions while building the request and non-200
                    // statuses reach onExceptionCaught.
                    presenter.onExceptionCaught(t.toString());
                }
            });

        } catch (Exception e) {
            Log.d(TAG, " Exception , error : " + e.toString());
            presenter.onExceptionCaught(e.toString());
        }
    }
}
