/*
 * Builds one clickable tab per page of a ViewPager's adapter inside a horizontally scrolling row,
 * and keeps the row in step with the pager. setViewPager registers a PageListener that forwards
 * each page position and swipe fraction to the inner TabStrip and to scrollToTab. TabStrip stores
 * that pair, marks the matching tab selected and redraws its underline from it. A tap on a tab
 * goes the other way, through setCurrentItem. Tabs are built only inside setViewPager, so
 * setCustomTabView has to be called before it to take effect.
 */
package com.dorravel.smartcaddie.view.course.subview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Tab strip over a ViewPager (course picker, score card courses, statistics, payment info): one
 * tab per page titled by the adapter's getPageTitle, an underline under the selected page that
 * follows the swipe, and a tap on a tab selects its page. Tabs share the width evenly and scroll
 * when they don't fit.
 */
public class CourseTabLayout extends HorizontalScrollView {

    /**
     * Sizes in dp, turned into pixels by dpToPx using the display density.
     */
    private static final int INDICATOR_HEIGHT_DP = 3;
    private static final int TAB_PADDING_DP = 12;

    private final TabStrip tabStrip;
    private ViewPager viewPager;

    /**
     * Zero means no custom layout, and populateTabStrip then builds a plain centered TextView per
     * tab; tabViewTextViewId is only read when this is non-zero.
     */
    private int tabViewLayoutId;
    private int tabViewTextViewId;

    public CourseTabLayout(Context context) {
        this(context, null);
    }

    public CourseTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CourseTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // With fillViewport set, the strip is stretched to at least this view's width, so the
        // weight-1 tabs split the full visible width.
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);

        tabStrip = new TabStrip(context);
        // The strip is the only child of the scroll view.
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Each tab is inflated from layoutResId, and its title goes into the TextView textViewId.
     */
    public void setCustomTabView(int layoutResId, int textViewId) {
        tabViewLayoutId = layoutResId;
        tabViewTextViewId = textViewId;
    }

    public void setViewPager(ViewPager viewPager) {
        // Old tabs are cleared first, so another call rebuilds the row for the new pager, and null
        // leaves it empty; the tab count is the adapter's count at this moment.
        tabStrip.removeAllViews();

        this.viewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(new PageListener());
            populateTabStrip();
        }
    }

    private void populateTabStrip() {
        final PagerAdapter adapter = viewPager.getAdapter();
        // A pager with no adapter gets no tabs.
        if (adapter == null) {
            return;
        }

        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView = null;
            TextView tabTitleView = null;

            if (tabViewLayoutId != 0) {
                tabView = LayoutInflater.from(getContext()).inflate(tabViewLayoutId, tabStrip, false);
                // If the custom layout has no view with textViewId, the title is set only when the
                // inflated root is itself a TextView.
                tabTitleView = (TextView) tabView.findViewById(tabViewTextViewId);
            }
            if (tabView == null) {
                tabView = createDefaultTabView(getContext());
            }
            if (tabTitleView == null && tabView instanceof TextView) {
                tabTitleView = (TextView) tabView;
            }
            if (tabTitleView != null) {
                tabTitleView.setText(adapter.getPageTitle(i));
            }

            // The loop index is copied into a final local so each click listener keeps its own
            // page.
            final int position = i;
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });

            // Zero width with weight 1 gives each tab an equal share of the strip; for example, 3
            // tabs in a 900 px strip get 300 px each.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
            tabStrip.addView(tabView, lp);
        }

        // Puts the underline under the pager's current page at once, before any scroll callback
        // arrives.
        tabStrip.onViewPagerPageChanged(viewPager.getCurrentItem(), 0f);
    }

    private TextView createDefaultTabView(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        int padding = dpToPx(TAB_PADDING_DP);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    private int dpToPx(int dp) {
        // For example, 3 dp at density 2.0 gives 6 px; the float result is truncated.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private void scrollToTab(int tabIndex, float positionOffset) {
        View selectedChild = tabStrip.getChildAt(tabIndex);
        if (selectedChild == null) {
            return;
        }
        // Moves the tab's left edge, advanced by the swipe fraction of its width, to the view's
        // left; tab left 300, width 200, offset 0.5 gives scrollX 400.
        int targetScrollX = selectedChild.getLeft() + (int) (positionOffset * selectedChild.getWidth());
        scrollTo(targetScrollX, 0);
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        /**
         * Starts at 0, which is SCROLL_STATE_IDLE, so a setCurrentItem before any drag still
         * updates the underline.
         */
        private int scrollState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Skips positions that have no tab built for them.
            if (position < 0 || position >= tabStrip.getChildCount()) {
                return;
            }
            tabStrip.onViewPagerPageChanged(position, positionOffset);
            scrollToTab(position, positionOffset);
        }

        @Override
        public void onPageSelected(int position) {
            // A page chosen by setCurrentItem without a drag still moves the underline.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                tabStrip.onViewPagerPageChanged(position, 0f);
                scrollToTab(position, 0f);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // While a drag is under way, onPageScrolled already moves the underline, so
            // onPageSelected leaves it alone.
            scrollState = state;
        }
    }

    /**
     * The row of tabs; draws the underline of the selected tab, blended toward the next one while
     * swiping.
     */
    private class TabStrip extends LinearLayout {
        private final Paint indicatorPaint = new Paint();
        private final int indicatorHeight;
        private int selectedPosition;
        private float selectionOffset;

        TabStrip(Context context) {
            super(context);
            // Without this the LinearLayout, having no background, would skip onDraw and the
            // underline would never be painted.
            setWillNotDraw(false);
            setOrientation(HORIZONTAL);
            indicatorHeight = dpToPx(INDICATOR_HEIGHT_DP);

            TypedValue value = new TypedValue();
            int color = Color.WHITE;
            // Uses the theme's colorAccent when it resolves, following references to the final
            // value, and otherwise white.
            if (context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)) {
                color = value.data;
            }
            indicatorPaint.setColor(color);
        }

        void onViewPagerPageChanged(int position, float positionOffset) {
            selectedPosition = position;
            selectionOffset = positionOffset;
            for (int i = 0; i < getChildCount(); i++) {
                // The selected flag lets tab selectors react; during a swipe it stays on the left
                // page of the pair.
                getChildAt(i).setSelected(i == position);
            }
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (getChildCount() == 0) {
                return;
            }
            View selected = getChildAt(selectedPosition);
            if (selected == null) {
                return;
            }
            int left = selected.getLeft();
            int right = selected.getRight();
            // Blends both edges toward the next tab, so tab 0 at 0–300 and tab 1 at 300–600 with
            // offset 0.25 give 75–375; the last tab has no next one, so its underline stays put.
            if (selectionOffset > 0f && selectedPosition < getChildCount() - 1) {
                View next = getChildAt(selectedPosition + 1);
                left = (int) (selectionOffset * next.getLeft() + (1f - selectionOffset) * left);
                right = (int) (selectionOffset * next.getRight() + (1f - selectionOffset) * right);
            }
            int height = getHeight();
            // A bar indicatorHeight tall along the strip's bottom edge.
            canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);
        }
    }
}
