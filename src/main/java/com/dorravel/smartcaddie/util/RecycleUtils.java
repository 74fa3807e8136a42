package com.dorravel.smartcaddie.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

/**
 * Frees the drawables of a view tree that is no longer shown (list rows kept by weak reference),
 * so their bitmaps can be collected.
 */
public class RecycleUtils {
    private static final String TAG = "RecycleUtils";

    private RecycleUtils() {
    }

    /**
     * Unhooks the background and image drawables of the view and of every child, then empties the
     * groups. An AdapterView's children belong to its adapter, so they are unhooked but not
     * removed. A null view (a reference already collected) is ignored.
     */
    public static void recursiveRecycle(View root) {
        if (root == null) {
            return;
        }
        try {
            if (root.getBackground() != null) {
                // Detaching the callback keeps the drawable from holding the view, and through it
                // the activity.
                root.getBackground().setCallback(null);
            }
            root.setBackground(null);

            if (root instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) root;
                // Children are recursed into before removeAllViews, which would otherwise empty
                // the list being walked.
                for (int i = 0; i < group.getChildCount(); i++) {
                    recursiveRecycle(group.getChildAt(i));
                }
                if (!(root instanceof AdapterView)) {
                    // AdapterView throws UnsupportedOperationException from removeAllViews.
                    group.removeAllViews();
                }
            }

            if (root instanceof ImageView) {
                ImageView imageView = (ImageView) root;
                if (imageView.getDrawable() != null) {
                    imageView.getDrawable().setCallback(null);
                }
                imageView.setImageDrawable(null);
            }
        } catch (Exception e) {
            // After an exception the rest of this subtree is left as it was.
            Logger.e(TAG, "recursiveRecycle exception", e);
        }
    }
}
