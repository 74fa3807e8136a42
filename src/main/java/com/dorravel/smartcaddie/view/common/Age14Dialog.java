/*
 * A non-cancelable dialog on the dialog_common layout with a title, a body, two buttons and an
 * optional checkbox row. Every text and listener is fixed by a constructor and applied to the
 * views only in initView, which onCreate runs after inflating the layout. An empty title hides the
 * title row, and non-null checkbox text reveals the checkbox row and wires its listener. The left
 * button falls back to a plain dismiss when no left listener is given. The right button gets its
 * listener as it is, so a right listener that should close the dialog must call dismiss itself.
 */
package com.dorravel.smartcaddie.view.common;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.dorravel.smartcaddie.R;

public class Age14Dialog extends AppCompatDialog {
    protected Context m_context;

    private TextView tvTitle;
    private TextView tvContents;
    private TextView tvBtnLeft;
    private TextView tvBtnRight;

    private LinearLayout lBtnLeft;      //왼쪽 버튼
    private LinearLayout lBtnRight;     //오른쪽 버튼
    private LinearLayout lTitle;        //Title , 옵션 (setTitle()가 NULL일 경우 처리)
    private LinearLayout lCheckZone;        //체크박스 영역, 옵션 (checkBoxTxt가 있을 경우 표시)

    private CheckBox checkBox;
    private String title;               //타이틀 제목
    private String contents;            //Dialog body 내용
    private String leftBtn;             //왼쪽버튼 내용
    private String rightBtn;            //오른쪽버튼 내용
    private String checkBoxTxt;
    private View.OnClickListener leftListener;      //왼쪽 버튼 클릭 이벤트 핸들러
    private View.OnClickListener rightListener;     //오른쪽 버튼 클릭 이벤트 핸들러
    private View.OnClickListener checkListener;     //체크박스 클릭 이벤트 핸들러

    public Age14Dialog(Context context) {
        // This theme-only constructor leaves every text and listener null, so initView hides the
        // title row, keeps the layout's own button labels and gives the right button no click
        // action.
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.m_context = context;
    }

    /**
     * This and the later constructors use the default dialog theme; with only a right listener,
     * the left button gets the dismiss-only fallback.
     */
    public Age14Dialog(Context context, String title, String contents, View.OnClickListener rightListener) {
        super(context);
        this.m_context = context;

        this.title = title;
        this.contents = contents;
        this.rightListener = rightListener;
    }

    public Age14Dialog(Context context, String title, String contents, View.OnClickListener leftListener, View.OnClickListener rightListener) {
        super(context);
        this.m_context = context;

        this.title = title;
        this.contents = contents;
        this.leftListener = leftListener;
        this.rightListener = rightListener;
    }

    public Age14Dialog(Context context, String title, String contents, String leftBtn, String rightBtn, View.OnClickListener leftListener, View.OnClickListener rightListener) {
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
     * A non-null checkBoxTxt is the only thing that makes the checkbox row visible, and
     * checkListener is attached only in that case.
     */
    public Age14Dialog(Context context, String title, String contents, String leftBtn, String rightBtn, View.OnClickListener leftListener, View.OnClickListener rightListener, String checkBoxTxt, View.OnClickListener checkListener) {
        super(context);
        this.m_context = context;

        this.title = title;
        this.contents = contents;
        this.leftBtn = leftBtn;
        this.rightBtn = rightBtn;
        this.leftListener = leftListener;
        this.rightListener = rightListener;
        this.checkBoxTxt = checkBoxTxt;
        this.checkListener = checkListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);

        // Colour 0 is fully transparent, so no default dialog background is drawn behind the
        // inflated layout.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // The back key and outside touches cannot close the dialog, so closing depends on the
        // button handlers or the caller.
        setCancelable(false);

        initView();
    }

    /**
     * Runs after setContentView in onCreate, since every lookup here searches the inflated
     * dialog_common layout.
     */
    private void initView() {
        tvTitle         = (TextView)findViewById(R.id.tvTitle);
        tvContents      = (TextView)findViewById(R.id.tvContents);
        tvBtnLeft       = (TextView)findViewById(R.id.tvBtnLeft);
        tvBtnRight      = (TextView)findViewById(R.id.tvBtnRight);
        checkBox        = (CheckBox)findViewById(R.id.checkBox);

        tvTitle.setText(title);
        tvContents.setText(contents);

        // A null or empty title hides the whole title row, and lTitle is looked up only in that
        // case.
        if (title == null || title.length() == 0) {
            lTitle = (LinearLayout)findViewById(R.id.lTitle);
            lTitle.setVisibility(View.GONE);
        }

        // Unlike the title check above, an empty but non-null checkbox text still shows the row.
        if(checkBoxTxt != null) {
            lCheckZone = (LinearLayout)findViewById(R.id.lCheckZone);
            lCheckZone.setVisibility(View.VISIBLE);
            checkBox.setText(checkBoxTxt);
            checkBox.setOnClickListener(checkListener);
        }

        lBtnLeft    = (LinearLayout)findViewById(R.id.lBtnLeft);
        lBtnRight   = (LinearLayout)findViewById(R.id.lBtnRight);

        // Null labels leave the layout's default button text in place.
        if (leftBtn != null) {
            tvBtnLeft.setText(leftBtn);
        }
        if (rightBtn != null) {
            tvBtnRight.setText(rightBtn);
        }

        // Without a left listener the left button just closes the dialog; with one, the listener
        // replaces that and the dialog stays open unless the listener dismisses it.
        if (leftListener == null) {
            lBtnLeft.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dismiss();
                }
            });
        } else {
            lBtnLeft.setOnClickListener(leftListener);
        }

        // This is set even when rightListener is null, which leaves the right button with no click
        // action.
        lBtnRight.setOnClickListener(rightListener);
    }
}
