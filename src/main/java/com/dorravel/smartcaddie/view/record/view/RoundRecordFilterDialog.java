/*
 * Shows a full-screen translucent filter dialog for the round record list with one group of
 * service choices and one group of status choices. The current service and status label strings
 * decide which buttons start checked. Each click replaces the matching string and re-checks the
 * buttons by hand, and OK hands both strings to the listener. The dialog is not cancelable, so OK
 * is its only way out. onCreate also builds a year list from the record dates.
 */
package com.dorravel.smartcaddie.view.record.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.view.main.subview.TextViewEx;
import com.dorravel.smartcaddie.view.record.fragment.RecordFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class RoundRecordFilterDialog extends AppCompatDialog {

	protected Context m_context = null;

	private TextView btnOk;
	
	private OnSelectedListener listener;

	private ArrayList<String> years = new ArrayList<>();
	private RadioButton rService01;
	private RadioButton rService02;
	private RadioButton rService03;
    private RadioButton rService04;
	private RadioButton rServiceAll;
	private RadioButton rStatus01;
	private RadioButton rStatusAll;
	/**
	 * Records whose registration dates feed the year list built in getYears.
	 */
	private List<RecordFragment.MainRecordListData> items_org;

	/**
	 * Formats a registDate millisecond value as a four-digit year string.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
	/**
	 * The service and status fields hold display label text, not codes, so they are compared and
	 * returned as localized strings.
	 */
	private String service;
	private String status;

    public RoundRecordFilterDialog(Context context, List<RecordFragment.MainRecordListData> items_org, String service, String status, OnSelectedListener listener) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.m_context = context;
        this.items_org = items_org;
        this.service = service;
        this.status = status;
        this.listener = listener;
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_round_record_filter);
		// Colour 0 is fully transparent ARGB, which lets the translucent theme show through around
		// the layout.
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		setCancelable(false);
		
		// Built before the views are set up, from the list given to the constructor.
		years = getYears();

		initView();
		initEvent();
	}
		
	private void initView() {
		btnOk = (TextViewEx)findViewById(R.id.btnOk);

		rServiceAll = (RadioButton)findViewById(R.id.rServiceAll);
		rService01 = (RadioButton)findViewById(R.id.rService01);
		rService02 = (RadioButton)findViewById(R.id.rService02);
		rService03 = (RadioButton)findViewById(R.id.rService03);
        rService04 = (RadioButton)findViewById(R.id.rService04);

		rStatusAll = (RadioButton)findViewById(R.id.rStatusAll);
		rStatus01 = (RadioButton)findViewById(R.id.rStatus01);

		// The mapping is not in numeric order: rService01 matches service3, rService02 service1,
		// rService03 service2 and rService04 service0. Any other label, including the all label,
		// checks All. service must be non-null.
		if(service.equals(m_context.getString(R.string.main_list_service3))) {
			rService01.setChecked(true);
		} else if(service.equals(m_context.getString(R.string.main_list_service1))) {
			rService02.setChecked(true);
		} else if(service.equals(m_context.getString(R.string.main_list_service2))) {
			rService03.setChecked(true);
		} else if(service.equals(m_context.getString(R.string.main_list_service0))) {
            rService04.setChecked(true);
		} else {
			rServiceAll.setChecked(true);
		}

		// Only the completed label selects rStatus01; every other value, including null-free
		// unknown text, falls back to All.
		if(status.equals(m_context.getString(R.string.main_filter_status_completed))) {
			rStatus01.setChecked(true);
		} else {
			rStatusAll.setChecked(true);
		}
	}
	
	private void initEvent() {
		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {		
				// Passes the current labels, so tapping rService02 then OK gives the listener the
				// main_list_service1 text.
				listener.selected(service, status);
				dismiss();
			}
		});
		
		// Each service handler sets its label, clears all five buttons and then re-checks itself,
		// which keeps exactly one service button checked.
		rServiceAll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				service = m_context.getString(R.string.main_filter_all);
                resetServiceBtn();
				rServiceAll.setChecked(true);
			}
		});

        rService01.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                service = m_context.getString(R.string.main_list_service3);
                resetServiceBtn();
                rService01.setChecked(true);
            }
        });

        rService02.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
				service = m_context.getString(R.string.main_list_service1);
				resetServiceBtn();
				rService02.setChecked(true);
            }
        });

		rService03.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				service = m_context.getString(R.string.main_list_service2);
				resetServiceBtn();
				rService03.setChecked(true);
			}
		});

		rService04.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				service = m_context.getString(R.string.main_list_service0);
				resetServiceBtn();
				rService04.setChecked(true);
			}
		});

		rStatusAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				status = m_context.getString(R.string.main_filter_all);
				resetStatusBtn();
				rStatusAll.setChecked(true);
			}
		});

		rStatus01.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				status = m_context.getString(R.string.main_filter_status_completed);
				resetStatusBtn();
				rStatus01.setChecked(true);
			}
		});
	}

	/**
	 * Unchecks every service button, rService04 included.
	 */
	private void resetServiceBtn() {
		rServiceAll.setChecked(false);
		rService01.setChecked(false);
		rService02.setChecked(false);
		rService03.setChecked(false);
		rService04.setChecked(false);
	}

	/**
	 * Does the same for the two status buttons before the clicked one is re-checked.
	 */
	private void resetStatusBtn() {
		rStatusAll.setChecked(false);
		rStatus01.setChecked(false);
	}

	/**
	 * Produces the all label first, then each distinct year in order of first appearance, skipping
	 * records with registDate 0. Two records from one year and one from another give three
	 * entries. On later calls the list is rebuilt and replaced only when its number of entries
	 * changes.
	 */
	private ArrayList<String> getYears() {
		String all_str = m_context.getString(R.string.main_filter_all);
		if(years.isEmpty()) {
			years.add(all_str);
			for (RecordFragment.MainRecordListData item : items_org) {
				if(item.registDate!=0) {
					String year = sdf.format(item.registDate);
					if (!years.contains(year))
						years.add(year);
				}
			}
		} else {
			ArrayList<String> temp = new ArrayList<>();
			temp.add(all_str);
			for (RecordFragment.MainRecordListData item : items_org) {
				if(item.registDate!=0) {
					String year = sdf.format(item.registDate);
					if (!temp.contains(year))
						temp.add(year);
				}
			}
			if(years.size() != temp.size()) {
				years.clear();
				years.addAll(temp);
			}
		}
		return years;
	}

    public interface OnSelectedListener {
        void selected(String service, String status);
    }

}
