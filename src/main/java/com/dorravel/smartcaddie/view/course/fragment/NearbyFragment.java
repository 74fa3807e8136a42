/*
 * Shows golf clubs near the device's last known location in two lists and, once a club is picked,
 * either opens round setup or hands the club back in score-input mode. The first list holds the
 * first club of the server response and the second list holds the rest. The host activity drives
 * the flow: when GPS is ready it calls onGpsPrepare, which gets the last location and passes it to
 * requestNearBy. requestNearBy fills both adapters and then calls setListViewStatus to choose the
 * message shown for an empty list. Both adapters show no rows until the map download manager is
 * bound, and they share the fragment's unit, locale, on-going round and existSmartPin state.
 * NearByQueryTask and SortDistance offer a local-database path that filters clubs by a lat/lon box
 * and trims those past a distance limit.
 */
package com.dorravel.smartcaddie.view.course.fragment;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dorravel.smartcaddie.FieldYardage;
import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.api.RequestClient;
import com.dorravel.smartcaddie.api.response.GolfClubListItem;
import com.dorravel.smartcaddie.configuration.PrefConfigurationStore;
import com.dorravel.smartcaddie.configuration.SettingValuesStore;
import com.dorravel.smartcaddie.model.MapLocation;
import com.dorravel.smartcaddie.model.OnGoingRound;
import com.dorravel.smartcaddie.model.UnitDistance;
import com.dorravel.smartcaddie.ormlite.GcInfoOrmHelper;
import com.dorravel.smartcaddie.ormlite.tables.GolfClub;
import com.dorravel.smartcaddie.util.LanguageType;
import com.dorravel.smartcaddie.util.Logger;
import com.dorravel.smartcaddie.util.Utils;
import com.dorravel.smartcaddie.view.common.BaseFragment;
import com.dorravel.smartcaddie.view.common.SmartpinDialog;
import com.dorravel.smartcaddie.view.course.CourseFragmentActivity;
import com.dorravel.smartcaddie.view.course.OnSelectGolfCourse;
import com.dorravel.smartcaddie.view.course.subview.CustomDownloadMapButton;
import com.dorravel.smartcaddie.view.inputcourse.InputCourseFragmentActivity;
import com.dorravel.smartcaddie.view.roundsetting.RoundSettingFragmentActivity;
import com.dorravel.smartcaddie.view.setting.fragment.ProfileFragment;
import com.dorravel.smartcaddie.yardageutil.GpsBaseActivity;
import com.dorravel.smartcaddie.yardageutil.MapDownloadManager;
import com.dorravel.smartcaddie.yardageutil.UpdateGolfClubTask;
import com.google.android.gms.location.LocationListener;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The host activity must be both a GpsBaseActivity and a CourseFragmentActivity, since
 * onViewCreated casts getActivity() to each to register this fragment as the GPS-prepare listener
 * and as a pager page listener.
 */
public class NearbyFragment extends BaseFragment implements GpsBaseActivity.OnGpsPrepareListener, ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener {
    private final static double NEARBY_DISTANCE_KM = 30d;
    /**
     * NEARBY_DISTANCE_KM is passed through UnitDistance.mileToMeter and divided by 1000, so the 30
     * is taken as miles and expressed in kilometres; it is assigned to nearByDistance when the
     * unit setting is Yard.
     */
    private final static double NEARBY_DISTANCE_MILE = UnitDistance.mileToMeter(NEARBY_DISTANCE_KM) / 1000d;
    /**
     * Derived the same way from one mile; getView compares kilometre distances against ten times
     * this value to choose how many decimals to show in miles.
     */
    private final static double MILE_TO_KILOMETER = UnitDistance.mileToMeter(1d) / 1000d;

    private OnSelectGolfCourse listener;
    private UnitDistance unitDistance;
    /**
     * Read from the fragment arguments. In score-input mode a selected club goes to listener
     * instead of opening round setup, and taps on position 0 are no longer ignored.
     */
    private boolean isScoreInput = false;
    private boolean isPhotoScore = false;
    /**
     * The persisted in-progress round loaded by loadOnGoingRound. When its golfclubSeq equals that
     * of the first club, the first list's row shows the on-going layout.
     */
    public OnGoingRound onGoingRound = null;
    /**
     * True when any club in the latest server response has isSmartPin. It is reset at the start of
     * each response and decides whether the first list's row shows the smart-pin area and divider.
     */
    private boolean existSmartPin = false;

    private View mListStatusView;
    private TextView mTvListStatus;
    private View mMoveLocationSetting;
    /**
     * adapter holds every club after the first, while firstAdapter receives only the first club of
     * each response.
     */
    private NearByListAdapter adapter = null;
    private NearByFirstListAdapter firstAdapter = null;
    private SmartpinDialog smartpinDialog;

    /**
     * Distance limit in kilometres: 30 by default, or the mile-based value for Yard users.
     */
    private double nearByDistance = NEARBY_DISTANCE_KM;

    /**
     * Captured once, when the fragment object is constructed, so a later change of the default
     * locale does not reach an existing instance.
     */
    private Locale locale = Locale.getDefault();

    /**
     * The flags travel in the Bundle so they survive fragment recreation, and onViewCreated reads
     * them back under the same keys.
     */
    public static Fragment getInstance(boolean isScoreInput, boolean isPhotoScore) {
        NearbyFragment fragment = new NearbyFragment();

        Bundle bundle = new Bundle();
        bundle.putBoolean("isScoreInput", isScoreInput);
        bundle.putBoolean("isPhotoScore", isPhotoScore);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Must be called before page 0 is selected or a club is chosen in score-input mode, because
     * onPageSelected and moveRoundSetup use listener without a null check.
     */
    public void setOnSelectGolfCourse(OnSelectGolfCourse _listener) {
        listener = _listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's XML layout parameters are not applied.
        return inflater.inflate(R.layout.nearby_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments both flags stay false, which is the regular course-selection mode.
        if (getArguments() != null) {
            // 스코어 입력 모드 구분
            isScoreInput = getArguments().getBoolean("isScoreInput");
            isPhotoScore = getArguments().getBoolean("isPhotoScore");
        }

        // Read once here and used by both adapters for distance formatting; setListViewStatus
        // rereads it for the empty-list message.
        unitDistance = SettingValuesStore.UnitDistnace.getValue(getContext(), UnitDistance.class);
        // Only Yard switches the limit to the mile-based value; any other unit keeps 30 km.
        if (unitDistance == UnitDistance.Yard) {
            nearByDistance = NEARBY_DISTANCE_MILE;
        }

        // Both lists send taps to onItemClick, which tells them apart by position and by the
        // nearby_listview id.
        ListView listView_first = (ListView) view.findViewById(R.id.nearby_firstListview);
        listView_first.setOnItemClickListener(this);


        ListView listView = (ListView) view.findViewById(R.id.nearby_listview);
        listView.setOnItemClickListener(this);

        // Photo score mode gets no header. Only in plain score-input mode is position 0 of
        // nearby_listview the header, which shifts the club positions by one.
        if (isScoreInput && !isPhotoScore) {
            // 스코어 입력모드일 경우만 사용되는 헤더 레이아웃.
            View headerView = getLayoutInflater().inflate(R.layout.input_score_header_row, null, false);
            listView.addHeaderView(headerView);
        }

        // Each adapter constructor calls loadOnGoingRound and looks up the download manager, so
        // both must be created while the fragment is attached.
        firstAdapter = new NearByFirstListAdapter(getContext());
        adapter = new NearByListAdapter(getContext());
        listView_first.setAdapter(firstAdapter);
        listView.setAdapter(adapter);

        mListStatusView = view.findViewById(R.id.layout_list_status);
        mTvListStatus = (TextView) view.findViewById(R.id.tv_list_status);
        mMoveLocationSetting = view.findViewById(R.id.btn_location_setting);

        ((GpsBaseActivity) getActivity()).setOnGpsPrepareListener(this);

        ((CourseFragmentActivity) getActivity()).addOnOViewpagerChangePageListener(this);


    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onGpsPrepare() {
        ((GpsBaseActivity) getActivity()).getLastLocation(new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                MapLocation currLocation = new MapLocation(location);
                requestNearBy(currLocation);
            }
        });
    }

    @Override
    public void onGpsPrepareError() {
        // The try guards calls that arrive before the view exists or after the fragment is
        // detached, when the status fields are null or getString throws; the error is printed and
        // otherwise ignored.
        try {
            setListViewStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Only page 0 reacts: it calls onShowSmartPinInfo(0, false) on listener and redraws the
        // rows of the second list.
        if (i == 0) {
            listener.onShowSmartPinInfo(0, false);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Picks one status message by priority: no internet first, then missing location permission,
     * then disabled location services with a settings button, then no course found; otherwise it
     * hides the status area. Emptiness is judged only on adapter, the list after the first club,
     * whose count is 0 while the download manager is unbound.
     */
    public void setListViewStatus() {
        GpsBaseActivity activity = (GpsBaseActivity) getActivity();

        // The internet message wins even when rows are already shown.
        if (!Utils.isConnectedInternet(getContext())) {
            mListStatusView.setVisibility(View.VISIBLE);
            mTvListStatus.setText(getString(R.string.not_connected_internet));
            mMoveLocationSetting.setVisibility(View.GONE);
        } else if (!activity.getPermissionsGranted() && adapter.getCount() < 1) {
            mListStatusView.setVisibility(View.VISIBLE);
            mTvListStatus.setText(getString(R.string.app_gps_disable));
            mMoveLocationSetting.setVisibility(View.GONE);
        } else if (!activity.getLocationUsableGranted() && adapter.getCount() < 1) {
            mListStatusView.setVisibility(View.VISIBLE);
            mTvListStatus.setText(getString(R.string.setting_gps_disable));
            mMoveLocationSetting.setVisibility(View.VISIBLE);
            // The click listener is reattached on each call and calls showGlobalGpsSettingView on
            // the captured activity.
            mMoveLocationSetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.showGlobalGpsSettingView();
                }
            });
        } else if (adapter.getCount() < 1) {
                mListStatusView.setVisibility(View.VISIBLE);
                String nearCourse = getString(R.string.near_nocourse);

                // Reread so the message follows the current unit setting. For Yard the text is
                // near_nocourse followed by near_nocourse_mile, for Meter it is followed by
                // near_nocourse_km, and any other unit gets no suffix.
                unitDistance = SettingValuesStore.UnitDistnace.getValue(getContext(), UnitDistance.class);
                if (unitDistance == UnitDistance.Yard) {
                    nearCourse += getString(R.string.near_nocourse_mile);
                } else if (unitDistance == UnitDistance.Meter) {
                    nearCourse += getString(R.string.near_nocourse_km);
                }

                mListStatusView.setVisibility(View.VISIBLE);
                mTvListStatus.setText(nearCourse);
                mMoveLocationSetting.setVisibility(View.GONE);


        } else {
            mListStatusView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The header exists only in plain score-input mode, so there position 0 of nearby_listview
        // is the header, and tapping it opens InputCourseFragmentActivity.
        if(isScoreInput && !isPhotoScore && position==0 && adapterView.getId() == R.id.nearby_listview){
            //스코어 입력하는 경우의 첫번째 헤더일때 편집모드로 진입하게 한다.
            moveInputCourseFragmentActivity();
        }else{
            // Outside score input, position 0 of either list is ignored. Every other row forwards
            // the tap to its action button, so tapping the row and tapping the button behave the
            // same.
            if (isScoreInput || position != 0) {
                CourseRowHolder holder = (CourseRowHolder) view.getTag();
                holder.imageButton.performClick();
            }
        }
    }


    private void moveInputCourseFragmentActivity() {

        Intent intent = new Intent(getContext(), InputCourseFragmentActivity.class);
        // Class objects are Serializable, so the fragment class itself travels as the "fragment"
        // extra.
        intent.putExtra("fragment", ProfileFragment.class);
        startActivity(intent);
    }

    private void showSmartpinDialog() {
        // requireContext throws if the fragment is detached when the smart-pin area is tapped.
        smartpinDialog = new SmartpinDialog(requireContext());
        smartpinDialog.show();
    }

    /**
     * Adapter for the first list. requestNearBy adds only the first club of each response here,
     * and outside score input its position 0 row uses the special first-row or on-going layout.
     */
    public class NearByFirstListAdapter extends ArrayAdapter<GolfClub> {
        MapDownloadManager mapDownloadManager = null;

        public NearByFirstListAdapter(Context context) {
            super(context, 0);
            loadOnGoingRound();

            mapDownloadManager = FieldYardage.getYardageDownloadSerive(context);
            if (mapDownloadManager == null) {
                // When the download service is not bound yet, the adapter waits for the bind
                // callback, stores the manager and redraws, so holders created afterwards in
                // getView receive it.
                FieldYardage.setOnDownloadServiceListener(getActivity().getApplication(), new FieldYardage.OnDownloadServiceBindListener() {
                    @Override
                    public void onBind(MapDownloadManager manager) {
                        mapDownloadManager = manager;
                        notifyDataSetChanged();
                    }
                });
            }
        }

        @Override
        public int getCount() {
            // Reporting no rows until the manager exists keeps getView from creating holders with
            // a null manager.
            return mapDownloadManager == null ? 0 : super.getCount();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            CourseRowHolder holder = null;
            // Rows are recycled through the view tag, and the branches below set each visibility
            // both ways so a reused row does not keep another club's state.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.nearby_listview_row, null);
                holder = new CourseRowHolder(convertView, mapDownloadManager);
                convertView.setTag(holder);
            } else {
                holder = (CourseRowHolder)convertView.getTag();
            }
            final GolfClub item = getItem(position);
            holder.setGolfclub(item);

            // Only position 0 gets this download-map listener. Choosing the club runs
            // UpdateGolfClubTask and then moveRoundSetup in its callback, and onRefresh redraws
            // this list.
            if (position == 0) {
                holder.btnDownloadMap.setGolfclub(item);
                holder.btnDownloadMap.setOnCustomDownloadMapButtonListener(new CustomDownloadMapButton.OnCustomDownloadMapButtonListener() {
                    @Override
                    public void onGolfclubSelected(final GolfClub golfClub) {
                        UpdateGolfClubTask updateTask = new UpdateGolfClubTask(getContext());
                        updateTask.setCallbacks(rtnGolfClub -> {
                            moveRoundSetup(golfClub);
                        }).execute(golfClub.getGolfclubSeq());
                    }

                    @Override
                    public void onRefresh() {
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onState(int state) {
                    }
                });
            }

            // The tag must already hold a Double distance in kilometres, set either from the
            // server response or by SortDistance, before the row is drawn.
            double currDistance = (double)item.getTag();
            // Yard users see miles: one decimal from ten miles up, two decimals below that. Metric
            // users see one-decimal kilometres from 1 km up and whole metres below, for example
            // 2.345 gives "2.3km" and 0.4567 gives "457m". String.format uses the default locale,
            // so the decimal separator follows it.
            if (unitDistance == UnitDistance.Yard) {
                if (currDistance >= (10d * MILE_TO_KILOMETER)) {
                    holder.tvDistance.setText(String.format("%.1fmi", UnitDistance.meterToMile(currDistance * 1000d)));
                } else {
                    holder.tvDistance.setText(String.format("%.2fmi", UnitDistance.meterToMile(currDistance * 1000d)));
                }
            } else {
                if (currDistance >= 1d) {
                    holder.tvDistance.setText(String.format("%.1fkm", currDistance));
                } else {
                    holder.tvDistance.setText(String.format("%.0fm", currDistance * 1000d));
                }
            }

            // The standard row is used for every row except the first, and for the first row too
            // in score-input mode.
            if(position != 0 || isScoreInput){
                holder.listviewRow.setVisibility(View.VISIBLE);
                holder.listviewRowFirst.setVisibility(View.GONE);
                holder.lLayoutOnGoing.setVisibility(View.GONE);

                holder.tvGolfclubName.setText(item.getGolfclubNameEng());
                // A non-empty local name becomes the main name, with the English name shown under
                // it.
                if (item.getGolfclubNameLocal() != null && item.getGolfclubNameLocal().length() > 0) {
                    holder.tvGolfclubName.setText(item.getGolfclubNameLocal());
                    holder.tvGolfclubLocalName.setText(item.getGolfclubNameEng());

                    holder.tvGolfclubLocalName.setVisibility(View.VISIBLE);
                } else {
                    holder.tvGolfclubLocalName.setVisibility(View.GONE);
                }

                // Locale.KOREA is ko_KR and equals needs an exact match, so any other default
                // locale, even plain "ko", shows only the English name.
                if (!locale.equals(Locale.KOREA)) {
                    //한국어가 아닌 경우, 영문 명칭만 보여주기.
                    holder.tvGolfclubName.setVisibility(View.VISIBLE);
                    holder.tvGolfclubName.setText(item.getGolfclubNameEng());
                    holder.tvGolfclubLocalName.setVisibility(View.GONE);
                }
                if (isScoreInput) {
                    holder.imageButton.setVisibility(View.VISIBLE);
                } else {
                    holder.imageButton.setVisibility(View.VISIBLE);
                }
            }else{
                //첫번째 골프장 , 라운딩 안함, 진행라운딩 데이터 정보 표시
                if(onGoingRound != null && onGoingRound.golfclubSeq == item.getGolfclubSeq()) {
                    holder.listviewRow.setVisibility(View.GONE);
                    holder.listviewRowFirst.setVisibility(View.GONE);
                    holder.lLayoutOnGoing.setVisibility(View.VISIBLE);
                    // Falls back to the English name when the local name is blank or does not fit
                    // the device locale: a Korean name needs Locale.KOREA and hasKor, and a
                    // Japanese name needs Locale.JAPAN and hasJap.
                    if (StringUtils.isBlank(onGoingRound.golfclubNameLocal)) {
                        holder.tvCurrGolfClub.setText(onGoingRound.golfclubNameEng);
                    } else {
                        if (locale.equals(Locale.KOREA) && LanguageType.getInstance().hasKor(onGoingRound.golfclubNameLocal)) {
                            holder.tvCurrGolfClub.setText(onGoingRound.golfclubNameLocal);
                        } else if (locale.equals(Locale.JAPAN) && LanguageType.getInstance().hasJap(onGoingRound.golfclubNameLocal)) {
                            holder.tvCurrGolfClub.setText(onGoingRound.golfclubNameLocal);
                        } else {

                            holder.tvCurrGolfClub.setText(onGoingRound.golfclubNameEng);

                        }
                    }

                    // The location reads as "city, state", and the state is appended only when a
                    // city is present; with no city the line is hidden.
                    if (item.getCityEng() != null && item.getCityEng().length() > 0) {
                        holder.tvCurrGolfClubLocation.setText(item.getCityEng());
                        holder.tvCurrGolfClubLocation.setVisibility(View.VISIBLE);

                        if (item.getStateEng() != null && item.getStateEng().length() > 0) {
                            holder.tvCurrGolfClubLocation.append(", " + item.getStateEng());
                        }
                    } else {
                        holder.tvCurrGolfClubLocation.setVisibility(View.GONE);
                    }
                }else{
                    // The first club without a matching on-going round uses the first-row layout,
                    // with the same naming rules as the standard row.
                    holder.listviewRow.setVisibility(View.GONE);
                    holder.listviewRowFirst.setVisibility(View.VISIBLE);
                    holder.lLayoutOnGoing.setVisibility(View.GONE);

                    holder.tvGolfclubNameFirst.setText(item.getGolfclubNameEng());
                    if (item.getGolfclubNameLocal() != null && item.getGolfclubNameLocal().length() > 0) {
                        holder.tvGolfclubNameFirst.setText(item.getGolfclubNameLocal());
                        holder.tvGolfclubLocalNameFirst.setText(item.getGolfclubNameEng());

                        holder.tvGolfclubLocalNameFirst.setVisibility(View.VISIBLE);
                    } else {
                        holder.tvGolfclubLocalNameFirst.setVisibility(View.GONE);
                    }

                    if (!locale.equals(Locale.KOREA)) {
                        //한국어가 아닌 경우, 영문 명칭만 보여주기.
                        holder.tvGolfclubNameFirst.setVisibility(View.VISIBLE);
                        holder.tvGolfclubNameFirst.setText(item.getGolfclubNameEng());
                        holder.tvGolfclubLocalNameFirst.setVisibility(View.GONE);
                    }
                    if (isScoreInput) {
                        holder.imageButton.setVisibility(View.VISIBLE);
                    } else {
                        holder.imageButton.setVisibility(View.VISIBLE);
                    }
                }
            }
            // The icon follows this club's own isSmartPin flag.
            if(item.isSmartPin()){
                holder.lSmartPin.setVisibility(View.VISIBLE);
                holder.icnSmartPin.setVisibility(View.VISIBLE);
            }else{
                holder.lSmartPin.setVisibility(View.VISIBLE);
                holder.icnSmartPin.setVisibility(View.GONE);
            }
            holder.lSmartPin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showSmartpinDialog();
                }
            });
            // The final visibility of the smart-pin area and divider follows existSmartPin, which
            // is true when any club in the response has a smart pin; it overrides the lSmartPin
            // visibility set above.
            if(existSmartPin){
                holder.lSmartPin.setVisibility(View.VISIBLE);
                holder.vDivider.setVisibility(View.VISIBLE);
            }else{
                holder.lSmartPin.setVisibility(View.GONE);
                holder.vDivider.setVisibility(View.GONE);
            }
            holder.updateState();

            return convertView;
        }
    }

    /**
     * Adapter for the second list. Every row uses the standard layout, and only the smart-pin icon
     * reflects the club.
     */
    public class NearByListAdapter extends ArrayAdapter<GolfClub> {
        MapDownloadManager mapDownloadManager = null;

        public NearByListAdapter(Context context) {
            super(context, 0);
            loadOnGoingRound();

            mapDownloadManager = FieldYardage.getYardageDownloadSerive(context);
            // Uses the same deferred binding as the first adapter; each adapter makes its own
            // registration call.
            if (mapDownloadManager == null) {
                FieldYardage.setOnDownloadServiceListener(getActivity().getApplication(), new FieldYardage.OnDownloadServiceBindListener() {
                    @Override
                    public void onBind(MapDownloadManager manager) {
                        mapDownloadManager = manager;
                        notifyDataSetChanged();
                    }
                });
            }
        }

        @Override
        public int getCount() {
            // Reports no rows until the manager is bound, and setListViewStatus also sees that as
            // an empty list.
            return mapDownloadManager == null ? 0 : super.getCount();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            CourseRowHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.nearby_listview_row, null);
                holder = new CourseRowHolder(convertView, mapDownloadManager);
                convertView.setTag(holder);
            } else {
                holder = (CourseRowHolder)convertView.getTag();
            }
            final GolfClub item = getItem(position);
            holder.setGolfclub(item);

            double currDistance = (double)item.getTag();
            if (unitDistance == UnitDistance.Yard) {
                if (currDistance >= (10d * MILE_TO_KILOMETER)) {
                    holder.tvDistance.setText(String.format("%.1fmi", UnitDistance.meterToMile(currDistance * 1000d)));
                } else {
                    holder.tvDistance.setText(String.format("%.2fmi", UnitDistance.meterToMile(currDistance * 1000d)));
                }
            } else {
                if (currDistance >= 1d) {
                    holder.tvDistance.setText(String.format("%.1fkm", currDistance));
                } else {
                    holder.tvDistance.setText(String.format("%.0fm", currDistance * 1000d));
                }
            }

            holder.listviewRow.setVisibility(View.VISIBLE);
            holder.listviewRowFirst.setVisibility(View.GONE);
            holder.lLayoutOnGoing.setVisibility(View.GONE);
            holder.tvGolfclubName.setText(item.getGolfclubNameEng());
            if (item.getGolfclubNameLocal() != null && item.getGolfclubNameLocal().length() > 0) {
                holder.tvGolfclubName.setText(item.getGolfclubNameLocal());
                holder.tvGolfclubLocalName.setText(item.getGolfclubNameEng());

                holder.tvGolfclubLocalName.setVisibility(View.VISIBLE);
            } else {
                holder.tvGolfclubLocalName.setVisibility(View.GONE);
            }

            if (!locale.equals(Locale.KOREA)) {
                //한국어가 아닌 경우, 영문 명칭만 보여주기.
                holder.tvGolfclubName.setVisibility(View.VISIBLE);
                holder.tvGolfclubName.setText(item.getGolfclubNameEng());
                holder.tvGolfclubLocalName.setVisibility(View.GONE);
            }

            if (isScoreInput) {
                holder.imageButton.setVisibility(View.VISIBLE);
            } else {
                holder.imageButton.setVisibility(View.VISIBLE);
            }


            if(item.isSmartPin()){
                holder.icnSmartPin.setVisibility(View.VISIBLE);
            }else{
                holder.icnSmartPin.setVisibility(View.GONE);
            }

            holder.updateState();

            return convertView;
        }

    }



    // 서버 데이터 요청
    public void requestNearBy(MapLocation mapLocation) {
        // Coordinates are sent as decimal strings produced by Double.toString.
        String lat = Double.toString(mapLocation.lat);
        String lon = Double.toString(mapLocation.lon);

        // The progress dialog is dismissed in both onResponse and onFailure, whatever the outcome.
        showProgressDialog();
        RequestClient.getClient(getContext())
                .getNearGolfClubInfo(lat, lon, 30, 1000)
                      .enqueue(new Callback<List<GolfClubListItem>>() {
                    @Override
                    public void onResponse(Call<List<GolfClubListItem>> call, Response<List<GolfClubListItem>> response) {
                        // On Android, Retrofit delivers these callbacks on the main thread, so the
                        // adapters can be changed directly. An unsuccessful response only
                        // dismisses the dialog and leaves the lists and status unchanged.
                        if (response.isSuccessful()) {
                            List<GolfClubListItem> golfclubListItems = response.body();

                            List<GolfClub> firstArray = new ArrayList<>();
                            List<GolfClub> secondArray = new ArrayList<>();


                            // i counts the items so the first club in server order goes to
                            // firstArray and all others to secondArray; for example, three results
                            // give one row in the first list and two in the second.
                            int i = 0;
                            // Reset before the loop so the flag reflects only this response.
                            existSmartPin = false;
                            for (GolfClubListItem golfClubItem : golfclubListItems) {
                                GolfClub golfClub = new GolfClub();
                                golfClub.setGolfclubSeq(golfClubItem.golfClubSeq);
                                golfClub.setGolfclubNameEng(golfClubItem.golfclubNameEng);
                                golfClub.setGolfclubNameLocal(golfClubItem.golfclubNameLocal);
                                // The server distance becomes the tag that getView reads, and
                                // getView treats it as kilometres.
                                golfClub.setTag(golfClubItem.distance);
                                golfClub.setYardageModifyDate(golfClubItem.yardageModifyDate);
                                golfClub.setSmartPin(golfClubItem.isSmartPin);
                                if(golfClubItem.isSmartPin){
                                    existSmartPin =true;
                                }
                                if (i == 0){
                                    firstArray.add(golfClub);
                                }else{
                                    secondArray.add(golfClub);
                                }
                                i++;
                            }

                            // addAll appends to whatever the adapters already hold. The try
                            // catches failures when the fragment was detached while the request
                            // was in flight, in which case getString inside setListViewStatus
                            // throws.
                            try {
                                firstAdapter.addAll(firstArray);
                                adapter.addAll(secondArray);
                                setListViewStatus();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        dismissProgressDialog();
                    }

                    @Override
                    public void onFailure(Call<List<GolfClubListItem>> call, Throwable t) {
                        // A failure while the internet is still connected leaves the list and
                        // status untouched.
                        if (!Utils.isConnectedInternet(getContext())) {
                            try {
                                setListViewStatus();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        dismissProgressDialog();
                    }
        });
    }



    /**
     * Called from both adapter constructors. On a read failure the error is logged and
     * onGoingRound keeps its previous value, which is null at first.
     */
    public void loadOnGoingRound() {
        try {
            onGoingRound = PrefConfigurationStore.OnGoingRound.getObjectValue(getContext(), OnGoingRound.class);
        } catch (Exception e) {
            Logger.e("NearbyFragment", "exception");
        }
    }


    /**
     * Local-database alternative to the server request: selects clubs inside a lat/lon box, sorts
     * them by distance from currLocation and drops those beyond nearByDistance kilometres. It is
     * static, so it holds no reference to the fragment.
     */
    private static class NearByQueryTask extends AsyncTask<Void, Void, List<GolfClub>> {
        MapLocation currLocation;
        /**
         * bounds[0] holds the minimum lat and lon and bounds[1] the maximum, as the ge and le
         * clauses below require.
         */
        MapLocation[] bounds;
        Context context;
        double nearByDistance;

        public NearByQueryTask(Context context, MapLocation currLocation, MapLocation[] bounds, double nearByDistance) {
            this.context = context;
            this.currLocation = currLocation;
            this.bounds = bounds;
            this.nearByDistance = nearByDistance;
        }

        @Override
        protected List<GolfClub> doInBackground(Void... voids) {
            List<GolfClub> array = null;
            GcInfoOrmHelper helper = GcInfoOrmHelper.getHelper(context);
            int exceptCount = 0;

            try {
                QueryBuilder<GolfClub, Integer> queryBuilder = helper.getDaoGolfClub().queryBuilder();
                // All six clauses are combined with AND: both status columns must be non-zero, and
                // locationY must fall within the latitude range while locationX falls within the
                // longitude range.
                Where where = queryBuilder.where();
                where.and(
                        where.ne("status", 0),
                        where.ne("yardageStatus", 0),
                        where.ge("locationY", bounds[0].lat),
                        where.ge("locationX", bounds[0].lon),
                        where.le("locationY", bounds[1].lat),
                        where.le("locationX", bounds[1].lon)
                );


                array = queryBuilder.query();
                if (array != null && currLocation != null) {
                    // Sorting makes SortDistance compute and tag each club's kilometre distance
                    // and count how many exceed the limit, and the ascending order puts those
                    // clubs at the end of the list.
                    SortDistance sortDistance = new SortDistance(currLocation, nearByDistance);
                    Collections.sort(array, sortDistance);

                    exceptCount = sortDistance.exceptCount;

                    // Collections.sort does not call the comparator for a single element, so that
                    // club's distance is computed and tagged here.
                    if (array.size() == 1) {
                        double dis = sortDistance.calcDistance(array.get(0));
                        array.get(0).setTag(dis);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The helper is closed in finally, so it is released whether the query succeeds or
                // throws.
                helper.close();
            }

            // Trims the far clubs off the end. For example, distances of 5, 40 and 12 km with a
            // limit of 30 sort to 5, 12, 40 with exceptCount 1, which leaves 5 and 12.
            return array.subList(0, array.size() - exceptCount);
        }
    }

    /**
     * A stateful comparator: as a side effect it fills in missing tags and counts distances above
     * limitValue. A new instance is needed for each sort, and tags must be null beforehand for the
     * count to be right, because an already tagged club is compared by its existing tag and never
     * counted.
     */
    private static class SortDistance implements Comparator<GolfClub> {
        int exceptCount = 0;
        MapLocation currLocation;
        /**
         * Scratch value holding the most recently computed distance, used only inside compare.
         */
        double distance = 0d;
        double limitValue;

        public SortDistance(MapLocation currLocation, double limitValue) {
            this.currLocation = currLocation;
            this.limitValue = limitValue;
        }

        @Override
        public int compare(GolfClub golfClub, GolfClub t1) {
            Double dist1;
            Double dist2;
            if (golfClub.getTag() == null) {
                distance = calcDistance(golfClub);
                golfClub.setTag(distance);

                // The comparison is strictly greater, so a club exactly at the limit stays. Each
                // club is counted once, because its tag is set the first time it is seen and later
                // comparisons skip this block.
                if (distance > limitValue) {
                    exceptCount++;
                }
            }
            if (t1.getTag() == null) {
                distance = calcDistance(t1);
                t1.setTag(distance);

                if (distance > limitValue) {
                    exceptCount++;
                }
            }

            dist1 = (Double)golfClub.getTag();
            dist2 = (Double)t1.getTag();

            // Orders by ascending distance, and equal distances compare as equal.
            return dist1.compareTo(dist2);
        }

        public double calcDistance(GolfClub course) {
            // locationY is passed as the latitude and locationX as the longitude, and the division
            // by 1000 matches the kilometre values that getView and limitValue use.
            return currLocation.distnaceTo(course.getLocationY(), course.getLocationX()) / 1000d;
        }
    }

    /**
     * Reached from the UpdateGolfClubTask callback, which can finish after the fragment has been
     * detached.
     */
    public void moveRoundSetup(GolfClub golfClub) {
        // In score input the club is handed to listener instead of opening round setup, so
        // listener must be set.
        if(isScoreInput) {
            listener.onSelectGolfCourse(golfClub);
        } else {
            // The null check stops the intent from being built once the fragment has left its
            // activity.
            if(getContext() == null)    return;
            Intent intent = new Intent(getContext(), RoundSettingFragmentActivity.class);
            // Round setup receives only the club sequence, not the GolfClub object.
            intent.putExtra("golfclubSeq", golfClub.getGolfclubSeq());

            ((AppCompatActivity) getActivity()).startActivity(intent);
        }
    }

    /**
     * Row holder shared by both adapters. It binds the views of nearby_listview_row and hands the
     * base holder the action button and progress bar through getDownloadImageButton and
     * getDownloadProgressView.
     */
    public class CourseRowHolder extends DownloadCcListHolder {
        public LinearLayout listviewRow;
        public LinearLayout listviewRowFirst;
        public LinearLayout lSmartPin;
        public View vDivider;
        public LinearLayout lLayoutOnGoing;

        public TextView tvDistance;
        public TextView tvGolfclubName;
        public TextView tvGolfclubNameFirst;
        public TextView tvGolfclubLocalName;
        public TextView tvGolfclubLocalNameFirst;
        public ImageView imageButton;
        public ProgressBar progressBar;
        public ImageView icnSmartPin;

        /**
         * These two views are filled only in the first list's on-going layout.
         */
        private TextView tvCurrGolfClub;
        private TextView tvCurrGolfClubLocation;
        public CustomDownloadMapButton btnDownloadMap;

        CourseRowHolder(View view, MapDownloadManager mapDownloadManager) {
            super(view, mapDownloadManager);
        }

        /**
         * btnDownloadMap needs the fragment's Application, so holders must be built while the
         * fragment is attached to an activity.
         */
        @Override
        public void onBindingViews() {
            listviewRow = (LinearLayout)findViewById(R.id.listview_row);
            listviewRowFirst = (LinearLayout)findViewById(R.id.listview_row_first);
            lSmartPin = (LinearLayout)findViewById(R.id.lSmartPin);
            vDivider = findViewById(R.id.vDivider);
            lLayoutOnGoing = (LinearLayout)findViewById(R.id.lLayoutOnGoing);

            tvDistance = (TextView)findViewById(R.id.tv_distance);
            tvGolfclubName = (TextView)findViewById(R.id.tv_course_name);
            tvGolfclubNameFirst = (TextView)findViewById(R.id.tv_course_name_first);
            tvGolfclubLocalName = (TextView)findViewById(R.id.tv_course_local_name);
            tvGolfclubLocalNameFirst = (TextView)findViewById(R.id.tv_course_local_name_first);
            imageButton = (ImageView)findViewById(R.id.btn_action);
            progressBar = (ProgressBar)findViewById(R.id.download_progressbar);
            icnSmartPin = (ImageView)findViewById(R.id.icnSmartPin);


            btnDownloadMap = (CustomDownloadMapButton)findViewById(R.id.btnDownloadMap);
            btnDownloadMap.setApplication(NearbyFragment.this.getActivity().getApplication());

            tvCurrGolfClub = (TextView)findViewById(R.id.tvCurrGolfClub);
            tvCurrGolfClubLocation = (TextView)findViewById(R.id.tvCurrGolfClubLocation);
        }


        @Override
        public ImageView getDownloadImageButton() {
            // This is the same view that onItemClick clicks through performClick when a row is
            // tapped.
            return imageButton;
        }

        @Override
        public ProgressBar getDownloadProgressView() {
            return progressBar;
        }

        @Override
        public void onGolfclubSelected(GolfClub golfClub) {
            // Follows the same path as the first list's download button: the club is updated with
            // UpdateGolfClubTask, and moveRoundSetup runs in its callback.
            UpdateGolfClubTask updateTask = new UpdateGolfClubTask(NearbyFragment.this.getContext());
            updateTask.setCallbacks(rtnGolfClub -> {
                moveRoundSetup(golfClub);
            }).execute(golfClub.getGolfclubSeq());
        }

        @Override
        public void executeListRefresh() {
            // Only the second list is redrawn here, even when this holder belongs to the first
            // list.
            adapter.notifyDataSetChanged();
        }
    }
}
