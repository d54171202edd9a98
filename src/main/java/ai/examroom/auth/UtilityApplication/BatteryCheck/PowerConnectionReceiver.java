/*
 * Turns each battery-changed broadcast into the shared charging flag and a call on the listener.
 * The listener must be set before registering, because this battery broadcast is sticky and
 * reaches onReceive at once, and onReceive does not check the listener for null.
 */
package ai.examroom.auth.UtilityApplication.BatteryCheck;

import ai.examroom.auth.UtilityApplication.Constants;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * Reads battery-changed broadcasts. While charging it asks the listener to dismiss its battery
 * error; otherwise, below Constants.BATTERY_PERCENTAGE, it reports the level as a fraction of 1.
 */
public class PowerConnectionReceiver extends BroadcastReceiver {

    private BatteryReceiverListener batteryReceiverListener;

    public void setBatteryReceiverListener(BatteryReceiverListener batteryReceiverListener) {
        this.batteryReceiverListener = batteryReceiverListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        // A full battery also counts as charging, so a plugged-in full battery dismisses the error
        // as well.
        Constants.IS_BATTERY_CHARGING = status == BatteryManager.BATTERY_STATUS_CHARGING
                || status == BatteryManager.BATTERY_STATUS_FULL;
        // Level divided by scale; for example, level 30 of scale 100 gives 0.3.
        float percentage = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
                / (float) intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

        if (Constants.IS_BATTERY_CHARGING) {
            batteryReceiverListener.dismissBatteryError();
        } else if (percentage < Constants.BATTERY_PERCENTAGE) {
            batteryReceiverListener.batteryPercentage(percentage);
        }
    }

    public interface BatteryReceiverListener {
        void batteryPercentage(float percentage);

        void dismissBatteryError();
    }
}
