// Stand-in for the image-badge-view library's ImageBadgeView, written from the app's use: a plain ImageView
// that a layout can hold (the app calls nothing on it).
package ru.nikartm.support;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageBadgeView extends ImageView {

    public ImageBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
