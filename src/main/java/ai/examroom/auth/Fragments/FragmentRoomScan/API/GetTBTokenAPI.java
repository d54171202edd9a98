/*
 * Requests the TokBox-style session credentials, SessionID, Apikey and Token, for one candidate
 * and exam, and stores them in SessionManager before signalling success. The response is read as a
 * plain string map, not a model class. Every other outcome calls GetTBTokenFailure with a message:
 * the HTTP status message, the waiting_start_exam string resource, the throwable text, or the
 * exception text.
 */
package ai.examroom.auth.Fragments.FragmentRoomScan.API;

import ai.examroom.auth.ActivityExamList.model.TBTokenDetails;
import ai.examroom.auth.Fragments.FragmentRoomScan.RoomScanFragContract;
import ai.examroom.auth.R;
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

public class GetTBTokenAPI implements RoomScanFragContract.GetTBTokenInteractor {

    public static final String TAG = "GetTBTokenAPI";

    @Override
    public void GetTBToken(final RoomScanFragContract.GetTBTokenInteractor.OnFinishedListener onFinishedListener,final Context context, final TBTokenDetails mTBTokenDetails) {

        try{
            SessionManager sessionManager = new SessionManager(context);

            HashMap<String,String> mapData = new HashMap<>();
            // The token comes from the stored login, while the candidate and exam IDs come from
            // the passed details object.
            mapData.put("JToken",sessionManager.getLoginDetails().getToken());
            mapData.put("CandidateID",mTBTokenDetails.getCandidateId());
            mapData.put("ExamID",mTBTokenDetails.getExamID());

            Log.d(TAG, " Request : " + new JSONObject(mapData).toString());
            ApiInterface mApiInterface = ApiClient.getClient().create(ApiInterface.class);
            // Because the body is a raw map, the keys "Result", "SessionID", "Apikey" and "Token"
            // must match the server's casing exactly; a missing key yields null from get.
            Call<HashMap<String, String>> mCall = mApiInterface.ERTokbokGettoken(mapData);
            mCall.enqueue(new Callback<HashMap<String, String>>() {
                @Override
                public void onResponse(Call<HashMap<String, String>> call, Response<HashMap<String, String>> response) {

                    Log.d(TAG, "Result , code : " + response.code());

                    // A non-200 status is logged and reported through GetTBTokenFailure.
                    if(response.code() != Constants.SUCCESS)
                    {
                        Log.d(TAG, "Result 3, failure");
                        onFinishedListener.GetTBTokenFailure(response.message());
                    }
                    else if(response.body() != null && "1".equals(response.body().get("Result"))){
                        Log.d(TAG, "Result 1, success");
                        // The credentials are saved before GetTBTokenSuccess is called, so the
                        // listener can read them from the session straight away.
                        SessionManager manager = new SessionManager(context);
                        manager.setTBSessionID(response.body().get("SessionID"));
                        manager.setTBApiKey(response.body().get("Apikey"));
                        manager.setTBToken(response.body().get("Token"));
                        onFinishedListener.GetTBTokenSuccess();
                    }
                    else {
                        // A missing body or a Result other than "1" gives the waiting_start_exam
                        // text instead of a server message.
                        Log.d(TAG, "Result 2, empty : " + response.body());
                        onFinishedListener.GetTBTokenFailure(context.getResources().getString(R.string.waiting_start_exam));
                    }
                }

                @Override
                public void onFailure(Call<HashMap<String, String>> call, Throwable t) {
                    Log.d(TAG, "Result, error : " + t.toString());
                    // if the server is not responding
                    onFinishedListener.GetTBTokenFailure(t.toString());
                }
            });
        }
        catch (Exception e)
        {
            // Only failures while building or sending the request reach this block; the callbacks
            // run later, outside it.
            Log.d(TAG, "Exception , error : " + e.toString());
            onFinishedListener.GetTBTokenFailure(e.toString());
        }
    }
}
