package ai.examroom.auth;

import ai.examroom.auth.UtilityApplication.InternetCheck.ConnectivityChangeReceiver;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/**
 * The manifest's application. It registers one connectivity receiver for the whole process; the
 * screen that last called setConnectivityListener hears its changes.
 */
public class ApplicationClass extends Application {

    private static ApplicationClass mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        registerReceiver(new ConnectivityChangeReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static synchronized ApplicationClass getInstance() {
        return mInstance;
    }

    public void setConnectivityListener(ConnectivityChangeReceiver.ConnectivityReceiverListener listener) {
        ConnectivityChangeReceiver.connectivityReceiverListener = listener;
    }
}
