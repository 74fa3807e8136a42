/*
 * A non-cancelable message dialog on the dialog_common layout with a title, an optional
 * highlighted line, a body and one or two buttons. It is configured through its constructors and
 * applied in initView after onCreate inflates the layout. Each button handler first calls the
 * caller's listener, if there is one, and then dismisses the dialog if it is still showing, so
 * callers never have to close it themselves. The isOneButton flag hides the left button and leaves
 * only the right one. Dismiss failures are caught and logged, so they are not thrown out of the
 * click.
 */
package com.dorravel.smartcaddie.view.common;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.util.Logger;

public class CommonDialog extends AppCompatDialog {
    private static final String TAG = "CommonDialog";

    protected Context m_context;

    private TextView tvTitle;
    private TextView tvContents;
    private TextView tvHighlightTxt;
    private TextView tvBtnLeft;
    private TextView tvBtnRight;

    private LinearLayout lBtnLeft;      //왼쪽 버튼
    private LinearLayout lBtnRight;     //오른쪽 버튼
    private LinearLayout lTitle;        //Title , 옵션 (setTitle()가 NULL일 경우 처리)

    private String title;               //타이틀 제목
    /**
     * tvHighlightTxt is made visible and filled only when this is non-null.
     */
    private String highlightTxt;        //하이라이트 적용되는 텍스트
    private String contents;            //Dialog body 내용
    private String leftBtn;             //왼쪽버튼 내용
    private String rightBtn;            //오른쪽버튼 내용
    private View.OnClickListener leftListener;  // 두개일때 왼쪽 버튼 클릭 이벤트 핸들러
    private View.OnClickListener rightListener; //한개일때 버튼 , 두개일때 오른쪽 버튼 클릭 이벤트 핸들러

    /**
     * When true the left button is hidden, so the right button and rightListener carry the single
     * action.
     */
    private boolean isOneButton = false;

    /**
     * Theme-only constructor: every text and listener stays null, so the title row is hidden and
     * both buttons only dismiss.
     */
    public CommonDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.m_context = context;
    }

    public CommonDialog(Context context, String title, String contents, View.OnClickListener rightListener) {
        super(context);
        this.m_context = context;

        this.title = title;
        this.contents = contents;
        this.rightListener = rightListener;
    }

    /**
     * Without custom labels, both buttons keep the text defined in dialog_common.
     */
    public CommonDialog(Context context, String title, String contents, View.OnClickListener leftListener, View.OnClickListener rightListener) {
        super(context);
        this.m_context = context;

        this.title = title;
        this.contents = contents;
        this.leftListener = leftListener;
        this.rightListener = rightListener;
    }

    public CommonDialog(Context context, String title, String contents, String leftBtn, String rightBtn, View.OnClickListener leftListener, View.OnClickListener rightListener) {
        super(context);
        this.m_context = context;

        this.title = title;
        this.contents = contents;
        this.leftBtn = leftBtn;
        this.rightBtn = rightBtn;
        this.leftListener = leftListener;
        this.rightListener = rightListener;
    }

    /**
     * Pass isOneButton true for a single confirm button; its label is the layout's right-button
     * text.
     */
    public CommonDialog(Context context, String title, String contents, View.OnClickListener rightListener, boolean isOneButton) {
        super(context);
        this.m_context = context;

        this.title = title;
        this.contents = contents;
        this.rightListener = rightListener;
        this.isOneButton = isOneButton;
    }

    /**
     * highlightTxt sits between title and contents in the argument order, so a caller moving from
     * the five-argument form must insert it there.
     */
    public CommonDialog(Context context, String title, String highlightTxt, String contents, View.OnClickListener rightListener, boolean isOneButton) {
        super(context);
        this.m_context = context;

        this.title = title;
        this.highlightTxt = highlightTxt;
        this.contents = contents;
        this.rightListener = rightListener;
        this.isOneButton = isOneButton;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);

        // Colour 0 is fully transparent, so only the inflated layout is drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // The back key and outside touches are ignored, so the buttons are the user's only way
        // out.
        setCancelable(false);

        initView();
    }

    private void initView() {
        tvTitle         = (TextView)findViewById(R.id.tvTitle);
        tvContents      = (TextView)findViewById(R.id.tvContents);
        tvHighlightTxt  = (TextView)findViewById(R.id.tvHighlightTxt);
        tvBtnLeft       = (TextView)findViewById(R.id.tvBtnLeft);
        tvBtnRight      = (TextView)findViewById(R.id.tvBtnRight);

        tvTitle.setText(title);
        tvContents.setText(contents);

        // A null or empty title hides the whole title row.
        if (title == null || title.length() == 0) {
            lTitle = (LinearLayout)findViewById(R.id.lTitle);
            lTitle.setVisibility(View.GONE);
        }

        if(highlightTxt != null) {
            tvHighlightTxt.setVisibility(View.VISIBLE);
            tvHighlightTxt.setText(highlightTxt);
        }

        lBtnLeft    = (LinearLayout)findViewById(R.id.lBtnLeft);
        lBtnRight   = (LinearLayout)findViewById(R.id.lBtnRight);

        if (leftBtn != null) {
            tvBtnLeft.setText(leftBtn);
        }
        if (rightBtn != null) {
            tvBtnRight.setText(rightBtn);
        }

        // The listener runs first, while the dialog is still showing; a null listener turns the
        // button into a plain close.
        lBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftListener != null) {
                    leftListener.onClick(v);
                }

                // isShowing skips a second dismiss if the listener already closed the dialog, and
                // any exception from dismiss is logged rather than propagated.
                try {
                    if(isShowing()) {
                        dismiss();
                    }
                } catch (Exception e) {
                    Logger.e(TAG, "lBtnRight onClick dismiss exception", e);
                }
            }
        });

        // The left button is wired before it is hidden, and GONE also removes it from the row's
        // layout, so the right button takes the space.
        if (isOneButton) {
            lBtnLeft.setVisibility(View.GONE);
        }

        // Same order as the left button: the optional listener first, then a guarded dismiss.
        lBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightListener != null) {
                    rightListener.onClick(v);
                }

                try {
                    if(isShowing()) {
                        dismiss();
                    }
                } catch (Exception e) {
                    Logger.e(TAG, "lBtnRight onClick dismiss exception", e);
                }
            }
        });
    }
}
