/*
 * Extends ScrollView so that an optional listener is called on each scroll change that finds the
 * last child's bottom, less its bottom padding, at or above the viewport bottom.
 */
package ai.examroom.auth.UtilityApplication;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {

    public CustomScrollView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomScrollView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }


    public interface OnBottomReachedListener {
        void onBottomReached();
    }

    public CustomScrollView(final Context context) {
        super(context);
    }

    OnBottomReachedListener mListener;

    @Override
    protected void onScrollChanged(final int l, final int t, final int oldl, final int oldt) {
        final View view = getChildAt(getChildCount() - 1);
        // E.g. child bottom 2000, view height 800, scrollY 1150, padding 50: 2000 - 1950 - 50 = 0,
        // so the listener fires.
        final int diff = (view.getBottom() - (getHeight() + getScrollY()))
                - view.getPaddingBottom();

        // Fires again on every further scroll event while at the bottom, not once per arrival.
        if (diff <= 0 && mListener != null) {
            mListener.onBottomReached();
        }

        super.onScrollChanged(l, t, oldl, oldt);
    }

    public OnBottomReachedListener getOnBottomReachedListener() {
        return mListener;
    }

    public void setOnBottomReachedListener(
            final OnBottomReachedListener onBottomReachedListener) {

        mListener = onBottomReachedListener;
    }

}
