/*
 * A ListView that uses its own scroll events to fade a toolbar's background, move a header image
 * for a parallax effect, and slide a bottom button in or out. Before onScroll does any work,
 * callers must pass the toolbar through setToolbar and the button through setButtonBottom, add a
 * header that holds the expected child views, and switch checking on with
 * setisEnalbedScroll(true). On each scroll, setActionBarAlpha recomputes the alpha and decides
 * whether the header's center row is still below the toolbar. computeDownScrolling then reads that
 * flag to choose the slide-out or slide-in animation, and the animation flags stop a second run
 * from starting while one is playing.
 */
package com.dorravel.smartcaddie.view.main.subview;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.dorravel.smartcaddie.R;

public class CustomMainListView extends ListView implements AbsListView.OnScrollListener {

    private boolean mIsStartedScrolling = false;
    private int mScrollMoveAmount = 0;
    private int mBeforeScrollOffset = 0;

    // header
    private View mHeaderView;
    private View mMyRoundRow;
    private View mHeaderCenterRow;
    /**
     * Recomputed on every scroll by setActionBarAlpha: true only while the header center row's
     * on-screen bottom is lower than the toolbar's bottom and the first visible item is position 0
     * or less.
     */
    private boolean mIsVisibleHeaderView = true;

    // header image view
    private ParallaxImageView mHeaderImageView;

    // toolbar
    private Toolbar mToolbar;

    // drawable
    private Drawable mActionBarBackgroundDrawable;

    // rect
    private Rect mToolbarVisibleRect;
    /**
     * Both rects are created once and reused on every scroll, so no new Rect is allocated per
     * event.
     */
    private Rect mHeaderCenterRowRect;
    private View mBtnBottomButton;

    /**
     * Until this is called with true, onScroll returns straight away, so the alpha, parallax and
     * bottom-button updates do not run.
     */
    public void setisEnalbedScroll(boolean enalbe){
        this.isEnabledCheckScroll = enalbe;
    }

    public void setButtonBottom(View btnBottom){
        mBtnBottomButton = btnBottom;
    }

    /**
     * True from the start to the end of the slide-in animation. While it is set, a request to hide
     * with isUpScroll cancels that animation instead of starting a slide-out.
     */
    private boolean mIsAppearAnimating = false;
    private boolean mIsDisappearAnimation = false;
    /**
     * Set only when a slide-in ends and cleared only when a slide-out ends, so each animation
     * starts only from the opposite resting state.
     */
    private boolean mIsVisibleBottomStartButton = false;

    // OnScrollListener
    private AbsListView.OnScrollListener mScoOnScrollListener;
    private static final int mVerticalScrollThreshold = 20;
    /**
     * Starts fully opaque and is overwritten on every checked scroll by setActionBarAlpha.
     */
    private int mCurrentToolbarAlpha = 0xFF;

    /**
     * The solid color is set first so that getBackground returns a color drawable, whose alpha
     * setActionBarAlpha then changes on each scroll.
     */
    public void setToolbar(Toolbar toolbar) {
        mToolbar = toolbar;
        mToolbar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.top_color));
        mActionBarBackgroundDrawable = mToolbar.getBackground();
    }

    public CustomMainListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view registers itself as its own scroll listener; a later setOnScrollListener call
        // from outside would replace it and stop these updates.
        setOnScrollListener(this);
    }

    @Override
    public void addHeaderView(View v) {
        super.addHeaderView(v);

        // Only the most recently added header is kept. The cast below requires the view with the
        // image id to be a ParallaxImageView.
        mHeaderView = v;
        mHeaderCenterRow = v.findViewById(R.id.view_header_center_row);
        mMyRoundRow = mHeaderView.findViewById(R.id.view_main_my_round_row);
        mHeaderImageView = (ParallaxImageView) mHeaderView.findViewById(R.id.imgview_main_list_header);
    }

    public int getCurrentToolbarAlpha() {
        return mCurrentToolbarAlpha;
    }

    public void computeDownScrolling(boolean isUpScroll) {
        // While the header row is showing, the button is hidden; passing true lets a running
        // slide-in be cancelled. Otherwise the button is made visible and slid in.
        if (mIsVisibleHeaderView) {
            mScrollMoveAmount = 0;
            setVisibleBottomStartButton(View.GONE, mBtnBottomButton, true);
        } else {
            // The button must be visible before the slide-in so the animation can be drawn; the
            // slide-out's end callback sets it back to GONE.
            mBtnBottomButton.setVisibility(View.VISIBLE);
            setVisibleBottomStartButton(View.VISIBLE, mBtnBottomButton, false);
        }
    }

    public void setVisibleBottomStartButton(int isVisible, final View v, boolean isUpScroll) {
        if (isUpScroll && mIsAppearAnimating) {
            Animation anim = v.getAnimation();
            anim.cancel();
        } else {
            if (isVisible == View.VISIBLE && !mIsVisibleBottomStartButton && !mIsAppearAnimating) {
                // Starts three times the button's own height below its place and moves up to it.
                // For a 50 px button that is a 150 px start offset, covered over 400 ms, and
                // fillAfter keeps the end position.
                TranslateAnimation anim = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_SELF, 3f, Animation.RELATIVE_TO_SELF, 0f
                );

                anim.setDuration(400);
                anim.setFillAfter(true);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        mIsAppearAnimating = true;
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The button counts as shown and becomes clickable only once the animation
                        // has finished.
                        mIsVisibleBottomStartButton = true;
                        mIsAppearAnimating = false;
                        v.setClickable(true);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                v.startAnimation(anim);
            } else if (isVisible == View.GONE && mIsVisibleBottomStartButton && !mIsDisappearAnimation) {
                // Mirror of the slide-in: the button moves down by three of its own heights and
                // stays there.
                TranslateAnimation anim = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 3f);

                anim.setDuration(400);
                anim.setFillAfter(true);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        mIsDisappearAnimation = true;
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // This hides the stored button rather than v; the two are the same view
                        // when the call comes from computeDownScrolling.
                        mBtnBottomButton.setVisibility(View.GONE);
                        v.setClickable(false);
                        mIsDisappearAnimation = false;
                        mIsVisibleBottomStartButton = false;
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                v.startAnimation(anim);
            }
        }
    }

    public void setActionBarAlpha(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The alpha grows with how far the header has scrolled off the top, relative to the image
        // height, and the 1.4 factor makes it reach full opacity early. A header top of -300 with
        // an image height of 600 gives 255 * 0.5 * 1.4 = 178.
        mCurrentToolbarAlpha = (int) (255 * ((float) Math.abs(mHeaderView.getTop()) / (float) mHeaderImageView.getHeight() * 1.4f));
        if (mCurrentToolbarAlpha >= 255) {
            mCurrentToolbarAlpha = 0xFF;
        }

        if (mActionBarBackgroundDrawable != null) {
            mActionBarBackgroundDrawable.setAlpha(mCurrentToolbarAlpha);
        }

        // With no visible rows there is no child 0 to read, so the parallax and visibility checks
        // are skipped, but the alpha above has already been applied.
        if (visibleItemCount == 0) {
            return;
        }

        mHeaderImageView.setCurrentTranslation(getChildAt(0).getTop());

        if (mToolbarVisibleRect == null) {
            mToolbarVisibleRect = new Rect();
        }
        if (mHeaderCenterRowRect == null) {
            mHeaderCenterRowRect = new Rect();
        }

        // Global rects put the toolbar and the header row in the same screen coordinates so their
        // bottoms can be compared.
        mToolbar.getGlobalVisibleRect(mToolbarVisibleRect);
        mHeaderCenterRow.getGlobalVisibleRect(mHeaderCenterRowRect);

        if (mHeaderCenterRowRect.bottom > mToolbarVisibleRect.bottom && firstVisibleItem <= 0) {
            mIsVisibleHeaderView = true;
        } else {
            mIsVisibleHeaderView = false;
        }
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        super.setOnScrollListener(l);
    }

    @Override
    public int computeVerticalScrollOffset() {
        return super.computeVerticalScrollOffset();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Scroll-state changes are ignored until a bottom button has been set.
        if (mBtnBottomButton != null) {
            if (AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL == scrollState ||
                    AbsListView.OnScrollListener.SCROLL_STATE_FLING == scrollState) {
                mIsStartedScrolling = true;
            } else {
                mIsStartedScrolling = false;
                // When scrolling stops, the move amount is set to the threshold of 20 if the
                // button is showing, and to 0 otherwise.
                if (mBtnBottomButton.getVisibility() == View.VISIBLE) {
                    mScrollMoveAmount = mVerticalScrollThreshold;
                } else {
                    mScrollMoveAmount = 0;
                }
            }
        }
    }

    private boolean isEnabledCheckScroll = false;
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        if(!isEnabledCheckScroll) return;
        // Header-dependent work waits until addHeaderView has stored the header and its child
        // views.
        if (mHeaderView != null) {
            setActionBarAlpha(firstVisibleItem, visibleItemCount, totalItemCount);
        }

        if (mBtnBottomButton != null) {
            computeDownScrolling(false);
        }
    }
}
