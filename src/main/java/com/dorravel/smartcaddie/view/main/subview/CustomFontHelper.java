/*
 * Applies a typeface to a TextView, taken from the CustomFont styleable attribute or from a
 * default asset font, and loads it through FontCache.
 */
package com.dorravel.smartcaddie.view.main.subview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dorravel.smartcaddie.R;

public class CustomFontHelper {
    public static void setCustomFont(TextView textView, Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomFont);
        // Index 0 is the first attribute of the CustomFont styleable; it reads null when the
        // layout does not set it, which selects the default font.
        String customFont = a.getString(0);
        setCustomFont(textView, customFont, context);
        a.recycle();
    }

    public static void setCustomFont(TextView textView, String fontName, Context context) {
        Typeface tf = null;
        if (fontName == null) {
            tf = FontCache.get("fonts/SpoqaHanSans-Regular.ttf", context);
        } else {
            tf = FontCache.get(fontName, context);
        }
        // A font that fails to load leaves the current typeface unchanged.
        if(tf != null) {
            textView.setTypeface(tf);
        }
    }
}
