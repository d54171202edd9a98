/*
 * Fetches a JSON document from Constants.GET_BASE_URL on a new background thread, parses it with
 * Gson into a BaseUrl and passes it to the listener. getBaseUrl returns at once, so both the
 * download and the listener callbacks run on that thread, not the main thread. If the download
 * fails, the body is empty or parsing throws, the listener gets the same localized try-again
 * message.
 */
package ai.examroom.auth.ActivityLogin.api;

import ai.examroom.auth.ActivityLogin.LoginContract;
import ai.examroom.auth.ActivitySplash.Model.BaseUrl;
import ai.examroom.auth.ActivitySplash.Model.Client;
import ai.examroom.auth.R;
import ai.examroom.auth.UtilityApplication.Constants;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class GetBaseUrlLogin implements LoginContract.getBaseUrlInteractor {
    /**
     * Used only as the tag for debug log lines.
     */
    private static String TAG = "GetBaseUrl";

    @Override
    public void getBaseUrl(OnFinishedListener onFinishedListener, Context context) {
        // One-element array so the lambda can append to it; it is left empty if the request fails.
        String[] responseBody = {""};
        Thread thread = new Thread(() -> {
            try {
                URL url = new URL(Constants.GET_BASE_URL);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                // The two-second limit (2*1000 ms) covers only opening the connection. No read
                // timeout is set, so reading the body is not bounded by it.
                connection.setConnectTimeout(2*1000);
                // For an HTTP status of 400 or more, getInputStream throws. The catch below then
                // leaves the body empty.
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                String inputLine;
                while ((inputLine = reader.readLine()) != null) {
                    // Lines are joined with no separator, so the body's line breaks are dropped.
                    // This does not change a JSON document, because line breaks in JSON may only
                    // appear as whitespace between tokens.
                    responseBody[0] = responseBody[0].concat(inputLine);
                    Log.d(TAG, "getBaseUrl: "+ responseBody[0]);
                }
                reader.close();
            } catch (Exception e) {
                Log.d("MyTag", e.toString());
                // Discards anything read before the error, so the second block reports try-again
                // instead of parsing a partial document.
                responseBody[0] = "";
            }
            try {
                if (responseBody[0] != null && !responseBody[0].isEmpty()) {
                    Gson gson = new Gson();
                    BaseUrl baseUrl=gson.fromJson(responseBody[0], BaseUrl.class);
                    // get(0) throws if the client list is empty or missing. The exception is
                    // caught below and reported as the try-again message. The first client is only
                    // logged here.
                    Client firstClient= baseUrl.getClient().get(0);
                    Log.d(TAG, "getBaseUrl:ID: "+firstClient.getCLIENT_ID());
                    Log.d(TAG, "getBaseUrl: string: "+baseUrl.getB_URL() );
                    onFinishedListener.onBaseUrlSuccess(baseUrl);
                }
                else{
                    onFinishedListener.onExceptionCaught(context.getResources().getString(R.string.try_agian));
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Malformed JSON from Gson also ends here, so the user sees the same message as
                // for an empty response.
                onFinishedListener.onExceptionCaught(context.getResources().getString(R.string.try_agian));
            }
        });

        // The thread is never joined; results arrive only through the listener.
        thread.start();
    }

}
