/*
 * Reads the network state fresh from ConnectivityManager on each broadcast and passes it as one
 * boolean to whichever listener the static field holds. The last listener set is the one called,
 * and with no listener the broadcast does nothing.
 */
package ai.examroom.auth.UtilityApplication.InternetCheck;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Receives connectivity changes and tells the listener that ApplicationClass holds whether a
 * network is now connected.
 */
public class ConnectivityChangeReceiver extends BroadcastReceiver {

    /**
     * Static, so every instance shares it; ApplicationClass writes it.
     */
    public static ConnectivityReceiverListener connectivityReceiverListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // No active network counts as disconnected, and so does a network that is still
        // connecting.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
        if (connectivityReceiverListener != null) {
            connectivityReceiverListener.onNetworkConnectionChanged(isConnected);
        }
    }

    public interface ConnectivityReceiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }
}
