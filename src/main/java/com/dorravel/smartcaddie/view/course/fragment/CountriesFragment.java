/*
 * Shows a list of countries, or of US states, fetched from the server and lets the user pick one
 * to continue to a golf club list. onViewCreated chooses the mode from the "type" argument, builds
 * a matching CountriesAdapter and starts the request. The response callback hands the list to the
 * adapter, which builds its letter index on a background task, then hides the progress bar and
 * passes the sections to the IndexerView beside the list. Item clicks open either GcListFragment
 * or, for the USA in country mode, a state list through CountriesSubFragment.
 */
package com.dorravel.smartcaddie.view.course.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.api.RequestClient;
import com.dorravel.smartcaddie.api.response.CountryResponse;
import com.dorravel.smartcaddie.ormlite.GcInfoOrmHelper;
import com.dorravel.smartcaddie.ormlite.tables.Country;
import com.dorravel.smartcaddie.ormlite.tables.GolfClub;
import com.dorravel.smartcaddie.util.CharUtil;
import com.dorravel.smartcaddie.util.Utils;
import com.dorravel.smartcaddie.view.common.BaseFragment;
import com.dorravel.smartcaddie.view.course.CourseFragmentActivity;
import com.dorravel.smartcaddie.view.course.OnSelectGolfCourse;
import com.dorravel.smartcaddie.view.course.subview.IndexerView;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.RawRowMapper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CountriesFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    private static final String TAG = "CountriesFragment";

    private IndexerView indexView;
    private ProgressBar mProgressBar;
    private TextView mTextViewCurrentIndex;
    private View mViewListStatus;
    /**
     * Stays null when there is no connection, since the adapter is only created on the online
     * path.
     */
    private CountriesAdapter adapter = null;

    private OnSelectGolfCourse listener;
    /**
     * Read from the "type" argument; getInstance does not set it, so an instance made there runs
     * in country mode.
     */
    private TYPE mType;
    private boolean isScoreInput = false;

    /**
     * Only the score-input flag goes into the arguments; it is read back in onViewCreated and
     * passed on to every fragment opened from a click.
     */
    public static Fragment getInstance(boolean isScoreInput) {
        CountriesFragment fragment = new CountriesFragment();
        Bundle b = new Bundle();
        b.putBoolean("isScoreInput", isScoreInput);
        fragment.setArguments(b);

        return fragment;
    }

    public void setOnSelectGolfCourse(OnSelectGolfCourse listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // A missing "type" entry leaves mType null, which every check below treats as country
            // mode.
            this.mType = (TYPE) this.getArguments().getSerializable("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No parent is given, so the inflated root's layout params come from whatever container
        // later holds the view.
        return inflater.inflate(R.layout.fragment_countires, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            isScoreInput = getArguments().getBoolean("isScoreInput");
        }

        ((CourseFragmentActivity) getActivity()).addOnOViewpagerChangePageListener(this);

        this.mProgressBar = (ProgressBar) view.findViewById(R.id.progress_country_list);
        this.mTextViewCurrentIndex = (TextView) view.findViewById(R.id.tv_index_current_index);
        mViewListStatus = view.findViewById(R.id.layout_countries_list_status);

        ListView listView = (ListView) view.findViewById(R.id.listview_countries);

        // Offline, the status view is shown and no request is made, so the list gets a null
        // adapter.
        if (!Utils.isConnectedInternet(getContext())) {
            mViewListStatus.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.GONE);
        } else {
            if (mType != null && TYPE.STATE.equals(mType)) {
                // The anonymous adapters read items through the outer adapter field, which is
                // already assigned by the time any row or index is built.
                adapter = new CountriesAdapter() {
                    public String getValue(int position) {
                        return ((CountryResponse) adapter.getItem(position)).stateEng;
                    }
                };
                requestStates();
            } else {
                adapter = new CountriesAdapter() {
                    public String getValue(int position) {
                        String name = "";
                        // The locale is fixed when the fragment is constructed, so a later change
                        // of system locale does not switch the names shown.
                        if (locale.equals(Locale.KOREA)) {
                            name = ((CountryResponse) adapter.getItem(position)).countryNameKor;
                        } else {
                            name = ((CountryResponse) adapter.getItem(position)).countryNameEng;
                        }
                        return name;
                    }
                };
                requestCountries();
            }
        }
        listView.setAdapter(adapter);

        indexView = (IndexerView) view.findViewById(R.id.index_view);
        indexView.setCurrentIndexTextView(mTextViewCurrentIndex);
        indexView.setListView(listView);

        listView.setOnItemClickListener(mOnItemClickListener);
    }

    /**
     * Captured once per fragment instance; both display names and sort order depend on it.
     */
    private Locale locale = Locale.getDefault();
    /**
     * Replaced by the response body on each successful request rather than filled in place.
     */
    List<CountryResponse> mCountries = new ArrayList<>();

    public void requestCountries() {
        RequestClient.getClient(getContext()).getContries(false).enqueue(new Callback<List<CountryResponse>>() {
            @Override
            public void onResponse(Call<List<CountryResponse>> call, Response<List<CountryResponse>> response) {
                if (response.isSuccessful()) {
                    mCountries = response.body();
                    // Only the Korean locale re-sorts, by Korean name; other locales keep the
                    // order the server returned.
                    if (locale.equals(Locale.KOREA)) {
                        Collections.sort(mCountries, new Comparator<CountryResponse>() {
                            @Override
                            public int compare(CountryResponse o1, CountryResponse o2) {
                                return o1.countryNameKor.compareTo(o2.countryNameKor);
                            }
                        });
                    }
                    // setItems also starts the index build, so both adapter and index are
                    // refreshed from the same list.
                    adapter.setItems(mCountries);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<List<CountryResponse>> call, Throwable t) {
                // On failure the list stays empty and only the spinner is removed.
                mProgressBar.setVisibility(View.GONE);
            }
        });
    }

    public void requestStates() {
        // State mode always asks for the USA's states; the list is shown in server order with no
        // local sort.
        RequestClient.getClient(getContext()).getStates("USA", true).enqueue(new Callback<List<CountryResponse>>() {
            @Override
            public void onResponse(Call<List<CountryResponse>> call, Response<List<CountryResponse>> response) {
                if (response.isSuccessful()) {
                    mCountries = response.body();
                    adapter.setItems(mCountries);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<List<CountryResponse>> call, Throwable t) {
            }
        });
    }

    /**
     * Reads the local club database for distinct US states that have clubs with nonzero
     * yardageStatus and status, one row per stateEng, sorted by it. Returns null if the query
     * throws.
     */
    private List<GolfClub> queryUsaStateInGolfclub() {
        GcInfoOrmHelper helper = GcInfoOrmHelper.getHelper(getContext());
        try {
            Dao<GolfClub, Integer> daoGolfclub = helper.getDaoGolfClub();
            return daoGolfclub.queryBuilder()
                    .groupBy("stateEng")
                    .orderBy("stateEng", true)
                    .where()
                    .eq("countryCode", "USA")
                    .and()
                    .ne("yardageStatus", 0)
                    .and()
                    .ne("status", 0)
                    .query();
        } catch (SQLException e) {

        } finally {
            // The helper is released whether the query succeeds or fails.
            helper.close();
        }
        return null;
    }

    /**
     * Two steps: a raw query collects each country code that has at least one club with nonzero
     * yardageStatus and status, then the country table is filtered to those codes and sorted by
     * English name. Returns null on SQLException.
     */
    private List<Country> queryCountries() {
        GcInfoOrmHelper helper = GcInfoOrmHelper.getHelper(getContext());
        try {
            Dao<Country, Integer> daoCountry = helper.getDaoCountry();
            Dao<GolfClub, Integer> daoGolfclub = helper.getDaoGolfClub();
            Iterable<String> countryCodeList = daoGolfclub.queryRaw("select countryCode"
                    + " from golfclub where yardageStatus <> 0"
                    + " and status <> 0"
                    + " group by golfclub.countryCode"
                    + " order by countryCode asc", new RawRowMapper<String>() {
                @Override
                public String mapRow(String[] columnNames, String[] resultColumns) throws SQLException {
                    // The raw query selects a single column, so each row maps to its first value,
                    // the country code.
                    return resultColumns[0];
                }
            });

            return daoCountry.queryBuilder()
                    .orderBy("countryNameEng", true)
                    .where()
                    .in("countryCode", countryCodeList)
                    .query();
        } catch (SQLException e) {

        } finally {
            helper.close();
        }
        return null;
    }

    /**
     * In state mode the picked state goes straight to the club list for "USA"; in country mode the
     * USA opens a state list and any other country opens its club list, with the English name as
     * title.
     */
    AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (mType != null && TYPE.STATE.equals(mType)) {
                String stateEng = ((CountryResponse) parent.getItemAtPosition(position)).stateEng;
                GcListFragment.invoke((AppCompatActivity) getActivity(), R.id.content_course,
                        "USA", stateEng, null, isScoreInput, listener);
            } else {
                String countryCode = ((CountryResponse) parent.getItemAtPosition(position)).countryCode;
                String countryName = ((CountryResponse) parent.getItemAtPosition(position)).countryNameEng;
                // Matched case-insensitively, so "USA" and "usa" both lead to the state list.
                if (countryCode.equalsIgnoreCase("usa")) {
                    CountriesSubFragment.invoke((AppCompatActivity) getActivity(), R.id.content_course,
                            TYPE.STATE, isScoreInput, listener);
                } else {
                    GcListFragment.invoke((AppCompatActivity) getActivity(), R.id.content_course,
                            countryCode, null, countryName, isScoreInput, listener);
                }
            }
        }
    };

    /**
     * Both a list adapter and the SectionIndexer behind the fast index. Subclasses supply
     * getValue, the text shown for a row, which is also the text indexed.
     */
    abstract class CountriesAdapter extends BaseAdapter implements SectionIndexer {
        /**
         * Keyed by section letter, holding the first position that starts with it; a LinkedHashMap
         * keeps insertion order, though sections are sorted separately.
         */
        HashMap<String, Integer> alphaIndexer;
        public String[] sections;

        private List<Object> mItems = new ArrayList<>();

        public CountriesAdapter() {
            super();
        }

        public void setItems(List mItems) {
            this.mItems = mItems;
            new LoadIndexerTask().execute(mProgressBar);
        }

        /**
         * For example, values "Australia", "Austria", "Brazil", "canada" give A→0, B→2, C→3 and
         * sections [A, B, C]. A first character for which CharUtil.getType returns 1 is replaced
         * by CharUtil.getInitialSound; other characters are uppercased. Only the first position
         * per key is kept.
         */
        public void setIndexer() {
            alphaIndexer = new LinkedHashMap<>();
            int size = mItems.size();
            for (int i = 0; i < size; i++) {
                String character ;

                String value = getValue(i);
                // A null value stops the build before sections is reassigned, so sections keeps
                // its previous value.
                if (value == null) return;

                character = value.substring(0, 1);
                if (CharUtil.getType(character) == 1) {
                    character = CharUtil.getInitialSound(character);
                    if (!alphaIndexer.containsKey(character)) {
                        alphaIndexer.put(character, i);
                    }
                } else {
                    character = character.toUpperCase();
                    if (!alphaIndexer.containsKey(character)) {
                        alphaIndexer.put(character, i);
                    }
                }

            }
            Set<String> sectionLetters = alphaIndexer.keySet();
            ArrayList<String> sectionList = new ArrayList<String>(sectionLetters);
            Collections.sort(sectionList);
            sections = new String[sectionList.size()];
            sectionList.toArray(sections);
        }

        public abstract String getValue(int position);

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public Object getItem(int i) {
            return mItems.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View v, ViewGroup arg2) {
            // Recycled rows are reused, so only the text has to be reset for each position.
            if (v == null) {
                v = LayoutInflater.from(getContext()).inflate(R.layout.countries_listview_row, null);
            }

            ((TextView) v.findViewById(R.id.tv_countries_row)).setText(getValue(position));

            return v;
        }

        @Override
        public Object[] getSections() {
            return sections;
        }

        @Override
        public int getPositionForSection(int section) {
            // Maps a section to the first position recorded for it; with the example above,
            // section 2 (C) gives 3.
            return alphaIndexer.get(sections[section]);
        }

        @Override
        public int getSectionForPosition(int position) {
            // Linear scan returning the first section the row's text starts with, or 0 when none
            // does.
            for (int i = 0; i < sections.length; i++) {
                if (getValue(position).startsWith(sections[i])) {
                    return i;
                }
            }
            return 0;
        }

        /**
         * Runs setIndexer off the main thread; the progress bar is passed in so it can be hidden
         * once the index is ready.
         */
        class LoadIndexerTask extends AsyncTask<ProgressBar, Void, Void> {
            ProgressBar mProgress;

            @Override
            protected Void doInBackground(ProgressBar... progress) {
                mProgress = progress[0];
                setIndexer();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (mProgress != null)
                    mProgress.setVisibility(View.GONE);
                // Uses the outer adapter field, which is the same adapter that started this task.
                indexView.setIndexArray(adapter.sections);
            }
        }
    }

    enum TYPE {
        COUNTRY, STATE
    }

    /**
     * 뷰페이저 페이지 선택 리스너
     */
    @Override
    public void onPageSelected(int position) {
        // Only page 1 refreshes the list; selecting page 0 does nothing.
        switch (position) {
            case 0:
                break;

            case 1:
                if(adapter != null) adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
