/*
 * Connects SplashActivity to the interactor. getBaseUrl passes this presenter as the listener
 * along with the stored context. Each result is forwarded unchanged: onBaseUrlSuccess goes to the
 * view's onBaseUrlSuccess and onExceptionCaught goes to onBaseUrlError. It adds no threading, so
 * view callbacks run on whatever thread the interactor calls from.
 */
package ai.examroom.auth.ActivitySplash;

import ai.examroom.auth.ActivitySplash.Model.BaseUrl;

import android.content.Context;

public class SplashPresenterImpl implements SplashContract.SplashPresenter, SplashContract.getBaseUrlInteractor.OnFinishedListener{

    private SplashContract.SplashView splashView;
    private SplashContract.getBaseUrlInteractor getBaseUrlInteractor;
    private Context context;

    public SplashPresenterImpl(Context mContext, SplashContract.getBaseUrlInteractor getBaseUrlInteractor, SplashContract.SplashView splashView) {
        this.context = mContext;
        this.getBaseUrlInteractor = getBaseUrlInteractor;
        this.splashView = splashView;
    }

    @Override
    public void onBaseUrlSuccess(BaseUrl response) {
        splashView.onBaseUrlSuccess(response);
    }

    @Override
    public void onExceptionCaught(String message) {
        splashView.onBaseUrlError(message);
    }

    @Override
    public void getBaseUrl() {
        getBaseUrlInteractor.getBaseUrl(this,context);
    }
}
