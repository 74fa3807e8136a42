/*
 * Stand-in for androidx.percentlayout's PercentRelativeLayout (the percent layout library is not
 * served by any registry here). A RelativeLayout whose children may give their size and margins
 * as a percentage of this layout's size, with the library's attribute names (declared in the
 * app's res/values/attrs_percent.xml, looked up by name as a merged library's attributes are):
 * app:layout_widthPercent="50%", layout_heightPercent, layout_marginPercent,
 * layout_margin{Left,Top,Right,Bottom,Start,End}Percent and layout_aspectRatio (width / height,
 * used when only one of the two sizes is given as a percentage). A child without them is laid out
 * as in a plain RelativeLayout.
 */
package androidx.percentlayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.Arrays;

public class PercentRelativeLayout extends RelativeLayout {

    public PercentRelativeLayout(Context context) {
        super(context);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof ViewGroup.MarginLayoutParams) {
            return new LayoutParams((ViewGroup.MarginLayoutParams) p);
        }
        return new LayoutParams(p);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        boolean applied = false;
        for (int i = 0; i < getChildCount(); i++) {
            ViewGroup.LayoutParams p = getChildAt(i).getLayoutParams();
            if (p instanceof LayoutParams && ((LayoutParams) p).applyPercentages(width, height)) {
                applied = true;
            }
        }
        // Children are measured only once here; the library's PercentRelativeLayout measures again
        // when a percentage-sized child that wraps its content reports MEASURED_STATE_TOO_SMALL,
        // and this stub doesn't.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The library restores the original params after onLayout; this stub restores them as soon
        // as measuring ends, so layout and any later reader see the child's own values rather than
        // the computed ones.
        if (applied) {
            // The children keep their own values; the percentages are applied again on each pass.
            for (int i = 0; i < getChildCount(); i++) {
                ViewGroup.LayoutParams p = getChildAt(i).getLayoutParams();
                if (p instanceof LayoutParams) {
                    ((LayoutParams) p).restore();
                }
            }
        }
    }

    /**
     * RelativeLayout's params plus the percentages; a value below 0 means "not given".
     */
    public static class LayoutParams extends RelativeLayout.LayoutParams {
        private static final String[] ATTR_NAMES = {
                "layout_widthPercent", "layout_heightPercent", "layout_marginPercent",
                "layout_marginLeftPercent", "layout_marginTopPercent", "layout_marginRightPercent",
                "layout_marginBottomPercent", "layout_marginStartPercent", "layout_marginEndPercent",
                "layout_aspectRatio"};
        private static int[] sAttrIds;
        private static int[] sAttrNameIndex;

        float widthPercent = -1f;
        float heightPercent = -1f;
        float leftMarginPercent = -1f;
        float topMarginPercent = -1f;
        float rightMarginPercent = -1f;
        float bottomMarginPercent = -1f;
        float startMarginPercent = -1f;
        float endMarginPercent = -1f;
        float aspectRatio = -1f;

        private boolean saved;
        private int savedWidth;
        private int savedHeight;
        private int savedLeftMargin;
        private int savedTopMargin;
        private int savedRightMargin;
        private int savedBottomMargin;
        private int savedStartMargin;
        private int savedEndMargin;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            if (attrs == null) {
                return;
            }
            int[] ids = attrIds(context);
            if (ids.length == 0) {
                return;
            }
            TypedArray a = context.obtainStyledAttributes(attrs, ids);
            try {
                for (int i = 0; i < ids.length; i++) {
                    float value = a.getFraction(i, 1, 1, -1f);
                    switch (ATTR_NAMES[sAttrNameIndex[i]]) {
                        case "layout_widthPercent": widthPercent = value; break;
                        case "layout_heightPercent": heightPercent = value; break;
                        case "layout_marginPercent":
                            if (value >= 0f) {
                                leftMarginPercent = topMarginPercent = rightMarginPercent = bottomMarginPercent = value;
                            }
                            break;
                        case "layout_marginLeftPercent": if (value >= 0f) leftMarginPercent = value; break;
                        case "layout_marginTopPercent": if (value >= 0f) topMarginPercent = value; break;
                        case "layout_marginRightPercent": if (value >= 0f) rightMarginPercent = value; break;
                        case "layout_marginBottomPercent": if (value >= 0f) bottomMarginPercent = value; break;
                        case "layout_marginStartPercent": startMarginPercent = value; break;
                        case "layout_marginEndPercent": endMarginPercent = value; break;
                        case "layout_aspectRatio": aspectRatio = value; break;
                        default: break;
                    }
                }
            } finally {
                a.recycle();
            }
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        /**
         * The attribute ids, sorted as obtainStyledAttributes wants them, with the index of each
         * one's name in sAttrNameIndex.
         */
        private static synchronized int[] attrIds(Context context) {
            if (sAttrIds == null) {
                long[] pairs = new long[ATTR_NAMES.length];
                int n = 0;
                for (int i = 0; i < ATTR_NAMES.length; i++) {
                    int id = context.getResources().getIdentifier(ATTR_NAMES[i], "attr", context.getPackageName());
                    if (id != 0) {
                        pairs[n++] = ((long) id << 8) | i;
                    }
                }
                pairs = Arrays.copyOf(pairs, n);
                Arrays.sort(pairs);
                sAttrIds = new int[n];
                sAttrNameIndex = new int[n];
                for (int i = 0; i < n; i++) {
                    sAttrIds[i] = (int) (pairs[i] >>> 8);
                    sAttrNameIndex[i] = (int) (pairs[i] & 0xff);
                }
            }
            return sAttrIds;
        }

        boolean applyPercentages(int parentWidth, int parentHeight) {
            boolean any = widthPercent >= 0f || heightPercent >= 0f || leftMarginPercent >= 0f
                    || topMarginPercent >= 0f || rightMarginPercent >= 0f || bottomMarginPercent >= 0f
                    || startMarginPercent >= 0f || endMarginPercent >= 0f;
            if (!any) {
                return false;
            }
            if (!saved) {
                savedWidth = width;
                savedHeight = height;
                savedLeftMargin = leftMargin;
                savedTopMargin = topMargin;
                savedRightMargin = rightMargin;
                savedBottomMargin = bottomMargin;
                savedStartMargin = getMarginStart();
                savedEndMargin = getMarginEnd();
                saved = true;
            }
            if (widthPercent >= 0f) {
                width = Math.round(parentWidth * widthPercent);
            }
            if (heightPercent >= 0f) {
                height = Math.round(parentHeight * heightPercent);
            }
            if (aspectRatio > 0f) {
                if (widthPercent >= 0f && heightPercent < 0f) {
                    height = Math.round(width / aspectRatio);
                } else if (heightPercent >= 0f && widthPercent < 0f) {
                    width = Math.round(height * aspectRatio);
                }
            }
            if (leftMarginPercent >= 0f) leftMargin = Math.round(parentWidth * leftMarginPercent);
            if (topMarginPercent >= 0f) topMargin = Math.round(parentHeight * topMarginPercent);
            if (rightMarginPercent >= 0f) rightMargin = Math.round(parentWidth * rightMarginPercent);
            if (bottomMarginPercent >= 0f) bottomMargin = Math.round(parentHeight * bottomMarginPercent);
            if (startMarginPercent >= 0f) setMarginStart(Math.round(parentWidth * startMarginPercent));
            if (endMarginPercent >= 0f) setMarginEnd(Math.round(parentWidth * endMarginPercent));
            return true;
        }

        void restore() {
            if (!saved) {
                return;
            }
            width = savedWidth;
            height = savedHeight;
            leftMargin = savedLeftMargin;
            topMargin = savedTopMargin;
            rightMargin = savedRightMargin;
            bottomMargin = savedBottomMargin;
            if (startMarginPercent >= 0f) setMarginStart(savedStartMargin);
            if (endMarginPercent >= 0f) setMarginEnd(savedEndMargin);
            saved = false;
        }
    }
}
