/*
 * A ViewPager that handles or intercepts touches only when the inner pager for the page it shows
 * is at its edge, so the inner pager scrolls first. Both inner pagers must be set before any touch
 * arrives.
 */
package com.dorravel.smartcaddie.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ScoreMainViewPager extends ViewPager {

    private ViewPager mAnotherPagerLeft;
    private ViewPager mAnotherPagerRight;


    public ScoreMainViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLeftPager(ViewPager pager) {
        mAnotherPagerLeft = pager;
    }

    public void setRightPager(ViewPager pager) {
        mAnotherPagerRight = pager;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (checkChildViewPagerPosition()) { // 자식 뷰페이저가 첫번째 혹은 마지막 번째일 경우만
            return super.onInterceptTouchEvent(event);
        }
        // Returning false lets the inner pager keep the gesture.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (checkChildViewPagerPosition()) {
            return super.onTouchEvent(event);
        }
        return false;
    }

    /**
     * 0 이면  왼쪽에 페이저의 현재 페이지가 마지막 페이지 인가
     * 1 이면  오른쪽 페이지의 현재 페이지가 처음 페이지 인가
     */
    public boolean checkChildViewPagerPosition() {
        // Page 0 pairs with the left pager, which must be on its last page; any other page pairs
        // with the right pager, which must be on its first. For example, a left pager with 5 pages
        // at item 4 lets this pager take the swipe, but at item 2 it does not.
        if (getCurrentItem() == 0) {
            return mAnotherPagerLeft.getCurrentItem() == mAnotherPagerLeft.getAdapter().getCount()-1;
        }else{
            return mAnotherPagerRight.getCurrentItem() == 0;
        }
    }

}
