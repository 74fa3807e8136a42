/*
 * A LinearLayout that stores a checked flag and reports it as android state_checked in its
 * drawable state. This lets state-list drawables on the layout change with setChecked and toggle.
 */
package com.dorravel.smartcaddie.view.scorecard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

public class CheckableView extends LinearLayout implements Checkable {
    private static final int[] CheckedStateSet = {
            android.R.attr.state_checked
    };
    private boolean mChecked = false;

    public CheckableView(Context context, AttributeSet attributes) {
        super(context, attributes);
    }
    public CheckableView(Context context, AttributeSet attributes, int defStyle) {
        super(context, attributes, defStyle);
    }
    public void setChecked(boolean checked) {
        mChecked = checked;
        // Makes the view rebuild its drawable state, which runs onCreateDrawableState again with
        // the new flag.
        refreshDrawableState();
    }
    public boolean isChecked() {
        return mChecked;
    }
    public void toggle() {
        mChecked = !mChecked;
        refreshDrawableState();
    }
    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Asks for one more slot than requested to hold state_checked. Without it,
        // mergeDrawableStates could run past the end of the array.
        final int[] drawableState = super.onCreateDrawableState(extraSpace+1);
        if (isChecked())
            mergeDrawableStates(drawableState, CheckedStateSet);
        return drawableState;
    }
}
