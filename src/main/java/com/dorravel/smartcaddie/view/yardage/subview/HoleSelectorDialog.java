/*
 * Bottom-sheet dialog for choosing a hole: a pager with one page per course, a row of
 * page-indicator radio buttons and a front/back course label. setCourseList copies the courses,
 * inflates one indicator per course and installs the adapter, so it must run before show.
 * setSelectedHole marks a course and hole that are pre-checked when their page is built, so it
 * should come before setCourseList. A tap on a hole reports its course index and hole number to
 * the listener passed to show, then closes the dialog.
 */
package com.dorravel.smartcaddie.view.yardage.subview;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.ormlite.tables.RecordCourse;
import com.dorravel.smartcaddie.view.main.subview.RadioButtonEx;
import com.dorravel.smartcaddie.view.main.subview.TextViewEx;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.ArrayList;
import java.util.Collection;

public class HoleSelectorDialog implements ViewPager.OnPageChangeListener, View.OnClickListener {
    Context context;
    DialogPlus dialog=null;
    ViewPager viewPager=null;
    RadioGroup pageGroup=null;
    TextViewEx courseName = null;
    ArrayList<RecordCourse> list=null;
    LayoutInflater mInflater=null;

    /**
     * Compared with each course's getLocalRecordCourseSeq; 0 selects nothing unless a course has
     * that key.
     */
    long selectedLocalCourseSeq = 0;
    /**
     * 1-based hole number within the course, matching the holeNo tags and the hole_N button ids.
     */
    int selectedHoleNo = 0;


    OnSelectholeListener listener;

    public interface  OnSelectholeListener{
        void onSelectedHole(int courseIndex , int holeNo);
    }


    public static HoleSelectorDialog newInstance(Context context){
        return  new HoleSelectorDialog(context);
    }

    private HoleSelectorDialog(Context context) {
        this.context = context;

        mInflater = LayoutInflater.from(context);
        dialog = DialogPlus.newDialog(context)
                .setGravity(Gravity.BOTTOM)
                .setContentHolder( new ViewHolder(R.layout.view_select_hole))
                .setCancelable(true)    //다른영역 눌렀을때 dismiss 여부
                .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();

        viewPager= (ViewPager) dialog.findViewById(R.id.viewPager);
        viewPager.setBackgroundColor(ContextCompat.getColor(context, R.color.back_color));
        viewPager.addOnPageChangeListener(this);
        pageGroup= (RadioGroup) dialog.findViewById(R.id.pageGroup);
        courseName = (TextViewEx) dialog.findViewById(R.id.courseName);
    }

    /**
     * 선택할 코스 리스트
     */
    public void setCourseList(Collection<RecordCourse> list){
        // The adapter reads this copy, so later changes to the caller's collection do not reach
        // the pager.
        this.list =new ArrayList<>(list);
        pageGroup.removeAllViews();
        for(int i=0;i< this.list.size();i++){
            mInflater.inflate(R.layout.view_page_point,pageGroup,true);
        }
        viewPager.setAdapter(new CustomPagerAdapter());
        // Called by hand because the pager does not report the initial page, so the indicator and
        // course label are set here.
        onPageSelected(viewPager.getCurrentItem());
    }

    public void setSelectedHole( long localCourseSeq , int holeNo){
        selectedLocalCourseSeq = localCourseSeq;
        selectedHoleNo = holeNo;
    }

    public void show(OnSelectholeListener listener) {
        this.listener = listener;
        dialog.show();
    }



    private class CustomPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without attaching, then added at index 0 of the container.
            View view = mInflater.inflate(R.layout.view_hole_select_content, container, false);
            view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            container.addView(view,0);

            RecordCourse recordCourse= list.get(position);
            // Each page has buttons hole_1 to hole_10. The holeNo tag stays 1-based within the
            // course, but labels on any page after the first are shifted by 9, e.g. button 1 on
            // page 1 shows "10" and reports holeNo 1. Buttons past the course's hole count are
            // hidden but keep their space.
            for(int i=1;i<=10;i++){
                RadioButtonEx radioButton = getRadioButton(view,i);
                radioButton.setTag(R.id.courseIndex, position);
                radioButton.setTag(R.id.holeNo, i);
                // 18홀 일 때
                if( position > 0 )
                {
                    radioButton.setText( String.valueOf(i+9) );
                }
                else
                {
                    radioButton.setText( String.valueOf(i) );
                }
                if(i> recordCourse.getRoundHoleList().size()){
                    radioButton.setVisibility(View.INVISIBLE);
                }
                radioButton.setOnClickListener(HoleSelectorDialog.this);
            }
            // The page of the preselected course becomes current and its hole is checked; no
            // button is checked when no hole_N view matches the stored hole number.
            if(recordCourse.getLocalRecordCourseSeq()== selectedLocalCourseSeq){
                viewPager.setCurrentItem(position);
                RadioButtonEx radioButton = getRadioButton(view,selectedHoleNo);
                if(radioButton!=null) {
                    radioButton.setChecked(true);
                }
            }
            return view;
        }

        /**
         * Looks up the id by the name hole_N at run time, so the layout must define ids with
         * exactly that pattern.
         */
        private RadioButtonEx getRadioButton(View v, int i) {
            Context context= mInflater.getContext();
            return (RadioButtonEx) v.findViewById(context.getResources().getIdentifier(String.format("hole_%d", i), "id", context.getPackageName()));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page view itself is the key object returned by instantiateItem, so it can be
            // removed directly.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        ((RadioButton) pageGroup.getChildAt(position)).setChecked(true);
        // The first course is labelled front and every later page back.
        if (viewPager.getCurrentItem()==0){
            courseName.setText(viewPager.getContext().getString(R.string.front_course));
        }else {
            courseName.setText(viewPager.getContext().getString(R.string.back_course));
        }
    }

    @Override
    public void onClick(View v) {
        // Any hole button delivers its course index and hole tags, then closes the dialog.
        listener.onSelectedHole((Integer) v.getTag(R.id.courseIndex), (Integer) v.getTag(R.id.holeNo));
        dialog.dismiss();
    }
}
