/*
 * Shows the golf clubs whose course maps are stored on the device as one page of the course
 * screen's view pager, and either opens round setup or hands the chosen club to a listener.
 * loadMyCourses rebuilds the shared lists from the stored map rows plus the matching club rows,
 * and the list adapter reads only the filtered list. When page 2 is selected, the list is reloaded
 * and the server is asked for status changes, which update saves and then reloads again.
 * Map-download broadcasts and long-press deletions also reload the list, and the row holder sends
 * taps through a club refresh task before navigation.
 */
package com.dorravel.smartcaddie.view.course.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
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
import com.dorravel.smartcaddie.api.request.StatusRequest;
import com.dorravel.smartcaddie.api.response.GolfClubStatusResponse;
import com.dorravel.smartcaddie.ormlite.GcInfoOrmHelper;
import com.dorravel.smartcaddie.ormlite.RecordOrmHelper;
import com.dorravel.smartcaddie.ormlite.tables.GolfClub;
import com.dorravel.smartcaddie.ormlite.tables.MapInfo;
import com.dorravel.smartcaddie.util.Utils;
import com.dorravel.smartcaddie.view.common.BaseFragment;
import com.dorravel.smartcaddie.view.common.CommonDialog;
import com.dorravel.smartcaddie.view.course.CourseFragmentActivity;
import com.dorravel.smartcaddie.view.course.MapDownloadReceiver;
import com.dorravel.smartcaddie.view.course.OnSelectGolfCourse;
import com.dorravel.smartcaddie.view.inputcourse.InputCourseFragmentActivity;
import com.dorravel.smartcaddie.view.roundsetting.RoundSettingFragmentActivity;
import com.dorravel.smartcaddie.view.setting.fragment.ProfileFragment;
import com.dorravel.smartcaddie.yardageutil.MapDownloadManager;
import com.dorravel.smartcaddie.yardageutil.MapDownloadTask;
import com.dorravel.smartcaddie.yardageutil.UpdateGolfClubTask;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A view-pager page listener, so it can reload and re-check status whenever its page is selected.
 */
public class MyCourseFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    private boolean isScoreInput = false;
    private boolean isPhotoScore = false;
    private boolean existSmartPin = false;

    /**
     * Every club looked up for a stored map, including null entries when no club row matches; used
     * for the status request and for update.
     */
    private List<GolfClub> mAllItems = new ArrayList<>();;
    /**
     * Only the clubs from mAllItems with status 1; this is the list the adapter shows.
     */
    private List<GolfClub> mItems = new ArrayList<>();;

    /**
     * Packs the two mode flags into arguments, which onViewCreated reads back into the fields of
     * the same names.
     */
    public static Fragment getInstance(boolean isScoreInput, boolean isPhotoScore) {
        Fragment fragment = new MyCourseFragment();

        Bundle data = new Bundle();
        data.putBoolean("isScoreInput", isScoreInput);
        data.putBoolean("isPhotoScore", isPhotoScore);
        fragment.setArguments(data);
        return fragment;
    }

    private Dialog mProgressDialog;
    private ListView mListView;
    private MyCourseAdapter mAdapter;
    private View mViewNoCourse;
    private OnSelectGolfCourse listener;
    /**
     * True only while page 2 is the selected pager page; the download receiver uses it to decide
     * whether to refresh the list.
     */
    private boolean isVisibleFragmet = false;
    /**
     * Read once when the fragment is created; getView compares it with Locale.KOREA to choose
     * which club name to show.
     */
    private Locale locale = Locale.getDefault();

    public MyCourseFragment() {

    }

    /**
     * Needed when isScoreInput is set, because moveRoundSetup hands the club to this listener;
     * loadMyCourses also reports smart-pin presence to it when it is set.
     */
    public void setOnSelectGolfCourse(OnSelectGolfCourse listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return  inflater.inflate(R.layout.my_course_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Set Parameter
        if (getArguments() != null){
            isScoreInput = getArguments().getBoolean("isScoreInput");
            isPhotoScore = getArguments().getBoolean("isPhotoScore");
        }

        ((CourseFragmentActivity)getActivity()).addOnOViewpagerChangePageListener(this);

        mListView = view.findViewById(R.id.my_course_listview);
        // Only score input without photo score gets the header row, which shifts list positions by
        // one; the click listener relies on this same condition.
        if (isScoreInput && !isPhotoScore) {
            View viewHeader = getLayoutInflater().inflate(R.layout.input_score_header_row, null, false);
            mListView.addHeaderView(viewHeader);
        }

        mAdapter = new MyCourseAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(mOnItemClickListener);
        mListView.setOnItemLongClickListener(mOnItemLongClickListener);

        mViewNoCourse = view.findViewById(R.id.view_no_my_course);
        // Registered after mListView and mAdapter exist; the receiver still checks both for null
        // before it uses them.
        mMapDownloadReceiver.addMapDownloadReceiver(requireContext());
    }


    private CommonDialog dialog;
    /**
     * Long press asks for confirmation and then deletes the club's stored map, its local file and
     * its list entry.
     */
    AdapterView.OnItemLongClickListener mOnItemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

            dialog = new CommonDialog(requireContext(), "",
                    getString(R.string.course_delete_popup), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getItemAtPosition accounts for the header; a header added without data
                    // returns null here, so the dialog just closes.
                    GolfClub gc = (GolfClub) parent.getItemAtPosition(position);
                    if (gc == null) {
                        dialog.dismiss();
                        return;
                    }
                    RecordOrmHelper dbHelper = RecordOrmHelper.getHelper(requireContext());
                    try {
                        // Map rows are keyed by the club's sequence number, so the club's seq
                        // finds the row to delete.
                        MapInfo mi = dbHelper.getDaoMapInfo().queryForId(gc.getGolfclubSeq());
                        dbHelper.getDaoMapInfo().delete(mi);
                        // Tells the download service to re-read its list after the row is gone, so
                        // the row's button no longer shows the map as downloaded.
                        FieldYardage.getYardageDownloadSerive(requireContext()).reloadDownloadedList();
                        // The file removal has its own try, so a failure there still lets the list
                        // reload below.
                        try {
                            MapDownloadTask.deleteFilePath(mi.getLocalMapPath());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        loadMyCourses();
                        mAdapter.notifyDataSetChanged();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }

                    dialog.dismiss();
                }
            });
            dialog.show();

            // Returning true consumes the long press, so no item click fires after it.
            return true;
        }
    };


    /**
     * GolfClub Item ClickListener
     */
    AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Position 0 is the header only in the mode where onViewCreated added it; in that
            // mode, a tap on it opens the course input screen.
            if (isScoreInput && !isPhotoScore && position == 0) {
                moveInputCourseFragmentActivity();
            } else if (position < mListView.getHeaderViewsCount()) {

            } else {
                // View Click
                ((MyCourseRowHolder) view.getTag()).imageButton.performClick();
            }
        }
    };

    /**
     * 보유중인 구장정보 중 변경사항이 있는지 확인한다.
     */
    public void requestStatus() {
        // The request is filled with the seq of every non-null club in mAllItems, including clubs
        // hidden from the list because their status is not 1.
        final StatusRequest request = new StatusRequest();
        for (GolfClub golfClub : mAllItems) {
            if (golfClub != null) {
                request.gcSeqs.add(golfClub.getGolfclubSeq());
            }
        }

        // With no stored clubs there is nothing to ask about, so the call is skipped and any open
        // progress dialog is dismissed.
        if (mAllItems.size() < 1) {
            dismissProgressDialog();
            return;
        }

        showProgressDialog();
        RequestClient.getClient(requireContext()).getGolfClubStatus(request)
                .enqueue(new Callback<GolfClubStatusResponse>() {
                    @Override
                    public void onResponse(Call<GolfClubStatusResponse> call, Response<GolfClubStatusResponse> response) {
                        // The adapter is refreshed only after update has saved the changes and
                        // possibly reloaded the lists.
                        if (response.isSuccessful()
                                && response.body() != null) {
                            List<GolfClubStatusResponse.GolfClubStatus> items = response.body().golfClubsStatus;
                            update(items);
                            mAdapter.notifyDataSetChanged();
                        }
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFailure(Call<GolfClubStatusResponse> call, Throwable t) {
                        // On a network failure the stored data stays as it is; the dialog is
                        // dismissed and the list is redrawn.
                        dismissProgressDialog();
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 구장의 변경사항이 있을 경우 업데이트 하고
     * 구장정보를 다시 로드한다.
     * @param items
     */
    public void update(List<GolfClubStatusResponse.GolfClubStatus> items) {
        boolean isRefresh = false;
        // Matches each stored club with the server entries by seq, so the work grows with clubs
        // times entries.
        for (GolfClub golfClub : mAllItems) {
            if (golfClub != null && items != null) {
                for (GolfClubStatusResponse.GolfClubStatus item : items) {
                    if (golfClub.getGolfclubSeq() == item.golfclubSeq) {
                        boolean isUpdate = false;
                        // Each of the three fields is copied only when it differs, and the club
                        // row is saved once if any of them changed.
                        if (golfClub.getYardageModifyDate() != item.yardageModifyDate) {
                            golfClub.setYardageModifyDate(item.yardageModifyDate);
                            isUpdate = true;
                        }
                        if (golfClub.getStatus() != item.status) {
                            golfClub.setStatus(item.status);
                            isUpdate = true;
                        }
                        if (golfClub.getYardageStatus() != item.yardageStatus) {
                            golfClub.setYardageStatus(item.yardageStatus);
                            isUpdate = true;
                        }

                        if (isUpdate) {
                            try {
                                golfClub.update();
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                            // Only a change triggers a reload. For example, if club 12 is stored
                            // with status 1 and the server sends status 0, it is saved and
                            // loadMyCourses drops it from mItems.
                            isRefresh = true;
                        }
                    }
                }
            }
        }

        if (isRefresh) {
            loadMyCourses();
        }
    }

    /**
     * 구장의 설정화면으로 이동한다.
     * @param club
     */
    public void moveRoundSetup(GolfClub club) {
        try {
            // In score-input mode the club goes back to the listener instead of opening round
            // setup.
            if (isScoreInput) {
                listener.onSelectGolfCourse(club);
            } else {
                Intent intent = new Intent(requireContext(), RoundSettingFragmentActivity.class);
                // The round setup screen gets only the club's sequence number, under the key
                // "golfclubSeq".
                intent.putExtra("golfclubSeq", club.getGolfclubSeq());
                ((AppCompatActivity)getActivity()).startActivity(intent);
            }
        } catch (Exception e) {

        }
    }

    private void moveInputCourseFragmentActivity() {
        Intent intent = new Intent(requireContext(), InputCourseFragmentActivity.class);
        intent.putExtra("fragment", ProfileFragment.class);
        startActivity(intent);
    }


    /*****************************************************************************************************
     *                             My Course Load
     ******************************************************************************************************/
    public synchronized void loadMyCourses() {
        RecordOrmHelper mapOrmHelper = RecordOrmHelper.getHelper(requireContext());
        List<MapInfo> mapInfos = null;
        try {
            // Every stored map row is one club on the device; a failed query leaves mapInfos null.
            mapInfos = mapOrmHelper.getDaoMapInfo().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            // The helper is closed right after the query, before the club lookups below.
            mapOrmHelper.close();
        }

        if (mItems == null) {
            mItems = new ArrayList<>();
        }
        mItems.clear();
        mAllItems.clear();

        // Set Items
        existSmartPin = false;

        GcInfoOrmHelper gcHelper = GcInfoOrmHelper.getHelper(requireContext());
        try {
            // If mapInfos is null, the loop throws inside this try, the exception is ignored, and
            // both lists stay empty.
            for (MapInfo mi : mapInfos) {
                GolfClub gc = gcHelper.getDaoGolfClub().queryForId(mi.getGolfclubSeq());
                // Added even when null, so mAllItems keeps one entry per map row.
                mAllItems.add(gc);
                // only clubs with status 1 are listed
                if (gc != null && gc.getStatus() == 1) {
                    if (gc.isSmartPin()) {
                        existSmartPin = true;
                    }
                    mItems.add(gc);
                }
            }
        } catch (Exception e) {

        } finally {
            gcHelper.close();
        }

        if (mItems.size() < 1) {
            mViewNoCourse.setVisibility(View.VISIBLE);
        } else {
            mViewNoCourse.setVisibility(View.GONE);
        }

        try {
            if (listener != null) {
                // Uses the same index 2 that onPageSelected treats as this page, and reports
                // whether any listed club has a smart pin.
                listener.onShowSmartPinInfo(2, existSmartPin);
            }
        } catch (NullPointerException e) {
        }
    }


    /*****************************************************************************************************
     *                             My Course Adapter
     ******************************************************************************************************/

    public class MyCourseAdapter extends BaseAdapter {

        /**
         * Stays null until the download service is bound; while it is null, getCount returns 0 and
         * the list shows no rows.
         */
        MapDownloadManager mapDownloadManager = null;

        public MyCourseAdapter() {
            mapDownloadManager = FieldYardage.getYardageDownloadSerive(requireContext());
            if (mapDownloadManager == null) {
                // If the service is not bound yet, this waits for the bind, stores the manager and
                // redraws, so rows appear once the manager exists.
                FieldYardage.setOnDownloadServiceListener(getActivity().getApplication(), new FieldYardage.OnDownloadServiceBindListener() {
                    @Override
                    public void onBind(MapDownloadManager mapDownloadManager) {
                        MyCourseAdapter.this.mapDownloadManager = mapDownloadManager;
                        MyCourseAdapter.this.notifyDataSetChanged();
                    }
                });
            }
        }

        @Override
        public int getCount() {
            if (mapDownloadManager == null) {
                return 0;
            } else {
                return MyCourseFragment.this.mItems.size();
            }
        }

        @Override
        public GolfClub getItem(int position) {
            // The ListView passes positions that already exclude the header, so this indexes
            // mItems directly.
            return MyCourseFragment.this.mItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            MyCourseRowHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(requireContext()).inflate(R.layout.my_course_listview_row, null);
                // Each new row gets a holder that shares the adapter's download manager; recycled
                // rows reuse the holder stored in their tag.
                holder = new MyCourseRowHolder(convertView, mapDownloadManager);
                convertView.setTag(holder);
            } else {
                holder = (MyCourseRowHolder) convertView.getTag();
            }

            GolfClub gc = getItem(position);
            holder.setGolfclub(gc);
            holder.tvContryCode.setText(gc.getCountryCode());
            holder.tvGolfclubName.setText(gc.getGolfclubNameEng());

            // A club with a local name shows it above the English name; both views are made
            // visible again because a recycled row may have hidden one of them.
            if (gc.getGolfclubNameLocal() != null && gc.getGolfclubNameLocal().length() > 0) {
                holder.tvGolfclubLocalName.setVisibility(View.VISIBLE);
                holder.tvGolfclubName.setVisibility(View.VISIBLE);
                holder.tvGolfclubLocalName.setText(gc.getGolfclubNameLocal());
            } else {
                // Without a local name the English name moves to the local-name view and the
                // separate English view is hidden. Recycled rows are made visible again above.
                holder.tvGolfclubLocalName.setText(gc.getGolfclubNameEng());
                holder.tvGolfclubName.setVisibility(View.GONE);
            }

            // Builds "City, State" from the English fields, shows the city alone when there is no
            // state, and hides the view when there is no city.
            if (gc.getCityEng() != null && gc.getCityEng().length() > 0) {
                holder.tvGolfClubLocalLocation.setText(gc.getCityEng());
                holder.tvGolfClubLocalLocation.setVisibility(View.VISIBLE);
                if (gc.getStateEng() != null && gc.getStateEng().length() > 0) {
                    holder.tvGolfClubLocalLocation.append(", " + gc.getStateEng());
                }
            } else {
                holder.tvGolfClubLocalLocation.setVisibility(View.GONE);
            }

            // Outside the Korea locale the local-name view is overwritten with the English name.
            // For example, a club with a local name shown under the US locale displays its English
            // name in both views.
            if (!locale.equals(Locale.KOREA)) {
                holder.tvGolfclubLocalName.setText(gc.getGolfclubNameEng());
            }

            if (gc.isSmartPin()) {
                holder.icnSmartPin.setVisibility(View.VISIBLE);
            } else {
                holder.icnSmartPin.setVisibility(View.GONE);
            }

            // Forced visible on every bind, since a recycled row may have had it hidden.
            holder.imageButton.setVisibility(View.VISIBLE);

            // Called after setGolfclub, so the holder updates its download state from the club
            // just bound.
            holder.updateState();
            return convertView;
        }
    }

    /**
     * Row holder; the download button and progress bar it returns to its superclass come from the
     * row layout.
     */
    public class MyCourseRowHolder extends DownloadCcListHolder {

        public LinearLayout listviewRow;
        public TextView tvContryCode;               /** 국가명 코드*/
        public TextView tvGolfclubName;             /** 구장명 */
        public TextView tvGolfclubLocalName;        /** 구장국가별명 */
        public ImageView icnSmartPin;
        public ImageView imageButton;             /** 다운로드 버튼 */

        public TextView btnActionFirst;
        public TextView tvGolfclubNameFirst;
        public TextView tvGolfclubLocalNameFirst;
        public ProgressBar progressBarFirst;

        public TextView tvGolfClubLocalLocation;
        public ProgressBar progressBar;

        MyCourseRowHolder(View rowView, MapDownloadManager mapDownloadManager) {
            super(rowView, mapDownloadManager);
        }

        @Override
        public void onBindingViews() {
            this.listviewRow = (LinearLayout) findViewById(R.id.listview_row);
            this.tvContryCode = (TextView) findViewById(R.id.tv_nation);
            this.tvGolfclubName = (TextView) findViewById(R.id.tv_course_name);
            this.tvGolfclubLocalName = (TextView) findViewById(R.id.tv_course_local_name);
            this.icnSmartPin = (ImageView) findViewById(R.id.icnSmartPin);
            this.imageButton = (ImageView) findViewById(R.id.btn_action);
            // Not focusable, so the ListView row itself still receives item clicks.
            this.imageButton.setFocusable(false);
            this.progressBar = (ProgressBar) findViewById(R.id.download_progressbar);
            this.tvGolfClubLocalLocation = (TextView) findViewById(R.id.tv_course_local_location);
        }

        @Override
        public ImageView getDownloadImageButton() {
            return imageButton;
        }

        @Override
        public ProgressBar getDownloadProgressView() {
            return progressBar;
        }

        @Override
        public void onGolfclubSelected(GolfClub gc) {

            // Clears keyboard focus before the club is refreshed and round setup opens.
            Utils.removeKeyboardFocus(getActivity(), getActivity().getCurrentFocus());

            // Refreshes the club by its seq first; round setup or the listener call happens only
            // in the task's callback.
            new UpdateGolfClubTask(requireContext())
                    .setCallbacks(result -> {
                        moveRoundSetup(gc);
                    })
                    .execute(gc.getGolfclubSeq());
        }

        @Override
        public void executeListRefresh() {
            // Redraws the whole list through the fragment's adapter, so every row picks up the new
            // download state.
            mAdapter.notifyDataSetChanged();
        }
    }

    MapDownloadReceiver mMapDownloadReceiver = new MapDownloadReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive before onViewCreated has set up the list are ignored.
            if (mListView == null || mAdapter == null) {
                return;
            }
            // The data is always reloaded, but the list is redrawn only while this page is
            // selected.
            loadMyCourses();
            if (isVisibleFragmet) {
                mAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Selecting page 2 reloads the local list, starts the status check and redraws; any other
        // page marks this one hidden.
        if (position == 2) {
            isVisibleFragmet = true;
            loadMyCourses();
            requestStatus();
            mAdapter.notifyDataSetChanged();
        } else {
            isVisibleFragmet = false;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver registered in onViewCreated; requireContext means the fragment
        // must still be attached here.
        requireContext().unregisterReceiver(mMapDownloadReceiver);
        super.onDestroy();
    }
}
