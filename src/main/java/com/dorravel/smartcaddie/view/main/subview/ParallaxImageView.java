/*
 * An image view that draws its content shifted up by half of a stored offset, which gives a
 * parallax effect. setCurrentTranslation stores the offset and invalidates the view, so draw
 * applies the new shift.
 */
package com.dorravel.smartcaddie.view.main.subview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public class ParallaxImageView extends PCustomSquaredImageView  {
    private int mCurrentTranslation;

    public ParallaxImageView(Context context) {
        super(context);
    }

    public ParallaxImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParallaxImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCurrentTranslation(int currentTranslation) {
        mCurrentTranslation = currentTranslation;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {

        canvas.save();
        // An offset of 100 draws 50 px higher. Integer division truncates, so an offset of 5
        // shifts the image by 2.
        canvas.translate(0, -mCurrentTranslation / 2);
        super.draw(canvas);
        canvas.restore();
    }

}
