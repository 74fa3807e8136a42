package com.dorravel.smartcaddie.view.course.subview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dorravel.smartcaddie.databinding.IndexerRowBinding;

/**
 * The side index (A–Z, ㄱ–ㅎ) of the country and club lists. One indexer_row per section; touching
 * or dragging over a row moves the list to the first item of that section, taken from the list
 * adapter's SectionIndexer, and shows the letter in the current-index text view while the finger
 * is down.
 */
public class IndexerView extends LinearLayout {

    private String[] indexArray;
    private ListView listView;
    private TextView currentIndexTextView;
    private int currentIndex = -1;

    public IndexerView(Context context) {
        super(context);
        init();
    }

    public IndexerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IndexerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void setCurrentIndexTextView(TextView textView) {
        currentIndexTextView = textView;
        if (currentIndexTextView != null) {
            currentIndexTextView.setVisibility(View.GONE);
        }
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    /**
     * Rebuilds the rows. The array is the adapter's sections, so row i is section i; a null array
     * (sections not built yet) leaves the index empty.
     */
    public void setIndexArray(String[] indexArray) {
        this.indexArray = indexArray;
        // Reset so the first touch on the new rows always moves the list.
        currentIndex = -1;
        removeAllViews();
        if (indexArray == null) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (String index : indexArray) {
            IndexerRowBinding row = IndexerRowBinding.inflate(inflater, this, false);
            row.tvIndexer.setText(index);
            // Height 0 with weight 1 gives the rows equal heights, which onTouchEvent relies on to
            // map a touch to a row.
            addView(row.getRoot(), new LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1f));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no rows or before layout, default handling is used; this also avoids dividing by a
        // zero height.
        if (indexArray == null || indexArray.length == 0 || getHeight() <= 0) {
            return super.onTouchEvent(event);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE: {
                // With a height of 260, 26 rows and a touch at y 55: 55 / 260 × 26 = 5.5, which
                // gives row 5.
                int index = (int) (event.getY() / getHeight() * indexArray.length);
                // Clamps drags that go above or below the view to the first or last row.
                index = Math.max(0, Math.min(indexArray.length - 1, index));
                // Moves only when the row changes, so a finger resting on one row does not keep
                // resetting the list.
                if (index != currentIndex) {
                    currentIndex = index;
                    moveToSection(index);
                }
                // Consumed, so the following MOVE and UP events keep coming to this view.
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                currentIndex = -1;
                if (currentIndexTextView != null) {
                    currentIndexTextView.setVisibility(View.GONE);
                }
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private void moveToSection(int section) {
        if (currentIndexTextView != null) {
            currentIndexTextView.setText(indexArray[section]);
            currentIndexTextView.setVisibility(View.VISIBLE);
        }

        if (listView == null) {
            return;
        }
        ListAdapter adapter = listView.getAdapter();
        // A list with a header view wraps its adapter; the header rows come before the items.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        if (adapter instanceof SectionIndexer) {
            // The section position counts items of the wrapped adapter; the header rows are added
            // back for the ListView.
            int position = ((SectionIndexer) adapter).getPositionForSection(section);
            listView.setSelection(position + listView.getHeaderViewsCount());
        }
    }
}
