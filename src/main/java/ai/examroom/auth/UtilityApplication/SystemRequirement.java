/*
 * Runs static checks against the device: hiding the soft keyboard, estimating link speed, reading
 * the battery level, network connectivity, microphone capture and front-camera presence. Each
 * method takes a Context or Activity and queries a system service or hardware directly, keeping no
 * state between calls.
 */
package ai.examroom.auth.UtilityApplication;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.BatteryManager;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SystemRequirement {
    private static final String TAG = "SystemRequirement";

    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = activity.getCurrentFocus();
        // A new View supplies the token argument when nothing has focus.
        if (v == null) {
            v = new View(activity);
        }
        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public static boolean checkInternetSpeed(Context context) {
        ConnectivityManager connectivityManager =(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Starts true, so below API 23, where capabilities are not queried, the connection always
        // counts as fast.
        boolean isFast = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NetworkCapabilities nc = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            // No active network: nothing to measure, and the connection counts as slow.
            if (nc == null) return false;
            int downSpeed = nc.getLinkDownstreamBandwidthKbps();
            int upSpeed = nc.getLinkUpstreamBandwidthKbps();
            Log.d(TAG, "checkInternetSpeed : up :  " + upSpeed);
            Log.d(TAG, "checkInternetSpeed : down :  " + downSpeed);

            // Integer division puts the cut-off at 4000 kbps in either direction: 3999 / 1000 is
            // 3, so slow; 4000 / 1000 is 4, so fast.
            if (downSpeed / 1000 <= 3 || upSpeed / 1000 <= 3) {
                isFast = false;
            }
        }
        return isFast;
    }
    public static int getBatteryPercentage(Context context) {

        // API 21 and up read the capacity percent directly; older versions compute it from the
        // sticky battery-changed broadcast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            BatteryManager bm = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
            return bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);

        } else {

            IntentFilter iFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            // A null receiver only returns the last sticky ACTION_BATTERY_CHANGED intent without
            // registering anything.
            Intent batteryStatus = context.registerReceiver(null, iFilter);

            int level = batteryStatus != null ? batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) : -1;
            int scale = batteryStatus != null ? batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1) : -1;

            // E.g. level 45, scale 100: 0.45, returned as 45.
            double batteryPct = level / (double) scale;

            return (int) (batteryPct * 100);
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null active network info means no connection; otherwise its connected state decides.
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    public static boolean checkMicrophone(Context context) {

        boolean available = false;
        AudioRecord recorder = null;
        try {

            // 44.1 kHz mono 16-bit PCM, using the smallest buffer the device allows for that
            // format.
            int minSize = AudioRecord.getMinBufferSize(44100,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, minSize);
            short[] audioData = new short[minSize];
            recorder.startRecording();

            int recordingState = recorder.read(audioData, 0, minSize);
            // Any read result other than ERROR_INVALID_OPERATION or zero counts as available.
            if (recordingState != AudioRecord.ERROR_INVALID_OPERATION && recordingState != 0)
                available = true;

        } catch (Exception e) {
            // microphone could not be opened or read; reported as unavailable
        } finally {

            try {
                // Runs whether or not the read succeeded, freeing the microphone; errors from
                // release are logged and dropped.
                recorder.release();
            } catch (Exception e) {
                Log.d(TAG, "checkMicrophone: " + e.getMessage());
            }

        }

        return available;

    }

    public static boolean checkCamera(Context context) {
        // Checks only the front camera feature, so a device with just a rear camera reports false.
        return  context.getPackageManager().hasSystemFeature("android.hardware.camera.front");
    }



}
