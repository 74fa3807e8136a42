/*
 * A golf-club search screen. Pressing the keyboard's done key, when there is a network connection,
 * resets paging and starts a RequestTask that loads pages of clubs from the server into
 * SearchAdapter. Scrolling to the end of the list requests the next page, but only while
 * currentPageIndex is below lastPageIndex and isRequesting is false. Each row is a
 * SearchCourseRowHolder that binds one club to the shared MapDownloadManager. Selecting a row
 * either hands the club to the listener in score-input mode or opens a round-setting activity.
 * SearchDelayHandler runs a local database name query on message 0 and cancels it on message 1.
 */
package com.dorravel.smartcaddie.view.search.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dorravel.smartcaddie.FieldYardage;
import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.api.RequestClient;
import com.dorravel.smartcaddie.api.response.SearchResponse;
import com.dorravel.smartcaddie.ormlite.GcInfoOrmHelper;
import com.dorravel.smartcaddie.ormlite.tables.GolfClub;
import com.dorravel.smartcaddie.util.Logger;
import com.dorravel.smartcaddie.util.Utils;
import com.dorravel.smartcaddie.view.common.BaseFragment;
import com.dorravel.smartcaddie.view.course.OnSelectGolfCourse;
import com.dorravel.smartcaddie.view.course.fragment.DownloadCcListHolder;
import com.dorravel.smartcaddie.view.main.subview.EditTextEx;
import com.dorravel.smartcaddie.view.roundsetting.RoundSettingFragmentActivity;
import com.dorravel.smartcaddie.yardageutil.MapDownloadManager;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.io.IOException;
import java.sql.SQLException;
import java.util.List;
import java.util.Locale;

import retrofit2.Response;

public class SearchFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "SearchFragment";
    /**
     * Page size sent with every server request, so each page adds at most this many rows.
     */
    private static final int REQUEST_ITEM_SIZE = 50;
    private String mSearchKeyword;
    private String mSearchText = null;
    private RequestTask mRequestTask;
    private EditTextEx mEtextSearch;
    private ImageButton mBtnSearch;
    private ImageButton mBtnSearchDelete;
    private ListView mListView;
    private View mViewListStatus;
    private View mFooterView;
    private SearchAdapter mAdapter;
    private int mContentResId;
    private View mViewNoSearchResult;
    private Dialog mProgressDialog;
    /**
     * Index of the next page to request. It is reset to 0 by requestSearch and advanced by
     * RequestTask after each call that returns.
     */
    private int currentPageIndex = 0;
    /**
     * Page count taken from the last server response. Paging continues while currentPageIndex is
     * below it.
     */
    private int lastPageIndex = 0;
    /**
     * Set when a server request starts and cleared at the end of RequestTask.onPostExecute. While
     * it is true, scrolling does not request another page.
     */
    private boolean isRequesting = false;
    private boolean isScoreInput = false;
    /**
     * Receives the chosen club in score-input mode. It is set by the constructor or, after
     * re-creation, taken from the activity in onCreate.
     */
    private OnSelectGolfCourse listener;
    private Locale locale = Locale.getDefault();

    AbsListView.OnScrollListener mOnScrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            try {
                // A page is loaded only when no request is running, more pages remain, and the
                // first page has already produced rows. This keeps an empty list from triggering
                // paging.
                if (!SearchFragment.this.isRequesting && SearchFragment.this.currentPageIndex < SearchFragment.this.lastPageIndex
                        && SearchFragment.this.mAdapter.getCount() > 0) {
                    // totalItemCount includes the footer row, so this fires when the footer comes
                    // into view. For example, with 50 clubs plus the footer (51 rows), 10 rows
                    // visible from index 41 gives 41 + 10 = 51.
                    if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
                        moreRequest();
                    }
                }
            } catch (Exception e) {
                Logger.e(TAG, "onScroll Exception", e);
            }
        }
    };


    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                // Swaps the two buttons on every edit: the delete button while the field has text,
                // the search button while it is empty.
                if (mEtextSearch.getText().length() > 0) {
                    mBtnSearchDelete.setVisibility(View.VISIBLE);
                    mBtnSearch.setVisibility(View.GONE);
                } else {
                    mBtnSearchDelete.setVisibility(View.GONE);
                    mBtnSearch.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                Logger.e(TAG, "onTextChanged Exception", e);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    /**
     * Created on the thread that builds the fragment, so its tasks are started from that thread's
     * looper.
     */
    private final SearchDelayHandler mSearchHander = new SearchDelayHandler();
    MapDownloadManager mapDownloadManager =null;

    public static Fragment getInstance() {
        // No arguments are set here, so a fragment built directly this way leaves onCreate reading
        // null arguments. The resulting exception is logged.
        SearchFragment fragment = new SearchFragment();
        return fragment;
    }
    /**
     * The no-argument constructor is the one the system uses when it re-creates the fragment. In
     * that case the listener comes back through onCreate.
     */
    public SearchFragment() {
    }
    public SearchFragment(OnSelectGolfCourse listener) {
        this.listener = listener;
    }

    /**
     * Replaces the container with a fresh fragment and does not add the transaction to the back
     * stack. isScoreInput is not stored, so it reads as false in onCreate.
     */
    public static void invoke(AppCompatActivity activity, int resId) {
        Fragment fragment = getInstance();

        Bundle args = new Bundle();
        args.putInt("resId", resId);
        fragment.setArguments(args);

        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.replace(resId, fragment, TAG);

        ft.commit();
    }
    /**
     * Same as the shorter invoke, but stores the score-input flag and passes the listener. With
     * isBackStack true, pressing back returns to the previous fragment.
     */
    public static void invoke(AppCompatActivity activity, int resId, boolean isBackStack, boolean isScoreInput, OnSelectGolfCourse listener) {
        Fragment fragment = new SearchFragment(listener);

        Bundle args = new Bundle();
        args.putInt("resId", resId);
        args.putBoolean("isScoreInput", isScoreInput);
        fragment.setArguments(args);

        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.replace(resId, fragment, TAG);
        if (isBackStack) {
            ft.addToBackStack(null);
        }
        ft.commit();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // resId is stored as the container id. A missing argument bundle throws here and is
            // logged, which also skips setHasOptionsMenu.
            mContentResId = getArguments().getInt("resId");
            isScoreInput = getArguments().getBoolean("isScoreInput");
            // Made again by the system, the fragment takes its listener back from its activity.
            if (listener == null && getActivity() instanceof OnSelectGolfCourse) listener = (OnSelectGolfCourse) getActivity();
            setHasOptionsMenu(true);
        } catch (Exception e) {
            Logger.e(TAG, "onCreate Exception", e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.search_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            view.findViewById(R.id.btn_top_back).setOnClickListener(this);
            mEtextSearch = (EditTextEx) view.findViewById(R.id.etext_search);
            mEtextSearch.setImeOptions(EditorInfo.IME_ACTION_DONE);
            // On the done action, a non-empty keyword with a connection hides the offline status
            // view and starts a fresh server search. Returning false leaves the event unconsumed.
            mEtextSearch.setOnEditorActionListener((TextView.OnEditorActionListener) (v, actionId, event) -> {
                if(EditorInfo.IME_ACTION_DONE == actionId) {
                    try {
                        String keyword = mEtextSearch.getText().toString();
                        if(keyword.length() > 0) {
                            if(Utils.isConnectedInternet(getContext())) {
                                mViewListStatus.setVisibility(View.GONE);
                                requestSearch(keyword);
                            }
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, "OnEditorActionListener Exception", e);
                    }
                }
                return false;
            });
            // The watcher is detached while text is restored because the buttons it toggles are
            // not bound until further down.
            if(mSearchText != null) {
                mEtextSearch.removeTextChangedListener(mTextWatcher);
                mEtextSearch.setText(mSearchText);
            }
            mEtextSearch.addTextChangedListener(mTextWatcher);
            mEtextSearch.requestFocus();
            Utils.showKeyboardFocus(getContext(), mEtextSearch);

            mBtnSearch = (ImageButton) view.findViewById(R.id.btn_search);
            mBtnSearch.setVisibility(View.VISIBLE);

            mBtnSearchDelete = (ImageButton) view.findViewById(R.id.btn_search_delete);
            mBtnSearchDelete.setOnClickListener(this);

            // Sets the text again now that the watcher is attached, so the watcher runs and sets
            // the search and delete buttons to match the text.
            if(mEtextSearch != null) {
                mEtextSearch.setText(mSearchText);
            }

            mBtnSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    try {
                        if(hasFocus) {
                            mBtnSearchDelete.setVisibility(View.VISIBLE);
                            mBtnSearch.setVisibility(View.GONE);
                        } else {
                            mBtnSearchDelete.setVisibility(View.GONE);
                            mBtnSearch.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, "onFocusChange Exception", e);
                    }

                }
            });

            mListView = view.findViewById(R.id.search_listview);
            mViewListStatus = view.findViewById(R.id.layout_search_list_status);

            // The adapter is created only once per fragment instance, so results already loaded
            // survive a new view hierarchy.
            if(mAdapter == null) {
                mAdapter = new SearchAdapter(getContext(), 0);
            }
            // The footer is added before setAdapter, the order older ListView versions require.
            // Its content starts hidden until a search begins.
            mListView.addFooterView(getFooterView());
            setVisibleFooter(View.GONE);
            mListView.setAdapter(mAdapter);

            mViewNoSearchResult = view.findViewById(R.id.view_no_search_result);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        Utils.removeKeyboardFocus(getActivity(), getActivity().getCurrentFocus());
                        // The holder comes from the tag set in SearchAdapter.getView. Clicking the
                        // row does the same as tapping the row's action image.
                        SearchCourseRowHolder holder = (SearchCourseRowHolder) view.getTag();
                        holder.imageButton.performClick();
                    } catch (Exception e) {
                        Logger.e(TAG, "onItemClick Exception", e);
                    }
                }
            });

            mListView.setOnScrollListener(mOnScrollListener);

            // Without a connection, the status view is shown right away. The done action will not
            // search until a connection exists.
            if(!Utils.isConnectedInternet(getContext())) {
                mViewListStatus.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Logger.e(TAG, "onViewCreated Exception", e);
        }
    }

    /**
     * Inflates the footer once and reuses it. Its visibility is then changed only through
     * setVisibleFooter.
     */
    public View getFooterView() {
        if(mFooterView == null) {
            mFooterView = LayoutInflater.from(getContext()).inflate(R.layout.search_list_footer, null);
        }
        return mFooterView;
    }

    /**
     * Hides or shows the inner content rather than the footer view, so the footer row itself
     * always stays in the list.
     */
    public void setVisibleFooter(int visible) {
        getFooterView().findViewById(R.id.view_footer_content).setVisibility(visible);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
            // Asks the host activity to rebuild its options menu, because this fragment registered
            // for menu callbacks in onCreate.
            getActivity().supportInvalidateOptionsMenu();
        } catch (Exception e) {
            Logger.e(TAG, "onDestroy Exception", e);
        }
    }

    /**
     * Called from the scroll listener. The flag is raised before the task starts so further scroll
     * events do not queue another page.
     */
    private synchronized void moreRequest() {
        try {
            if(!isRequesting) {
                isRequesting = true;
            }

            // The scroll listener already requires currentPageIndex < lastPageIndex, so this check
            // passes for every call made from there. The new task captures the current page index
            // when it is constructed.
            if (lastPageIndex >= currentPageIndex) {
                mRequestTask = new RequestTask();
                mRequestTask.execute();
            }
        } catch (Exception e) {
            Logger.e(TAG, "moreRequest Exception", e);
        }

    }

    /**
     * Starts a new search from page 0. It clears the list, shows the loading footer and stores the
     * keyword that RequestTask reads in doInBackground.
     */
    private synchronized void requestSearch(String keyword) {
        try {
            isRequesting = true;
            currentPageIndex = 0;
            lastPageIndex = 0;
            mAdapter.clear();
            mAdapter.notifyDataSetChanged();
            setVisibleFooter(View.VISIBLE);
            mSearchKeyword = keyword;
            // Calling onCancelled directly only sets the old task's isCancelled flag. Its network
            // call still finishes, but when it posts, its rows and page advance are skipped.
            if (mRequestTask != null) {
                mRequestTask.onCancelled();
            }
            mViewNoSearchResult.setVisibility(View.GONE);
            mRequestTask = new RequestTask();
            mRequestTask.execute();
        } catch (Exception e) {
            Logger.e(TAG, "requestSearch Exception", e);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (view.getId() == R.id.btn_top_back) {
                getActivity().onBackPressed();
            } else if (view.getId() == R.id.btn_search_delete) {
                mEtextSearch.setText("");
                mViewNoSearchResult.setVisibility(View.GONE);
                mSearchHander.removeMessages(0);
                mSearchHander.sendEmptyMessage(1);
            }
        } catch (Exception e) {
            Logger.e(TAG, "onClick Exception", e);
        }
    }


    /**
     * A list row tied to one GolfClub. The base class gets this row's action image and progress
     * bar from the two getters below and calls back into onGolfclubSelected and
     * executeListRefresh.
     */
    public class SearchCourseRowHolder extends DownloadCcListHolder {
        public TextView tvContryCode;
        public TextView tvGolfclubName;
        public TextView tvGolfclubLocalName;
        public ImageView imageButton;
        public ImageView icnSmartPin;
        public ProgressBar progressBar;

        public TextView tvGolfClubLocalLocation;

        public TextView btnActionFirst;
        public TextView tvGolfclubNameFirst;
        public TextView tvGolfclubLocalNameFirst;
        public ProgressBar progressBarFirst;

        SearchCourseRowHolder(View v, MapDownloadManager manager) {
            super(v, manager);
        }

        @Override
        public void onBindingViews() {
            try {
                // Binds only the views used by SearchAdapter. A missing view is logged instead of
                // thrown.
                tvContryCode = (TextView) findViewById(R.id.tv_nation);
                tvGolfclubName = (TextView) findViewById(R.id.tv_course_name);
                tvGolfclubLocalName = (TextView) findViewById(R.id.tv_course_local_name);
                imageButton = (ImageView) findViewById(R.id.btn_action);
                icnSmartPin = (ImageView) findViewById(R.id.icnSmartPin);
                progressBar = (ProgressBar) findViewById(R.id.download_progressbar);

                tvGolfClubLocalLocation = (TextView) findViewById(R.id.tv_course_local_location);
            } catch (Exception e) {
                Logger.e(TAG, "onBindingViews Exception", e);
            }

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
        public void onGolfclubSelected(GolfClub golfClub) {
            try {
                Utils.removeKeyboardFocus(SearchFragment.this.getActivity(), SearchFragment.this.getActivity().getCurrentFocus());
                // In score-input mode the selected club goes to the listener given to invoke, or
                // to the activity once the fragment is made again. Otherwise a round-setting
                // screen opens for the club's sequence number. A fragment built through
                // getInstance has no listener, so it must not be used with isScoreInput true.
                if (SearchFragment.this.isScoreInput){
                    SearchFragment.this.listener.onSelectGolfCourse(golfClub);
                }else {
                    // The round-setting activity receives only the club's sequence number as the
                    // golfclubSeq extra.
                    Intent intent = new Intent(SearchFragment.this.getContext(), RoundSettingFragmentActivity.class);
                    intent.putExtra("golfclubSeq", golfClub.getGolfclubSeq());
                    ((AppCompatActivity) SearchFragment.this.getActivity()).startActivity(intent);
                }

            } catch (Exception e) {
                Logger.e(TAG, "onGolfclubSelected Exception", e);
            }
        }

        @Override
        public void executeListRefresh() {
            try {
                SearchFragment.this.mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                Logger.e(TAG, "executeListRefresh Exception", e);
            }
        }
    }

    /**
     * Runs the local database search on message 0, with the keyword as msg.obj, and cancels the
     * last started local search on message 1.
     */
    class SearchDelayHandler extends Handler {

        /**
         * Holds the most recently started local search so that message 1 can cancel it.
         */
        AsyncTask searchTask;
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    searchTask = new AsyncTask<String, Void, List<GolfClub>>() {

                        @Override
                        protected List<GolfClub> doInBackground(String... params) {
                            GcInfoOrmHelper ormHelper = null;
                            List<GolfClub> list = null;
                            try {
                                ormHelper = GcInfoOrmHelper.getHelper(getContext());
                                // Wraps the keyword in SQL wildcards so names containing it match
                                // anywhere. For example, "pine" becomes "%pine%".
                                String query = String.format("%%%s%%", params[0]);
                                QueryBuilder<GolfClub, Integer> qb = ormHelper.getDaoGolfClub().queryBuilder();
                                Where<GolfClub, Integer> where = qb.where();
                                where.and(where.ne("status", Integer.valueOf(0)),
                                        where.ne("yardageStatus", Integer.valueOf(0)),
                                        where.or(where.like("golfclubNameEng", query), where.like("golfclubNameLocal", query)));
                                // Results are sorted by English name, ascending.
                                qb.orderBy("golfclubNameEng", true);
                                list = qb.query();
                            } catch (SQLException e) {
                                Logger.e(TAG, "doInBackground SQLException", e);
                            } finally {
                                try {
                                    if(ormHelper != null) {
                                        // The helper is closed whether or not the query succeeded.
                                        ormHelper.close();
                                    }
                                } catch (Exception e) {
                                    Logger.e(TAG, "doInBackground exception", e);
                                }
                            }
                            return list;
                        }

                        @Override
                        protected void onCancelled(List<GolfClub> golfClubs) {
                            super.onCancelled(golfClubs);
                        }

                        @Override
                        protected void onCancelled() {
                            super.onCancelled();
                        }

                        @Override
                        protected void onPostExecute(List<GolfClub> golfClubs) {
                            try {
                                // Local results replace the whole list instead of being appended,
                                // unlike the server pages.
                                mAdapter.clear();
                                if(golfClubs != null) {
                                    mAdapter.addAll(golfClubs);
                                }
                                if(mAdapter.getCount() < 1) {
                                    mViewNoSearchResult.setVisibility(View.VISIBLE);
                                } else {
                                    mViewNoSearchResult.setVisibility(View.GONE);
                                }
                                super.onPostExecute(golfClubs);
                            } catch (Exception e) {
                                Logger.e(TAG, "onPostExecute Exception", e);
                            }
                        }
                    };
                    // The serial executor runs local searches one after another. msg.obj must be
                    // non-null, or toString throws here.
                    searchTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, msg.obj.toString());
                    break;
                case 1:
                    if(searchTask != null) {
                        // Interrupts the task if it is running. A cancelled AsyncTask runs
                        // onCancelled instead of onPostExecute, so the adapter is left untouched.
                        searchTask.cancel(true);
                    }
                    break;
            }
        }
    }


    /**
     * Fetches one page of REQUEST_ITEM_SIZE results for mSearchKeyword, starting at the page
     * index captured when the task is created. Each finished call advances the index, so pages
     * are numbered from 0. For example, with totalPages = 3, pages 0, 1 and 2 are loaded and the
     * footer hides when the index reaches 3.
     */
    class RequestTask extends AsyncTask<Void, Void, SearchResponse> {
        /**
         * Set when requestSearch replaces this task, or when the task is cancelled. It makes
         * onPostExecute skip all list and paging updates.
         */
        boolean isCancelled = false;
        /**
         * True only after execute() returns. That is the signal for onPostExecute to advance
         * currentPageIndex.
         */
        boolean isExecuted = false;
        /**
         * Read from the outer field when the task object is created on the UI thread, so later
         * changes to currentPageIndex do not affect this request.
         */
        final int pageIndex = currentPageIndex;
        @Override
        protected SearchResponse doInBackground(Void... params) {
            SearchResponse result = null;
            try {
                // Sends the stored keyword, this task's page index and the fixed page size to the
                // server search endpoint. The call runs synchronously on the background thread.
                retrofit2.Call<SearchResponse> call = RequestClient.getClient(getContext()).requestSearch(mSearchKeyword, pageIndex, REQUEST_ITEM_SIZE);

                Response<SearchResponse> response = call.execute();
                // The index advances, in onPostExecute, only after execute() returns without an
                // IOException, so a failed page is requested again on the next scroll. It also
                // advances when the body is null, because the response code is never checked.
                isExecuted = true;
                result = response.body();
            } catch (IOException e) {
                Logger.e(TAG, "doInBackground Exception", e);
            }
            return result;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // Marks the task as cancelled so onPostExecute skips its updates, whether this runs
            // from the AsyncTask framework or from requestSearch.
            isCancelled = true;
        }

        @Override
        protected void onPostExecute(SearchResponse searchResponse) {

            try {
                super.onPostExecute(searchResponse);
                if(!isCancelled) {
                    if (isExecuted) {
                        currentPageIndex++;
                    }
                    if (searchResponse != null) {
                        // totalPages from the server becomes the upper bound for paging. The
                        // footer is hidden once the index reaches or passes the page count, and a
                        // server total of 0 shows the no-result view.
                        lastPageIndex = searchResponse.totalPages;
                        // For example, with totalPages = 2: after page 0 the index is 1 and the
                        // footer stays visible; after page 1 the index is 2 and the footer hides.
                        if(currentPageIndex >= lastPageIndex) {
                            setVisibleFooter(View.GONE);
                        }
                        mViewNoSearchResult.setVisibility(lastPageIndex > 0 ? View.GONE : View.VISIBLE);
                        List<GolfClub> searchResult = searchResponse.golfClubs;
                        if(searchResult != null) {
                            // Server pages are appended, so the list grows page by page until
                            // requestSearch clears it.
                            mAdapter.addAll(searchResult);
                        }
                    } else {
                        setVisibleFooter(View.GONE);
                        mViewNoSearchResult.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                Logger.e(TAG, "onPostExecute Exception", e);
            }

            // Cleared even for cancelled tasks or after an exception, so the next scroll to the
            // end can request again.
            isRequesting = false;
        }
    }


    /**
     * An ArrayAdapter of GolfClub whose rows are built entirely in getView. The resource id of 0
     * passed by the fragment is therefore never inflated.
     */
    class SearchAdapter extends ArrayAdapter<GolfClub> {
        public SearchAdapter(Context context, int resource) {
            super(context, resource);
            // Stores the download manager in the outer field. Every row holder created in getView
            // receives it.
            mapDownloadManager = FieldYardage.getYardageDownloadSerive(getContext());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SearchCourseRowHolder holder;

            try {
                // New rows are inflated and get a holder stored as the tag. Reused rows take their
                // holder back from that tag, which onItemClick also relies on.
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.my_course_listview_row, null);
                    holder = new SearchCourseRowHolder(convertView, mapDownloadManager);
                    convertView.setTag(holder);
                } else {
                    holder = (SearchCourseRowHolder) convertView.getTag();
                }

                GolfClub club = getItem(position);
                // The club is bound to the holder before the text fields are set, so the holder's
                // own state refers to this row's club.
                holder.setGolfclub(club);
                holder.tvContryCode.setText(club.getCountryCode());
                holder.tvGolfclubName.setText(club.getGolfclubNameEng());

                // When a local name exists, it is shown under the English name. Without one, the
                // English name takes the local-name slot and the English row is hidden. Because
                // rows are reused, the English row is shown again when a local name exists.
                if(club.getGolfclubNameLocal() != null && club.getGolfclubNameLocal().length() > 0) {
                    holder.tvGolfclubName.setVisibility(View.VISIBLE);
                    holder.tvGolfclubLocalName.setText(club.getGolfclubNameLocal());
                    holder.tvGolfclubLocalName.setVisibility(View.VISIBLE);
                }
                else {
                    holder.tvGolfclubLocalName.setVisibility(View.VISIBLE);
                    holder.tvGolfclubLocalName.setText(club.getGolfclubNameEng());
                    holder.tvGolfclubName.setVisibility(View.GONE);
                }

                // The device locale is read once, when the fragment is created. Any locale other
                // than ko_KR overrides the name choice above and shows the English name alone. For
                // example, with en_US only the English name shows, even when a local name exists.
                if (!locale.equals(Locale.KOREA)){
                    holder.tvGolfclubLocalName.setVisibility(View.VISIBLE);
                    holder.tvGolfclubLocalName.setText(club.getGolfclubNameEng());
                    holder.tvGolfclubName.setVisibility(View.GONE);
                }

                // Shows the English city, followed by ", " and the English state when one exists.
                // Without a city, the location line is hidden even if a state is set.
                if(club.getCityEng() != null && club.getCityEng().length() > 0) {
                    holder.tvGolfClubLocalLocation.setText(club.getCityEng());
                    holder.tvGolfClubLocalLocation.setVisibility(View.VISIBLE);
                    if(club.getStateEng() != null && club.getStateEng().length() >0){
                        holder.tvGolfClubLocalLocation.append(", " + club.getStateEng());
                    }
                } else {
                    holder.tvGolfClubLocalLocation.setVisibility(View.GONE);
                }
                // The smart-pin icon is set both ways because rows are reused.
                if(club.isSmartPin()){
                    holder.icnSmartPin.setVisibility(View.VISIBLE);
                }else{
                    holder.icnSmartPin.setVisibility(View.GONE);
                }

                holder.imageButton.setVisibility(View.VISIBLE);

                // Called last, after the club and views are bound, so the holder updates using the
                // club set on this row.
                holder.updateState();
            } catch (Exception e) {
                Logger.e(TAG, "getView Exception", e);
            }

            return convertView;
        }
    }
}
