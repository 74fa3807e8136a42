/*
 * Shows a translucent, cancelable dialog of year radio buttons for filtering round records, and
 * reports the picked year as text to a caller's listener. The constructor takes the records, the
 * list of years to offer, the current year string and the listener. onCreate then builds a
 * distinct year list from the records' registration dates and looks up the views. It hides every
 * year row, shows only rows whose year is in the given list, and checks the button matching the
 * current year, or the all button. Each click stores the button's text in the shared year field,
 * leaves only that button checked and calls the listener.
 */
package com.dorravel.smartcaddie.view.record.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatDialog;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.view.record.fragment.RecordFragment.MainRecordListTotal;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"rawtypes", "FieldCanBeLocal", "unchecked", "SpellCheckingInspection", "SimpleDateFormat", "ResultOfMethodCallIgnored", "UnnecessaryLocalVariable", "BusyWait"})
/**
 * [Round Record Year Filter Dialog]
 */

public class RoundRecordYearDialog extends AppCompatDialog {
    // Kept to resolve the all-label string resource, both in the all button's click handler and in
    // getYears; it is set once in the constructor.
    protected Context m_context = null;

    // Full-area view behind the year panel; a click on it dismisses the dialog.
    private View vOutside;
    // Buttons are matched by their displayed text, so a button's label in the layout is what gets
    // compared with year and sent to the listener.
    private RadioButton rYearAll, rYear01, rYear02, rYear03, rYear04, rYear05, rYear06, rYear07, rYear08, rYear09, rYear10,
            rYear11, rYear12, rYear13, rYear14, rYear15;

    // Row ids in descending year order, so index i belongs to year 2025 - i; for example 2019 sits
    // at index 6, and the show/hide chain in initView relies on this order.
    private int[] mYearsArr = {R.id.l2025, R.id.l2024, R.id.l2023, R.id.l2022, R.id.l2021, R.id.l2020, R.id.l2019, R.id.l2018,
            R.id.l2017, R.id.l2016, R.id.l2015, R.id.l2014, R.id.l2013, R.id.l2012, R.id.l2011};
    // Distinct year labels with the all label first, filled by getYears.
    private ArrayList<String> years = new ArrayList<>();
    // Formats only the four-digit year, and the year is taken in the formatter's default time
    // zone.
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
    // Holds the caller's list object rather than a copy; only getYears reads it.
    private List<MainRecordListTotal> items_org = new ArrayList<>();
    // Copied from the constructor argument, so later changes to the caller's list do not change
    // which rows initView shows.
    private ArrayList<Integer> mItemYears = new ArrayList<>();
    private OnSelectedListener listener = null;
    // Current selection as text; it must be non-null before onCreate because initView calls equals
    // on it, and each click overwrites it.
    private String year;

    //[생성자]
    public RoundRecordYearDialog(Context context, List<MainRecordListTotal> _items, List<Integer> _years, String year, OnSelectedListener listener) {
        // The translucent no-title theme plus the transparent window background set in onCreate
        // lets the layout cover the screen, including the outside area.
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.m_context = context;
        this.items_org = _items;
        this.mItemYears.addAll(_years);
        this.year = year;
        this.listener = listener;
    }

    //[create view]
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_round_record_year); //[dialog_round_record_year view]
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A back press cancels the dialog as well as the outside tap.
        setCancelable(true);
        // years starts empty, so this first call always takes the build-from-scratch branch of
        // getYears.
        years = getYears();
        // initView must run before initEvent, which attaches listeners to the buttons and outside
        // view that initView looks up; the other order would hit null fields.
        initView();
        initEvent();
    }

    //[initialize view] : dialog_round_record_year.xml
    private void initView() {
        vOutside = this.findViewById(R.id.vOutside);
        rYearAll = (RadioButton) this.findViewById(R.id.rYearAll);
        rYear01 = (RadioButton) this.findViewById(R.id.rYear01);
        rYear02 = (RadioButton) this.findViewById(R.id.rYear02);
        rYear03 = (RadioButton) this.findViewById(R.id.rYear03);
        rYear04 = (RadioButton) this.findViewById(R.id.rYear04);
        rYear05 = (RadioButton) this.findViewById(R.id.rYear05);
        rYear06 = (RadioButton) this.findViewById(R.id.rYear06);
        rYear07 = (RadioButton) this.findViewById(R.id.rYear07);
        rYear08 = (RadioButton) this.findViewById(R.id.rYear08);
        rYear09 = (RadioButton) this.findViewById(R.id.rYear09);
        rYear10 = (RadioButton) this.findViewById(R.id.rYear10);
        rYear11 = (RadioButton) this.findViewById(R.id.rYear11);
        rYear12 = (RadioButton) this.findViewById(R.id.rYear12);
        rYear13 = (RadioButton) this.findViewById(R.id.rYear13);
        rYear14 = (RadioButton) this.findViewById(R.id.rYear14);
        rYear15 = (RadioButton) this.findViewById(R.id.rYear15);
        //[show/hide]
        for(int i = 0; i < mYearsArr.length; i++) {
            // Every year row starts hidden, so only rows for years present in mItemYears end up
            // shown.
            findViewById(mYearsArr[i]).setVisibility(View.GONE);
        }
        // Maps each year to its row by the 2025 - i rule; a year outside 2011 to 2025 matches no
        // branch and shows nothing, and a duplicate year just sets the same row visible again.
        for (int i = 0; i < mItemYears.size(); i++) {
            if(mItemYears.get(i) == 2025) findViewById(mYearsArr[0]).setVisibility(View.VISIBLE);
            else if(mItemYears.get(i) == 2024) findViewById(mYearsArr[1]).setVisibility(View.VISIBLE);
            else if(mItemYears.get(i) == 2023) findViewById(mYearsArr[2]).setVisibility(View.VISIBLE);
            else if(mItemYears.get(i) == 2022) findViewById(mYearsArr[3]).setVisibility(View.VISIBLE);
            else if(mItemYears.get(i) == 2021) findViewById(mYearsArr[4]).setVisibility(View.VISIBLE);
            else if(mItemYears.get(i) == 2020) findViewById(mYearsArr[5]).setVisibility(View.VISIBLE);
            else if(mItemYears.get(i) == 2019) findViewById(mYearsArr[6]).setVisibility(View.VISIBLE);
            else if(mItemYears.get(i) == 2018) findViewById(mYearsArr[7]).setVisibility(View.VISIBLE);
            else if(mItemYears.get(i) == 2017) findViewById(mYearsArr[8]).setVisibility(View.VISIBLE);
            else if(mItemYears.get(i) == 2016) findViewById(mYearsArr[9]).setVisibility(View.VISIBLE);
            else if(mItemYears.get(i) == 2015) findViewById(mYearsArr[10]).setVisibility(View.VISIBLE);
            else if(mItemYears.get(i) == 2014) findViewById(mYearsArr[11]).setVisibility(View.VISIBLE);
            else if(mItemYears.get(i) == 2013) findViewById(mYearsArr[12]).setVisibility(View.VISIBLE);
            else if(mItemYears.get(i) == 2012) findViewById(mYearsArr[13]).setVisibility(View.VISIBLE);
            else if(mItemYears.get(i) == 2011) findViewById(mYearsArr[14]).setVisibility(View.VISIBLE);
        }
        //[check the current year]
        if(year.equals(rYear01.getText().toString())) rYear01.setChecked(true);
        else if (year.equals(rYear02.getText().toString())) rYear02.setChecked(true);
        else if (year.equals(rYear03.getText().toString())) rYear03.setChecked(true);
        else if (year.equals(rYear04.getText().toString())) rYear04.setChecked(true);
        else if (year.equals(rYear05.getText().toString())) rYear05.setChecked(true);
        else if (year.equals(rYear06.getText().toString())) rYear06.setChecked(true);
        else if (year.equals(rYear07.getText().toString())) rYear07.setChecked(true);
        else if (year.equals(rYear08.getText().toString())) rYear08.setChecked(true);
        else if (year.equals(rYear09.getText().toString())) rYear09.setChecked(true);
        else if (year.equals(rYear10.getText().toString())) rYear10.setChecked(true);
        else if (year.equals(rYear11.getText().toString())) rYear11.setChecked(true);
        else if (year.equals(rYear12.getText().toString())) rYear12.setChecked(true);
        else if (year.equals(rYear13.getText().toString())) rYear13.setChecked(true);
        else if (year.equals(rYear14.getText().toString())) rYear14.setChecked(true);
        else if (year.equals(rYear15.getText().toString())) rYear15.setChecked(true);
        else rYearAll.setChecked(true);
    }

    //[initialize event]
    private void initEvent() {
        // Only the outside tap (or back) closes the dialog; choosing a year in this class keeps it
        // open.
        vOutside.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rYearAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All sends the string resource, the same label getYears puts first, so the
                // listener receives that label rather than a year number.
                year = m_context.getString(R.string.main_filter_all);
                // Unchecking everything and then checking the clicked button leaves exactly one
                // checked, whatever grouping the layout gives the buttons.
                resetYearBtn();
                rYearAll.setChecked(true);
                // listener is called without a null check, so the constructor must receive a
                // non-null one.
                listener.selected(year);
            }
        });
        rYear01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Year handlers read the label text, e.g. a button showing 2023 sends "2023"; the
                // handlers for rYear02 through rYear15 repeat this same sequence.
                year = rYear01.getText().toString();
                resetYearBtn();
                rYear01.setChecked(true);
                listener.selected(year);
            }
        });
        rYear02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                year = rYear02.getText().toString();
                resetYearBtn();
                rYear02.setChecked(true);
                listener.selected(year);
            }
        });
        rYear03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                year = rYear03.getText().toString();
                resetYearBtn();
                rYear03.setChecked(true);
                listener.selected(year);
            }
        });
        rYear04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                year = rYear04.getText().toString();
                resetYearBtn();
                rYear04.setChecked(true);
                listener.selected(year);
            }
        });
        rYear05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                year = rYear05.getText().toString();
                resetYearBtn();
                rYear05.setChecked(true);
                listener.selected(year);
            }
        });
        rYear06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                year = rYear06.getText().toString();
                resetYearBtn();
                rYear06.setChecked(true);
                listener.selected(year);
            }
        });
        rYear07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                year = rYear07.getText().toString();
                resetYearBtn();
                rYear07.setChecked(true);
                listener.selected(year);
            }
        });
        rYear08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                year = rYear08.getText().toString();
                resetYearBtn();
                rYear08.setChecked(true);
                listener.selected(year);
            }
        });
        rYear09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                year = rYear09.getText().toString();
                resetYearBtn();
                rYear09.setChecked(true);
                listener.selected(year);
            }
        });
        rYear10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                year = rYear10.getText().toString();
                resetYearBtn();
                rYear10.setChecked(true);
                listener.selected(year);
            }
        });
        rYear11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                year = rYear11.getText().toString();
                resetYearBtn();
                rYear11.setChecked(true);
                listener.selected(year);
            }
        });
        rYear12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                year = rYear12.getText().toString();
                resetYearBtn();
                rYear12.setChecked(true);
                listener.selected(year);
            }
        });
        rYear13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                year = rYear13.getText().toString();
                resetYearBtn();
                rYear13.setChecked(true);
                listener.selected(year);
            }
        });
        rYear14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                year = rYear14.getText().toString();
                resetYearBtn();
                rYear14.setChecked(true);
                listener.selected(year);
            }
        });
        rYear15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                year = rYear15.getText().toString();
                resetYearBtn();
                rYear15.setChecked(true);
                listener.selected(year);
            }
        });
    }

    //[reset year button]
    private void resetYearBtn() {
        // Clears all sixteen buttons, All included; each caller checks its chosen button right
        // after.
        rYearAll.setChecked(false);
        rYear01.setChecked(false);
        rYear02.setChecked(false);
        rYear03.setChecked(false);
        rYear04.setChecked(false);
        rYear05.setChecked(false);
        rYear06.setChecked(false);
        rYear07.setChecked(false);
        rYear08.setChecked(false);
        rYear09.setChecked(false);
        rYear10.setChecked(false);
        rYear11.setChecked(false);
        rYear12.setChecked(false);
        rYear13.setChecked(false);
        rYear14.setChecked(false);
        rYear15.setChecked(false);
    }

    //[get years : from items_org]
    private ArrayList<String> getYears() {
        // This local shadows the year field, so building the list never changes the current
        // selection.
        String year = "";
        String year_all = m_context.getString(R.string.main_filter_all);
        // On the first call the list is built directly into years; later calls build a fresh list
        // and swap it in only when its length differs.
        if(years.isEmpty()) {
            years.add(year_all);
            for (MainRecordListTotal item : items_org) {
                // Records with a zero registDate are skipped, so they add no year.
                if(item.registDate != 0) {
                    // registDate is formatted as a timestamp and first-appearance order is kept;
                    // dates in 2023, 2023 and 2021 plus one zero give [All, 2023, 2021].
                    year = sdf.format(item.registDate);
                    if(!years.contains(year)) years.add(year);
                }
            }
        } else {
            ArrayList<String> tmp_years = new ArrayList<>();
            tmp_years.add(year_all);
            for (MainRecordListTotal item : items_org) {
                if(item.registDate != 0) {
                    year = sdf.format(item.registDate);
                    if(!tmp_years.contains(year)) tmp_years.add(year);
                }
            }
            //[replace only when the year count changed]
            if(years.size() != tmp_years.size()) {
                years.clear();
                years.addAll(tmp_years);
            }
        }
        // Returns the field itself, so the assignment in onCreate keeps the same list object.
        return years;
    }

    // Callback for the dialog's owner; _year is the clicked button's text or the all label.
    public interface OnSelectedListener {
        void selected(String _year);
    }
}
