/*
 * Sends one AI proctoring log entry for the current exam session through the client from
 * ApiClient.getAIReportClient instead of getClient. The entry combines the caller's message, level
 * and video ID with a timestamp, an id built from the exam ID and candidate ID, and the TB session
 * ID stored in SessionManager. The string reply is only logged. The listener hears only about
 * transport failures, through onStoreAIReportsExceptionCaught.
 */
package ai.examroom.auth.ActivityTest.Api;

import ai.examroom.auth.ActivityTest.TestActivityContract;
import ai.examroom.auth.UtilityApplication.Api.ApiClient;
import ai.examroom.auth.UtilityApplication.Api.ApiInterface;
import ai.examroom.auth.UtilityApplication.Constants;
import ai.examroom.auth.UtilityApplication.SessionManager;
import ai.examroom.auth.UtilityApplication.Utility;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StoreAIExamReportsImpl implements TestActivityContract.AIReportsInteractor {

    private static final String TAG = StoreAIExamReportsImpl.class.getSimpleName();

    @Override
    public void storeAIReports(OnFinishedListener listener, Context context, String videoId, String message, String level, HashMap<String, String> metadata) {

        try {
            SessionManager sessionManager = new SessionManager(context);


            HashMap logData = new HashMap();
            logData.put("Msg", message);
            logData.put("type", level);
            // The by field is a fixed text value that marks the entry's sender.
            logData.put("by", "Android AI");
            logData.put("timestamp", Utility.getCurrentTimeStamp());
            // The id joins exam ID and candidate ID with an underscore, so exam 120 and candidate
            // 45 give "120_45".
            logData.put("id", sessionManager.getExamDetails().getExamDetails().getExamID()
                    + "_" + sessionManager.getLoginDetails().getCandidateID());
            // etbid comes from the TB session ID that SessionManager holds at the time of the
            // call.
            logData.put("etbid", sessionManager.getTBSessionID());
            logData.put("vid", videoId);

            // This entry carries no token, so the logged JSON shows every field that is sent.
            JSONObject logJson = new JSONObject(logData);
            Log.d(TAG, "storeAIReports: request: " + logJson.toString());
            Call<String> request = ApiClient.getAIReportClient().create(ApiInterface.class).storeAILog(logData);
            request.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    Log.d(TAG, "onResponse: " + response.code());

                    // Both branches only write to the log, so an HTTP response of any status
                    // produces no listener call.
                    if (response.code() != Constants.SUCCESS) {
                        Log.d(TAG, "onResponse: error: " + response.errorBody().toString());
                    } else {
                        Log.d(TAG, "onResponse: " + response.body().toString());
                    }

                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // A transport failure is the only outcome this method reports to the listener.
                    Log.d(TAG, "onFailure: " + t.toString());
                    listener.onStoreAIReportsExceptionCaught(t.toString());
                }
            });
        } catch (Exception e) {
            Log.d(TAG, "storeAIReports: " + e.getMessage());
        }

    }


}
