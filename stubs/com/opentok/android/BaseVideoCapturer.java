// Stand-in for the OpenTok Android SDK's capturer base class, written from the app's calls.
// A Session starts the capturer on publish and stops it on unpublish; frames provided go nowhere.
package com.opentok.android;

import java.nio.ByteBuffer;

public abstract class BaseVideoCapturer {

    /** A capturer that can change camera; a Publisher hands its camera switch to it. */
    public interface CaptureSwitch {
        void cycleCamera();

        int getCameraIndex();
    }

    public abstract void startCapture();

    public abstract void stopCapture();

    public abstract void onPause();

    public abstract void onResume();

    protected void provideByteArrayFrame(byte[] data, int width, int height) {
    }

    protected void provideBufferFrame(ByteBuffer frame, int width, int height) {
    }
}
