/*
 * Handles language for MainActivity through a SessionManager that it creates from the activity
 * passed to its constructor, storing and applying one fixed code and reading the stored one back.
 */
package ai.examroom.auth.ActivityMain;

import ai.examroom.auth.UtilityApplication.Constants;
import ai.examroom.auth.UtilityApplication.SessionManager;
import ai.examroom.auth.UtilityApplication.Utility;

import android.app.Activity;

public class MainActivityPresenter implements MainActivityContract.MainActivityPresenter {

    private MainActivityContract.MainActivityView mainActivityView;
    private Activity activity;
    private SessionManager sessionManager;

    public MainActivityPresenter(Activity activity, MainActivityContract.MainActivityView mainActivityView) {
        this.activity = activity;
        this.mainActivityView = mainActivityView;
        sessionManager = new SessionManager(activity);
    }

    @Override
    public void applyLanguage() {
        // The same Constants.LANGUAGE_CODE is given to the session manager and set as the
        // activity's locale, so the stored code and the code in use match.
        sessionManager.setLanguage(Constants.LANGUAGE_CODE);
        Utility.setLocale(activity, Constants.LANGUAGE_CODE);
    }

    /**
     * Only reads the stored language code that MainActivity switches on.
     */
    @Override
    public String getLanguageCode() {
        return sessionManager.getLanguage();
    }
}
