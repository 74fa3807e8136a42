/*
 * Shows the clubs held by MyClubManager in a list and opens the add or modify screen from it.
 * invoke pushes the fragment onto the back stack. onViewCreated wires the back, register and row
 * listeners, reads the distance unit once and creates the adapter. onResume then fills the adapter
 * through loadClub, so the list is rebuilt every time the screen comes back into view. ClubAdapter
 * copies the clubs, sorts them by club id with ClubCompare and toggles the empty-state view. Its
 * getView draws each row's name, translated under the Korean locale, with either a distance or an
 * inactive or putter marker.
 */
package com.dorravel.smartcaddie.view.setting.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.api.response.ClubInfo;
import com.dorravel.smartcaddie.configuration.SettingValuesStore;
import com.dorravel.smartcaddie.model.UnitDistance;
import com.dorravel.smartcaddie.model.club.Club;
import com.dorravel.smartcaddie.model.club.ClubGroup;
import com.dorravel.smartcaddie.view.common.BaseFragment;
import com.dorravel.smartcaddie.yardageutil.MyClubManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

public class MyClubFragment extends BaseFragment {

    /**
     * Tag given to the transaction in invoke, so the fragment can be found by this name in the
     * fragment manager.
     */
    public static final String TAG = MyClubFragment.class.getSimpleName();

    private ListView mListView;
    private ClubAdapter mAdapter;
    /**
     * Read once in onViewCreated, and getView uses it to choose yards or meters, so a unit change
     * shows only after onViewCreated runs again.
     */
    private UnitDistance unitDistance;
    private View mViewNoClubs;

    private LinearLayout btn_top_back;
    private TextView btnRegist;
    /**
     * Captured when the fragment is constructed; getView compares it with Locale.KOREA to decide
     * whether to translate club names.
     */
    private Locale locale = Locale.getDefault();

    public static Fragment getInstance() {
        return new MyClubFragment();
    }

    /**
     * Replaces whatever fragment is in container id with a new instance and adds the transaction
     * to the back stack, so a back press returns to the previous screen.
     */
    public static void invoke(AppCompatActivity activity, @IdRes int id) {
        FragmentManager manager = activity.getSupportFragmentManager();

        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(id, getInstance(), TAG);
        transaction.addToBackStack(null);
        transaction.commit();
        return;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.myclub_fragment, container, false);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        // onViewCreated creates the adapter before the first onResume, so on the normal path the
        // list loads here on each resume, including on return from the add or modify screen.
        if (null != mAdapter) {
            mAdapter.loadClub();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
        setHasOptionsMenu(true);
        btn_top_back = view.findViewById(R.id.btn_top_back);
        btn_top_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        btnRegist = view.findViewById(R.id.btnRegist);
        btnRegist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddClubFragment.invoke((AppCompatActivity) getActivity(), R.id.content, AddClubFragment.TYPE.ADD);
            }
        });

        unitDistance = SettingValuesStore.UnitDistnace.getValue(getContext(), UnitDistance.class);

        mViewNoClubs = view.findViewById(R.id.tv_no_clubs);
        mListView = (ListView)view.findViewById(R.id.listview_myclub);
        mAdapter = new ClubAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int distance, long itemId) {
                // The listener's position argument is named distance here; it indexes the
                // adapter's sorted list, and the ClubInfo at that index is passed on to be
                // modified.
                AddClubFragment.invoke((AppCompatActivity) getActivity(), R.id.content, AddClubFragment.TYPE.MODIFY, (ClubInfo) (parent.getAdapter().getItem(distance)));
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Drops items put there by the activity or other fragments, so only this screen's menu
        // remains after the inflate below.
        menu.clear();
        AppCompatActivity mParentActivity = (AppCompatActivity)getActivity();
        ActionBar actionBar = mParentActivity.getSupportActionBar();
        actionBar.setTitle(getString(R.string.myclub_fragment));
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);

        inflater.inflate(R.menu.my_clubs_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if(item.getItemId() == R.id.menu_my_clubs)
         {
             // Opens the same add screen as the register button; the method still returns the
             // superclass result.
             AddClubFragment.invoke((AppCompatActivity) getActivity(), R.id.content, AddClubFragment.TYPE.ADD);

        }
        return super.onOptionsItemSelected(item);
    }


    class ClubAdapter extends BaseAdapter {
        ArrayList<ClubInfo> mItems = new ArrayList<>();

        public ClubAdapter() {
        }

        /**
         * Rebuilds mItems from scratch in this order: clear, copy every club the manager holds,
         * sort, toggle the empty view, notify. If any step throws, the rest is skipped silently,
         * so the list may be left cleared or partly filled without a redraw.
         */
        public void loadClub() {
            try {
                mItems.clear();
                MyClubManager manager = MyClubManager.getInstance(requireContext()).refesh(getContext());
                // The null check sits in the loop condition, so a null manager yields an empty
                // list and the no-clubs view is shown.
                for (int i = 0; manager!=null&&i<manager.size(); i++) {
                    mItems.add(manager.get(i));
                }
                Collections.sort(mItems, new ClubCompare());

                if (mItems.size() < 1) {
                    mViewNoClubs.setVisibility(View.VISIBLE);
                } else {
                    mViewNoClubs.setVisibility(View.GONE);
                }
                notifyDataSetChanged();

            } catch (Exception e) {
                // 클럽 정보를 가져오지 못한 경우 무시
            }
        }

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public ClubInfo getItem(int position) {
            return mItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Rows are recycled: a view is inflated only when there is none to reuse, and both
            // text fields are set again on every call, so no earlier row's text survives.
            if (null == view) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.myclub_listview_row, null);
            }

            TextView tvTitle = (TextView)view.findViewById(R.id.tv_myclub_row_title);
            ClubInfo clubInfo = getItem(position);

            String clubNameDisplay = Club.getDisplayName(clubInfo);

            // 한글로 바꾸기
            if (locale.equals(Locale.KOREA)) {
                // Plain substring replacements run in this order over the whole display name, so a
                // name such as "7 Iron" becomes "7 아이언", and "SW" is replaced wherever it appears,
                // not only as a whole word.
                clubNameDisplay = clubNameDisplay.replace("Driver", "드라이버");
                clubNameDisplay = clubNameDisplay.replace("Wood", "우드");
                clubNameDisplay = clubNameDisplay.replace("Iron", "아이언");
                clubNameDisplay = clubNameDisplay.replace("Hybrid", "유틸리티");
                clubNameDisplay = clubNameDisplay.replace("PW", "피칭웨지");
                clubNameDisplay = clubNameDisplay.replace("AW", "갭웨지");
                clubNameDisplay = clubNameDisplay.replace("SW", "샌드웨지");
                clubNameDisplay = clubNameDisplay.replace("LW", "로브웨지");
                clubNameDisplay = clubNameDisplay.replace("Putter", "퍼터");
            }
            tvTitle.setText(clubNameDisplay);

            TextView tvDesc = (TextView)view.findViewById(R.id.tv_myclub_row_description);

            // An activeYn of 0 marks the club inactive and shows no distance; otherwise putters
            // show "-" and every other club shows its distance.
            if (clubInfo.activeYn == 0) {
                tvDesc.setText(getString(R.string.club_inactive));
            } else {
                if (clubInfo.getClubType() != ClubGroup.Putter.code) {
                    double tempDistance = 0;
                    // Negative distances are shown as 0. The stored value is treated as meters: it
                    // is printed as is with "m", or converted by meterToYard before "yd". It is
                    // rounded and then cast to int, so 149.6 shows as "150m".
                    if (clubInfo.distance < 0) {
                        tempDistance = 0;
                    } else {
                        tempDistance = clubInfo.distance;
                    }

                    if (unitDistance == UnitDistance.Yard) {
                        tempDistance = UnitDistance.meterToYard(tempDistance);
                        tvDesc.setText(String.format("%dyd", (int) Math.round(tempDistance)));
                    } else {
                        tvDesc.setText(String.format("%dm", (int) Math.round(tempDistance)));
                    }
                } else {
                    tvDesc.setText("-");
                }
            }
            return view;
        }
    }

    public static class ClubCompare implements Comparator<ClubInfo> {
        @Override
        public int compare(ClubInfo lhs, ClubInfo rhs) {
            // Sorts ascending by club id using < and > rather than subtraction, so large ids
            // cannot overflow the result; equal ids return 0 and keep their order because
            // Collections.sort is stable.
            return lhs.getClubId() < rhs.getClubId() ? -1 : (lhs.getClubId() > rhs.getClubId() ? 1 : 0);
        }
    }
}
