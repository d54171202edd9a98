// Stand-in for the OpenTok Android SDK's SubscriberKit, written from the app's calls: the view is a plain View.
package com.opentok.android;

import android.content.Context;
import android.view.View;

public class SubscriberKit {

    public interface SubscriberListener {
        void onConnected(SubscriberKit subscriber);

        void onDisconnected(SubscriberKit subscriber);

        void onError(SubscriberKit subscriber, OpentokError opentokError);
    }

    private final BaseVideoRenderer renderer;

    SubscriberKit(Context context) {
        this.renderer = new BaseVideoRenderer.Plain(context);
    }

    public View getView() {
        return renderer.getView();
    }

    public void setStyle(String key, String value) {
        renderer.setStyle(key, value);
    }
}
