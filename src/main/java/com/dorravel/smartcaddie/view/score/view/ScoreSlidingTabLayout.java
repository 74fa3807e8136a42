package com.dorravel.smartcaddie.view.score.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.dorravel.smartcaddie.util.SlidingTabLayout;
import com.dorravel.smartcaddie.view.score.object.OnSlidingTabClickListener;

/**
 * Hole tabs of one course (OUT or IN) on the score edit screen, where one pager holds the holes
 * of both courses and each course has its own strip. The strip does not listen to the pager
 * itself: the screen hands the pager's scrolls to the strip that owns the current hole, through
 * getOnPagerOnPageChangeListener, and shows only that strip's bar (setVisibleTabStrip). The IN
 * strip's tabs start at pager position setStartIndex.
 */
public class ScoreSlidingTabLayout extends SlidingTabLayout {

    /**
     * 0 suits the OUT strip, where tab index and pager position are the same.
     */
    private int mStartIndex = 0;
    private OnSlidingTabClickListener mOnSlidingTabClickListener;

    public ScoreSlidingTabLayout(Context context) {
        super(context);
    }

    public ScoreSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScoreSlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Pager position of this strip's first tab.
     */
    public void setStartIndex(int startIndex) {
        mStartIndex = startIndex;
        // Rebound because the tabs' pager positions move with the start index.
        bindAllTabs();
    }

    public void setOnSlidingTabClickListener(OnSlidingTabClickListener listener) {
        mOnSlidingTabClickListener = listener;
    }

    /**
     * Makes one tab for each hole of the score list, titled by the pager. The IN strip starts
     * without its bar, since the pager opens on the OUT course.
     */
    public void setTabItems(ViewPager viewPager, boolean isInCourse) {
        // Set before the tabs are built, since their titles come from the pager.
        mViewPager = viewPager;
        // Without a score list the strip has no tabs.
        populateTabStrip(mHoleScoreList == null ? 0 : mHoleScoreList.size());
        // Puts the indicator on the first tab before its visibility is set.
        onTabScrolled(0, 0f);
        setVisibleTabStrip(isInCourse ? View.GONE : View.VISIBLE);
    }

    /**
     * Listener to hand the pager's scrolls to, with the pager's own positions.
     */
    public ViewPager.OnPageChangeListener getOnPagerOnPageChangeListener() {
        return mPagerListener;
    }

    /**
     * VISIBLE shows the bar and the selected tab; GONE or INVISIBLE hides both.
     */
    public void setVisibleTabStrip(int visibility) {
        setIndicatorVisible(visibility == View.VISIBLE);
    }

    /**
     * Shows the holes of the score list again, after a score changed.
     */
    public void updateData() {
        bindAllTabs();
    }

    @Override
    protected int toPagerPosition(int tabIndex) {
        return mStartIndex + tabIndex;
    }

    @Override
    protected void onTabClicked(int tabIndex) {
        // A listener takes over the tap completely, and the base handling is skipped; without one
        // the base class handles it.
        if (mOnSlidingTabClickListener != null) {
            mOnSlidingTabClickListener.OnTabClick(this, toPagerPosition(tabIndex));
        } else {
            super.onTabClicked(tabIndex);
        }
    }

    private final ViewPager.OnPageChangeListener mPagerListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Converts to this strip's tab index. For a hole of the other course it falls outside
            // the strip, e.g. pager position 3 on a strip starting at 9 gives -6.
            onTabScrolled(position - mStartIndex, positionOffset);
        }

        @Override
        public void onPageSelected(int position) {
            onTabScrolled(position - mStartIndex, 0f);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };
}
