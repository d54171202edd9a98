package ai.examroom.auth.UtilityApplication.BatteryCheck;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Registers a PowerConnectionReceiver for battery changes while a screen is in front.
 */
public class BatteryCheck {

    public static void registerBatteryCheck(Activity activity, PowerConnectionReceiver receiver) {
        activity.registerReceiver(receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    public static void unregisterBatteryCheck(Activity activity, PowerConnectionReceiver receiver) {
        activity.unregisterReceiver(receiver);
    }
}
