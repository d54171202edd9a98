/*
 * Declares the splash view, its presenter and the base-URL interactor with its result listener.
 * Only the interactor is public, so GetBaseUrl in the Api package can implement it.
 */
package ai.examroom.auth.ActivitySplash;

import ai.examroom.auth.ActivitySplash.Model.BaseUrl;

import android.content.Context;

public class SplashContract {
    interface SplashPresenter{
        void getBaseUrl();
    }

    interface SplashView{
        void onBaseUrlSuccess(BaseUrl response);

        void onBaseUrlError(String message);
    }

    public interface getBaseUrlInteractor{
        interface OnFinishedListener{
            void onBaseUrlSuccess(BaseUrl response);
            void onExceptionCaught(String message);
        }
        void getBaseUrl(OnFinishedListener onFinishedListener, Context mContext);
    }
}
