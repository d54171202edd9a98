/*
 * Opens a full-screen splash that records deep-link query values, waits two seconds after each
 * resume and then, if the network is up, asks SplashPresenterImpl to fetch the base URL. On
 * success the URL is saved in SessionManager and Constants.BASE_URL. The user then goes to
 * MainActivity if logged in, or to LoginActivity otherwise. On failure a toast shows the message.
 * Both results arrive from GetBaseUrl's worker thread.
 */
package ai.examroom.auth.ActivitySplash;

import ai.examroom.auth.ActivityLogin.LoginActivity;
import ai.examroom.auth.ActivityMain.MainActivity;
import ai.examroom.auth.ActivitySplash.Api.GetBaseUrl;
import ai.examroom.auth.ActivitySplash.Model.BaseUrl;
import ai.examroom.auth.UtilityApplication.Constants;
import ai.examroom.auth.UtilityApplication.SessionManager;
import ai.examroom.auth.UtilityApplication.SystemRequirement;
import ai.examroom.auth.UtilityApplication.Utility;
import ai.examroom.auth.databinding.SplashActivityBinding;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity implements SplashContract.SplashView{

    private SplashActivityBinding splashActivityBinding;
    private static String TAG = "SplashActivity";
    private SplashPresenterImpl splashPresenter;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        splashActivityBinding = SplashActivityBinding.inflate(getLayoutInflater());
        setContentView(splashActivityBinding.getRoot());

        // Created on the main thread, so the delayed check in onResume runs there too.
        handler = new Handler();
        splashPresenter = new SplashPresenterImpl(this,new GetBaseUrl(),this);
        handleIntent(getIntent());

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /**
     * Runs for both the launch intent and a later one delivered to this instance. Values from an
     * earlier link stay in Constants when the new intent is not a view link.
     */
    private void handleIntent(Intent intent) {
        String action = intent.getAction();
        Uri data = intent.getData();
        // Check if the app is launched with a deep linking intent
        if (Intent.ACTION_VIEW.equals(action) && data != null) {
            String urlString = data.toString();
            // Removing "/#" moves a query that sits after a hash route into the real query, so
            // .../#/route?JToken=a becomes .../route?JToken=a. Only then can getQueryParameter
            // find it, and missing parameters give null.
            Uri myDeepLinkURI = Uri.parse(urlString.replace("/#", ""));
            Constants.JTOKEN_SCAN = myDeepLinkURI.getQueryParameter("JToken");
            Constants.CANDIDATE_ID_SCAN = myDeepLinkURI.getQueryParameter("candidateId");
            Constants.EXAM_ID_SCAN = myDeepLinkURI.getQueryParameter("examId");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler.postDelayed(() -> {
            if (SystemRequirement.isNetworkAvailable(getApplicationContext())){
                splashPresenter.getBaseUrl();
            }else {
                Utility.noInternet(this);
            }
        },2000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The next onResume posts the check again.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBaseUrlSuccess(BaseUrl response) {

        SessionManager sessionManager = new SessionManager(getApplicationContext());
        sessionManager.setBaseUrl(response);

        Constants.BASE_URL = response.getB_URL();
        Log.d(TAG, "onBaseUrlSuccess: "+Constants.BASE_URL);

        // matches("") is true only for the empty string, so a null or empty URL leaves the user on
        // this screen with no message.
        if (Constants.BASE_URL != null && !Constants.BASE_URL.matches("")){
            if (sessionManager.isLoggedIn()){
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
            }else {
                startActivity(new Intent(getApplicationContext(), LoginActivity.class));
            }
            finish();
        }
    }

    @Override
    public void onBaseUrlError(String message) {
        // Called on GetBaseUrl's worker thread, which has no looper for a toast.
        runOnUiThread(() -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show());
    }
}
