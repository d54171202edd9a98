// Stand-in for the OpenTok Android SDK's PublisherKit, written from the app's calls: the publishing
// settings are kept, the view is a plain View and the capturer's frames go nowhere.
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
    Session session;
    private final BaseVideoRenderer renderer;
    private boolean publishAudio;
    private boolean publishVideo;
    private boolean audioFallbackEnabled = true;
    private PublisherKitVideoType videoType = PublisherKitVideoType.PublisherKitVideoTypeCamera;

    PublisherKit(Context context, String name, BaseVideoCapturer capturer, boolean audioTrack, boolean videoTrack) {
        this.name = name;
        this.capturer = capturer;
        this.publishAudio = audioTrack;
        this.publishVideo = videoTrack;
        this.renderer = new BaseVideoRenderer.Plain(context);
    }

    public void setPublisherListener(PublisherListener listener) {
        this.listener = listener;
    }

    public void setCapturer(BaseVideoCapturer capturer) {
        this.capturer = capturer;
    }

    public BaseVideoRenderer getRenderer() {
        return renderer;
    }

    public View getView() {
        return renderer.getView();
    }

    public void setPublishAudio(boolean publishAudio) {
        this.publishAudio = publishAudio;
    }

    public void setPublishVideo(boolean publishVideo) {
        this.publishVideo = publishVideo;
    }

    public void setPublisherVideoType(PublisherKitVideoType videoType) {
        this.videoType = videoType;
    }

    public void setAudioFallbackEnabled(boolean enabled) {
        this.audioFallbackEnabled = enabled;
    }

    public void destroy() {
        if (session != null) {
            session.unpublish(this);
        }
        listener = null;
    }
}
