package ai.examroom.auth.UtilityApplication.ScreenShare;

import com.opentok.android.BaseVideoCapturer;

import java.nio.ByteBuffer;

/**
 * Capturer for the shared screen. It makes no frames itself: MediaProjectionService reads the
 * screen and hands each frame in through sendFrame. Frames are passed on only while the capturer is
 * started and not paused.
 */
public class CustomVideoCapturer extends BaseVideoCapturer {
    private volatile boolean capturing = false;
    private volatile boolean paused = false;

    @Override
    public void startCapture() {
        capturing = true;
    }

    @Override
    public void stopCapture() {
        capturing = false;
    }

    @Override
    public void onPause() {
        paused = true;
    }

    @Override
    public void onResume() {
        paused = false;
    }

    public void sendFrame(ByteBuffer frame, int width, int height) {
        if (capturing && !paused) {
            provideBufferFrame(frame, width, height);
        }
    }
}
