package ai.examroom.auth.ActivityProfile.Api;

import ai.examroom.auth.ActivityProfile.ProfileActivityContract;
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

/**
 * TypingDNADynamicParaProvider , Which Interact with Api and trigger on finish functions accordingly.
 */
public class TypingDNADynamicParaProvider implements ProfileActivityContract.typingDNADynamicProviderInteractor {
    private static String TAG = "TypingDNADynamicParaProvider";
    /**
     * Replaced on each call; only the token is read from it.
     */
    private SessionManager sessionManager;

    /**
     * Which is responsible for getting quote of TypingDNA.
     *
     * @param onFinishedListener the onFinished listener
     * @param context            the context
     * @param patterncount       the pattern count
     */
    @Override
    public void getTypingDNADynamicProvider(final OnFinishedListener onFinishedListener, final Context context, final int patterncount) {
        sessionManager = new SessionManager(context);

        HashMap<String, String> data = new HashMap<>();
        data.put("JToken", sessionManager.getLoginDetails().getToken());
        // JSONObject copies the map, so the token removed below stays in the request data.
        JSONObject jsonObject = new JSONObject(data);
        // keep the session token out of the log
        jsonObject.remove("JToken");

        Log.d(TAG, "getTypingDNADynamicProvider: request : " + jsonObject.toString());

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<HashMap<String, String>> call = apiInterface.typingDNADynamicParaProvider(data);

        call.enqueue(new Callback<HashMap<String, String>>() {
            @Override
            public void onResponse(Call<HashMap<String, String>> call, Response<HashMap<String, String>> response) {
                Log.d(TAG, "getTypingDNADynamicProvider Success : " + response.code());
                try {
                    // Success needs HTTP 200 and both quote and author in the body. A missing key
                    // makes toString throw; the exception goes to onExceptionCaught, as does any
                    // other status.
                    if (response.code() == Constants.SUCCESS) {
                        Log.d(TAG, "getTypingDNADynamicProvider Success : " + response.body().toString());
                        // patterncount is passed back unchanged so the caller can match the text
                        // to the request that asked for it.
                        onFinishedListener.getTypingDNATextSuccess(response.body().get("quote").toString(), response.body().get("author").toString(), patterncount);
                    } else {
                        onFinishedListener.onExceptionCaught(response.message());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    onFinishedListener.onExceptionCaught(e.toString());
                }
            }

            @Override
            public void onFailure(Call<HashMap<String, String>> call, Throwable t) {
                Log.d(TAG, "getTypingDNADynamicProvider Fail : " + t.toString());
                onFinishedListener.onExceptionCaught(t.toString());
            }
        });
    }
}
