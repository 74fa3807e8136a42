package com.dorravel.smartcaddie.view.yardage.subview;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.dorravel.smartcaddie.util.Logger;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Pager of the hole maps (one YardageView per hole). A map zoomed in with PhotoView pans under a
 * horizontal drag until its edge is reached; only then does the drag turn the page. A pinch
 * (several pointers) is never taken from the map, and the pointer errors that ViewPager's drag
 * tracking throws on multi-touch gestures are caught so a pinch cannot crash the screen.
 */
public class YardageMapViewPager extends ViewPager {
    private static final String TAG = "YardageMapViewPager";
    // Scales this close to 1 count as not zoomed.
    private static final float ZOOM_EPSILON = 0.01f;
    // Display rects within this many pixels of the view's edge count as at the edge.
    private static final float EDGE_EPSILON = 1f;

    public YardageMapViewPager(Context context) {
        super(context);
    }

    public YardageMapViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // This check runs before super, so ViewPager never starts a drag while a second finger is
        // down.
        if (ev.getPointerCount() > 1) {
            // Pinch zoom belongs to the map.
            return false;
        }
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            Logger.w(TAG, "onInterceptTouchEvent", e);
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            Logger.w(TAG, "onTouchEvent", e);
            return false;
        }
    }

    /**
     * ViewPager asks this before it takes a drag: a zoomed map that can still move in the drag's
     * direction keeps it.
     */
    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // Only the YardageView itself is checked here. super still walks its children for their
        // own horizontal scrolling.
        if (v instanceof YardageView && canPanMap((YardageView) v, dx)) {
            return true;
        }
        return super.canScroll(v, checkV, dx, x, y);
    }

    /**
     * dx > 0 is a drag to the right, which shows more of the map's left side.
     */
    private boolean canPanMap(YardageView yardageView, int dx) {
        PhotoViewAttacher attacher = yardageView.photoAttacher;
        // Until the map and its attacher exist, or for a purely vertical move, the drag is left to
        // the pager.
        if (attacher == null || yardageView.mapView == null || dx == 0) {
            return false;
        }
        // A scale at the minimum, within 0.01 (e.g. 1.005 against 1.0), shows the whole map, so
        // every horizontal drag turns the page.
        if (attacher.getScale() <= attacher.getMinimumScale() + ZOOM_EPSILON) {
            return false;
        }
        RectF displayRect = attacher.getDisplayRect();
        if (displayRect == null) {
            return false;
        }
        if (dx > 0) {
            // Map content lies beyond the left edge. For example, left = -40 pans the map, while
            // left = -0.5 counts as at the edge and turns the page.
            return displayRect.left < -EDGE_EPSILON;
        }
        // The right edge is measured against mapView's width, not the pager's.
        return displayRect.right > yardageView.mapView.getWidth() + EDGE_EPSILON;
    }
}
