/*
 * Applies a typeface from the app's assets to a TextView, taking the asset path either from the
 * CustomFont styleable attribute or from the caller. A default asset is used when none is given,
 * and loading goes through FontCache.
 */
package com.dorravel.smartcaddie.view.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dorravel.smartcaddie.R;

public class CustomFontHelper {

    public static void setCustomFont(TextView textView, Context ctx, AttributeSet attrs) {
        // Index 0 is the first CustomFont attribute; when it is absent, getString gives null,
        // which selects the default font below.
        TypedArray ta = ctx.obtainStyledAttributes(attrs, R.styleable.CustomFont);
        String customFont = ta.getString(0);
        setCustomFont(textView, customFont, ctx);
        ta.recycle();
    }

    public static void setCustomFont(TextView textView, String asset, Context ctx) {
        if(asset == null)
            asset = "fonts/SpoqaHanSans-Regular.ttf";
        Typeface tf = FontCache.get(asset, ctx);
        // A font that failed to load leaves the TextView's current typeface untouched.
        if(tf != null) {
            textView.setTypeface(tf);
        }
    }
}
