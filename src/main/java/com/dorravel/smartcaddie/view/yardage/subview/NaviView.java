/*
 * Shows the header of a round in progress: the round date, the golf club name, up to two course
 * names, pause and finish buttons, and two spinners for the distance target and the distance unit.
 * onFinishInflate looks up the child views and builds the adapters, so it must run before setData.
 * setData stores the record and its course list, then calls updateView, which fills the texts,
 * loads both spinners and only then makes this view their selection listener. Button taps and
 * spinner choices are passed on to the OnNaviViewListener.
 */
package com.dorravel.smartcaddie.view.yardage.subview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.model.UnitDistance;
import com.dorravel.smartcaddie.ormlite.tables.Record;
import com.dorravel.smartcaddie.ormlite.tables.RecordCourse;
import com.dorravel.smartcaddie.util.CustomSpinnerAdapter;
import com.dorravel.smartcaddie.util.LanguageType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class NaviView extends RelativeLayout implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    /**
     * Receives the user's actions in this panel. onChangeDistanceToGreen gets the selected
     * position in the distance-target list, and onChangeDistanceUnit gets the chosen enum value.
     */
    public interface OnNaviViewListener {
        void onClickPause();
        void onClickFinish();
        void onChangeDistanceUnit(UnitDistance unit);
        void onChangeDistanceToGreen(int index);

    }

    /**
     * Read once when the view is constructed. updateView compares it with Locale.KOREA and
     * Locale.JAPAN to decide whether local names are shown.
     */
    private Locale locale = Locale.getDefault();
    private OnNaviViewListener listener;

    private Record record;
    /**
     * Copy of the record's course list. Index 0 fills the out-course label, and index 1, when
     * present, fills the in-course label.
     */
    private ArrayList<RecordCourse> courses;
    private UnitDistance distanceUnit;

    Spinner spinnerDistanceTarget = null;
    Spinner spinnerDistanceUnit = null;
    CustomSpinnerAdapter adapterDistanceTarget = null;
    CustomSpinnerAdapter adapterDistanceUnit = null;

    TextView date;
    TextView ccName;
    TextView outCourseName;
    TextView inCourseName;
    RelativeLayout outCourseNameParent;
    RelativeLayout inCourseNameParent;
    LinearLayout btnPause;
    LinearLayout btnFinish;

    public NaviView(Context context) {
        super(context);
    }

    public NaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NaviView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.outCourseNameParent = (RelativeLayout)findViewById(R.id.naviOutCourseNameParent);
        this.inCourseNameParent = (RelativeLayout)findViewById(R.id.naviInCourseNameParent);
        this.date = (TextView)findViewById(R.id.naviDate);
        this.ccName = (TextView)findViewById(R.id.naviCcname);
        this.outCourseName = (TextView)findViewById(R.id.naviOutCourseName);
        this.inCourseName = (TextView)findViewById(R.id.naviInCourseName);
        this.btnPause = (LinearLayout) findViewById(R.id.naviBtnPause);
        this.btnFinish = (LinearLayout) findViewById(R.id.naviBtnFinish);
        this.btnPause.setOnClickListener(this);
        this.btnFinish.setOnClickListener(this);

        spinnerDistanceTarget = (Spinner)findViewById(R.id.spinner_distance_target);

        // Both adapters are created with showNotSelected false. Their items are added later in
        // updateView, not here.
        adapterDistanceTarget = new SpinnerAdapter(getContext(), false);
        adapterDistanceTarget.setDropDownViewResource(R.layout.round_setting_spinner_row);

        spinnerDistanceUnit = (Spinner)findViewById(R.id.spinner_distance_unit);

        adapterDistanceUnit = new SpinnerAdapter(getContext(), false);
        adapterDistanceUnit.setDropDownViewResource(R.layout.round_setting_spinner_row);
    }

    public void setOnNaviViewListener(OnNaviViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Without a listener, taps on the buttons are ignored.
        if (listener == null) {
            return;
        }

        switch (v.getId()) {
            case R.id.naviBtnPause:
                listener.onClickPause();
                break;
            case R.id.naviBtnFinish:
                listener.onClickFinish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The two spinners share this callback, so the parent's id decides which event is sent.
        switch(parent.getId()) {
            case R.id.spinner_distance_target: {
                listener.onChangeDistanceToGreen(spinnerDistanceTarget.getSelectedItemPosition());
                break;
            }
            case R.id.spinner_distance_unit: {
                // The unit adapter holds the UnitDistance values added in updateView, so the item
                // at the selected position can be cast back to the enum.
                UnitDistance distance_unit = (UnitDistance) parent.getAdapter().getItem(position);
                listener.onChangeDistanceUnit(distance_unit);
                break;
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}

    /**
     * Shared by all instances. The pattern gives an English month abbreviation, a period, the day,
     * a period and the four-digit year, and updateView upper-cases the result.
     */
    private static final SimpleDateFormat sdf = new SimpleDateFormat("MMM. d. yyyy", Locale.ENGLISH);
    /**
     * The record's course list must hold at least one entry, since updateView reads index 0
     * directly.
     */
    public void setData(Record record, UnitDistance distanceUnit) {
        this.record = record;
        this.courses = new ArrayList<>();
        this.courses.addAll(this.record.getRoundCourseList());
        this.distanceUnit = distanceUnit;
        updateView();
    }
    private void updateView() {
        // getRoundDate is passed to Date, which takes it as epoch milliseconds.
        this.date.setText(sdf.format(new Date(this.record.getRoundDate())).toUpperCase());
        // The local club name is shown only when it is not blank and either the default locale is
        // Korea and the name passes hasKor, or the locale is Japan and it passes hasJap. Every
        // other case uses the English name. For example, under a US locale a non-blank local name
        // still falls through to the English name.
        do {
            if (StringUtils.isBlank(this.record.getGolfclubNameLocal())) {
                this.ccName.setText(this.record.getGolfclubNameEng());
            } else if (this.locale.equals(Locale.KOREA) && LanguageType.getInstance().hasKor(this.record.getGolfclubNameLocal())) {
                this.ccName.setText(this.record.getGolfclubNameLocal());
            } else if (this.locale.equals(Locale.JAPAN) && LanguageType.getInstance().hasJap(this.record.getGolfclubNameLocal())) {
                this.ccName.setText(this.record.getGolfclubNameLocal());
            } else {
                this.ccName.setText(this.record.getGolfclubNameEng());
            }
        } while (false);

        // Same choice rule as the club name, applied to the first course.
        do {
            if (StringUtils.isBlank(this.courses.get(0).getCourseNameLocal())) {
                this.outCourseName.setText(this.courses.get(0).getCourseNameEng());
            } else if (this.locale.equals(Locale.KOREA) && LanguageType.getInstance().hasKor(this.courses.get(0).getCourseNameLocal())) {
                this.outCourseName.setText(this.courses.get(0).getCourseNameLocal());
            } else if (this.locale.equals(Locale.JAPAN) && LanguageType.getInstance().hasJap(this.courses.get(0).getCourseNameLocal())) {
                this.outCourseName.setText(this.courses.get(0).getCourseNameLocal());
            } else {
                this.outCourseName.setText(this.courses.get(0).getCourseNameEng());
            }
        } while (false);

        // With a single course, the in-course label's parent is hidden. With two or more courses,
        // only the second one is shown and any further ones are not used.
        if (this.courses.size() > 1) {
            do {
                if (StringUtils.isBlank(this.courses.get(1).getCourseNameLocal())) {
                    this.inCourseName.setText(this.courses.get(1).getCourseNameEng());
                } else if (this.locale.equals(Locale.KOREA) && LanguageType.getInstance().hasKor(this.courses.get(1).getCourseNameLocal())) {
                    this.inCourseName.setText(this.courses.get(1).getCourseNameLocal());
                } else if (this.locale.equals(Locale.JAPAN) && LanguageType.getInstance().hasJap(this.courses.get(1).getCourseNameLocal())) {
                    this.inCourseName.setText(this.courses.get(1).getCourseNameLocal());
                } else {
                    this.inCourseName.setText(this.courses.get(1).getCourseNameEng());
                }
            } while (false);

            this.inCourseNameParent.setVisibility(View.VISIBLE);
        } else {
            this.inCourseNameParent.setVisibility(View.GONE);
        }

        // Each string from the resource array becomes a spinner item whose display name is that
        // string, in array order.
        String[] distanceTargets = getResources().getStringArray(R.array.distanceTargets);

        for(final String target: distanceTargets) {
            this.adapterDistanceTarget.add(new CustomSpinnerAdapter.SpinnerItem() {
                @Override
                public String getSpinnerItemName() {
                    return target;
                }
            });
        }

        spinnerDistanceTarget.setAdapter(this.adapterDistanceTarget);

        this.adapterDistanceUnit.addAll(UnitDistance.values());
        spinnerDistanceUnit.setAdapter(this.adapterDistanceUnit);

        // The record's distance-to-green value is used as a position in the distanceTargets array,
        // the same position that onChangeDistanceToGreen later reports back.
        this.spinnerDistanceTarget.setSelection(this.record.getDistanceToGreen());
        // Positions in the unit spinner follow the enum's declaration order, so indexOf finds the
        // given unit's position.
        this.spinnerDistanceUnit.setSelection(this.adapterDistanceUnit.indexOf(this.distanceUnit));

        // Listeners are attached only after both adapters and both initial selections are in
        // place.
        spinnerDistanceTarget.setOnItemSelectedListener(this);
        spinnerDistanceUnit.setOnItemSelectedListener(this);
    }

    /**
     * Row renderer for both spinners. The closed spinner shows the item name in tv_spinner_text
     * with the hint cleared, and the drop-down row's root view is used directly as a TextView.
     */
    private static class SpinnerAdapter extends CustomSpinnerAdapter {
        public SpinnerAdapter(Context context, boolean showNotSelected) {
            super(context,
                    R.layout.spinner_round_setting_item,
                    R.layout.custom_spinner_row, showNotSelected);
        }

        @Override
        public void updateView(int position, View convertView, SpinnerItem item) {
            String value = item.getSpinnerItemName();
            // The placeholder item shows an empty text instead of its name.
            if (item.equals(NOTSELECTED_ITEM)) {
                value = "";
            }
            ((TextView)convertView.findViewById(R.id.tv_spinner_text)).setHint("");
            ((TextView)convertView.findViewById(R.id.tv_spinner_text)).setText(value);
        }

        @Override
        public void updateDropDownView(int position, View convertView, SpinnerItem item) {
            ((TextView)convertView).setText(item.getSpinnerItemName());
        }
    }
}
