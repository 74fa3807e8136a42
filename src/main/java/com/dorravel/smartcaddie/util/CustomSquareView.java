/*
 * RelativeLayout whose onMeasure passes the width spec for both dimensions, so under an exact
 * width it measures as a square of that width.
 */
package com.dorravel.smartcaddie.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

//
// 가로 크기에 맞춰 정사각형으로 측정되는 레이아웃입니다.
//
public class CustomSquareView extends RelativeLayout {

    public CustomSquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    protected void onLayout (boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }
}
