/*
 * Lets the user pick up to three extra players, on top of the logged-in user, by searching members
 * or choosing recently played ones, and shows the picks in a horizontal strip. The caller seeds
 * mPlayers through invoke; onViewCreated then draws those picks and requests the recent list, and
 * the action-bar search box switches the ListView between recent players and paged search results.
 * SearchAdapter renders whichever list it was last given and ticks rows whose Player is in
 * mPlayers. Row taps and the strip's remove buttons both go through addPlayer and removePlayer,
 * which keep mPlayers, the strip and the count label in step, while search paging shares
 * mCurrentPageIndex, isLoadPageRequesting and isMoreDataExist between searchPlayer's callbacks and
 * the scroll listener.
 */
package com.dorravel.smartcaddie.view.photoscore.fragment;

import android.animation.LayoutTransition;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.api.RequestClient;
import com.dorravel.smartcaddie.api.response.PlayerSearchResult;
import com.dorravel.smartcaddie.auth.AuthManager;
import com.dorravel.smartcaddie.auth.LogInUserInfo;
import com.dorravel.smartcaddie.util.Utils;
import com.dorravel.smartcaddie.view.common.BaseFragment;
import com.dorravel.smartcaddie.view.photoscore.object.PLAYER_TYPE;
import com.dorravel.smartcaddie.view.photoscore.object.Player;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddPlayerFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = AddPlayerFragment.class.getName();
    private LogInUserInfo mLogInUserInfo;
    private EditText mEtextSearch;
    private String mSearchText = null;
    /**
     * Players picked besides the logged-in user; invoke replaces this list with the intent's list,
     * and its size drives both the count label and the three-pick limit.
     */
    public ArrayList<Player> mPlayers = new ArrayList<>();
    public List<Player> mRecentPlayers = new ArrayList<>();
    /**
     * Accumulates search pages and is cleared when a new search starts; the adapter holds this
     * same list object, so appending to it plus notifyDataSetChanged is enough to show a new page.
     */
    public List<Player> mSearchPlayers = new ArrayList<>();
    private ListView mListView;
    private LinearLayout mLayoutPlayer;
    private TextView mTvPlayerCount;
    private View mMyItem;
    private View mListHeader;
    private View mListViewFooter;
    private ImageButton mBtnSearch;
    private ImageButton mBtnSearchDelete;
    private View mViewNoResult;
    private Dialog mProgressDialog;
    /**
     * Set from the server's last flag after each page; the scroll listener asks for another page
     * only while this is true.
     */
    private boolean isMoreDataExist = true;
    /**
     * True from sending a search request until its response or failure, so the scroll listener
     * cannot start a second request for the same page.
     */
    private boolean isLoadPageRequesting = false;
    private SearchAdapter mAdapter;
    /**
     * Zero-based page number sent with the next search request; a new search resets it to 0 and
     * every response advances it.
     */
    private int mCurrentPageIndex = 0;
    private static final int RESULTS_PAGE_SIZE = 30;
    private HorizontalScrollView mViewAddPlayerScroll;
    /**
     * Width of the scroll view, cached on the first strip transition and compared with the strip's
     * content width to decide whether to scroll.
     */
    private int mScrollViewWidth = 0;
    private int beforeScrollcontentWidth = 0;
    private boolean isChangedPlayer = false;

    private static AddPlayerFragment getInstance() {
        AddPlayerFragment fragment = new AddPlayerFragment();
        return fragment;
    }

    /**
     * The intent must carry a "Players" extra holding an ArrayList of Player; it is stored before
     * the transaction commits, so onViewCreated already sees the seeded picks.
     */
    public static AddPlayerFragment invoke(AppCompatActivity activity, int mContainer, Intent data) {
        final FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        final AddPlayerFragment fragmentAddPlayer = getInstance();
        fragmentAddPlayer.mPlayers = (ArrayList<Player>) data.getSerializableExtra("Players");
        transaction.replace(mContainer, fragmentAddPlayer, TAG);
        transaction.commit();
        return fragmentAddPlayer;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu would not run and the search box would never be
        // installed in the action bar.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Removes whatever the host activity put in the menu, so only the custom search view shows
        // while this fragment is active.
        menu.clear();
        View customView = LayoutInflater.from(getContext())
                .inflate(R.layout.custom_add_player_view, null);
        final androidx.appcompat.app.ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setTitle(getString(R.string.menu_search));
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setCustomView(customView);
        actionBar.setDisplayShowCustomEnabled(true);
        mEtextSearch = (EditText) customView.findViewById(R.id.etext_search);

        if (mSearchText != null) {
            mEtextSearch.setText(mSearchText);
        }

        // The watcher is attached after the first setText, so restoring saved text there does not
        // fire onTextChanged.
        mEtextSearch.addTextChangedListener(mTextWatcher);
        mEtextSearch.requestFocus();

        // 자동으로 키보드 올리기
        Utils.showKeyboardFocus(getContext(), mEtextSearch);

        mEtextSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    // Pressing the keyboard's done key starts a fresh search: page 0, an empty
                    // result list, and the header swapped for the loading footer.
                    case EditorInfo.IME_ACTION_DONE:
                        //검색 버튼 누를 시 검색 실행
                        setVisibleFooter(View.VISIBLE);
                        setVisibleListHeader(View.GONE);
                        mCurrentPageIndex = 0;
                        mSearchText = v.getText().toString();
                        mSearchPlayers.clear();
                        mAdapter.notifyDataSetChanged();
                        searchPlayer(mSearchText);

                        break;
                    default:
                        break;
                }
                // The keyboard is hidden for every editor action; returning false leaves the
                // editor's own handling of the action in place.
                Utils.removeKeyboardFocus(getContext(), getActivity().getCurrentFocus());
                return false;
            }
        });

        mBtnSearch = (ImageButton) customView.findViewById(R.id.btn_search);
        mBtnSearchDelete = (ImageButton) customView.findViewById(R.id.btn_search_delete);

        mBtnSearch.setOnClickListener(this);
        mBtnSearchDelete.setOnClickListener(this);

        // This runs after the buttons are found and the watcher is attached, so setText fires
        // onTextChanged, which shows the search or delete button to match the restored text and,
        // for empty text, calls setListContent.
        if (null != mEtextSearch) {
            mEtextSearch.setText(mSearchText);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Utils.removeKeyboardFocus(getContext(), getActivity().getCurrentFocus());
        // Asks the activity to rebuild its options menu, because onCreateOptionsMenu here cleared
        // it and replaced the action bar view.
        getActivity().supportInvalidateOptionsMenu();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.add_player_fragment, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Root taps go to onClick, which acts only on the btn_search_delete id.
        view.setOnClickListener(this);

        mLayoutPlayer = (LinearLayout) view.findViewById(R.id.view_player_content);
        mViewNoResult = view.findViewById(R.id.tv_no_result);
        mTvPlayerCount = (TextView) view.findViewById(R.id.tv_add_player_count);
        mMyItem = view.findViewById(R.id.add_player_item_me);
        setMeInfo();

        mListView = (ListView) view.findViewById(R.id.listview_addplayer);
        // The header and footer are added before setAdapter and are not selectable; the header
        // shifts every item position, which the item click listener corrects for.
        mListView.addHeaderView(getListHeaderView(), null, false);
        mListView.addFooterView(this.getListViewFooter(), null, false);
        mListView.setOnScrollListener(this.mOnScrollListener);
        // The loading footer stays hidden until a search is running.
        setVisibleFooter(View.GONE);
        mAdapter = new SearchAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(mOnItemClickListener);

        // Seeded picks are drawn into the strip here; the count label is only set at this point
        // when there is at least one.
        if (mPlayers.size() > 0) {
            for (Player mPlayer : mPlayers) {
                addPlayerView(mPlayer);
            }
            setPlayerCount();
        }

        requestRecentPlayers();

        mViewAddPlayerScroll = (HorizontalScrollView) view.findViewById(R.id.view_addplayer_scroll);

        // This relies on the layout giving view_player_content a LayoutTransition. After each add
        // or remove animation, when the strip is wider than the scroll view it scrolls to the end
        // so the newest pick is visible; for example, a 900px strip in a 720px view scrolls to
        // x=900.
        mLayoutPlayer.getLayoutTransition().addTransitionListener(new LayoutTransition.TransitionListener() {
            @Override
            public void startTransition(LayoutTransition transition, ViewGroup viewGroup, View view, int i) {
            }

            @Override
            public void endTransition(LayoutTransition transition, ViewGroup viewGroup, View view, int i) {
                int layoutWidth = mLayoutPlayer.getWidth();
                if (mScrollViewWidth == 0)
                    mScrollViewWidth = mViewAddPlayerScroll.getWidth();
                if (layoutWidth > mScrollViewWidth) {
                    isChangedPlayer = false;
                    mViewAddPlayerScroll.smoothScrollTo(layoutWidth, 0);
                }
                beforeScrollcontentWidth = layoutWidth;
            }
        });
    }

    /**
     * Fills the fixed first strip item with the logged-in user's profile picture and nickname,
     * falling back to the default icon and an empty name when there is no login info or profile.
     */
    public void setMeInfo() {
        mLogInUserInfo = AuthManager.getLoginUserInfo(getContext());
        ImageView imgviewThumb = (ImageView) mMyItem.findViewById(R.id.imgview_add_player_thumb);

        if (mLogInUserInfo != null && !TextUtils.isEmpty(mLogInUserInfo.getProfile())) {
            Glide.with(getContext())
                    .load(Utils.getProfileImg(mLogInUserInfo.getProfile()))
                    .circleCrop()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imgviewThumb);
        } else {
            imgviewThumb.setImageResource(R.drawable.ic_noproflie);
        }
        TextView tvName = (TextView) mMyItem.findViewById(R.id.tv_add_player_name);
        tvName.setTextColor(getResources().getColor(R.color.signature_color));

        tvName.setText(mLogInUserInfo != null ? mLogInUserInfo.getNickName() : "");
    }

    AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
            // ListView positions count the header rows, so with one header a tap on the first
            // result arrives as position 1 and maps to adapter item 0.
            Player item = mAdapter.getItem(position - mListView.getHeaderViewsCount());
            // A row toggles its player: a match by equals or by usrNo removes it, and anything
            // else is added, subject to the limit in addPlayer.
            if (mPlayers.contains(item) || checkExistPlayer(item)) {
                removePlayer(item);
            } else {
                addPlayer(item);
            }
        }
    };

    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Each keystroke only updates mSearchText; a search is sent only on the keyboard's
            // done action. Clearing the text returns the list to recent players through
            // setListContent.
            mSearchText = s.toString();


            if (mEtextSearch.getText().length() > 0) {
                mBtnSearch.setVisibility(View.GONE);
                mBtnSearchDelete.setVisibility(View.VISIBLE);
            } else {
                mBtnSearch.setVisibility(View.VISIBLE);
                mBtnSearchDelete.setVisibility(View.GONE);
                setListContent();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Returns true if any picked player has the same usrNo (compared with ==) as the given one; it
     * scans the whole list without stopping early.
     */
    public boolean checkExistPlayer(Player Compare) {

        boolean isCheck = false;
        for (Player player : mPlayers) {//추가된 플레이어와 usrNo 를 비교
            if (Compare.usrNo == player.usrNo) {
                isCheck = true;
            }
        }
        return isCheck;

    }

    /**
     * Fetches recently played players asynchronously behind a progress dialog; setListContent
     * shows them only when the search box is empty.
     */
    public void requestRecentPlayers() {
        showProgressDialog();
        RequestClient.getClient(getContext()).getRecentPlayers().enqueue(new Callback<List<Player>>() {
            @Override
            public void onResponse(Call<List<Player>> call, Response<List<Player>> response) {
                dismissProgressDialog();
                // Only HTTP 200 replaces the recent list. Other codes and failures leave it empty
                // and keep the current view; the progress dialog is dismissed in both callbacks.
                if (response.code() == 200) {
                    mRecentPlayers = response.body();
                    setListContent();
                }
            }

            @Override
            public void onFailure(Call<List<Player>> call, Throwable t) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Chooses what the list area shows. Non-empty search text shows either the results or the
     * no-result view, and leaves the adapter on the list searchPlayer gave it. Empty text shows
     * recent players with their header, or hides both the list and the no-result view when there
     * are none.
     */
    public void setListContent() {
        if (mSearchText != null && mSearchText.length() > 0) {
            setVisibleListHeader(View.GONE);
            if (mSearchPlayers.size() < 1) {
                mListView.setVisibility(View.GONE);
                mViewNoResult.setVisibility(View.VISIBLE);
            } else {
                mViewNoResult.setVisibility(View.GONE);
                mListView.setVisibility(View.VISIBLE);
            }
        } else {
            if (mRecentPlayers.size() > 0) {
                setVisibleListHeader(View.VISIBLE);
                setVisibleFooter(View.GONE);
                mAdapter.setItems(mRecentPlayers);
                mAdapter.notifyDataSetChanged();
                mListView.setVisibility(View.VISIBLE);
            } else {
                mViewNoResult.setVisibility(View.GONE);
                mListView.setVisibility(View.GONE);
                setVisibleListHeader(View.GONE);
            }

        }
    }

    /**
     * Inflated once and reused, so setVisibleListHeader always changes the same instance that was
     * added to the ListView.
     */
    public View getListHeaderView() {
        if (mListHeader == null) {
            mListHeader = LayoutInflater.from(getContext()).inflate(R.layout.add_player_list_header, null);
        }
        return mListHeader;
    }

    /**
     * Hides or shows an inner view rather than removing the header, so ListView header counts and
     * positions stay the same.
     */
    public void setVisibleListHeader(int status) {
        getListHeaderView().findViewById(R.id.view_add_player_header).setVisibility(status);
    }

    /**
     * Points the adapter at mSearchPlayers, marks a request in flight, shows the loading footer
     * and asks for page mCurrentPageIndex with RESULTS_PAGE_SIZE rows. The response appends rows
     * and updates the paging flags. A failure only clears the in-flight flag and leaves the page
     * index unchanged, so the next scroll trigger asks for the same page again.
     */
    public void searchPlayer(String name) {

        if (name == null && name.length() < 1) {
            return;
        }
        mAdapter.setItems(mSearchPlayers);

        isLoadPageRequesting = true;

        mListView.setVisibility(View.VISIBLE);

        setVisibleFooter(View.VISIBLE);

        RequestClient.getClient(getContext()).serachPlayer(name, mCurrentPageIndex, RESULTS_PAGE_SIZE).enqueue(new Callback<PlayerSearchResult>() {
            @Override
            public void onResponse(Call<PlayerSearchResult> call, Response<PlayerSearchResult> response) {
                // The page index moves forward before the body check, so a response without a body
                // still skips to the next page.
                mCurrentPageIndex++;
                isLoadPageRequesting = false;
                if (response.body() == null) {
                    return;
                }
                mSearchPlayers.addAll(response.body().content);

                // The server's last flag ends paging and hides the loading footer; otherwise the
                // footer stays visible as the loading row.
                if (response.body().last) {
                    isMoreDataExist = false;
                    setVisibleFooter(View.GONE);
                } else {
                    isMoreDataExist = true;
                    setVisibleFooter(View.VISIBLE);
                }
                mAdapter.notifyDataSetChanged();
                setListContent();
            }

            @Override
            public void onFailure(Call<PlayerSearchResult> call, Throwable t) {
                isLoadPageRequesting = false;
            }
        });

    }

    public View getListViewFooter() {
        if (mListViewFooter == null) {
            mListViewFooter = LayoutInflater.from(getContext()).inflate(R.layout.add_player_list_footer, null);
        }
        return mListViewFooter;
    }

    AbsListView.OnScrollListener mOnScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Loads the next page when a full first page exists, the list is not at its top, no
            // request is pending, more data exists, and the last row is on screen. totalItemCount
            // includes the header and footer: with 30 results it is 32, so firstVisibleItem 22
            // plus 10 visible rows equals 32 and triggers the request.
            if (mSearchPlayers.size() >= RESULTS_PAGE_SIZE &&
                    firstVisibleItem != 0 && !isLoadPageRequesting &&
                    isMoreDataExist && (firstVisibleItem + visibleItemCount == totalItemCount)) {

                searchPlayer(mSearchText);
            }

        }
    };


    /**
     * Like the header, the footer stays in the ListView and only its inner view is hidden; its
     * divider is shown only while the footer is visible.
     */
    public void setVisibleFooter(int status) {
        getListViewFooter().findViewById(R.id.view_add_player_footer).setVisibility(status);
        mListView.setFooterDividersEnabled(status == View.VISIBLE);
    }

    public void setPlayerCount() {
        // The +1 counts the logged-in user, so two picks display "3".
        mTvPlayerCount.setText(mPlayers.size() + 1 + "");
    }

    /**
     * True while fewer than three players are picked, which with the logged-in user caps the group
     * at four.
     */
    public boolean checkForPlayerCount() {
        //기존 플레이어 카운트와 신규 추가시 카운트 비교해서 추가 여부 판단
        int count = mPlayers.size();
        return count < 3;
    }

    /**
     * Builds a strip item for one player and tags it with that Player, so removePlayer can find it
     * with findViewWithTag. The label depends on the type: a temporary player with no name gets
     * the temporary string, a member gets the nickname cut to 12 characters, and any other player
     * gets the name cut to 12.
     */
    public void addPlayerView(final Player player) {
        View view = this.getPlayerItemView();

        ImageView imgviewThumb = (ImageView) view.findViewById(R.id.imgview_add_player_thumb);
        if (player.profile != null) {
            Glide.with(getContext())
                    .load(Utils.getProfileImg(player.profile))
                    .placeholder(R.drawable.ic_noproflie)
                    .circleCrop()
                    .placeholder(R.drawable.icn_profile_default_60)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imgviewThumb);
        } else {
            if (PLAYER_TYPE.TEMPORARY.equals(player.type)) {
                imgviewThumb.setImageResource(R.drawable.icn_profile_default_60);
            } else { //회원
                imgviewThumb.setImageResource(R.drawable.icn_profile_default_60);
            }
        }

        TextView tvName = (TextView) view.findViewById(R.id.tv_add_player_name);

        if (player.equals(mPlayers.get(0))) {
            tvName.setTextColor(getResources().getColor(R.color.signature_color));
            tvName.setText(Utils.limitStringconverter(player.nickName, 12));
        }

        if (PLAYER_TYPE.TEMPORARY.equals(player.type) && player.name == null) {
            tvName.setTextColor(getResources().getColor(R.color.signature_color));
            tvName.setText(getString(R.string.temporary));
        } else if (PLAYER_TYPE.MEMBER.equals(player.type)) {
            tvName.setTextColor(getResources().getColor(R.color.signature_color));
            tvName.setText(Utils.limitStringconverter(player.nickName, 12));
        } else {
            tvName.setTextColor(getResources().getColor(R.color.signature_color));
            tvName.setText(player.name);
            tvName.setText(Utils.limitStringconverter(player.name, 12));
        }

        view.setTag(player);
        mLayoutPlayer.addView(view);

        isChangedPlayer = true;

        // The remove button captures this same Player object, so removal finds the view through
        // the tag's equals.
        view.findViewById(R.id.view_remove_add_player_parent)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removePlayer(player);//remove 처리
                    }
                });
    }

    /**
     * Refuses the pick when three are already chosen or an equal player is already present, and
     * shows the over-max toast in both cases. On success the adapter refresh re-ticks the row's
     * checkbox.
     */
    public boolean addPlayer(Player player) {
        if (checkForPlayerCount() && !mPlayers.contains(player)) {
            mPlayers.add(player);//데이타 리스트 추가
            addPlayerView(player);//화면에 플레이어 추가
            mAdapter.notifyDataSetChanged();
            setPlayerCount();
            return true;
        } else {
            Utils.showShortToast(this.getContext(), this.getString(R.string.over_max_player));
            return false;
        }
    }



    /**
     * The player is dropped from mPlayers only when its strip view is found by tag; the adapter
     * refresh and count update run either way.
     */
    public void removePlayer(Player player) {
        View view = mLayoutPlayer.findViewWithTag(player);
        if (view != null) {
            mLayoutPlayer.removeView(view);
            mPlayers.remove(player);
            isChangedPlayer = true;
        }
        mAdapter.notifyDataSetChanged();
        setPlayerCount();
    }

    /**
     * Strip items for picked players show a remove icon; the fixed item for the logged-in user is
     * not built here.
     */
    public View getPlayerItemView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.add_player_item, null);
        view.findViewById(R.id.imgview_remove_add_player).setVisibility(View.VISIBLE);
        return view;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.btn_search_delete) {
            // Clearing the text fires the watcher, which sets mSearchText to "", swaps the buttons
            // and switches to recent players before the old results are cleared below.
            mEtextSearch.setText("");

            mSearchPlayers.clear();
            mAdapter.notifyDataSetChanged();
            setListContent();
        }
    }

    /**
     * setItems stores the given list itself rather than a copy, so later changes to mSearchPlayers
     * or mRecentPlayers appear after notifyDataSetChanged.
     */
    class SearchAdapter extends BaseAdapter {
        List<Player> items = new ArrayList<>();

        public void setItems(List<Player> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Player getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(AddPlayerFragment.this.getContext()).inflate(R.layout.add_player_list_row, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            Player player = getItem(position);
            viewHolder.tvNickName.setText(player.nickName);
            if (player.profile != null) {
                Glide.with(AddPlayerFragment.this.getContext())
                        .load(Utils.getProfileImg(player.profile))
                        .placeholder(R.drawable.icn_profile_default_60)
                        .circleCrop()
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(viewHolder.imgviewThumb);
            } else {
                viewHolder.imgviewThumb.setImageResource(R.drawable.icn_profile_default_60);
            }

            // The listener is removed before setChecked so that a recycled row does not fire an
            // old listener. The checkbox is made non-focusable so row taps still reach the
            // ListView's item click listener.
            viewHolder.checkBox.setOnCheckedChangeListener(null);
            viewHolder.checkBox.setFocusable(false);
            viewHolder.checkBox.setChecked(false);

            Player item = getItem(position);
            // The tick mirrors membership in mPlayers by equals, which is why addPlayer and
            // removePlayer call notifyDataSetChanged.
            if (mPlayers.contains(item)) {
                viewHolder.checkBox.setChecked(true);
            } else {
                viewHolder.checkBox.setChecked(false);
            }

            return convertView;
        }

        /**
         * Holds a row's child views after one lookup; it is stored as the row's tag so recycled
         * rows skip findViewById.
         */
        class ViewHolder {
            public TextView tvNickName;
            public ImageView imgviewThumb;
            public CheckBox checkBox;

            public ViewHolder(View convertView) {
                tvNickName = (TextView) convertView.findViewById(R.id.tv_add_player_row);
                imgviewThumb = (ImageView) convertView.findViewById(R.id.imgview_add_player_row_thumb);
                checkBox = (CheckBox) convertView.findViewById(R.id.ch_add_player_row);
            }
        }

    }

}
