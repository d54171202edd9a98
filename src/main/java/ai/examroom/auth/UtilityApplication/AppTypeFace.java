/*
 * Loads three Roboto font files from the app's assets and hands out a single shared instance,
 * created on first request, so each font file is read once for callers of getInstance.
 */
package ai.examroom.auth.UtilityApplication;

import android.content.Context;
import android.graphics.Typeface;

public class AppTypeFace {

    private static AppTypeFace instance;
    private Typeface Roboto_Bold;
    private Typeface Roboto_Medium;
    private Typeface Roboto_Regular;

    public static AppTypeFace getInstance(Context context) {
        if (instance == null) {
            // Storing the application context rather than the caller's keeps the static instance
            // from holding on to a short-lived activity.
            instance = new AppTypeFace(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Being public, this constructor lets callers build separate instances that reload all three
     * fonts.
     */
    public AppTypeFace(Context context) {
        initTypefaces(context);
    }

    private void initTypefaces(Context context) {
        Roboto_Bold = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Bold.ttf");
        Roboto_Medium = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf");
        Roboto_Regular = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
    }

    public Typeface getRoboto_Bold() {
        return Roboto_Bold;
    }

    public Typeface getRoboto_Medium() {
        return Roboto_Medium;
    }

    public Typeface getRoboto_Regular() {
        return Roboto_Regular;
    }
}
