package ai.examroom.auth.ScreenShare;

import com.opentok.android.BaseVideoCapturer;

import java.util.Random;

/**
 * Publishes random noise frames of a fixed size instead of a camera picture. Frames are made only
 * while the capturer is started (by the session it is published to) and not paused, so nothing is
 * sent when no one consumes them.
 */
public class NoiseVideoCapturer extends BaseVideoCapturer {
    private static final String TAG = "NoiseVideoCapturer";
    private static final int FRAME_INTERVAL_MS = 1000 / 7;

    private final int width;
    private final int height;
    private final byte[] frame;
    private final Random random = new Random();
    // The thread making frames; null while stopped.
    private volatile Thread thread;
    private volatile boolean paused = false;

    public NoiseVideoCapturer(int width, int height) {
        this.width = width;
        this.height = height;
        // 4 bytes per pixel (ARGB)
        this.frame = new byte[width * height * 4];
    }

    @Override
    public synchronized void startCapture() {
        if (thread != null) {
            return;
        }
        Thread frames = new Thread(() -> {
            while (Thread.currentThread() == thread) {
                if (!paused) {
                    random.nextBytes(frame);
                    provideByteArrayFrame(frame, width, height);
                }
                try {
                    Thread.sleep(FRAME_INTERVAL_MS);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, TAG);
        frames.setDaemon(true);
        thread = frames;
        frames.start();
    }

    @Override
    public void stopCapture() {
        thread = null;
    }

    @Override
    public void onPause() {
        paused = true;
    }

    @Override
    public void onResume() {
        paused = false;
    }
}
