package com.dorravel.smartcaddie.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.ormlite.tables.RecordHole;

import java.util.List;

/**
 * Hole tabs over a ViewPager of hole pages. Each tab is inflated from the custom tab layout: the
 * title view shows the pager's page title (the hole number), and the tab's par, stroke and putt
 * views, where the layout has them, show the hole of the score list at the same index ("-" for
 * a hole not scored yet). A bar under the tabs follows the pager while it scrolls, and the tab
 * of the current page is selected. Tabs share the width of the view; when they don't fit, the
 * strip scrolls and keeps the current tab in view.
 */
public class SlidingTabLayout extends HorizontalScrollView {
    private static final int TITLE_OFFSET_DIPS = 24;
    private static final int TAB_MIN_WIDTH_DIPS = 40;
    private static final int INDICATOR_THICKNESS_DIPS = 3;

    protected final TabStrip mTabStrip;
    protected ViewPager mViewPager;
    protected List<RecordHole> mHoleScoreList;

    private final int mTitleOffset;
    private final int mTabMinWidth;
    private int mTabViewLayoutId;
    private int mTabViewTextViewId;
    private int mScrollState = ViewPager.SCROLL_STATE_IDLE;
    /**
     * No tab is selected until the first onTabScrolled.
     */
    private int mSelectedTab = -1;
    private boolean mIndicatorVisible = true;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        // The strip is stretched to the view's width when its tabs are narrower.
        setFillViewport(true);

        mTitleOffset = dipToPx(TITLE_OFFSET_DIPS);
        mTabMinWidth = dipToPx(TAB_MIN_WIDTH_DIPS);
        mTabStrip = new TabStrip(context, dipToPx(INDICATOR_THICKNESS_DIPS),
                ContextCompat.getColor(context, R.color.colorAccent));
        // The strip is the single child a HorizontalScrollView allows.
        addView(mTabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Layout of one tab, and the id of its TextView that gets the page title.
     */
    public void setCustomTabView(int layoutResId, int textViewId) {
        mTabViewLayoutId = layoutResId;
        mTabViewTextViewId = textViewId;
    }

    /**
     * Holes whose par, stroke and putts the tabs show, in tab order. May be null: the tabs then
     * show the titles only.
     */
    public void setHoleScoreList(List<RecordHole> holes) {
        mHoleScoreList = holes;
        bindAllTabs();
    }

    /**
     * Makes one tab for each page of the pager's adapter and follows the pager from now on.
     */
    public void setViewPager(ViewPager viewPager) {
        // Detaches from the previous pager so it no longer drives the bar.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mViewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(mPageChangeListener);
            PagerAdapter adapter = viewPager.getAdapter();
            // Tabs are built once from the current count; if the adapter's count changes later,
            // setViewPager must be called again.
            populateTabStrip(adapter == null ? 0 : adapter.getCount());
            // Places the bar and selection on the current page at once.
            onTabScrolled(viewPager.getCurrentItem(), 0f);
        } else {
            populateTabStrip(0);
        }
    }

    /**
     * Shows the score list's hole at this position again, after it changed.
     */
    public void updateData(int position) {
        // position is a tab index, which is also the index into the score list.
        bindTab(position);
    }

    /**
     * Takes a newly loaded score list and shows it again.
     */
    public void updateData(List<RecordHole> holes, int position) {
        mHoleScoreList = holes;
        bindAllTabs();
    }

    // ---------------------------------------------------------------- for ScoreSlidingTabLayout

    /**
     * Pager position of the tab at this index.
     */
    protected int toPagerPosition(int tabIndex) {
        // Identity here. It is used for clicks and titles, so a subclass can map tab indexes to
        // different pages.
        return tabIndex;
    }

    protected void onTabClicked(int tabIndex) {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(toPagerPosition(tabIndex));
        }
    }

    protected void populateTabStrip(int count) {
        mTabStrip.removeAllViews();
        for (int i = 0; i < count; i++) {
            View tab = createTabView();
            // Width 0 with weight 1 shares the width equally. The 40 dp minimum makes 18 tabs need
            // 720 dp, wider than a 360 dp screen, so the strip scrolls.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
            tab.setMinimumWidth(mTabMinWidth);
            tab.setOnClickListener(mTabClickListener);
            mTabStrip.addView(tab, params);
            // Bound as it is added; setViewPager sets mViewPager first, so titles come from the
            // adapter.
            bindTab(i);
        }
    }

    protected void bindAllTabs() {
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            bindTab(i);
        }
    }

    /**
     * Moves the bar to the tab at this index, offset towards the next one, as the pager scrolls.
     */
    protected void onTabScrolled(int tabIndex, float positionOffset) {
        int count = mTabStrip.getChildCount();
        // Pages beyond the tabs, for example when the pager has more pages than tabs, move
        // nothing.
        if (count == 0 || tabIndex < 0 || tabIndex >= count) {
            return;
        }
        mTabStrip.onPageScrolled(tabIndex, positionOffset);

        View selected = mTabStrip.getChildAt(tabIndex);
        // Scrolls by the fraction of the tab already passed: 0.5 of a 100 px tab scrolls 50 px
        // further.
        int extraOffset = selected != null ? (int) (positionOffset * selected.getWidth()) : 0;
        scrollToTab(tabIndex, extraOffset);

        // Selection moves to the next tab past halfway, so 0.6 at tab 3 selects tab 4. The last
        // tab stays selected.
        mSelectedTab = (positionOffset > 0.5f && tabIndex + 1 < count) ? tabIndex + 1 : tabIndex;
        updateSelectedTab();
    }

    /**
     * Shows or hides the bar, and with it the selected state of the current tab.
     */
    protected void setIndicatorVisible(boolean visible) {
        mIndicatorVisible = visible;
        mTabStrip.setIndicatorVisible(visible);
        updateSelectedTab();
    }

    // ---------------------------------------------------------------- tabs

    private View createTabView() {
        if (mTabViewLayoutId != 0) {
            return LayoutInflater.from(getContext()).inflate(mTabViewLayoutId, mTabStrip, false);
        }
        TextView textView = new TextView(getContext());
        int padding = dipToPx(8);
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(android.view.Gravity.CENTER);
        return textView;
    }

    private void bindTab(int tabIndex) {
        View tab = mTabStrip.getChildAt(tabIndex);
        if (tab == null) {
            return;
        }
        TextView title = null;
        if (mTabViewTextViewId != 0) {
            title = (TextView) tab.findViewById(mTabViewTextViewId);
        }
        // The default tab is itself the TextView, as is a custom tab whose layout lacks the title
        // id.
        if (title == null && tab instanceof TextView) {
            title = (TextView) tab;
        }
        if (title != null) {
            title.setText(getTabTitle(tabIndex));
        }

        RecordHole hole = null;
        if (mHoleScoreList != null && tabIndex < mHoleScoreList.size()) {
            hole = mHoleScoreList.get(tabIndex);
        }
        // Without a hole all three fields are blank. A hole not edited yet shows its par with "-"
        // for stroke and putts.
        if (hole == null) {
            setTabText(tab, R.id.tv_tab_par, "");
            setTabText(tab, R.id.tv_tab_stroke, "");
            setTabText(tab, R.id.tv_tab_putt, "");
        } else {
            setTabText(tab, R.id.tv_tab_par, String.valueOf(hole.getPar()));
            setTabText(tab, R.id.tv_tab_stroke, hole.isEdited() ? String.valueOf(hole.getStroke()) : "-");
            setTabText(tab, R.id.tv_tab_putt, hole.isEdited() ? String.valueOf(hole.getPutting()) : "-");
        }
    }

    private CharSequence getTabTitle(int tabIndex) {
        int position = toPagerPosition(tabIndex);
        PagerAdapter adapter = mViewPager != null ? mViewPager.getAdapter() : null;
        // With no adapter, a position past its count or no title, the title is the 1-based
        // position, so 0 gives "1".
        if (adapter != null && position < adapter.getCount()) {
            CharSequence title = adapter.getPageTitle(position);
            if (title != null) {
                return title;
            }
        }
        return String.valueOf(position + 1);
    }

    private static void setTabText(View tab, int id, String text) {
        View view = tab.findViewById(id);
        // Layouts without one of these ids skip that field.
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    private void updateSelectedTab() {
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            // A tab shows as selected only while the bar is visible.
            mTabStrip.getChildAt(i).setSelected(mIndicatorVisible && i == mSelectedTab);
        }
    }

    private void scrollToTab(int tabIndex, int positionOffset) {
        View tab = mTabStrip.getChildAt(tabIndex);
        if (tab == null) {
            return;
        }
        int targetScrollX = tab.getLeft() + positionOffset;
        // Example: a tab at 400 px with a 72 px offset (24 dp at 3×) scrolls to 328. The first tab
        // at rest scrolls to its own left edge.
        if (tabIndex > 0 || positionOffset > 0) {
            // Leaves a little of the previous tab visible.
            targetScrollX -= mTitleOffset;
        }
        scrollTo(targetScrollX, 0);
    }

    private int dipToPx(int dips) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dips, getResources().getDisplayMetrics());
    }

    private final OnClickListener mTabClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The index comes from the tab's place in the strip, so any tab layout works.
            int index = mTabStrip.indexOfChild(v);
            if (index >= 0) {
                onTabClicked(index);
            }
        }
    };

    private final ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            onTabScrolled(position, positionOffset);
        }

        @Override
        public void onPageSelected(int position) {
            // A jump without scrolling (setCurrentItem without smooth scroll) sends no scroll
            // offsets, so the bar is moved here.
            if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
                onTabScrolled(position, 0f);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            mScrollState = state;
        }
    };

    /**
     * Row of the tabs; draws the bar under the current tab, between two tabs while scrolling.
     */
    protected static class TabStrip extends LinearLayout {
        private final Paint mIndicatorPaint = new Paint();
        private final int mIndicatorThickness;
        private int mSelectedPosition;
        private float mSelectionOffset;
        private boolean mIndicatorVisible = true;

        TabStrip(Context context, int indicatorThickness, int indicatorColor) {
            super(context);
            // LinearLayout skips onDraw by default, so it must be turned on for the bar to be
            // drawn.
            setWillNotDraw(false);
            setOrientation(HORIZONTAL);
            mIndicatorThickness = indicatorThickness;
            mIndicatorPaint.setColor(indicatorColor);
        }

        void onPageScrolled(int position, float positionOffset) {
            mSelectedPosition = position;
            mSelectionOffset = positionOffset;
            invalidate();
        }

        void setIndicatorVisible(boolean visible) {
            mIndicatorVisible = visible;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int count = getChildCount();
            // A position beyond the tabs, after repopulating with fewer, draws no bar.
            if (!mIndicatorVisible || count == 0 || mSelectedPosition >= count) {
                return;
            }
            View selected = getChildAt(mSelectedPosition);
            float left = selected.getLeft();
            float right = selected.getRight();
            // The last tab has no next tab to blend towards.
            if (mSelectionOffset > 0f && mSelectedPosition < count - 1) {
                View next = getChildAt(mSelectedPosition + 1);
                // Linear blend between the two tabs: an offset of 0.25 from a left of 0 towards a
                // next left of 100 gives 25.
                left = mSelectionOffset * next.getLeft() + (1f - mSelectionOffset) * left;
                right = mSelectionOffset * next.getRight() + (1f - mSelectionOffset) * right;
            }
            int height = getHeight();
            // The bar runs along the bottom edge of the strip, mIndicatorThickness pixels tall.
            canvas.drawRect(left, height - mIndicatorThickness, right, height, mIndicatorPaint);
        }
    }
}
