/*
 * Reads and writes the chosen language through SessionManager, mirrors it in
 * Constants.LANGUAGE_CODE, and pushes the saved language's spinner position back to the view.
 */
package ai.examroom.auth.ActivitySettings;

import ai.examroom.auth.R;
import ai.examroom.auth.UtilityApplication.Constants;
import ai.examroom.auth.UtilityApplication.SessionManager;
import ai.examroom.auth.UtilityApplication.Utility;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;

public class SettingActivityPresenter implements SettingActivityContract.SettingsActivityPresenter{
    private Activity activity;
    private SessionManager sessionManager;
    private SettingActivityContract.SettingActivityView settingActivityView;
    public SettingActivityPresenter(Activity activity,SettingActivityContract.SettingActivityView settingActivityView) {
        this.activity = activity;
        this.settingActivityView = settingActivityView;
        sessionManager = new SessionManager(activity);
    }
    @Override
    public void setLanguage(String language_code) {
        Constants.LANGUAGE_CODE = language_code;
        sessionManager.setLanguage(language_code);
    }

    @Override
    public void getLanguage() {
        // Cleared before the view is told to select, so the selection event this causes is treated
        // as a restore and not a user change.
        Constants.LANGUAGE_CHANGE = false;
        String language = sessionManager.getLanguage();
        ArrayList<String> language_id_list = new ArrayList<>(Arrays.asList(activity.getResources().getStringArray(R.array.language_code)));
        // indexOf gives the position of the saved code in language_code, or -1 when that code is
        // not in the array.
        int position = language_id_list.indexOf(language);
        settingActivityView.setLanguageView(position);
        Utility.setLocale(activity,language);

    }
}
