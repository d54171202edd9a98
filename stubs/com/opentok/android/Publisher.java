// Stand-in for the OpenTok Android SDK's Publisher, written from the app's calls.
package com.opentok.android;

import android.content.Context;

public class Publisher extends PublisherKit {

    public enum CameraCaptureResolution {
        LOW, MEDIUM
    }

    public enum CameraCaptureFrameRate {
        FPS_7
    }

    public static class Builder {
        private final Context context;
        private String name = "";
        private BaseVideoCapturer capturer;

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
            return this;
        }

        public Builder videoTrack(boolean videoTrack) {
            return this;
        }

        public Publisher build() {
            return new Publisher(context, name, capturer);
        }
    }

    // 1 is the front camera, 0 the back one; swapCamera switches between them.
    private int cameraId = 1;

    private Publisher(Context context, String name, BaseVideoCapturer capturer) {
        super(context, name, capturer);
    }

    public void swapCamera() {
        cameraId = 1 - cameraId;
    }

    public int getCameraId() {
        return cameraId;
    }
}
