/*
 * Shows a list of countries, or of US states when the "type" argument is STATE, fetched over the
 * network with RequestClient, and lets the user pick one to continue to GcListFragment. Choosing
 * the USA row opens a second copy of this fragment in STATE mode. After a response, the adapter
 * swaps in the new list and starts LoadIndexerTask, which builds a first-letter section index off
 * the main thread. It then hides the progress bar and passes the sections to IndexerView for fast
 * scrolling. The fragment also listens to the host activity's ViewPager and refreshes the list
 * when page 1 is selected.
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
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
import com.dorravel.smartcaddie.view.course.fragment.CountriesFragment.TYPE;
import com.dorravel.smartcaddie.view.course.subview.IndexerView;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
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

public class CountriesSubFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    private static final String TAG = CountriesSubFragment.class.getSimpleName();

    private TextView mTextViewCurrentIndex;
    private ProgressBar mProgressBar;
    private View mViewListStatus;
    private IndexerView indexView;

    private CountriesAdapter adapter = null;
    /**
     * Read from the "type" argument in onCreate; null or any value other than STATE selects
     * country mode everywhere below.
     */
    private TYPE mType;
    private boolean isScoreInput = false;
    private Locale locale = Locale.getDefault();
    private OnSelectGolfCourse listener;

    /**
     * Replaced wholesale by each successful response body rather than appended to.
     */
    List<CountryResponse> mCountries = new ArrayList<>();

    /**
     * The listener is kept only in this field, not in the arguments bundle.
     */
    public CountriesSubFragment(OnSelectGolfCourse listener) {
        this.listener = listener;
    }

    public CountriesSubFragment() {
    }

    public static Fragment getInstance(boolean isScoreInput, OnSelectGolfCourse listener) {
        Fragment fragment = new CountriesSubFragment(listener);
        Bundle b = new Bundle();
        b.putBoolean("isScoreInput", isScoreInput);
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * Reuses the bundle built by getInstance and adds "type" to it, so both arguments travel
     * together. Adding to the back stack lets Back return to the list this fragment replaced.
     */
    public static void invoke(final AppCompatActivity activity, int contentId,
                              TYPE type, boolean isScoreinput, final OnSelectGolfCourse listener) {
        Fragment fragment = getInstance(isScoreinput, listener);
        Bundle b = fragment.getArguments();
        b.putSerializable("type", type);
        fragment.setArguments(b);

        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(contentId, fragment, TAG);
        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mType = (TYPE) getArguments().getSerializable("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_countires_sub, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            isScoreInput = getArguments().getBoolean("isScoreInput");
        }
        ((CourseFragmentActivity) getActivity()).addOnOViewpagerChangePageListener(this);
        mProgressBar = view.findViewById(R.id.progress_country_list);
        mTextViewCurrentIndex = view.findViewById(R.id.tv_index_current_index);
        mViewListStatus = view.findViewById(R.id.layout_countries_list_status);
        ListView countriesList = view.findViewById(R.id.listview_countries);

        // When offline no adapter is created, so the list below is given a null adapter and no
        // request is made.
        if (!Utils.isConnectedInternet(getContext())) {
            mViewListStatus.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.GONE);
        } else {
            if (mType != null && TYPE.STATE.equals(mType)) {
                adapter = new CountriesAdapter() {
                    @Override
                    public String getValue(int position) {
                        return ((CountryResponse) adapter.getItem(position)).stateEng;
                    }
                };
                requestStates();
            } else {
                adapter = new CountriesAdapter() {
                    @Override
                    public String getValue(int position) {
                        // locale is captured when the fragment is created, so Korean names show
                        // only when the default locale then equalled ko_KR.
                        if (locale.equals(Locale.KOREA)) {
                            return ((CountryResponse) adapter.getItem(position)).countryNameKor;
                        } else {
                            return ((CountryResponse) adapter.getItem(position)).countryNameEng;
                        }
                    }
                };
                requestCountries();
            }
        }
        // Set before the async request returns; rows appear once the callback calls setItems and
        // notifyDataSetChanged.
        countriesList.setAdapter(adapter);

        indexView = view.findViewById(R.id.index_view);
        indexView.setCurrentIndexTextView(mTextViewCurrentIndex);
        indexView.setListView(countriesList);

        countriesList.setOnItemClickListener(mOnItemClickListener);
    }

    /**
     * State rows go to the club list for "USA" plus the state name. Country rows whose code is
     * "usa" in any letter case open this fragment again in STATE mode. Every other country goes to
     * the club list with its code and English name.
     */
    AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (mType != null && TYPE.STATE.equals(mType)) {
                CountryResponse _country = (CountryResponse) parent.getItemAtPosition(position);
                String state = _country.stateEng;
                GcListFragment.invoke((AppCompatActivity) getActivity(), R.id.content_course, "USA", state, null, isScoreInput, listener);
            } else {
                CountryResponse _country = (CountryResponse) parent.getItemAtPosition(position);
                String countrycode = _country.countryCode;
                String englishName = _country.countryNameEng;
                if (countrycode.equalsIgnoreCase("usa")) {//fromStatesList
                    invoke((AppCompatActivity) getActivity(), R.id.content_course, TYPE.STATE, isScoreInput, listener);
                } else {
                    GcListFragment.invoke((AppCompatActivity) getActivity(), R.id.content_course, countrycode, null, englishName, isScoreInput, listener);
                }
            }
        }
    };

    /**
     * The request is asynchronous, and the callback swaps in the server list. It is re-sorted by
     * Korean name only under the Korean locale; otherwise the server's order is kept. The progress
     * bar is hidden by the indexer task on success and by onFailure on transport errors. An
     * unsuccessful HTTP status reaches neither path.
     */
    public void requestCountries() {
        Call<List<CountryResponse>> getCountries = RequestClient.getClient(getContext()).getContries(false);
        getCountries.enqueue(new Callback<List<CountryResponse>>() {
            @Override
            public void onResponse(Call<List<CountryResponse>> call, Response<List<CountryResponse>> response) {
                if (response.isSuccessful()) {
                    mCountries = response.body();
                    if (locale.equals(Locale.KOREA)) {
                        Collections.sort(mCountries, new Comparator<CountryResponse>() {
                            @Override
                            public int compare(CountryResponse o1, CountryResponse o2) {
                                return o1.countryNameKor.compareTo(o2.countryNameKor);
                            }
                        });
                    }
                    adapter.setItems(mCountries);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<List<CountryResponse>> call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
            }
        });
    }

    public void requestStates() {
        // Unlike requestCountries, a failure here leaves the progress bar visible, because
        // onFailure is empty.
        Call<List<CountryResponse>> getStates = RequestClient.getClient(getContext()).getStates("USA", true);
        getStates.enqueue(new Callback<List<CountryResponse>>() {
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
     * Groups by stateEng, so it returns one GolfClub per US state that has a club with nonzero
     * yardageStatus and status, in ascending state order. Returns null on SQLException, and the
     * helper is closed on every path.
     */
    private List<GolfClub> queryUsaStateInGolfclub() {
        GcInfoOrmHelper helper = GcInfoOrmHelper.getHelper(getContext());
        try {
            Dao<GolfClub, Integer> daoGolfclub = helper.getDaoGolfClub();
            List<GolfClub> golfClubs = daoGolfclub.queryBuilder().groupBy("stateEng").orderBy("stateEng", true)
                    .where().eq("countryCode", "USA").and().ne("yardageStatus", 0).and().ne("status", 0).query();
            return golfClubs;
        } catch (SQLException e) {

        } finally {
            helper.close();
        }
        return null;
    }

    /**
     * Collects the codes of countries that have at least one club with nonzero yardageStatus and
     * status. It then loads those Country rows sorted by English name. Returns null on
     * SQLException.
     */
    private List<Country> queryCountries() {
        GcInfoOrmHelper helper = GcInfoOrmHelper.getHelper(getContext());
        try {
            Dao<Country, Integer> dao = helper.getDaoCountry();
            Dao<GolfClub, Integer> daoGolfclub = helper.getDaoGolfClub();

            final String stmtSql = "select countryCode from golfclub where yardageStatus <> 0 and status <> 0 group by golfclub.countryCode order by countryCode asc";

            GenericRawResults<String> codeList = daoGolfclub.queryRaw(stmtSql, new RawRowMapper<String>() {
                @Override
                public String mapRow(String[] columnNames,
                                     String[] resultColumns) {
                    return resultColumns[0];
                }
            });
            return dao.queryBuilder().orderBy("countryNameEng", true).where().in("countryCode", codeList).query();
        } catch (SQLException e) {

        } finally {
            helper.close();
        }
        return null;
    }

    /**
     * Subclasses supply each row's display text through getValue, which is used for the row label
     * and for building and matching sections.
     */
    abstract class CountriesAdapter extends BaseAdapter implements SectionIndexer {

        public CountriesAdapter() {
        }

        private List<Object> mItems = new ArrayList<>();
        /**
         * Maps each section key to the first list position that starts with it; insertion order
         * follows the list, but section order comes from the sort below.
         */
        HashMap<String, Integer> alphaIndexer;
        public String[] sections;

        public abstract String getValue(int position);

        /**
         * The index is rebuilt asynchronously, so getSections and getPositionForSection still see
         * the previous index, or null, until the task finishes.
         */
        public void setItems(List items) {
            mItems = items;
            new LoadIndexerTask().execute(mProgressBar);
        }


        /**
         * For each value, takes its first character. Hangul syllables (type 1) are keyed by their
         * initial consonant, and anything else by its uppercase form. Only the first position per
         * key is kept. For example, "Austria", "Belgium", "brazil" give A→0 and B→1, so sections
         * are [A, B]. A null value stops the build before sections is reassigned. An empty string
         * makes substring throw.
         */
        public void setIndexer() {
            alphaIndexer = new LinkedHashMap<String, Integer>();

            int size = mItems.size();

            for (int i = 0; i < size; i++) {
                String str = getValue(i);
                if (str == null) {
                    return;
                }

                String s = str.substring(0, 1);
                // type 1: Hangul syllable, indexed by its initial consonant
                if (CharUtil.getType(s) == 1) {
                    String c = CharUtil.getInitialSound(s);

                    if (!alphaIndexer.containsKey(c)) {
                        alphaIndexer.put(c, i);
                    }

                } else {
                    s = s.toUpperCase();
                    if (!alphaIndexer.containsKey(s)) {
                        alphaIndexer.put(s, i);
                    }
                }
            }

            Set<String> sectionLetters = alphaIndexer.keySet();

            ArrayList<String> sectionList = new ArrayList<String>(sectionLetters);

            // Sorted by natural String order, so section order is independent of the list's own
            // ordering.
            Collections.sort(sectionList);

            sections = new String[sectionList.size()];

            sectionList.toArray(sections);
        }

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so item ids cannot tell rows apart.
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return mItems.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.countries_listview_row, null);
            }

            TextView tv_listRow = convertView.findViewById(R.id.tv_countries_row);

            String Value = getValue(position);

            tv_listRow.setText(Value);

            return convertView;
        }

        @Override
        public Object[] getSections() {
            return sections;
        }

        @Override
        public int getPositionForSection(int sectionIndex) {

            // sectionIndex must be within sections, and the stored Integer is unboxed; there is no
            // bounds or null check.
            return alphaIndexer.get(sections[sectionIndex]);
        }

        /**
         * Linear scan that returns the first section the row value starts with. The match is
         * case-sensitive, so "brazil" against [A, B] falls through to 0.
         */
        @Override
        public int getSectionForPosition(int position) {
            for (int i = 0; i < sections.length; i++) {
                String Value = getValue(position);
                if (Value.startsWith(sections[i])) {
                    return i;
                }

            }
            return 0;
        }

        /**
         * setIndexer runs on a background thread and reads mItems there. onPostExecute runs on the
         * main thread, hides the progress bar that was passed in, and hands the finished sections
         * to indexView.
         */
        class LoadIndexerTask extends AsyncTask<ProgressBar, Void, Void> {
            ProgressBar mProgress;

            @Override
            protected Void doInBackground(ProgressBar... params) {
                mProgress = params[0];
                setIndexer();
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                if (mProgress != null) {
                    mProgress.setVisibility(View.GONE);
                }
                // Reads the fragment's adapter field rather than the enclosing adapter instance.
                indexView.setIndexArray(adapter.sections);
            }

        }
    }


    @Override
    public void onPageScrolled(int state, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Only page 1 triggers a refresh, and only once an adapter exists, which it does not when the
     * view was built offline.
     */
    public void onPageSelected(int page) {
        if (page == 1 && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Calls the onDestroy lifecycle method directly; the fragment is not removed from its
     * FragmentManager here.
     */
    public void delete() {
        onDestroy();
    }
}
