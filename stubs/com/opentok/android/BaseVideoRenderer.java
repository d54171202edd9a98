// Stand-in for the OpenTok Android SDK's renderer base class, written from the app's calls.
// A subclass supplies the View; styles are accepted and have no effect.
package com.opentok.android;

import android.content.Context;
import android.view.View;

public abstract class BaseVideoRenderer {
    public static final String STYLE_VIDEO_SCALE = "STYLE_VIDEO_SCALE";
    public static final String STYLE_VIDEO_FILL = "STYLE_VIDEO_FILL";

    public void setStyle(String key, String value) {
    }

    public abstract View getView();

    // The renderer publishers and subscribers get: a plain View.
    static class Plain extends BaseVideoRenderer {
        private final View view;

        Plain(Context context) {
            view = new View(context);
        }

        @Override
        public View getView() {
            return view;
        }
    }
}
