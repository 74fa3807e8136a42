/*
 * A ScrollView that turns its scroll offset into two effects: it moves a header image by half the
 * offset and fades a top view's background from transparent to the primary color. Nothing happens
 * on scroll until setHeaderView has been called, because that call also loads the base color.
 * After that, each onScrollChanged recomputes the alpha from the action bar height and repaints
 * the top view, if one is set. The alpha lives in mCurrentToolbarAlpha, so setTopView and
 * setCurrentToolbarAlpha can repaint the top view with the latest value.
 */
package com.dorravel.smartcaddie.view.score.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ScrollView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.view.main.subview.ParallaxImageView;

public class PCustomScrollView extends ScrollView {

    /*Parallax ImageView*/
    private ParallaxImageView mParallaxImageView;

    /*Toolbar current alpha (transparency)*/
    private int mCurrentToolbarAlpha = 0;
    /*Action bar height*/
    private int mActionbarHeight = -1;
    /*Rectangle for ImageView position & size*/
    private Rect mParallaxImageViewRect = new Rect();
    /*Base color of the action bar*/
    private int mBackgroundColor;
    /*Top view*/
    private View TopView;

    /*****************************************
     * Constructor
     *****************************************/
    public PCustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /*****************************************
     * Parallax header image view
     *****************************************/
    public void setHeaderView(ParallaxImageView imageView) {
        mParallaxImageView = imageView;
        // The base color is loaded only here, so a top view painted before this call gets color 0.
        mBackgroundColor = ContextCompat.getColor(getContext(), R.color.colorPrimary);
    }

    /*****************************************
     * Top view setting
     *****************************************/
    public void setTopView(View topView) {
        TopView = topView;
        // Paints right away so the top view matches the current scroll position. topView must not
        // be null.
        TopView.setBackgroundColor(getCurrentToolbarAlpha());
    }

    public int getCurrentToolbarAlpha() {
        return ColorUtils.setAlphaComponent(mBackgroundColor, mCurrentToolbarAlpha);
    }

    /**
     * Repaints the top view with the stored alpha. Does nothing until a top view is set.
     */
    public void setCurrentToolbarAlpha() {
        if (null != TopView) {
            TopView.setBackgroundColor(getCurrentToolbarAlpha());
        }
    }

    /*****************************************
     * Action bar height
     *****************************************/
    public int getActionbarHeight() {
        // Uses -1 as "not resolved yet". If the theme lacks actionBarSize, it stays -1 and the
        // lookup runs again on the next call.
        if (mActionbarHeight < 0) {
            TypedValue tv = new TypedValue();
            if (getContext().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                mActionbarHeight = TypedValue.complexToDimensionPixelSize
                        (tv.data, getResources().getDisplayMetrics());
            }
        }
        return mActionbarHeight;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mParallaxImageView != null) {
            int scrollY = getScrollY();
            mParallaxImageView.getGlobalVisibleRect(mParallaxImageViewRect);

            if (mParallaxImageView != null) {
                mParallaxImageView.setCurrentTranslation(scrollY / 2);
            }

            // Reaches full opacity at 1/1.4 of the bar height. Example: bar 168 px and scrollY 60
            // give 60/168 × 1.4 × 255 = 127.5, truncated to 127. A height of -1 gives a negative
            // value, clamped to 0 below.
            mCurrentToolbarAlpha = (int) ((float) scrollY / getActionbarHeight() * 1.4f * 255);
            if (mCurrentToolbarAlpha >= 0xff) {
                mCurrentToolbarAlpha = 0xff;
            } else if (mCurrentToolbarAlpha <= 0) {
                mCurrentToolbarAlpha = 0;
            }
            if (null != TopView) {
                TopView.setBackgroundColor(getCurrentToolbarAlpha());
            }
        }
    }
}
