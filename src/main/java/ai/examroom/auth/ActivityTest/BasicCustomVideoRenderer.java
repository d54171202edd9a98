package ai.examroom.auth.ActivityTest;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.opentok.android.BaseVideoRenderer;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Renderer for the candidate's own video that can save what it shows. saveScreenshot(true) writes
 * the current picture as a PNG into the app's files folder; false does nothing.
 */
public class BasicCustomVideoRenderer extends BaseVideoRenderer {
    private static final String TAG = "BasicCustomVideoRenderer";
    private final Context context;
    private final ImageView view;

    public BasicCustomVideoRenderer(Context context) {
        this.context = context;
        this.view = new ImageView(context);
    }

    @Override
    public View getView() {
        return view;
    }

    public void saveScreenshot(boolean save) {
        if (!save) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File(context.getFilesDir(), "screenshot_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            Log.d(TAG, "saveScreenshot: " + e.getMessage());
        }
    }
}
