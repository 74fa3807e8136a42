/*
 * TextViewEx that applies its custom font and paints its text with a sliding gradient, like the
 * main button but with a faster cycle and a longer travel. Sizing builds the gradient and starts
 * the animation once. Each step stores the offset through setGradientX and redraws, and onDraw
 * moves the shader on the text paint by 1.5 times that offset. Detaching cancels the animator, and
 * its end callback resets state so that reattaching restarts it.
 */
package com.dorravel.smartcaddie.view.main.subview;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

public class CustomMainTextView extends TextViewEx implements CustomGradientBase{
    private Paint mPaint;
    private boolean isStarted = false;

    private LinearGradient mLinearGradient;
    private Matrix mLinearGradientMatrix;
    private float mGradientX;
    private int mRepeatCount = -1;
    /**
     * 1500 ms per cycle, repeated without end because of the -1 repeat count.
     */
    private int mDuration = 1500;
    private int mStartDelay = 0;
    private ObjectAnimator mAnimator;
    private boolean isSizeSet = false;

    private static final int DEFAULT_END_COLOR = 0xffff8000;
    private static final int DEFAULT_START_COLOR = 0xffff8000;
    private static final int DEFAULT_MIDDLE_COLOR = 0xffffcc25;
    /**
     * Extra offset added to the animation's end value so the band travels past the right edge.
     */
    private static final int LEFT_SMOOTH_THRESHOLD = 100;


    public CustomMainTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        CustomFontHelper.setCustomFont(this, context, attrs);

        mPaint = getPaint();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setGradient();

        if(isSizeSet == false) {
            isSizeSet = true;

            start();
        }
    }

    public void setGradient() {
        // The band spans -width to 0 before translation; CLAMP fills the area outside it with the
        // matching start and end color.
        mLinearGradient = new LinearGradient(-getWidth(), 0f, 0, 0f,
                new int[]{ DEFAULT_START_COLOR, DEFAULT_MIDDLE_COLOR, DEFAULT_END_COLOR },
                new float[]{ 0, 0.5f, 1 }, Shader.TileMode.CLAMP);
        mLinearGradientMatrix = new Matrix();
    }

    @Override
    public void setGradientX(float x) {
        mGradientX = x;
        invalidate();
    }

    @Override
    public float getGradientX() {
        return mGradientX;
    }

    public void start() {
        if(isSizeSet == false) {
            return;
        }
        if (!isStarted) {
            isStarted = true;
            // Example: a width of 200 animates gradientX from 0 to 300. onDraw scales that by 1.5
            // to a shift of 450, so the band ends at [250,450] with its middle stop at 350, beyond
            // the right edge.
            mAnimator = ObjectAnimator.ofFloat(this, "gradientX", 0, getWidth() + LEFT_SMOOTH_THRESHOLD);
            mAnimator.setRepeatCount(mRepeatCount);
            mAnimator.setDuration(mDuration);
            mAnimator.setStartDelay(mStartDelay);
            mAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    isStarted = false;
                    postInvalidateOnAnimation();
                    mAnimator = null;
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });
            mAnimator.start();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Returns at once if no size is known yet; onSizeChanged then starts the animation.
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            // Cancelling triggers onAnimationEnd, which clears isStarted and mAnimator.
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (isStarted) {
            // Set again whenever setGradient() has built a new gradient.
            if (mPaint.getShader() != mLinearGradient) {
                mPaint.setShader(mLinearGradient);
            }
            mLinearGradientMatrix.setTranslate(mGradientX * 1.5f, 0);
            mLinearGradient.setLocalMatrix(mLinearGradientMatrix);
        }

        super.onDraw(canvas);
    }


}
