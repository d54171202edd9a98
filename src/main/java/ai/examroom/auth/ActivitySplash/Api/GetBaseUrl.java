/*
 * Fetches the JSON at Constants.GET_BASE_URL on a new background thread, parses it with Gson into
 * BaseUrl and reports through OnFinishedListener. Both callbacks run on that worker thread, not
 * the main thread, so a listener that touches views must switch threads itself. A failure to
 * connect, read or parse ends in onExceptionCaught with the try_agian string.
 */
package ai.examroom.auth.ActivitySplash.Api;

import ai.examroom.auth.ActivitySplash.Model.BaseUrl;
import ai.examroom.auth.ActivitySplash.SplashContract;
import ai.examroom.auth.R;
import ai.examroom.auth.UtilityApplication.Constants;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class GetBaseUrl implements SplashContract.getBaseUrlInteractor {
    private static  String TAG = "GetBaseUrl";

    @Override
    public void getBaseUrl(OnFinishedListener onFinishedListener, Context mContext) {
        // A one-element array, because the lambda can only capture effectively final locals but
        // must rebuild the string.
        final String[] responseBody = {""};
        new Thread(() -> {
            try {
                URL url = new URL(Constants.GET_BASE_URL);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(2000);
                BufferedReader in = new BufferedReader(
                        new InputStreamReader(connection.getInputStream()));
                String inputLine;
                while ((inputLine = in.readLine()) != null) {
                    responseBody[0] = responseBody[0].concat(inputLine);
                    Log.d(TAG, "getBaseUrl: "+responseBody[0]);
                }
                in.close();
            } catch (Exception ex) {
                // A partly read body is dropped, so the step below reports the failure.
                Log.d("MyTag", ex.toString());
                responseBody[0] = "";
            }
            try {
                    if (responseBody[0] != null && !responseBody[0].isEmpty()) {
                        BaseUrl baseUrl = new Gson().fromJson(responseBody[0], BaseUrl.class);
                        // Reading the first client also checks the shape. A null or empty client
                        // list throws here and is reported as a failure, not a success.
                        Log.d(TAG, "getBaseUrl:ID: "+baseUrl.getClient().get(0).getCLIENT_ID());
                        Log.d(TAG, "getBaseUrl: string: "+baseUrl.getB_URL());
                        onFinishedListener.onBaseUrlSuccess(baseUrl);
                    } else {
                        onFinishedListener.onExceptionCaught(mContext.getResources().getString(R.string.try_agian));
                    }
            }catch (Exception e){
                e.printStackTrace();
                onFinishedListener.onExceptionCaught(mContext.getResources().getString(R.string.try_agian));
            }
        }).start();
    }
}
