/*
 * Pairs the main screen's view and presenter roles, and the view role declares no methods.
 */
package ai.examroom.auth.ActivityMain;

public interface MainActivityContract {

    interface MainActivityView {
    }

    interface MainActivityPresenter {
        void applyLanguage();
        String getLanguageCode();
    }

}
