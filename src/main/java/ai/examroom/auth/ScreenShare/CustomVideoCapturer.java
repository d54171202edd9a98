/*
 * Runs the camera behind the publisher. startCapture and onResume open the camera at cameraIndex,
 * and stopCapture and onPause release it. capturing records whether the publisher wants frames, so
 * a resume reopens the camera only in that case. Each open picks the preview size and frame range
 * nearest the wanted ones and gives the preview one buffer, which onPreviewFrame passes on and
 * then hands back. All state changes run under the object's lock.
 */
package ai.examroom.auth.ScreenShare;

import ai.examroom.auth.ActivityScan360.Scan360Activity;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.Log;

import com.opentok.android.BaseVideoCapturer;
import com.opentok.android.Publisher;

import java.util.List;

/**
 * Camera capturer for the publisher: the front camera at first, then each camera in turn as the
 * publisher's switch asks, through android.hardware.Camera, its NV21 preview frames handed to the
 * base's frame method. The torch follows Scan360Activity.isFlashAvailable each time the camera
 * opens, so onPause followed by onResume applies a changed flag. When no camera opens or no frames
 * come, nothing is sent.
 */
public class CustomVideoCapturer extends BaseVideoCapturer implements Camera.PreviewCallback,
        BaseVideoCapturer.CaptureSwitch {
    private static final String TAG = "CustomVideoCapturer";
    private final int width;
    private final int height;
    private final int fps;
    /**
     * Stays 0 when the constructor finds no front camera.
     */
    private int cameraIndex;
    private Camera camera;
    private SurfaceTexture surfaceTexture;
    /**
     * The size actually in use, which can differ from width and height; frames are reported with
     * these numbers.
     */
    private int previewWidth;
    private int previewHeight;
    /**
     * Only startCapture and stopCapture change this. onPause leaves it as it is, so onResume knows
     * whether to reopen.
     */
    private boolean capturing;

    public CustomVideoCapturer(Context context, Publisher.CameraCaptureResolution resolution,
                               Publisher.CameraCaptureFrameRate frameRate) {
        // The app asks for LOW (the 360 scan) or MEDIUM (the exam), always at FPS_7.
        boolean low = resolution == Publisher.CameraCaptureResolution.LOW;
        // LOW gives 352x288 and any other resolution gives 640x480.
        width = low ? 352 : 640;
        height = low ? 288 : 480;
        // Fixed at 7 whatever frameRate is passed; that argument is never read.
        fps = 7;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraIndex = i;
                break;
            }
        }
    }

    @Override
    public synchronized void cycleCamera() {
        // Wraps after the last camera, so with 2 cameras index 1 goes to 0. The max(1, …) keeps
        // the divisor above zero on a device that reports no cameras.
        cameraIndex = (cameraIndex + 1) % Math.max(1, Camera.getNumberOfCameras());
        // Reopens only when a camera is open now; otherwise the new index waits for the next
        // startCapture or onResume.
        if (camera != null) {
            openCamera();
        }
    }

    @Override
    public synchronized int getCameraIndex() {
        return cameraIndex;
    }

    @Override
    public synchronized void startCapture() {
        capturing = true;
        openCamera();
    }

    @Override
    public synchronized void stopCapture() {
        capturing = false;
        releaseCamera();
    }

    @Override
    public synchronized void onPause() {
        releaseCamera();
    }

    @Override
    public synchronized void onResume() {
        if (capturing) {
            openCamera();
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (data == null) {
            return;
        }
        // The callback runs outside the lock, so it checks under the lock that capture is still on
        // and that the frame comes from the camera open now, not one already released.
        synchronized (this) {
            if (!capturing || camera != this.camera) {
                return;
            }
        }
        provideByteArrayFrame(data, previewWidth, previewHeight);
        // Hands the same buffer back for the next frame; with only this one buffer, frames would
        // stop arriving without this call.
        camera.addCallbackBuffer(data);
    }

    private void openCamera() {
        // Closes any camera already open, so cycleCamera or a repeated open never holds two
        // cameras.
        releaseCamera();
        try {
            camera = Camera.open(cameraIndex);
            if (camera == null) {
                return;
            }
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size size = closestSize(parameters.getSupportedPreviewSizes());
            // When the camera lists no sizes, the wanted size is requested as it is.
            previewWidth = size != null ? size.width : width;
            previewHeight = size != null ? size.height : height;
            parameters.setPreviewSize(previewWidth, previewHeight);
            int[] range = fpsRange(parameters.getSupportedPreviewFpsRange());
            if (range != null) {
                parameters.setPreviewFpsRange(range[0], range[1]);
            }
            List<String> flashModes = parameters.getSupportedFlashModes();
            if (flashModes != null && flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                parameters.setFlashMode(Scan360Activity.isFlashAvailable
                        ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            }
            camera.setParameters(parameters);
            // NV21 uses 12 bits per pixel.
            camera.addCallbackBuffer(new byte[previewWidth * previewHeight * 3 / 2]);
            camera.setPreviewCallbackWithBuffer(this);
            // The preview needs a surface to run; frames go to the callback, not the screen.
            surfaceTexture = new SurfaceTexture(42);
            camera.setPreviewTexture(surfaceTexture);
            camera.startPreview();
        } catch (Exception e) {
            // Any failure, such as the camera being held elsewhere, leaves no camera open, so no
            // frames are sent until the next open.
            Log.d(TAG, "openCamera: " + e.toString());
            releaseCamera();
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            try {
                camera.setPreviewCallbackWithBuffer(null);
                camera.stopPreview();
                camera.release();
            } catch (Exception e) {
                Log.d(TAG, "releaseCamera: " + e.toString());
            }
            // Cleared even when release threw, so the next open starts fresh and onPreviewFrame
            // drops late frames from the old camera.
            camera = null;
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
    }

    private Camera.Size closestSize(List<Camera.Size> sizes) {
        Camera.Size best = null;
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                // Compares pixel counts, not shapes. Wanting 640x480 (307200 pixels), 720x480
                // (345600, off by 38400) beats 800x600 (480000, off by 172800); on a tie the first
                // size listed wins.
                if (best == null || Math.abs(size.width * size.height - width * height)
                        < Math.abs(best.width * best.height - width * height)) {
                    best = size;
                }
            }
        }
        return best;
    }

    // The supported range whose top is nearest the wanted rate (ranges are in frames per 1000 s).
    private int[] fpsRange(List<int[]> ranges) {
        int[] best = null;
        if (ranges != null) {
            for (int[] range : ranges) {
                // Wanting 7 fps means 7000. Between [15000,15000] and [5000,10000], the second
                // wins because its top is off by 3000 against 8000; the lower bound is never
                // checked.
                if (best == null || Math.abs(range[1] - fps * 1000) < Math.abs(best[1] - fps * 1000)) {
                    best = range;
                }
            }
        }
        return best;
    }
}
