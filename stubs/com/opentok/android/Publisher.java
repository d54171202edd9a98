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

    private Publisher(Context context, String name, BaseVideoCapturer capturer) {
        super(context, name, capturer);
    }

    // The capturer chooses the camera: a switch goes to it when it can change camera.
    public void swapCamera() {
        if (capturer instanceof BaseVideoCapturer.CaptureSwitch) {
            ((BaseVideoCapturer.CaptureSwitch) capturer).cycleCamera();
        }
    }

    // The index of the capturer's camera (0 is the back camera on most devices), or -1 for a capturer
    // that chooses none.
    public int getCameraId() {
        return capturer instanceof BaseVideoCapturer.CaptureSwitch
                ? ((BaseVideoCapturer.CaptureSwitch) capturer).getCameraIndex() : -1;
    }
}
