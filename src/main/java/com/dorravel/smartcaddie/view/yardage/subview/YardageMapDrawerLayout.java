package com.dorravel.smartcaddie.view.yardage.subview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.dorravel.smartcaddie.util.Logger;

/**
 * Root of the yardage screen: the hole map pager with the round menu (NaviView) as its start
 * drawer. The screen keeps the drawer locked closed while it is shut, so swipes on the map never
 * open it; this layout then leaves every touch to the map instead of tracking it for an edge
 * swipe. The pointer errors that the drawer's drag helper throws on multi-touch gestures (a pinch
 * on the map) are caught.
 */
public class YardageMapDrawerLayout extends DrawerLayout {
    private static final String TAG = "YardageMapDrawerLayout";

    public YardageMapDrawerLayout(Context context) {
        super(context);
    }

    public YardageMapDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YardageMapDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning before super keeps DrawerLayout's drag helper from seeing the gesture at all,
        // so a drawer locked shut never holds back or steals a touch from the map.
        if (areDrawersLockedShut()) {
            return false;
        }
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
            Logger.w(TAG, "onInterceptTouchEvent", e);
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
            Logger.w(TAG, "onTouchEvent", e);
            return false;
        }
    }

    /**
     * True when every drawer is shut and locked closed.
     */
    private boolean areDrawersLockedShut() {
        boolean hasDrawer = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // A child with NO_GRAVITY is content, not a drawer. With no drawer at all the method
            // returns false, and normal interception applies.
            if (lp.gravity == Gravity.NO_GRAVITY) {
                continue;
            }
            hasDrawer = true;
            if (isDrawerVisible(child) || getDrawerLockMode(child) != LOCK_MODE_LOCKED_CLOSED) {
                return false;
            }
        }
        return hasDrawer;
    }
}
