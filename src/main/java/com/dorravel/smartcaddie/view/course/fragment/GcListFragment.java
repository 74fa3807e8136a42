/*
 * Lists the golf clubs of one country, or of one state within it, lets the user jump through them
 * by first letter, and starts a round or score entry for the club they pick. Arguments set by
 * invoke are read in onCreate, and onViewCreated wires the list, indexer and optional header
 * before requestGolfClubs fetches clubs over the network. Each response goes to GcListAdapter,
 * which rebuilds the letter index on a background task and then pushes the sorted letters to the
 * IndexerView. Row taps go through GcCourseRowHolder, whose onGolfclubSelected runs
 * UpdateGolfClubTask and then either reports the club to the OnSelectGolfCourse listener or opens
 * RoundSettingFragmentActivity.
 */
package com.dorravel.smartcaddie.view.course.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dorravel.smartcaddie.FieldYardage;
import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.api.RequestClient;
import com.dorravel.smartcaddie.api.response.StateClubResponse;
import com.dorravel.smartcaddie.ormlite.GcInfoOrmHelper;
import com.dorravel.smartcaddie.ormlite.tables.GolfClub;
import com.dorravel.smartcaddie.view.common.BaseFragment;
import com.dorravel.smartcaddie.view.course.OnSelectGolfCourse;
import com.dorravel.smartcaddie.view.course.subview.IndexerView;
import com.dorravel.smartcaddie.view.inputcourse.InputCourseFragmentActivity;
import com.dorravel.smartcaddie.view.roundsetting.RoundSettingFragmentActivity;
import com.dorravel.smartcaddie.view.setting.fragment.ProfileFragment;
import com.dorravel.smartcaddie.yardageutil.MapDownloadManager;
import com.dorravel.smartcaddie.yardageutil.UpdateGolfClubTask;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Must be created through invoke or given the same argument keys, since onCreate reads
 * getArguments() without a null check.
 */
public class GcListFragment extends BaseFragment {
    private static final String TAG = "GcListFragment";

    /**
     * When true, the list gets a manual-entry header row, rows hide their action icon, and a
     * chosen club goes to the listener instead of opening round setup.
     */
    private boolean isScoreInput = false;
    /**
     * Reset before each request and set if any returned club has a smart pin; the result is passed
     * to the listener with id 1.
     */
    private boolean existSmartPin = false;

    private String mCountry;
    private String mState;
    private String mCountryName;

    private ProgressBar mProgressBar;
    private TextView mTextViewCurrentIndex;
    private ListView mListView;
    private IndexerView indexView;

    private OnSelectGolfCourse listener;
    private GcListAdapter mAdapter;

    /**
     * Replaced wholesale by each response body; the adapter is handed the same list reference
     * through setItems.
     */
    List<GolfClub> mItems = new ArrayList<>();
    /**
     * Assigned by GcListAdapter's constructor, either at once or later through the bind callback;
     * rows cannot be shown while it is null.
     */
    MapDownloadManager mapDownloadManager = null;

    public GcListFragment(){}

    /**
     * The listener is held only as a field, so a fragment the framework re-creates through the
     * no-argument constructor has no listener and every listener call is skipped.
     */
    public GcListFragment(OnSelectGolfCourse listener){
        this.listener = listener;
    }

    /**
     * Picks the constructor by whether a listener is supplied; with null the result is the same as
     * the no-argument constructor.
     */
    public static Fragment getInstance(OnSelectGolfCourse listener){
        GcListFragment fragment;
        if(listener == null)
            fragment = new GcListFragment();
        else
            fragment = new GcListFragment(listener);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keys match those written by invoke; state and countryName may be null, and a null state
        // selects the country-wide request.
        mCountry = getArguments().getString("country");
        mState = getArguments().getString("state");
        mCountryName = getArguments().getString("countryName");
        isScoreInput = getArguments().getBoolean("isScoreInput");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.gc_list_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needed for onCreateOptionsMenu to run, where the action bar title and up button are set.
        setHasOptionsMenu(true);

        mListView = (ListView) view.findViewById(R.id.listview_gc);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progress_gc_list);
        mAdapter = new GcListAdapter();
        mListView.setAdapter(mAdapter);

        mTextViewCurrentIndex = (TextView) view.findViewById(R.id.tv_index_current_index);
        indexView = (IndexerView) view.findViewById(R.id.index_view);
        indexView.setCurrentIndexTextView(mTextViewCurrentIndex);
        indexView.setListView(mListView);

        // sections is still null here because setIndexer has not run; LoadIndexerTask passes the
        // real array once the data arrives.
        indexView.setIndexArray(mAdapter.sections);

        mListView.setOnItemClickListener(mOnItemClickListener);
        // The header is added before any data, so with score input every list position is shifted
        // by one relative to the adapter.
        if(isScoreInput){
            View inflate = getLayoutInflater().inflate(R.layout.input_score_header_row,null,false);
            mListView.addHeaderView( inflate );
        }

        // Runs on every view creation, so returning from the back stack fetches the list again.
        requestGolfClubs();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the smart-pin notice shown for this list, using the same id 1 as the request
        // callbacks.
        if (listener != null) listener.onShowSmartPinInfo(1,false);
    }

    private void moveInputCourseFragmentActivity(){
        Intent intent = new Intent(getContext(), InputCourseFragmentActivity.class);
        intent.putExtra("fragment",ProfileFragment.class);
        startActivity(intent);
    }

    /**
     * Handles taps on the whole row and hands them to the row holder.
     */
    AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // With score input the first row is the header for entering a course manually
            if(isScoreInput && position == 0) {
                moveInputCourseFragmentActivity();
                return;
            }
 
            // Header and adapter rows are told apart only by the position check above; every other
            // row carries a GcCourseRowHolder tag set in getView. Tapping a row simulates a tap on
            // its action icon, so both paths share one handler.
            GcCourseRowHolder holder = (GcCourseRowHolder) view.getTag();
            holder.getDownloadImageButton().performClick();
        }
    };

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        // Prefers the country name; when it is null the state name is shown instead.
        actionBar.setTitle(mCountryName == null ? mState : mCountryName);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
    }

    /**
     * Chooses the endpoint from mState: null asks for the whole country and gets a plain list,
     * otherwise it asks for the state and reads the golfclubs field of the wrapper response.
     */
    public void requestGolfClubs() {
        final String country = mCountry;
        final String state = mState;

        // Cleared first so a previous result cannot leak into this one.
        existSmartPin = false;
        if (mState == null) {
            RequestClient.getClient(getContext()).getGolfClubs(country, true).enqueue(new Callback<List<GolfClub>>() {
                @Override
                public void onResponse(Call<List<GolfClub>> call, Response<List<GolfClub>> response) {
                    // An empty body leaves the current list, the progress bar and the listener
                    // untouched.
                    if (response.body() == null) return;
                    mItems = response.body();
                    for (GolfClub golfClub : mItems) {
                        // For example, clubs with smart pin flags false, true, false give
                        // existSmartPin true.
                        if(golfClub.isSmartPin()) existSmartPin = true;
                    }
                    mAdapter.setItems(mItems);
                    mAdapter.notifyDataSetChanged();
                    // Sent after the adapter update, so the listener learns of smart pins from the
                    // same data now in the list.
                    if (listener != null) listener.onShowSmartPinInfo(1,existSmartPin);
                }

                @Override
                public void onFailure(Call<List<GolfClub>> call, Throwable t) {

                }
            });
        } else if (mState != null) {
            // The else-if test is always true here because the first branch covers a null mState.
            RequestClient.getClient(getContext()).getGolfClubsStates(country, state, true).enqueue(new Callback<StateClubResponse>() {
                @Override
                public void onResponse(Call<StateClubResponse> call, Response<StateClubResponse> response) {
                    if (response.body() == null) return;
                    // Only the club list inside the state response is used; the rest of the
                    // wrapper is ignored.
                    mItems = response.body().golfclubs;
                    for (GolfClub golfClub : mItems) {
                        if(golfClub.isSmartPin()) existSmartPin = true;
                    }
                    mAdapter.setItems(mItems);
                    mAdapter.notifyDataSetChanged();
                    if (listener != null) listener.onShowSmartPinInfo(1,existSmartPin);
                }

                @Override
                public void onFailure(Call<StateClubResponse> call, Throwable t) {

                }
            });
        }
    }

    /**
     * Reads clubs from the local ORMLite database rather than the network, with the same country
     * and optional state filter as requestGolfClubs.
     */
    public List<GolfClub> query() {
        final String country = mCountry;
        final String state = mState;

        GcInfoOrmHelper orm = GcInfoOrmHelper.getHelper(getContext());
        try {
            // Sorted by English name ascending so the list order matches the letter index built
            // from it.
            QueryBuilder<GolfClub, Integer> query = orm.getDaoGolfClub().queryBuilder().orderBy("golfclubNameEng", true);
            Where<GolfClub, Integer> where = query.where()
                    .ne("yardageStatus", 0).
                    and().ne("status", 0).
                    and().eq("countryCode", country);

            // An empty state string counts as no state, the same as null.
            if (state != null && !state.isEmpty()) {
                where.and().eq("stateEng", state);
            }

            List<GolfClub> items = where.query();
            return items;
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            // The helper is closed on both success and SQLException; on an exception the method
            // returns null rather than an empty list.
            orm.close();
        }
        return null;
    }

    /**
     * Calls the lifecycle method directly, so the listener receives the smart-pin hide call
     * without the fragment being removed.
     */
    public void delete() {
        onDestroy();
    }

    /**
     * Builds the fragment, attaches its arguments and swaps it into the given container.
     */
    public static void invoke(@NonNull AppCompatActivity activity, @IdRes int containerViewId,
                              @Nullable String country, @Nullable String state, @Nullable String countryName,
                              boolean isScoreInput, OnSelectGolfCourse listener) {
        Fragment fragment = GcListFragment.getInstance(listener);
        Bundle bundle = new Bundle();
        bundle.putString("country", country);
        bundle.putString("state", state);
        bundle.putString("countryName", countryName);
        bundle.putBoolean("isScoreInput", isScoreInput);
        // Arguments must be set before the transaction, since onCreate reads them as soon as the
        // fragment is attached.
        fragment.setArguments(bundle);

        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment is in the container, and addToBackStack lets Back
        // restore it.
        transaction.replace(containerViewId, fragment, TAG);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Feeds club rows to the ListView and gives the IndexerView the first-letter sections and
     * their start positions.
     */
    class GcListAdapter extends BaseAdapter implements SectionIndexer {
        /**
         * Shadows the fragment field of the same name; both refer to one list after setItems.
         */
        List<GolfClub> mItems = new ArrayList<>();
        /**
         * Sorted, upper-case single letters; null until the first setIndexer run.
         */
        public String sections[];
        /**
         * Maps each section letter to the position of the first club whose name starts with it.
         */
        HashMap<String, Integer> alphaIndexer;

        /**
         * If the download service is not yet available, registers a bind callback that stores it
         * and redraws the list, because getCount reports zero until then.
         */
        public GcListAdapter() {
            mapDownloadManager = FieldYardage.getYardageDownloadSerive(getContext());
            if(mapDownloadManager == null) {
                FieldYardage.setOnDownloadServiceListener(getActivity().getApplication(), new FieldYardage.OnDownloadServiceBindListener() {
                    @Override
                    public void onBind(MapDownloadManager downloadManager) {
                        mapDownloadManager = downloadManager;
                        notifyDataSetChanged();
                    }
                });
            }
        }

        /**
         * Shows the new items only after the caller calls notifyDataSetChanged; the index is
         * rebuilt asynchronously, so sections can briefly lag behind the items.
         */
        public void setItems(List<GolfClub> items) {
            mItems = items;
            LoadIndexerTask task = new LoadIndexerTask();
            task.execute(mProgressBar);
        }

        /**
         * The pattern also matches an empty string, but callers pass exactly one character, so
         * this tests for an ASCII letter.
         */
        public boolean checkAlphabet(String s) {
            return s.matches("^[A-Za-z]*$");
        }

        /**
         * Scans the items once, recording the first position of each letter, then sorts the
         * letters. Example: "Aspen", "augusta", "Birch", "9 Holes" give A at 0 and B at 2, "9"
         * fails checkAlphabet, and sections becomes A, B.
         */
        public void setIndexer() {
            alphaIndexer = new LinkedHashMap<String, Integer>();
            // A null list leaves sections unchanged from its previous value.
            if (mItems == null) {
                return;
            }

            int size = mItems.size();
            for (int i = 0; i < size; i++) {
                String name = getItem(i).getGolfclubNameEng();
                if (name != null && !name.isEmpty()) {
                    // Only the first character is used, upper-cased, so "augusta" and "Aspen"
                    // share section "A"; empty names are skipped.
                    String ch = name.substring(0, 1).toUpperCase();
                    // Keeps only the first position per letter, which is the start of that section
                    // when items are sorted by name.
                    if (checkAlphabet(ch) && !alphaIndexer.containsKey(ch)) {
                        alphaIndexer.put(ch, i);
                    }
                }
            }

            // Sorting the keys makes the section order independent of the order letters first
            // appeared in.
            Set<String> sectionLetters = alphaIndexer.keySet();
            ArrayList<String> sectionList = new ArrayList<String>(sectionLetters);
            Collections.sort(sectionList);
            sections = new String[sectionList.size()];
            sectionList.toArray(sections);
        }

        @Override
        public int getCount() {
            // Reporting zero while the download service is missing keeps getView from building
            // holders without one.
            if (mapDownloadManager == null || mItems == null)
                return 0;

            return mItems.size();
        }

        @Override
        public GolfClub getItem(int position) {
            return mItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so row identity comes from position only.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GcCourseRowHolder holder;
            // Standard view recycling: a new row gets a holder stored in its tag, a recycled row
            // reuses it.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.gc_listview_row, null);
                // The download manager captured here is the one current when the row is first
                // inflated; it is non-null because getCount returns zero otherwise.
                holder = new GcCourseRowHolder(convertView, mapDownloadManager);
                convertView.setTag(holder);
            } else {
                holder = (GcCourseRowHolder) convertView.getTag();
            }

            GolfClub golfClub = getItem(position);
            // Set before any view updates so updateState at the end works on this row's club.
            holder.setGolfclub(golfClub);

            holder.tvGolfclubName.setText(golfClub.getGolfclubNameEng());

            // The local name line is collapsed when the club has no local name, so recycled rows
            // do not keep another club's text.
            if (golfClub.getGolfclubNameLocal() != null && golfClub.getGolfclubNameLocal().length() > 0) {
                holder.tvGolfclubLocalName.setText(golfClub.getGolfclubNameLocal());
                holder.tvGolfclubLocalName.setVisibility(View.VISIBLE);
            } else {
                holder.tvGolfclubLocalName.setVisibility(View.GONE);
            }

            // Location shows the city, plus ", " and the state when both exist; a state without a
            // city shows nothing.
            if (golfClub.getCityEng() != null && golfClub.getCityEng().length() > 0) {
                holder.tvGolfclubLocalLocation.setText(golfClub.getCityEng());
                holder.tvGolfclubLocalLocation.setVisibility(View.VISIBLE);

                if (golfClub.getStateEng() != null && golfClub.getStateEng().length() > 0) {
                    holder.tvGolfclubLocalLocation.append(", " + golfClub.getStateEng());
                }
            } else {
                holder.tvGolfclubLocalLocation.setVisibility(View.GONE);
            }

            // Both branches set visibility so a recycled row never keeps the previous mode's
            // state.
            if(isScoreInput) {
                holder.imageButton.setVisibility(View.GONE);
            } else {
                holder.imageButton.setVisibility(View.VISIBLE);
            }

            if(golfClub.isSmartPin()){
                holder.icnSmartPin.setVisibility(View.VISIBLE);
            } else {
                holder.icnSmartPin.setVisibility(View.GONE);
            }

            // Runs last so the holder refreshes its download-related views for the club just set.
            holder.updateState();
            return convertView;
        }

        @Override
        public Object[] getSections() {
            return sections;
        }

        @Override
        public int getPositionForSection(int i) {
            // Looks up the first position of the letter at index i; for A, B above, i = 1 gives 2.
            return alphaIndexer.get(sections[i]);
        }

        @Override
        public int getSectionForPosition(int position) {
            // Matches case-sensitively against the section letters, so a name starting with a
            // digit or lower-case letter finds no section and gets 0.
            for (int i = 0; i < sections.length; i++) {
                if (getItem(position).getGolfclubNameEng().startsWith(sections[i])) {
                    return i;
                }
            }

            return 0;
        }

        /**
         * Builds the letter index off the main thread, then hides the progress bar and hands the
         * sections to the indexer.
         */
        class LoadIndexerTask extends AsyncTask<ProgressBar, Void, Void> {
            ProgressBar mProgress;
            @Override
            protected Void doInBackground(ProgressBar... progressBars) {
                // The progress bar is carried as a parameter so it can be hidden on the main
                // thread afterwards.
                mProgress = progressBars[0];
                // Runs on a worker thread and reads mItems there.
                setIndexer();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (mProgress != null) {
                    mProgress.setVisibility(View.GONE);
                }
                // Called on the main thread, so the IndexerView is updated only after the new
                // sections exist.
                indexView.setIndexArray(mAdapter.sections);
            }
        }
    }

    /**
     * Row holder that exposes the row's action icon and progress bar to DownloadCcListHolder and
     * decides what happens after a club is chosen.
     */
    public class GcCourseRowHolder extends DownloadCcListHolder {
        public LinearLayout listviewRow;

        public TextView tvGolfclubName;
        public TextView tvGolfclubLocalName;
        public ImageView icnSmartPin;

        public TextView tvGolfclubNameFirst;
        public TextView tvGolfclubLocalNameFirst;
        public TextView tvGolfclubLocalLocation;

        public ImageView imageButton;
        public TextView btnActionFirst;
        public ProgressBar progressBar;
        public ProgressBar progressBarFirst;

        GcCourseRowHolder(View itemView, MapDownloadManager mapDownloadManager) {
            super(itemView, mapDownloadManager);
        }

        /**
         * Looks up each of the row's views by id in the inflated row layout.
         */
        @Override
        public void onBindingViews() {
            listviewRow = (LinearLayout) findViewById(R.id.listview_row);

            tvGolfclubName = (TextView) findViewById(R.id.tv_course_name);
            tvGolfclubName = (TextView) findViewById(R.id.tv_course_name);
            tvGolfclubNameFirst = (TextView) findViewById(R.id.tv_course_name_first);

            tvGolfclubLocalName = (TextView) findViewById(R.id.tv_course_local_name);
            icnSmartPin = (ImageView) findViewById(R.id.icnSmartPin);
            tvGolfclubLocalNameFirst = (TextView) findViewById(R.id.tv_course_local_name_first);
            tvGolfclubLocalLocation = (TextView) findViewById(R.id.tv_course_local_location);
            btnActionFirst = (TextView) findViewById(R.id.btn_action_first);
            imageButton = (ImageView) findViewById(R.id.btn_action);
            progressBar = (ProgressBar) findViewById(R.id.download_progressbar);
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
        public void onGolfclubSelected(final GolfClub golfClub) {
            UpdateGolfClubTask task = new UpdateGolfClubTask(GcListFragment.this.getContext());
            task.setCallbacks(new UpdateGolfClubTask.OnUpdateGolfClubCallback() {
                @Override
                public void responseGolfClub(GolfClub golfClub1) {
                    // Uses the club captured from the call rather than the one passed to the
                    // callback; in score input mode it goes to the listener, otherwise its
                    // sequence number is passed to round setup.
                    if(isScoreInput) {
                        if (listener != null) listener.onSelectGolfCourse(golfClub);
                    } else {
                        Intent intent = new Intent(GcListFragment.this.getContext(), RoundSettingFragmentActivity.class);
                        intent.putExtra("golfclubSeq", golfClub.getGolfclubSeq());
                        ((AppCompatActivity)GcListFragment.this.getActivity()).startActivity(intent);
                    }
                }
            });
            // The task receives only the club's sequence number.
            task.execute( golfClub.getGolfclubSeq() );
        } 

        @Override
        public void executeListRefresh() {
            mAdapter.notifyDataSetChanged();
        }
    }
}
