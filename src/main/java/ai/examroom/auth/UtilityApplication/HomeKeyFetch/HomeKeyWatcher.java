/*
 * Holds one receiver for the close-system-dialogs broadcast and turns its reason into a listener
 * call. The Home key calls onHomePressed, the recent-apps key calls onHomeLongPressed, and any
 * other reason is ignored. The same receiver object is registered by startWatch and unregistered
 * by stopWatch, so the two calls must alternate.
 */
package ai.examroom.auth.UtilityApplication.HomeKeyFetch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Watches the close-system-dialogs broadcast, whose "reason" tells a Home press ("homekey") from
 * the recent-apps key ("recentapps"), between startWatch and stopWatch.
 */
public class HomeKeyWatcher {

    private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
    private static final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";

    private final Context mContext;
    private final IntentFilter mFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    private OnHomePressedListener mListener;
    private final InnerReceiver mReceiver = new InnerReceiver();

    public HomeKeyWatcher(Context context) {
        mContext = context;
    }

    public void setOnHomePressedListener(OnHomePressedListener listener) {
        mListener = listener;
    }

    /**
     * Set the listener first, because the receiver calls it without a null check.
     */
    public void startWatch() {
        mContext.registerReceiver(mReceiver, mFilter);
    }

    public void stopWatch() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so call
        // this once for each startWatch.
        mContext.unregisterReceiver(mReceiver);
    }

    public interface OnHomePressedListener {
        void onHomePressed();

        void onHomeLongPressed();
    }

    private class InnerReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
            // The constant comes first, so a broadcast with no reason is ignored instead of
            // throwing.
            if (SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason)) {
                mListener.onHomePressed();
            } else if (SYSTEM_DIALOG_REASON_RECENT_APPS.equals(reason)) {
                mListener.onHomeLongPressed();
            }
        }
    }
}
