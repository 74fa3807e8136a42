/*
 * Bottom-sheet dialog that lists the user's active clubs as radio buttons grouped into wood,
 * hybrid, iron and wedge rows, and reports the one that is picked. The constructor builds the
 * DialogPlus view, finds the row containers and calls loadClub, which collects active clubs from
 * MyClubManager and creates one button per club. show stores the listener and opens the sheet. A
 * tap unchecks every other button, passes the club to the listener and closes the dialog. Each
 * button carries its ClubInfo as a tag, which both the click handler and disableAnotherRadioButton
 * read.
 */
package com.dorravel.smartcaddie.view.yardage.subview;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.api.response.ClubInfo;
import com.dorravel.smartcaddie.model.club.Club;
import com.dorravel.smartcaddie.model.club.ClubGroup;
import com.dorravel.smartcaddie.yardageutil.MyClubManager;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.ArrayList;
import java.util.Locale;

public class ClubSelectDialog {
    private DialogPlus dialog=null;
    private LayoutInflater mInflater=null;


    private Context mContext;
    /**
     * -1 means no club is preselected; otherwise it is compared with each club's getClubId.
     */
    private int mSelectedClubId = -1;

    private LinearLayout mWoodParent;
    private LinearLayout mHybridParent;
    private LinearLayout mIronParent;
    private LinearLayout mWedgeParent;
    private View         mViewNoClubs;

    /**
     * Every button from every row; the rows are separate LinearLayouts rather than one RadioGroup,
     * so single selection is kept by walking this list.
     */
    private ArrayList<RadioButton> mRadioButtons;
    private ArrayList<ClubInfo> mClubItems;

    private OnSelectClubListener mListener;

    /**
     * Read once when the dialog is built; it decides whether labels are translated in
     * getButtonView.
     */
    private Locale locale = Locale.getDefault();

    public interface OnSelectClubListener {
        void onSelectedClub(ClubInfo clubInfo);
    }

    public static ClubSelectDialog newInstance(Context context, final int selectedClubId){
        return new ClubSelectDialog(context, selectedClubId);
    }

    private ClubSelectDialog(Context context, final int selectedClubId){
        this.mContext = context;
        this.mSelectedClubId = selectedClubId;

        mRadioButtons = new ArrayList<>();
        mClubItems = new ArrayList<>();

        mInflater = LayoutInflater.from(context);
        dialog = DialogPlus.newDialog(context)
                .setGravity(Gravity.BOTTOM)
                .setContentHolder(new ViewHolder(R.layout.view_select_clubs))
                .setCancelable(true)    //다른영역 눌렀을때 dismiss 여부
                .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();

        // These ids must exist in view_select_clubs, since the buttons are added straight into
        // these rows.
        mWoodParent = (LinearLayout) dialog.findViewById(R.id.layout_wood_row);
        mHybridParent = (LinearLayout) dialog.findViewById(R.id.layout_hybird_row);
        mIronParent = (LinearLayout) dialog.findViewById(R.id.layout_iron_row);
        mWedgeParent = (LinearLayout) dialog.findViewById(R.id.layout_wedge_row);
        mViewNoClubs = dialog.findViewById(R.id.tv_yardage_noclubs);

        loadClub();
    }

    /**
     * The tag is the ClubInfo set in getButtonView; the listener is only non-null after show has
     * been called.
     */
    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ClubInfo clubInfo = (ClubInfo) view.getTag();
            disableAnotherRadioButton(clubInfo);
            if (mListener != null) {
                mListener.onSelectedClub(clubInfo);
            }
            dialog.dismiss();
        }
    };

    public void loadClub(){
        mClubItems.clear();

        MyClubManager clubManager = MyClubManager.getInstance(mContext);
        // A null manager leaves the list empty; only clubs with activeYn equal to 1 are kept.
        for (int i=0; clubManager!=null && i<clubManager.size(); i++) {
            if(clubManager.get(i).activeYn == 1) {
                mClubItems.add(clubManager.get(i));

            }
        }

        // set club buttons
        setClubButtons();

        // The "no clubs" view is shown only when no active club was found.
        if (mClubItems.size() < 1) {
            mViewNoClubs.setVisibility(View.VISIBLE);
        } else {
            mViewNoClubs.setVisibility(View.GONE);
        }
    }

    public void disableAnotherRadioButton(ClubInfo clubInfo) {
        for (int i=0; i<mRadioButtons.size(); i++) {
            RadioButton rb = mRadioButtons.get(i);
            ClubInfo currentClubInfo = (ClubInfo) rb.getTag();
            // Compares clubSeq, so the tapped button keeps its check and every other checked
            // button is cleared.
            if (clubInfo.clubSeq != currentClubInfo.clubSeq) {
                if (rb.isChecked()) {
                    rb.setChecked(false);
                }
            }
        }
    }

    //드라이버를 먼저 추가한 뒤 나머지 클럽을 종류별 행에 추가함.
    public void setClubButtons() {
        // setting driver button
        for (int i=0; i<mClubItems.size(); i++) {
            ClubInfo clubInfo = mClubItems.get(i);
            LinearLayout parent = null;

            if (clubInfo.getClubType()== ClubGroup.Driver.code &&
                    Club.getDisplayName(clubInfo).contains("Driver")) {
                parent = mWoodParent;
            }

            if (parent != null) {
                addClubButtons(parent, clubInfo);
            }
        }

        for (int i=0; i<mClubItems.size(); i++) {
            ClubInfo clubInfo = mClubItems.get(i);
            LinearLayout parent = null;

            if (clubInfo.getClubType()==ClubGroup.Wood.code &&
                    Club.getDisplayName(clubInfo).contains("Wood")) {
                parent = mWoodParent;
            } else if (clubInfo.getClubType()==ClubGroup.Hybrid.code) {
                parent = mHybridParent;
            } else if (clubInfo.getClubType()==ClubGroup.Iron.code) {
                // iron
                parent = mIronParent;
            } else if (clubInfo.getClubType()==ClubGroup.Wedge.code
                    ||clubInfo.getClubType()==ClubGroup.Putter.code) {
                // wedge
                parent = mWedgeParent;
            }

            if (parent != null) {
                addClubButtons(parent, clubInfo);
            }
        }
    }

    public void addClubButtons(LinearLayout parent, ClubInfo clubInfo) {
        View view = getButtonView(clubInfo);
        parent.addView(view);
    }

    public View getButtonView(ClubInfo clubInfo) {
        // Registered in mRadioButtons before anything else so disableAnotherRadioButton can reach
        // it.
        View view = mInflater.inflate(R.layout.view_select_club_button, null);

        RadioButton rb = (RadioButton)view.findViewById(R.id.rb_select_club);
        mRadioButtons.add(rb);

        // Pre-checks the button whose club id equals the id given to newInstance.
        if (mSelectedClubId != -1) {
            if (clubInfo.getClubId() == mSelectedClubId) {
                rb.setChecked(true);
            }
        }

        rb.setOnClickListener(mOnClickListener);

        String clubName = Club.getDisplayName(clubInfo);

        // Only the exact Korean-Korea default locale gets translated labels, e.g. "7 Iron" becomes
        // "7 아이언"; the abbreviations are replaced after the full words.
        if(locale.equals(Locale.KOREA)) {
            clubName = clubName.replace("Driver","드라이버");
            clubName = clubName.replace("Iron","아이언");

            clubName = clubName.replace("Wood","우드");
            clubName = clubName.replace("Iron","아이언");
            clubName = clubName.replace("Hybrid","유틸리티");
            clubName = clubName.replace("Wedge","웨지");
            clubName = clubName.replace("Putter","퍼터");
            clubName = clubName.replace("PW","피칭웨지");
            clubName = clubName.replace("AW","갭웨지");
            clubName = clubName.replace("SW","샌드웨지");
            clubName = clubName.replace("LW","로브웨지");
        }

        rb.setText(clubName);

        // The click handler and disableAnotherRadioButton both cast this tag back to ClubInfo.
        rb.setTag(clubInfo);

        return view;
    }

    /**
     * The listener must be passed here for a tap to be reported; the buttons already exist from
     * the constructor.
     */
    public void show(OnSelectClubListener listener){
        mListener = listener;
        dialog.show();
    }
}
