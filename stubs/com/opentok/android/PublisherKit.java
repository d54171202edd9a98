// Stand-in for the OpenTok Android SDK's PublisherKit, written from the app's calls: the view is a plain
// View, the capturer's frames go nowhere and the publishing settings have no effect.
package com.opentok.android;

import android.content.Context;
import android.view.View;

public class PublisherKit {

    public interface PublisherListener {
        void onStreamCreated(PublisherKit publisher, Stream stream);

        void onStreamDestroyed(PublisherKit publisher, Stream stream);

        void onError(PublisherKit publisher, OpentokError opentokError);
    }

    public enum PublisherKitVideoType {
        PublisherKitVideoTypeCamera, PublisherKitVideoTypeScreen
    }

    final String name;
    BaseVideoCapturer capturer;
    PublisherListener listener;
    Stream stream;
    private final BaseVideoRenderer renderer;

    PublisherKit(Context context, String name, BaseVideoCapturer capturer) {
        this.name = name;
        this.capturer = capturer;
        this.renderer = new BaseVideoRenderer.Plain(context);
    }

    public void setPublisherListener(PublisherListener listener) {
        this.listener = listener;
    }

    public BaseVideoRenderer getRenderer() {
        return renderer;
    }

    public View getView() {
        return renderer.getView();
    }

    public void setPublishAudio(boolean publishAudio) {
    }

    public void setPublishVideo(boolean publishVideo) {
    }

    public void setPublisherVideoType(PublisherKitVideoType videoType) {
    }

    public void setAudioFallbackEnabled(boolean enabled) {
    }

    // The app unpublishes a publisher before destroying it, so there is nothing left to release.
    public void destroy() {
    }
}
