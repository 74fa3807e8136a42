/*
 * Edit field that draws its text bold while it holds at least one character and in normal weight
 * when it is empty. A text watcher added in the two-argument (XML inflation) constructor re-checks
 * the length after every edit.
 */
package com.dorravel.smartcaddie.view.photoscore.subview;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class SperatedStyleTextView extends androidx.appcompat.widget.AppCompatEditText {
    TextWatcher mTextWatcher;

    public SperatedStyleTextView(Context context, AttributeSet attrs) {

        super(context, attrs);
        mTextWatcher = new TextWatcher() {

            @Override
            public void afterTextChanged(Editable e) {
                // nothing special
            }

            @Override
            public void beforeTextChanged(CharSequence cs, int start, int o, int c) {
                // nothing special
            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int o, int c) {
                // The view's current text is read, not cs: typing "a" into an empty field gives
                // length 1 and BOLD, and deleting it gives 0 and NORMAL. Passing getTypeface()
                // keeps the current font family and changes only the style.
                if (SperatedStyleTextView.this.getText().toString().length() < 1) {
                    SperatedStyleTextView.this.setTypeface(getTypeface(), Typeface.NORMAL);
                } else {
                    SperatedStyleTextView.this.setTypeface(getTypeface(), Typeface.BOLD);
                }
            }
        };
        addTextChangedListener(mTextWatcher);
    }
}
