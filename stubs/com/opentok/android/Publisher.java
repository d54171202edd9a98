// Stand-in for the OpenTok Android SDK's Publisher, written from the app's calls.
package com.opentok.android;

import android.content.Context;

public class Publisher extends PublisherKit {

    public enum CameraCaptureResolution {
        LOW, MEDIUM, HIGH
    }

    public enum CameraCaptureFrameRate {
        FPS_1, FPS_7, FPS_15, FPS_30
    }

    public static class Builder {
        private final Context context;
        private String name = "";
        private BaseVideoCapturer capturer;
        private boolean audioTrack = true;
        private boolean videoTrack = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder capturer(BaseVideoCapturer capturer) {
            this.capturer = capturer;
            return this;
        }

        public Builder audioTrack(boolean audioTrack) {
            this.audioTrack = audioTrack;
            return this;
        }

        public Builder videoTrack(boolean videoTrack) {
            this.videoTrack = videoTrack;
            return this;
        }

        public Publisher build() {
            return new Publisher(context, name, capturer, audioTrack, videoTrack);
        }
    }

    // 1 is the front camera, 0 the back one; swapCamera switches between them.
    private int cameraId = 1;

    private Publisher(Context context, String name, BaseVideoCapturer capturer, boolean audioTrack, boolean videoTrack) {
        super(context, name, capturer, audioTrack, videoTrack);
    }

    public void swapCamera() {
        cameraId = 1 - cameraId;
    }

    public int getCameraId() {
        return cameraId;
    }
}
