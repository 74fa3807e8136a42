/*
 * EditText that applies the CustomFont attribute, or the default asset font, when it is inflated
 * from XML.
 */
package com.dorravel.smartcaddie.view.main.subview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class EditTextEx extends AppCompatEditText {
    public EditTextEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        CustomFontHelper.setCustomFont(this, context, attrs);
    }

    public EditTextEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        CustomFontHelper.setCustomFont(this, context, attrs);
    }

    /**
     * Built without attributes, so no custom font is applied and the default typeface stays.
     */
    public EditTextEx(Context context) {
        super(context);
    }
}
