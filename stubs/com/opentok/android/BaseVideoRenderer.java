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

    // The renderer publishers and subscribers get: a plain View, made on first use.
    static class Plain extends BaseVideoRenderer {
        private final Context context;
        private View view;

        Plain(Context context) {
            this.context = context;
        }

        @Override
        public View getView() {
            if (view == null) {
                view = new View(context);
            }
            return view;
        }
    }
}
