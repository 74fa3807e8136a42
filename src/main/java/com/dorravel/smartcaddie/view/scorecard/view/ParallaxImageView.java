/*
 * An image view that draws its content moved down by a set amount, while its layout bounds stay
 * where they are. Callers pass the amount in pixels through setCurrentTranslation.
 */
package com.dorravel.smartcaddie.view.scorecard.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ParallaxImageView extends AppCompatImageView {

    /****************************************
     * Constructor
     ***************************************/
    public ParallaxImageView(final Context context) {
        super(context);
    }
    public ParallaxImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public ParallaxImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    /****************************************
     * Translation
     ***************************************/
    private int mCurrentTranslation;
    public void setCurrentTranslation(int translation) {
        mCurrentTranslation = translation;
        // Only the drawing moves, not the layout, so a redraw is needed to show the new offset.
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        // Draws at two thirds of the given value. Example: a translation of 90 moves the image 60
        // px.
        canvas.translate(0, mCurrentTranslation / 1.5f);
        super.draw(canvas);
        // Undoes the translation so it does not carry over to anything drawn later on the same
        // canvas.
        canvas.restore();
    }
}
