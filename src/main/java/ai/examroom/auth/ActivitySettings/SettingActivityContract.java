/*
 * Pairs the settings view callback with the presenter calls that load and save the language.
 */
package ai.examroom.auth.ActivitySettings;

public interface SettingActivityContract {
    interface SettingActivityView {
        void setLanguageView(int position);
    }

    interface SettingsActivityPresenter {
        void setLanguage(String language_code);
        void getLanguage();
    }
}
