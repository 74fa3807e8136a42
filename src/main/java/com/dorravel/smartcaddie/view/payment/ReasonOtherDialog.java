/*
 * Full-screen dialog for typing a free-text reason of up to 100 characters, with a live "n/100"
 * counter. The text passed to the constructor is shown first, and each edit updates
 * currentContent. The Done key on the soft keyboard hands that value to the DialogCallback and
 * closes the dialog, while the back control closes it without calling the callback.
 */
package com.dorravel.smartcaddie.view.payment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.dorravel.smartcaddie.R;

public class ReasonOtherDialog extends AppCompatDialog {

    private final DialogCallback callback;
    /**
     * Latest reason text, cut to MAX_OTHER_CONTENT; this value, not the EditText's own text, is
     * what the callback receives.
     */
    private String currentContent;

    private TextView textSize;
    private EditText editContent;
    private int contentSize = 0;

    private static final int MAX_OTHER_CONTENT = 100;

    public ReasonOtherDialog(Context context, String reasonContent, DialogCallback callback) {
        super(context, R.style.Theme_TransparentStatusBar);
        this.currentContent = reasonContent;
        this.callback = callback;
    }

    public interface DialogCallback {
        void callback(String reasonContent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_reason_other);
        initView();
    }

    private void initView() {
        findViewById(R.id.other_back).setOnClickListener(v-> dismiss());

        textSize = findViewById(R.id.other_text_size);
        textSize.setText(getTextSize(0));

        editContent = findViewById(R.id.other_edit_content);
        // The watcher is added after this call, so the preset text does not update currentContent
        // or the counter, which starts at "0/100".
        editContent.setText(currentContent);
        editContent.requestFocus();
        editContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the text after the current edit, cut to at most MAX_OTHER_CONTENT characters.
                currentContent = s.length() <= MAX_OTHER_CONTENT ? s.toString() : s.subSequence(0, MAX_OTHER_CONTENT).toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the cut text, so typing 105 characters shows "100/100" while the field
                // itself still holds all 105.
                contentSize = currentContent.length();
                textSize.setText(getTextSize(contentSize));
            }
        });

        editContent.setOnEditorActionListener((v, actionId, event) -> {
            // Only the Done action delivers the text; other editor actions return false and are
            // left to default handling.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                callback.callback(currentContent);
                this.dismiss();
                return true;
            }
            return false;
        });
    }

    /**
     * Builds the counter label, e.g. 37 gives "37/100".
     */
    public static String getTextSize(int size) {
        return size + "/" + MAX_OTHER_CONTENT;
    }
}
