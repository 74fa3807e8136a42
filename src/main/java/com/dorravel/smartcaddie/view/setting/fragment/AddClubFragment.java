/*
 * Provides the screen for registering a new golf club or for editing or deleting an existing one,
 * opened through invoke with a TYPE and, for edits, the ClubInfo to change. onCreate builds a
 * working ClubInfo, which is a field-by-field copy when modifying. The spinners, switch and number
 * dialogs write into it, and updateView redraws every control from it after each change. Distances
 * are kept in meters and are converted to yards only for display and input when that unit is set.
 * On save, checkInputValidate and checkIsExistClub gate a server request, and only a successful
 * response updates and persists MyClubManager before the screen is popped.
 */
package com.dorravel.smartcaddie.view.setting.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.api.RequestClient;
import com.dorravel.smartcaddie.api.response.ClubInfo;
import com.dorravel.smartcaddie.api.response.ClubRequestResponse;
import com.dorravel.smartcaddie.configuration.SettingValuesStore;
import com.dorravel.smartcaddie.model.UnitDistance;
import com.dorravel.smartcaddie.model.club.Club;
import com.dorravel.smartcaddie.model.club.ClubGroup;
import com.dorravel.smartcaddie.util.CustomSpinnerAdapter;
import com.dorravel.smartcaddie.util.Utils;
import com.dorravel.smartcaddie.view.common.BaseFragment;
import com.dorravel.smartcaddie.view.common.InputNumberFloatDialog;
import com.dorravel.smartcaddie.view.common.InputNumberIntegerDialog;
import com.dorravel.smartcaddie.yardageutil.MyClubManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles clicks on its own rows and buttons and changes to the active switch. The two spinner
 * listeners are separate fields because updateView detaches and reattaches them.
 */
public class AddClubFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private static final String TAG = "AddClubFragment";
    private UnitDistance unitDistance;
    /**
     * Upper bound for distance input and validation in the current display unit. onCreate sets it
     * to 450 for yards and 400 otherwise, so it is an instance field, not a constant.
     */
    private int DISTANCE_MAX_VALUE = 400;
    private static final int DISTANCE_MIN_VALUE = 0;
    private static final float LOFT_MAX_VALUE = 89.9f;
    private static final float LOFT_MIN_VALUE = 0.0f;
    private Context mContext;

    private LinearLayout btn_top_back;
    private Spinner clubSpinner;
    private Spinner numberSpinner;
    private Switch active;
    private RelativeLayout btnRemove;
    /**
     * ADD shows an empty form and hides the remove button. MODIFY locks the club and number
     * spinners and edits a copy of the passed ClubInfo.
     */
    public enum TYPE {
        ADD, MODIFY
    }

    private TextView tvTitle;
    private TextView btnRegist;
    private TextView distance;
    private TextView loft;
    private TYPE mType;
    private Dialog mProgressDialog;
    /**
     * Working copy that every control writes into and that is sent to the server. mClubInfoBefore
     * keeps the passed-in original for the duplicate check.
     */
    private ClubInfo clubInfo;
    private ClubInfo mClubInfoBefore;

    CustomSpinnerAdapter<ClubGroup> clubSpinnerAdapter = null;
    CustomSpinnerAdapter<Club> numberSpinnerAdapter = null;
    private Locale locale;

    {
        // Captured once per instance, so the Korean labels in the club spinner follow the device
        // locale at creation time, not later changes.
        locale = Locale.getDefault();
    }

    public static Fragment getInstance() {
        AddClubFragment fragment = new AddClubFragment();
        return fragment;
    }


    /**
     * Replaces the content of containerId with a new instance and adds it to the back stack, so
     * the onBackPressed calls in the success callbacks return to the previous screen. No ClubInfo
     * is passed, so this overload only suits ADD, because onCreate dereferences the ClubInfo
     * argument in MODIFY.
     */
    public static void invoke(AppCompatActivity activity, int containerId, TYPE type) {
        Fragment fragment = getInstance();

        Bundle bundle = new Bundle();
        bundle.putSerializable("type", type);
        fragment.setArguments(bundle);


        FragmentTransaction transition = activity.getSupportFragmentManager().beginTransaction();
        transition.replace(containerId, fragment, TAG);
        transition.addToBackStack(null);
        transition.commit();
    }

    /**
     * Used for MODIFY. The ClubInfo is stored as a Serializable argument under "clubInfo", which
     * onCreate reads back.
     */
    public static void invoke(AppCompatActivity activity, int containerId, TYPE type, ClubInfo clubInfo) {
        Fragment fragment = getInstance();

        Bundle bundle = new Bundle();
        bundle.putSerializable("type", type);
        bundle.putSerializable("clubInfo", clubInfo);

        fragment.setArguments(bundle);

        FragmentTransaction transition = activity.getSupportFragmentManager().beginTransaction();
        transition.replace(containerId, fragment, TAG);
        transition.addToBackStack(null);
        transition.commit();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        // The distance unit is read once here. Every later conversion and the maximum distance
        // depend on it.
        unitDistance = SettingValuesStore.UnitDistnace.getValue(getContext(), UnitDistance.class);
        if(unitDistance == UnitDistance.Yard){
            DISTANCE_MAX_VALUE = 450;
        }else {
            DISTANCE_MAX_VALUE = 400;
        }

        // The arguments must carry "type", since this and every later branch read mType.
        mType = (TYPE) getArguments().getSerializable("type");
        if (mType == TYPE.MODIFY) {
            mClubInfoBefore = (ClubInfo) getArguments().getSerializable("clubInfo");
            // Copies only clubSeq, type, id, distance, loft and activeYn into a new object. Edits
            // therefore leave the passed-in object untouched until the server accepts them.
            clubInfo = new ClubInfo();
            clubInfo.clubSeq = mClubInfoBefore.clubSeq;
            clubInfo.setClubType(mClubInfoBefore.getClubType());
            clubInfo.setClubId(mClubInfoBefore.getClubId());
            clubInfo.distance = mClubInfoBefore.distance;
            clubInfo.loft = mClubInfoBefore.loft;
            clubInfo.activeYn = mClubInfoBefore.activeYn;
        } else {
            clubInfo = new ClubInfo();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.add_club_fragment, container, false);

        btn_top_back = (LinearLayout) view.findViewById(R.id.btn_top_back);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        btnRegist = (TextView) view.findViewById(R.id.btnRegist);

        clubSpinner = (Spinner) view.findViewById(R.id.clubSpinner);
        numberSpinner = (Spinner) view.findViewById(R.id.numberSpinner);
        distance = (TextView) view.findViewById(R.id.distance);
        loft = (TextView) view.findViewById(R.id.loft);
        active = (Switch) view.findViewById(R.id.active);

        btnRemove = (RelativeLayout) view.findViewById(R.id.btnRemove);
        btn_top_back.setOnClickListener(this);
        btnRegist.setOnClickListener(this);

        ((ViewGroup) clubSpinner.getParent()).setOnClickListener(this);
        ((ViewGroup) numberSpinner.getParent()).setOnClickListener(this);
        ((ViewGroup) distance.getParent()).setOnClickListener(this);
        ((ViewGroup) loft.getParent()).setOnClickListener(this);
        ((ViewGroup) active.getParent()).setOnClickListener(this);

        // The distance and loft text views also get direct listeners, because the parent rows
        // forward taps to their child at index 1. updateView removes and restores these two
        // listeners for putters.
        distance.setOnClickListener(this);
        loft.setOnClickListener(this);
        btnRemove.setOnClickListener(this);
        active.setOnCheckedChangeListener(this);

        // In MODIFY the club identity cannot be changed, so both spinners are disabled before
        // their adapters are attached.
        if (mType == TYPE.MODIFY) {
            clubSpinner.setEnabled(false);
            numberSpinner.setEnabled(false);
        }


        // Club group spinner. When the device locale is Korea, each English group word in the item
        // name is replaced by its Korean label, in both the dropdown row and the collapsed view.
        clubSpinnerAdapter = new CustomSpinnerAdapter<ClubGroup>(getContext(), R.layout.cutom_spinner_item, R.layout.custom_spinner_row, false) {
            @Override
            public void updateDropDownView(int position, View itemView, SpinnerItem item) {
                String value = item.getSpinnerItemName();
                if(locale.equals(Locale.KOREA)){
                    value = value.replace("Driver", "드라이버");
                    value = value.replace("Iron", "아이언");
                    value = value.replace("Wood", "우드");
                    value = value.replace("Iron", "아이언");
                    value = value.replace("Hybrid", "유틸리티");
                    value = value.replace("Wedge", "웨지");
                    value = value.replace("Putter", "퍼터");
                }
                ((TextView) itemView).setText(value);
            }

            @Override
            public void updateView(int position, View convertView, SpinnerItem item) {
                TextView subView_text = (TextView) convertView.findViewById(R.id.tv_spinner_text);
                subView_text.setHint(getString(R.string.add_club_hint_club));
                String value = item.getSpinnerItemName();
                if(locale.equals(Locale.KOREA)){
                    value = value.replace("Driver", "드라이버");
                    value = value.replace("Iron", "아이언");
                    value = value.replace("Wood", "우드");
                    value = value.replace("Iron", "아이언");
                    value = value.replace("Hybrid", "유틸리티");
                    value = value.replace("Wedge", "웨지");
                    value = value.replace("Putter", "퍼터");
                }
                // The not-selected placeholder renders as empty text, so only the hint is visible.
                subView_text.setText(item.equals(NOTSELECTED_ITEM) ? "" : value);
            }
        };

        numberSpinnerAdapter = new CustomSpinnerAdapter<Club>(getContext(), R.layout.cutom_spinner_item, R.layout.custom_spinner_row, false) {
            @Override
            public void updateDropDownView(int position, View itemView, SpinnerItem item) {
                ((TextView) itemView).setText(item.getSpinnerItemName());
            }

            // The hint asks for a number while the spinner is enabled and shows add_club_none
            // while it is disabled. The placeholder item is also rendered as add_club_none.
            @Override
            public void updateView(int position, View convertView, SpinnerItem item) {
                TextView subView_text = (TextView) convertView.findViewById(R.id.tv_spinner_text);

                if(numberSpinner.isEnabled()){
                    subView_text.setHint(getString(R.string.add_club_hint_number));
                }else {
                    subView_text.setHint(getString(R.string.add_club_none));
                }

                String value = item.getSpinnerItemName();
                if (item.equals(NOTSELECTED_ITEM)) {
                    value = getString(R.string.add_club_none);
                    subView_text.setSelected(true);
                }

                subView_text.setText(value);

            }
        };

        clubSpinner.setAdapter(clubSpinnerAdapter);
        numberSpinner.setAdapter(numberSpinnerAdapter);

        /// update 시 driver 나 putter는 disable로 변경
        if(mType == TYPE.MODIFY){
            // Besides the spinner itself, its parent row is disabled too, so the row is also shown
            // as not enabled.
            ClubGroup clubCode = ClubGroup.getGroupFromClubId(clubInfo.getClubId());
            if( clubCode == ClubGroup.Driver || clubCode == ClubGroup.Putter ){
                numberSpinner.setEnabled(false);
                ((ViewGroup) numberSpinner.getParent()).setEnabled(false);
            }
        }

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run before updateView, so the group adapter is filled and the listeners
        // exist when updateView looks up indexes and reattaches them.
        initView();
        updateView();

        /// tvTitle : addclub_fragment / update 시 : club display name
        if( TYPE.ADD.equals(mType) ){
            tvTitle.setText(R.string.addclub_fragment);
        }else {
            tvTitle.setText(Club.getDisplayName(clubInfo));
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The context is kept from attach time. Network callbacks use it for toasts and
        // MyClubManager, even when they arrive after the fragment has lost its activity.
        this.mContext = context;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Removes items already in the menu before add_club_menu is inflated. The action bar title
        // then mirrors tvTitle.
        menu.clear();

        // Assumes the host is an AppCompatActivity with a support action bar.
        AppCompatActivity compatActivity = (AppCompatActivity) getActivity();
        ActionBar ab = compatActivity.getSupportActionBar();

        if( TYPE.ADD.equals(mType) ){
            ab.setTitle(R.string.addclub_fragment);
        }else {
            ab.setTitle(Club.getDisplayName(clubInfo));
        }

        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowTitleEnabled(true);



        inflater.inflate(R.menu.add_club_menu,  menu);

    }


    private void initView() {
        if (TYPE.ADD.equals(mType)) {
            btnRemove.setVisibility(View.GONE);
        }

        // Fills the group adapter with every ClubGroup value and selects position values.length,
        // the index just after the last group. The listeners are attached only after that
        // selection.
        ClubGroup[] values = ClubGroup.values();
        clubSpinnerAdapter.addAll(values);
        clubSpinner.setSelection(values.length);
        clubSpinner.setOnItemSelectedListener(clubSpinnerListener);
        numberSpinner.setOnItemSelectedListener(numberSpinnerListener);
    }



    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The switch maps onto activeYn as 1 for checked and 0 for unchecked. updateView's
        // setChecked also lands here, with the value it just read.
        int activeYn = isChecked ? 1 : 0;
        clubInfo.activeYn = activeYn;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A tap anywhere on a row is forwarded to the row's second child (index 1), which is
            // the actual spinner, text view or switch. Any exception while forwarding, such as a
            // missing child, is ignored.
            case R.id.clubParent:
            case R.id.numberParent:
            case R.id.distanceParent:
            case R.id.loftParent:
            case R.id.activeParent:
                try {
                    ViewGroup parent = (ViewGroup) v;
                    parent.getChildAt(1).performClick(); /// 서브뷰에 터치이벤트 전달
                } catch (Exception e) {
                }
                break;

            case R.id.btn_top_back:
                getActivity().onBackPressed();
                break;

            case R.id.btnRegist:
                // checkInputValidate tests nothing in MODIFY, so an edit goes straight to
                // modifyClub.
                if (checkInputValidate()) {
                    if (TYPE.ADD.equals(mType)) {
                        registrationClub();
                    } else if (TYPE.MODIFY.equals(mType)) {
                        modifyClub();
                    }
                }
                break;

            case R.id.btnRemove:
                deleteClub();
                break;

            case R.id.distance:
                showDistanceDialog();
                break;

            case R.id.loft:
                showLoftDialog();
                break;
        }
    }

    private void updateView() {
        // Listeners are detached while adapters and selections are rebuilt and reattached at the
        // end. This keeps the setSelection calls here away from the selection listeners, which
        // themselves call updateView.
        clubSpinner.setOnItemSelectedListener(null);
        numberSpinner.setOnItemSelectedListener(null);
        numberSpinnerAdapter.clear();

        // Club type 0 means no group has been picked, which selects the placeholder. Otherwise the
        // group is derived from the club id, not from the type value.
        int responseClubType = clubInfo.getClubType();
        ClubGroup clubCode = null;
        int clubSpinnerIdx;
        if (responseClubType == 0) {
            clubSpinnerIdx = clubSpinnerAdapter.indexOf(CustomSpinnerAdapter.NOTSELECTED_ITEM);
        } else {
            clubCode = ClubGroup.getGroupFromClubId(clubInfo.getClubId());
            clubSpinnerIdx = clubSpinnerAdapter.indexOf(clubCode);
        }
        clubSpinner.setSelection(clubSpinnerIdx, false);
        // The number list is refilled from Club.clubListOf only while the number spinner is
        // enabled. When it is disabled, the list stays empty after the clear above.
        if (clubCode != null) {
            if(numberSpinner.isEnabled()){
                ArrayList<Club> clubs = Club.clubListOf(clubCode);
                if(clubs != null){
                    numberSpinnerAdapter.addAll(clubs);
                }
            }


            // For a putter, distance and loft are disabled, their click listeners are removed, and
            // "-" is shown as hint. Any other group restores the hints and listeners. When no
            // group is selected, neither branch runs.
            if (clubCode ==  ClubGroup.Putter) {
                distance.setEnabled(false);
                distance.setHint("-");
                distance.setOnClickListener(null);
                loft.setEnabled(false);
                loft.setHint("-");
                loft.setOnClickListener(null);
            }else{
                distance.setEnabled(true);
                distance.setHint(getString(R.string.insert_distance));
                distance.setOnClickListener(this);
                loft.setEnabled(true);
                loft.setHint(getString(R.string.insert_loft));
                loft.setOnClickListener(this);
            }
        }

        // An unknown club id (clubIdValueOf returns null) selects the placeholder. A disabled
        // spinner only gets notifyDataSetChanged, so its collapsed view redraws with the disabled
        // hint.
        if( numberSpinner.isEnabled() ){
            Club club = Club.clubIdValueOf(clubInfo.getClubId());
            int clubIdx = club == null ?
                    numberSpinnerAdapter.indexOf(CustomSpinnerAdapter.NOTSELECTED_ITEM) : numberSpinnerAdapter.indexOf(club);
            numberSpinner.setSelection(clubIdx, false);
        } else {
            numberSpinnerAdapter.notifyDataSetChanged();
        }


        // The stored distance is in meters, and a negative value or a disabled field shows blank.
        // For example, 152.6 m in meter mode rounds to 153 and shows "153m". In yard mode the
        // value is first converted by meterToYard, then rounded and suffixed "yd".
        if (clubInfo.distance < 0 || !distance.isEnabled()) {
            distance.setText("");
        } else {
            if(unitDistance == UnitDistance.Yard){
                distance.setText(String.format("%d%s", (int) Math.round(UnitDistance.meterToYard(clubInfo.distance)), "yd"));
            }else {
                distance.setText(String.format("%d%s", (int) Math.round(clubInfo.distance), "m"));
            }
        }

        if (clubInfo.loft < 0 || !loft.isEnabled()) {
            loft.setText("");
        } else {
            // Shows one decimal place, so a loft of 10.5 reads "10.5°".
            loft.setText(String.format("%.1f°", clubInfo.loft));
        }

        // A stored activeYn of 1 turns the switch on; any other value turns it off.
        active.setChecked(clubInfo.activeYn == 1 ? true : false);

        clubSpinner.setOnItemSelectedListener(clubSpinnerListener);
        numberSpinner.setOnItemSelectedListener(numberSpinnerListener);
    }


    /**
     * Picking a group stores its code as the club type. Driver and putter also get club code 1 and
     * a disabled number spinner and row, while other groups re-enable both. Re-selecting the
     * placeholder leaves clubInfo unchanged.
     */
    AdapterView.OnItemSelectedListener clubSpinnerListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            CustomSpinnerAdapter.SpinnerItem spinnerItem = ((CustomSpinnerAdapter) parent.getAdapter()).getItem(position);
            if (spinnerItem == null) {
                return;
            }
            if (!spinnerItem.equals(CustomSpinnerAdapter.NOTSELECTED_ITEM)) {
                ClubGroup type = (ClubGroup) spinnerItem;
                clubInfo.setClubType(type.code);

                if(type == ClubGroup.Driver || type == ClubGroup.Putter){
                    clubInfo.setClubCode(1);
                    numberSpinner.setEnabled(false);
                    ((ViewGroup) numberSpinner.getParent()).setEnabled(false);
                }else {
                    numberSpinner.setEnabled(true);
                    ((ViewGroup) numberSpinner.getParent()).setEnabled(true);
                }

                updateView();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    /**
     * Picking a number stores that Club's code as the club code and redraws the form. The
     * placeholder changes nothing.
     */
    AdapterView.OnItemSelectedListener numberSpinnerListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            CustomSpinnerAdapter.SpinnerItem spinnerItem = ((CustomSpinnerAdapter) parent.getAdapter()).getItem(position);
            if (spinnerItem == null) {
                return;
            }

            if (!spinnerItem.equals(CustomSpinnerAdapter.NOTSELECTED_ITEM)) {
                Club clubEnum = (Club) spinnerItem;
                clubInfo.setClubCode(clubEnum.code);
                updateView();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    /**
     * Checks run only outside MODIFY and stop at the first problem with a toast. A club type and a
     * club code must be set (0 means unset). Unless the club type code is 5, the distance must be
     * above 0 and at most DISTANCE_MAX_VALUE. With a limit of 400, distances of 0 and 401 fail,
     * while 1 and 400 pass.
     */
    public boolean checkInputValidate() {
        if (mType != TYPE.MODIFY) {
            if (clubInfo.getClubType() == 0) {
                Utils.showShortToast(mContext, getString(R.string.not_selected_club));
                return false;
            }

            if (clubInfo.getClubCode() == 0) {
                Utils.showShortToast(mContext, getString(R.string.not_selected_club_number));
                return false;
            }


            if (clubInfo.getClubType() != 5 && (clubInfo.distance <= 0 || clubInfo.distance > DISTANCE_MAX_VALUE)) {
                Utils.showShortToast(mContext, getContext().getString(R.string.club_distance_error, DISTANCE_MAX_VALUE));
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true when the id matches the club being edited, so an edit that keeps its club never
     * counts as a duplicate. Otherwise it copies every club held by MyClubManager and returns
     * false, with a long toast, on the first one with the same club id.
     */
    public boolean checkIsExistClub(int clubId, float loft) {
        if (mClubInfoBefore != null && mClubInfoBefore.getClubId() == clubId) {
            return true;
        }

        ArrayList<ClubInfo> clubInfoList = new ArrayList<>();
        MyClubManager myClubManager = MyClubManager.getInstance(mContext);
        for(int i = 0; myClubManager != null && i < myClubManager.size(); i++){
            clubInfoList.add((ClubInfo) myClubManager.get(i));
        }

        Collections.sort(clubInfoList, new MyClubFragment.ClubCompare());

        for (int i = 0; i < clubInfoList.size(); i++) {
            if (clubInfoList.get(i).getClubId() == clubId) {
                Utils.showLongToast(mContext, getString(R.string.is_exist_club));
                return false;
            }
        }

        return true;
    }

    /**
     * The server must accept the club first. The clubSeq it returns is stored in clubInfo before
     * the club is added to MyClubManager and saved; sendDeleteClub later addresses the club by
     * that clubSeq. A non-success response only closes the progress dialog, while a network
     * failure also shows a toast.
     */
    public void registrationClub() {
        if (checkIsExistClub(clubInfo.getClubId(), clubInfo.loft)) {
            showProgressDialog();

            RequestClient.getClientOnce(mContext).registrationClub(clubInfo).enqueue(new Callback<ClubRequestResponse>() {
                @Override
                public void onResponse(Call<ClubRequestResponse> call, Response<ClubRequestResponse> response) {
                    dismissProgressDialog();
                    if (response.isSuccessful()) {
                        clubInfo.clubSeq = response.body().clubSeq;
                        MyClubManager managerInstance = MyClubManager.getInstance(mContext);
                        managerInstance.add(clubInfo);
                        managerInstance.saveClubList(mContext);
                        // 성공
                        if (getActivity() == null) {
                            // The response can arrive after the fragment has lost its activity, so
                            // navigation is skipped then. The store update above has already
                            // happened.
                            return;
                        }
                        getActivity().onBackPressed();
                    }
                }

                @Override
                public void onFailure(Call<ClubRequestResponse> call, Throwable t) {
                    t.printStackTrace();
                    dismissProgressDialog();
                    Utils.showShortToast(mContext, mContext.getString(R.string.not_available_internet));
                }
            });

        }
    }

    /**
     * The local entry is replaced only after a successful response. A failure leaves MyClubManager
     * untouched and shows a toast.
     */
    public void modifyClub() {
        if (checkIsExistClub(clubInfo.getClubId(), clubInfo.loft)) {
            showProgressDialog();
            RequestClient.getClient(mContext).modifyClub(clubInfo).enqueue(new Callback<ClubRequestResponse>() {
                @Override
                public void onResponse(Call<ClubRequestResponse> call, Response<ClubRequestResponse> response) {
                    dismissProgressDialog();
                    if (response.isSuccessful()) {
                        // The stored entry is found with indexOf(clubInfo), which depends on
                        // ClubInfo equality, because clubInfo is the copy made in onCreate and not
                        // the stored object.
                        MyClubManager managerInstance = MyClubManager.getInstance(mContext);
                        /// 클럽 선택 상태가 바꼈다면 해당 클럽으로 변경한다.
                        managerInstance.set(managerInstance.indexOf(clubInfo), clubInfo);
                        managerInstance.saveClubList(mContext);
                        if (getActivity() != null) {
                            getActivity().onBackPressed();
                        }
                    }

                }

                @Override
                public void onFailure(Call<ClubRequestResponse> call, Throwable t) {
                    dismissProgressDialog();
                    Utils.showShortToast(mContext, mContext.getString(R.string.not_available_internet));
                }
            });
        }
    }

    public void deleteClub() {
        // Deletion needs confirmation. Only the positive button sends the request; the negative
        // button just closes the dialog.
        new AlertDialog.Builder(new ContextThemeWrapper(mContext, R.style.AlertDialogCustom))
                .setMessage(getString(R.string.delete_club))
                .setPositiveButton(getString(R.string.popup_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendDeleteClub();
                    }
                })
                .setNegativeButton(getString(R.string.popup_cancel), null)
                .show();
    }


    public void sendDeleteClub() {
        showProgressDialog();
        // Deletes by clubSeq on the server, then removes clubInfo from MyClubManager, again
        // matched by ClubInfo equality, and saves. A failure only closes the progress dialog, with
        // no message.
        RequestClient.getClientOnce(mContext).deleteClub(clubInfo.clubSeq).enqueue(new Callback<ClubRequestResponse>() {
            @Override
            public void onResponse(Call<ClubRequestResponse> call, Response<ClubRequestResponse> response) {
                dismissProgressDialog();
                if (response.isSuccessful()) {
                    MyClubManager managerInstance = MyClubManager.getInstance(mContext);
                    managerInstance.remove(clubInfo);
                    managerInstance.saveClubList(mContext);
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                }
            }

            @Override
            public void onFailure(Call<ClubRequestResponse> call, Throwable t) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * The dialog works in the display unit. The stored meters are converted to yards when that
     * unit is set and rounded, and a negative result starts the dialog at 0.
     */
    private void showDistanceDialog() {
        int tempInt = 0;
        if(unitDistance == UnitDistance.Yard){
            tempInt = (int) Math.round(UnitDistance.meterToYard(clubInfo.distance));
        }else {
            tempInt = (int) Math.round(clubInfo.distance);
        }
        int value = (tempInt < 0 ? 0 : tempInt);

        InputNumberIntegerDialog inputNumberDialog = new InputNumberIntegerDialog(mContext,
                getContext().getString(R.string.add_club_distance),
                "",
                value,
                DISTANCE_MIN_VALUE,
                DISTANCE_MAX_VALUE,
                "",
                getContext().getString(R.string.club_distance_error, DISTANCE_MAX_VALUE),
                new InputNumberIntegerDialog.OnHandicapListener() {
                    @Override
                    public void onSetValue(int _value) {
                        String strDistance = _value + "";

                        // In yard mode the chosen whole number of yards is converted back to
                        // meters, so the stored distance can be fractional. The form is then
                        // redrawn from it.
                        if(unitDistance == UnitDistance.Yard){
                            clubInfo.distance = UnitDistance.yardToMeter(Integer.parseInt(strDistance));
                        }else {
                            clubInfo.distance = Integer.parseInt(strDistance);
                        }
                        updateView();

                    }
                });
        inputNumberDialog.show();
    }


    private void showLoftDialog() {
        // A negative loft is raised to 0 in clubInfo before the dialog opens, whether or not a
        // value is then chosen.
        if (clubInfo.loft < 0) {
            clubInfo.loft = 0;
        }
        // Input is limited to LOFT_MIN_VALUE through LOFT_MAX_VALUE, 0.0 to 89.9 degrees. The
        // chosen value is stored as is, and the form is redrawn.
        InputNumberFloatDialog inputNumberDialog = new InputNumberFloatDialog(mContext,
                getContext().getString(R.string.add_club_lotf),
                "",
                clubInfo.loft,
                LOFT_MIN_VALUE,
                LOFT_MAX_VALUE,
                "",
                getContext().getString(R.string.club_loft_error),
                new InputNumberFloatDialog.OnHandicapListener() {
                    @Override
                    public void onSetValue(float _value) {
                        clubInfo.loft = _value;
                        updateView();
                    }
                });
        inputNumberDialog.show();
    }
}
