/*
 * Static, stateless helpers for the app's screens: toasts, bitmap scaling and Base64 encoding, and
 * conversion of the server's UTC exam dates and times for display in the device zone. They also
 * decide exam start eligibility, check the microphone and running services, set locale and theme,
 * and manage the app's home-launcher role. getTime and isEligibleToStart both parse in UTC and
 * then add calculateTimeZone's result, which is only the current daylight-saving shift in hours.
 * The class holds no fields, so every call reads the clock, system services or session storage
 * afresh.
 */
package ai.examroom.auth.UtilityApplication;

import ai.examroom.auth.ActivityExamList.model.Record;
import ai.examroom.auth.ActivityMain.MainActivity;
import ai.examroom.auth.ActivityNoInternet.NoInternetActivity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.typingdna.TypingDNARecorderMobile;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class Utility {
    /**
     * Shows a long toast and starts a 10-second CountDownTimer. Because the timer's 100-second
     * interval exceeds its length, it re-shows the toast at most once, and onFinish cancels it
     * about ten seconds after the start.
     */
    public static void showToast(Context context, String msg) {
        final Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);

        CountDownTimer toastCountDown;
        toastCountDown = new CountDownTimer(10 * 1000, 100*1000) {
            public void onTick(long millisUntilFinished) {
                toast.show();
            }
            public void onFinish() {
                toast.cancel();
            }
        };

        // Show the toast and starts the countdown
        toast.show();
        toastCountDown.start();
    }

    /**
     * Scales so that the longer side becomes maxSize and the aspect ratio is kept. For example,
     * 4000x3000 with 1000 gives ratio 1.333 and 1000x750, while 3000x4000 gives 750x1000. A square
     * falls into the else branch and becomes maxSize on both sides. Smaller images are scaled up
     * too.
     */
    public static Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();

        float bitmapRatio = (float)width / (float) height;
        if (bitmapRatio > 1) {
            width = maxSize;
            height = (int) (width / bitmapRatio);
        } else {
            height = maxSize;
            width = (int) (height * bitmapRatio);
        }
        return Bitmap.createScaledBitmap(image, width, height, true);
    }

    /**
     * Encodes the bitmap as a JPEG at quality 100. Base64.DEFAULT inserts line breaks into the
     * output, so receivers must accept wrapped Base64.
     */
    public static String getStringImage(Bitmap bmp){
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        byte[] imageBytes = bos.toByteArray();
        return Base64.encodeToString(imageBytes, Base64.DEFAULT);
    }

    /**
     * PNG is lossless, so the quality argument has no effect. The output is larger than
     * getStringImage's JPEG for photos but keeps exact pixels.
     */
    public static String getEncodedBitmapToBase64(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        return Base64.encodeToString(imageBytes,Base64.DEFAULT);
    }


    /**
     * Reads the recorder's pattern for the given text and type and logs it under the app package
     * name as tag. The recorder must already have captured keystrokes for the input.
     */
    public static String getTypingPattern(String input, Integer type, TypingDNARecorderMobile recorder, Context context) {
        String typingPattern = recorder.getTypingPattern(1,0, input, 0, type, false);
        Log.d(context.getPackageName(), "getTypingPattern: "+typingPattern);
        return typingPattern;
    }

    public static void noInternet(Activity activity){
        Intent intent = new Intent(activity, NoInternetActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Parses an "HH:mm:ss" time as UTC on the epoch day, adds calculateTimeZone's daylight-saving
     * hours, and formats it in the device zone as 12-hour "hh:mm a". For example, "14:30:00" in a
     * fixed +05:30 zone gives "08:00 PM". The AM/PM text follows the default locale set by
     * setLocale. Unparseable input returns "".
     */
    public static String getTime(String time){
        try{
            float timezoneDifference = calculateTimeZone();
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            SimpleDateFormat sdf2 = new SimpleDateFormat("hh:mm a");
            sdf2.setTimeZone(TimeZone.getDefault());
            Date date = sdf.parse(time);
            long timeInMilli = date.getTime();
            timeInMilli = (long) (timeInMilli + timezoneDifference * 60 * 60 * 1000);
            date.setTime(timeInMilli);
            return sdf2.format(date);
        }catch (Exception e){
            return "";
        }
    }

    /**
     * Joins date and time, parses them as UTC in English month names, and formats only the day in
     * the device zone, which sdf2 picks up by default. The shown day can therefore move: 23:00 UTC
     * read at +02:00 lands on the next day. Failure prints the stack trace and returns "".
     */
    public static String getDate(String date, String time){
        try{
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy HH:mm:ss",Locale.ENGLISH);
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date1 = sdf.parse(date + " " +   time );
            sdf.setTimeZone(TimeZone.getDefault());
            SimpleDateFormat sdf2 = new SimpleDateFormat("dd MMMM yyyy",Locale.ENGLISH);
            return sdf2.format(date1);
        }catch (Exception e){
            e.printStackTrace();
            return "";
        }
    }


    /**
     * Returns only the daylight-saving shift in hours when the zone is in daylight time now,
     * otherwise 0. For example, a zone with a one-hour summer shift gives 1.0 in summer and 0 in
     * winter. The full offset from UTC is only logged.
     */
    public static float calculateTimeZone(){
        TimeZone tz = TimeZone.getDefault();
        Date now = new Date();
        int offsetFromUtc = tz.getOffset(now.getTime());
        Log.d("Time zone ", "calculateTimeZone: 2 " + (float) offsetFromUtc / (60 * 60 * 1000));
        if(tz.useDaylightTime()){
            int dstOffset = tz.getDSTSavings();
            float timezone = (float) dstOffset / (60 * 60 * 1000);
            if(tz.inDaylightTime(now)){
                return timezone;
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * Turns "HH:MM[:SS]" into text with no space between the hour and minute parts. "01:30" gives
     * "1 hr30 mins", "02:00" gives "2 hrs", "10:05" gives "10 hrs05 mins", and "00:45" gives "0
     * hrs45 mins". Input with fewer than two parts or one-character fields throws and returns "".
     */
    public static String getDuration(String time){
        try{
            String[] items = time.split(":");
            String hour = items[0];
            String min = items[1];
            String finalTime = "";
            if(hour.charAt(0) == '0'){
                if(hour.charAt(1) == '1'){
                    finalTime = finalTime + hour.charAt(1) + " hr";
                } else {
                    finalTime = finalTime + hour.charAt(1) + " hrs";
                }
            } else {
                finalTime  = finalTime + hour + " hrs";
            }

            if(min.charAt(0) == '0'){
                if(min.charAt(1) == '0'){
                    // zero minutes: hours only
                } else {
                    finalTime = finalTime + min + " mins";
                }
            } else {
                finalTime = finalTime + min + " mins";
            }

            return finalTime;
        } catch (Exception e){
            return "";
        }
    }

    /**
     * Returns true when the exam's start, read as UTC plus the daylight-saving hours, is at most
     * one hour ahead of now, and also when the start has already passed, since the difference is
     * then negative. A bad position or unparseable date is caught and returns false.
     */
    public static boolean isEligibleToStart(ArrayList<Record> list, int position){

        try{
            float timezoneDifference = calculateTimeZone();
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy HH:mm:ss",Locale.ENGLISH);
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = sdf.parse(list.get(position).getExamDate() + " " +   list.get(position).getExamTime());
            long timeInMilli = date.getTime();
            timeInMilli = (long) (timeInMilli + timezoneDifference * 60 * 60 * 1000);
            date.setTime(timeInMilli);
            sdf.setTimeZone(TimeZone.getDefault());
            Date now = new Date();

            return (date.getTime() - now.getTime()) <= (60 * 60 * 1000);
        } catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Whole seconds since the epoch, as a decimal string.
     */
    public static final String getCurrentTimeStamp(){
        Long tsLong = System.currentTimeMillis()/1000;
        return tsLong.toString();
    }

    /**
     * Matches by fully qualified class name against the services that ActivityManager reports as
     * running.
     */
    public static boolean isMyServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Changes both the JVM default locale and this activity's resource configuration. Helpers that
     * build formatters with the default locale, such as getTime, follow the new language
     * afterwards.
     */
    public static void setLocale(Activity activity, String langCode) {
        Locale locale = new Locale(langCode);
        Locale.setDefault(locale);
        Resources resources = activity.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /**
     * Builds a fresh SessionManager on each call, so it always reads the stored dark-mode flag.
     */
    public static boolean isDarkThemeSelected(Activity activity){
        SessionManager sessionManager = new SessionManager(activity);
        return sessionManager.getIsDarkModeEnabled();
    }

    /**
     * Probes the microphone by preparing and starting a real recording into a fixed cache file,
     * which is overwritten on each call. Any exception, for example when another app holds the
     * mic, yields false. The recorder is released in both cases.
     */
    public static boolean getMicrophoneAvailable(Context context){
        MediaRecorder recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
        final File outputFile = new File(context.getCacheDir(), "MediaUtil#micAvailTestFile");
        recorder.setOutputFile(outputFile.getAbsolutePath());
        boolean available = true;
        // Try to start recording; failure means the microphone is unavailable
        try {
            recorder.prepare();
            recorder.start();
        } catch (Exception exception) {
            available = false;
        }
        recorder.release();
        return available;
    }

    /**
     * Formats seconds as "HH : MM : SS" and drops whole days. Example: 3725 gives
     * "01 : 02 : 05" and 90000 gives "01 : 00 : 00".
     */
    public static String getDurationString(int seconds) {

        int days = (int) TimeUnit.SECONDS.toDays(seconds);
        long hours = TimeUnit.SECONDS.toHours(seconds) - (days*24);
        // Each unit is its total count minus the whole larger units. For 3725 this is 62 minutes
        // minus 60, giving 2 minutes, and 3725 minus 3720, giving 5 seconds.
        long minutes = TimeUnit.SECONDS.toMinutes(seconds) - (TimeUnit.SECONDS.toHours(seconds)*60);
        long secs = TimeUnit.SECONDS.toSeconds(seconds) - (TimeUnit.SECONDS.toMinutes(seconds) *60);

        return String.format ("%02d", hours) + " : " + String.format("%02d", minutes) + " : " +
                String.format("%02d", secs);
    }


    /**
     * When the model string already begins with the manufacturer, matched case-sensitively, only
     * the model is used, so the name is not doubled. Otherwise both are joined: "abc" and "Z1"
     * give "Abc Z1".
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }
    /**
     * Only a letter consumes the capitalize flag, so digits keep it set. For example, "2nd ed"
     * becomes "2Nd Ed". Empty or null input is returned as is.
     */
    private static String capitalize(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        char[] chars = s.toCharArray();
        StringBuilder builder = new StringBuilder();
        // Upper-case the first letter of every whitespace-separated word
        boolean capitalizeNext = true;
        for (char c : chars) {
            if (capitalizeNext && Character.isLetter(c)) {
                builder.append(Character.toUpperCase(c));
                capitalizeNext = false;
            } else {
                if (Character.isWhitespace(c)) {
                    capitalizeNext = true;
                }
                builder.append(c);
            }
        }
        return builder.toString();
    }

    /**
     * Enables MainActivity, then fires a home intent so the system offers the home-app choice.
     * Afterwards it restores the component to its manifest default state. DONT_KILL_APP keeps the
     * running process alive across both state changes.
     */
    public static void resetPreferredLauncherAndOpenChooser(Context context) {
        PackageManager packageManager = context.getPackageManager();
        ComponentName componentName = new ComponentName(context, MainActivity.class);
        packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);

        Intent selector = new Intent(Intent.ACTION_MAIN);
        selector.addCategory(Intent.CATEGORY_HOME);
        selector.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(selector);

        packageManager.setComponentEnabledSetting(componentName,  PackageManager.COMPONENT_ENABLED_STATE_DEFAULT,
                PackageManager.DONT_KILL_APP);

    }

    /**
     * Clears any default-handler choices made for this package, including the home role. The user
     * then chooses again on the next home press.
     */
    public static void removeLauncher(Context context) {
        PackageManager pm = context.getPackageManager();
        pm.clearPackagePreferredActivities(context.getPackageName());
    }

    /**
     * Resolves the home intent with MATCH_DEFAULT_ONLY and compares the resolved activity's
     * package with this app's. When no default home app is set, the system's chooser resolves
     * instead, so the result is false.
     */
    public static boolean isMyLauncherDefault(Context context) {
        PackageManager localPackageManager = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        String defaultHomePackage = localPackageManager.resolveActivity(intent,
                PackageManager.MATCH_DEFAULT_ONLY).activityInfo.packageName;
        return defaultHomePackage.equals(context.getPackageName());
    }
}
