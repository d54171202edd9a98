/*
 * Shares the screen as a foreground service. A start intent posts an ongoing notification, turns
 * the stored screen-capture result into a MediaProjection and mirrors the display into an
 * ImageReader, whose listener passes each frame to the static screenShare receiver. A stop intent,
 * onDestroy and the projection's own onStop callback all end in stopProjection. That method
 * releases the display, the reader and the projection in that order and nulls each field, so a
 * second call finds nothing to release. A non-null mediaProjection marks a share in progress, and
 * start intents that arrive during one leave it untouched.
 */
package ai.examroom.auth.UtilityApplication.ScreenShare;

import ai.examroom.auth.ActivityTest.TestActivityContract;
import ai.examroom.auth.R;
import ai.examroom.auth.UtilityApplication.Constants;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.DisplayMetrics;

/**
 * Foreground service that shares the screen during the exam. Started with
 * Constants.ACTION.STARTFOREGROUND_ACTION and the screen-capture result (extras "resultCode" and
 * "data"), it mirrors the screen into an ImageReader and hands every frame to screenShare, which
 * publishes it. Constants.ACTION.STOPFOREGROUND_ACTION stops the capture and the service.
 */
public class MediaProjectionService extends Service {
    private static final String CHANNEL_ID = "screen_share";
    /**
     * Intent extras the caller fills from its screen-capture request result; a missing result code
     * reads as RESULT_CANCELED below.
     */
    public static final String EXTRA_RESULT_CODE = "resultCode";
    public static final String EXTRA_DATA = "data";

    /**
     * Receives the frames. Set by the exam screen before it starts this service.
     */
    public static TestActivityContract.ScreenShare screenShare;

    /**
     * These three are set together by startCapture and cleared together by stopProjection.
     */
    private MediaProjection mediaProjection;
    private VirtualDisplay virtualDisplay;
    private ImageReader imageReader;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent.getAction();
        if (Constants.ACTION.STOPFOREGROUND_ACTION.equals(action)) {
            // onDestroy stops the capture.
            stopSelf();
        } else if (Constants.ACTION.STARTFOREGROUND_ACTION.equals(action)) {
            // Runs before getMediaProjection so the service is already in the foreground when the
            // projection is requested; from Q on it also carries the media-projection type.
            startInForeground();
            MediaProjectionManager manager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            Intent data = intent.getParcelableExtra(EXTRA_DATA);
            int resultCode = intent.getIntExtra(EXTRA_RESULT_CODE, Activity.RESULT_CANCELED);
            // Only the first start creates a projection; a repeated start intent re-posts the
            // notification and keeps the running capture.
            if (mediaProjection == null) {
                mediaProjection = manager.getMediaProjection(resultCode, data);
                startCapture();
            }
        }
        // Not sticky: if the system kills the service it is not recreated, so a new share always
        // needs a fresh start intent carrying a capture result.
        return START_NOT_STICKY;
    }

    private void startInForeground() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // Notification channels exist from O on; older versions build the notification without
        // one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        Notification notification = builder.setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.screen_share_on))
                .setSmallIcon(android.R.drawable.presence_video_online)
                .setOngoing(true)
                .build();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(Constants.NOTIFICATION_ID.FOREGROUND_SERVICE, notification,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
        } else {
            startForeground(Constants.NOTIFICATION_ID.FOREGROUND_SERVICE, notification);
        }
    }

    private void startCapture() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        // The frame listener, the projection callback and the virtual display all use this
        // main-thread handler, so frame handling and stopProjection never overlap.
        Handler handler = new Handler(Looper.getMainLooper());
        // Up to two images may be held at once; the listener takes the newest and closes it before
        // returning, so the queue does not fill.
        imageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 2);
        imageReader.setOnImageAvailableListener(reader -> {
            Image image = reader.acquireLatestImage();
            if (image == null) {
                return;
            }
            Image.Plane plane = image.getPlanes()[0];
            // A row may be padded, so the frame width is taken from the row stride.
            int frameWidth = plane.getRowStride() / plane.getPixelStride();
            // With no receiver set the frame is dropped, not queued.
            if (screenShare != null) {
                screenShare.sendFrame(plane.getBuffer(), frameWidth, image.getHeight());
            }
            image.close();
        }, handler);
        // Android 14 requires a callback before the virtual display is created.
        mediaProjection.registerCallback(new MediaProjection.Callback() {
            @Override
            public void onStop() {
                // Ends the capture when the projection stops, but the service itself keeps running
                // until it is stopped.
                stopProjection();
            }
        }, handler);
        // The display has the screen's own size and density, so each mirrored frame matches the
        // reader's buffer size.
        virtualDisplay = mediaProjection.createVirtualDisplay("ScreenShare", width, height, metrics.densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, imageReader.getSurface(), null, handler);
    }

    private void stopProjection() {
        // The display is released first so it stops drawing into the reader's surface before the
        // reader is closed, and the listener is removed so no frame arrives for a closed reader.
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        if (imageReader != null) {
            imageReader.setOnImageAvailableListener(null, null);
            imageReader.close();
            imageReader = null;
        }
        if (mediaProjection != null) {
            // The field is cleared before stop() because stopping triggers onStop, which calls
            // this method again; that second call then finds every field null.
            MediaProjection projection = mediaProjection;
            mediaProjection = null;
            projection.stop();
        }
    }

    @Override
    public void onDestroy() {
        stopProjection();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
