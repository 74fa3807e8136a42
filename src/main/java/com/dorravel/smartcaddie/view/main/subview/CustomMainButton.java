/*
 * Button whose text is painted with a horizontal gradient that an ObjectAnimator slides across the
 * view without end. onSizeChanged rebuilds the gradient for the current width and, on the first
 * sizing, starts the animation; onAttachedToWindow also calls start, which does nothing until a
 * size is known or while it is already running. Each animator step calls setGradientX, which
 * invalidates, and onDraw turns the offset into a translation of the shader on the text paint.
 * Detaching cancels the animator, and its end callback clears the running state so a later attach
 * can start it again.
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
import android.widget.Button;

public class CustomMainButton extends Button implements CustomGradientBase{

    /**
     * The TextView's own text paint, so a shader set on it colors the drawn text.
     */
    private Paint mPaint;
    private boolean isStarted = false;

    private LinearGradient mLinearGradient;
    private Matrix mLinearGradientMatrix;
    private float mGradientX;
    /**
     * -1 equals ValueAnimator.INFINITE, so the animation ends only when it is cancelled.
     */
    private int mRepeatCount = -1;
    private int mDuration = 4000;
    private int mStartDelay = 0;
    private ObjectAnimator mAnimator;
    private boolean isSizeSet = false;

    private static final int DEFAULT_END_COLOR = 0xff25FF9D;
    private static final int DEFAULT_START_COLOR = 0xff25FF9D;
    private static final int DEFAULT_MIDDLE_COLOR = 0xff00FFF6;

    public CustomMainButton(Context context, AttributeSet attrs) {
        super(context, attrs);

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
        // The band runs from -width to 0, left of the view. CLAMP extends the edge colors beyond
        // it, and because the start and end colors match, the text looks uniform outside the band.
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
            // The end value uses the width at this moment. Example: a width of 200 slides the band
            // from [-200,0] to [0,200], which puts the middle stop at x = 100 at the end of each
            // cycle.
            mAnimator = ObjectAnimator.ofFloat(this, "gradientX", 0, getWidth());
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
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            // Cancelling also fires onAnimationEnd, which resets isStarted and drops the animator.
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (isStarted) {
            // The shader is installed lazily on first animated draw, and again whenever
            // setGradient() has built a new gradient. It is never removed, so the paint keeps the
            // gradient after the animation ends.
            if (mPaint.getShader() != mLinearGradient) {
                mPaint.setShader(mLinearGradient);
            }
            mLinearGradientMatrix.setTranslate(mGradientX * 1f, 0);
            mLinearGradient.setLocalMatrix(mLinearGradientMatrix);
        }

        super.onDraw(canvas);
    }
}
