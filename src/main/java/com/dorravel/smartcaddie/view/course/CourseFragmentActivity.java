package com.dorravel.smartcaddie.view.course;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentOnAttachListener;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.databinding.ActivityCourseBinding;
import com.dorravel.smartcaddie.databinding.LayoutBottomBarBinding;
import com.dorravel.smartcaddie.ormlite.tables.GolfClub;
import com.dorravel.smartcaddie.view.common.SmartpinDialog;
import com.dorravel.smartcaddie.view.course.fragment.CountriesFragment;
import com.dorravel.smartcaddie.view.course.fragment.MyCourseFragment;
import com.dorravel.smartcaddie.view.course.fragment.NearbyFragment;
import com.dorravel.smartcaddie.view.search.fragment.SearchFragment;
import com.dorravel.smartcaddie.view.setting.SettingFragmentActivity;
import com.dorravel.smartcaddie.view.statistics.StatisticsFragmentActivity;
import com.dorravel.smartcaddie.yardageutil.GcInfoSyncService;
import com.dorravel.smartcaddie.yardageutil.GpsBaseActivity;
import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Course picker: tabs over the nearby, countries and my-courses lists, a search header, and the
 * content_course container that the state, club list and search fragments are added to.
 *
 * Opened from the bottom bars with "isScoreInput" false, a chosen club goes on to round setting
 * (the lists do that themselves). Opened for a result with "isScoreInput" true (score input, and
 * photo score with "isPhotoScore" true), the chosen club comes back here through
 * OnSelectGolfCourse and is returned with setResult under "golfclubSeq" and
 * "EXTRA_KEY_RESULT_GC_SEQ".
 *
 * Needs a window action bar (GcListFragment sets its title on it): a theme with one, such as
 * AppTheme.
 */
public class CourseFragmentActivity extends GpsBaseActivity implements OnSelectGolfCourse {

    /**
     * These indices must match getItem, getPageTitle and the page numbers the lists pass to
     * onShowSmartPinInfo; PAGE_COUNT also sizes smartPinPages.
     */
    public static final int PAGE_NEARBY = 0;
    public static final int PAGE_COUNTRIES = 1;
    public static final int PAGE_MY_COURSE = 2;
    private static final int PAGE_COUNT = 3;

    public static final String EXTRA_KEY_RESULT_GC_SEQ = "EXTRA_KEY_RESULT_GC_SEQ";

    private ActivityCourseBinding binding;
    private boolean isScoreInput = false;
    private boolean isPhotoScore = false;

    /** Per pager page: whether its list holds a SmartPin club. */
    private final boolean[] smartPinPages = new boolean[PAGE_COUNT];
    private final List<ViewPager.OnPageChangeListener> pageChangeListeners = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The pager's fragments get this activity as their listener as soon as they attach, also
        // when the system restores them.
        getSupportFragmentManager().addFragmentOnAttachListener(fragmentAttachListener);

        // super.onCreate recreates and attaches restored fragments, which is why the attach
        // listener is added before it.
        super.onCreate(savedInstanceState);
        binding = ActivityCourseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        // Both flags default to false, so a plain start opens the picker in round-setting mode.
        isScoreInput = intent.getBooleanExtra("isScoreInput", false);
        isPhotoScore = intent.getBooleanExtra("isPhotoScore", false);

        initActionBar();
        initViewPager();
        initHeader();
        initBottomBar();

        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                updateContentVisibility();
            }
        });
        // Run once directly, since a back stack restored with the activity fires no change event.
        updateContentVisibility();

        // The lists and the club lookups read the course database: bring it up to the server's
        // changes (the service pages them in and stops itself).
        startService(new Intent(this, GcInfoSyncService.class));
    }

    private void initActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.course_title));
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
        }
    }

    private void initViewPager() {
        ViewPager viewPager = binding.pagerSelectCourse;
        // A limit of 2 keeps all three pages created, so none is rebuilt on a tab switch.
        viewPager.setOffscreenPageLimit(PAGE_COUNT - 1);
        viewPager.setAdapter(new CoursePagerAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(pageChangeDispatcher);

        binding.tabsCourse.setCustomTabView(R.layout.select_course_tab_layout, R.id.tv_course_tab_title);
        binding.tabsCourse.setViewPager(viewPager);

        // Hidden until a page reports a SmartPin club through onShowSmartPinInfo.
        binding.lSmartPin.setVisibility(View.GONE);
        binding.lSmartPin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new SmartpinDialog(CourseFragmentActivity.this).show();
            }
        });
    }

    private void initHeader() {
        binding.btnHeaderSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Search opens in content_course with this activity as its OnSelectGolfCourse.
                SearchFragment.invoke(CourseFragmentActivity.this, R.id.content_course, true,
                        isScoreInput, CourseFragmentActivity.this);
            }
        });
    }

    /**
     * The app's bottom bar, with the round tab as the current one. Choosing a club for a result
     * is a step of another screen, so the bar is hidden then.
     */
    private void initBottomBar() {
        LinearLayout bottomBar = binding.lBottomBar;
        if (isScoreInput) {
            bottomBar.setVisibility(View.GONE);
            return;
        }

        LayoutBottomBarBinding bar = LayoutBottomBarBinding.bind(bottomBar);
        // Icon and label are both selected, so the round tab shows as current.
        bar.imgBtnRound.setSelected(true);
        bar.tvBtnRound.setSelected(true);

        bar.btnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveMain();
            }
        });
        bar.btnRoundRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveRecordFragmentActivity();
            }
        });
        bar.btnStats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CourseFragmentActivity.this, StatisticsFragmentActivity.class));
            }
        });
        bar.btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CourseFragmentActivity.this, SettingFragmentActivity.class));
            }
        });
    }

    /**
     * The state, club list and search fragments fill content_course in place of the tabs and the
     * pager; with none of them left the pager shows again.
     */
    private void updateContentVisibility() {
        // Any back stack entry counts as content, so every fragment put on the back stack is taken
        // to be in content_course.
        boolean hasContent = getSupportFragmentManager().getBackStackEntryCount() > 0;
        binding.contentCourse.setVisibility(hasContent ? View.VISIBLE : View.GONE);
        binding.pagerSelectCourse.setVisibility(hasContent ? View.GONE : View.VISIBLE);
        binding.tabsCourse.setVisibility(hasContent ? View.GONE : View.VISIBLE);
        binding.vDivider.setVisibility(hasContent ? View.GONE : View.VISIBLE);

        if (!hasContent) {
            // The club list sets its own title on the action bar; back on the pager, the picker's
            // title is put back.
            initActionBar();
        }
        updateSmartPinInfo();
    }

    /**
     * Adds a listener for the pager's page changes. The course lists call this from
     * onViewCreated; one added twice is kept once, and a fragment that is no longer added is
     * dropped.
     */
    public void addOnOViewpagerChangePageListener(ViewPager.OnPageChangeListener listener) {
        // contains uses equals, and for fragments that is the same instance.
        if (listener != null && !pageChangeListeners.contains(listener)) {
            pageChangeListeners.add(listener);
        }
    }

    private final ViewPager.OnPageChangeListener pageChangeDispatcher = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Each dispatch first drops listeners whose fragment is no longer added, then calls
            // the rest.
            for (ViewPager.OnPageChangeListener l : activeListeners()) {
                l.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            for (ViewPager.OnPageChangeListener l : activeListeners()) {
                l.onPageSelected(position);
            }
            // The SmartPin line follows the page now in view.
            updateSmartPinInfo();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            for (ViewPager.OnPageChangeListener l : activeListeners()) {
                l.onPageScrollStateChanged(state);
            }
        }
    };

    private List<ViewPager.OnPageChangeListener> activeListeners() {
        List<ViewPager.OnPageChangeListener> active = new ArrayList<>();
        // This iterates a copy because removals happen inside the loop; a for-each over the list
        // itself would throw ConcurrentModificationException.
        for (ViewPager.OnPageChangeListener l : new ArrayList<>(pageChangeListeners)) {
            // Listeners that are not fragments are never dropped here.
            if (l instanceof Fragment && !((Fragment) l).isAdded()) {
                pageChangeListeners.remove(l);
            } else {
                active.add(l);
            }
        }
        return active;
    }

    private final FragmentOnAttachListener fragmentAttachListener = new FragmentOnAttachListener() {
        @Override
        public void onAttachFragment(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment) {
            // Only the three pager lists are wired here; search gets the listener through invoke.
            if (fragment instanceof NearbyFragment) {
                ((NearbyFragment) fragment).setOnSelectGolfCourse(CourseFragmentActivity.this);
            } else if (fragment instanceof CountriesFragment) {
                ((CountriesFragment) fragment).setOnSelectGolfCourse(CourseFragmentActivity.this);
            } else if (fragment instanceof MyCourseFragment) {
                ((MyCourseFragment) fragment).setOnSelectGolfCourse(CourseFragmentActivity.this);
            }
        }
    };

    // ---- OnSelectGolfCourse ----

    /**
     * Score input and photo score: the chosen club goes back to the screen that opened the
     * picker.
     */
    @Override
    public void onSelectGolfCourse(GolfClub golfClub) {
        // A null club is ignored and the picker stays open.
        if (golfClub == null) {
            return;
        }
        Intent data = new Intent();
        // The same seq goes under both keys, so the caller may read either one.
        data.putExtra("golfclubSeq", golfClub.getGolfclubSeq());
        data.putExtra(EXTRA_KEY_RESULT_GC_SEQ, golfClub.getGolfclubSeq());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onShowSmartPinInfo(int page, boolean isShow) {
        // An out-of-range page is ignored, but the line is still refreshed.
        if (page >= 0 && page < PAGE_COUNT) {
            smartPinPages[page] = isShow;
        }
        updateSmartPinInfo();
    }

    /**
     * The SmartPin line shows while the list in view holds a SmartPin club. A club list added
     * over the pager reports as the countries page.
     */
    private void updateSmartPinInfo() {
        // Fragments can report while super.onCreate restores them, before binding exists.
        if (binding == null) {
            return;
        }
        int page = getSupportFragmentManager().getBackStackEntryCount() > 0
                ? PAGE_COUNTRIES : binding.pagerSelectCourse.getCurrentItem();
        boolean show = page >= 0 && page < PAGE_COUNT && smartPinPages[page];
        binding.lSmartPin.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home acts as back: it pops a content fragment first and finishes only when none is
            // left.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Nearby lists need only the last known position; updates now and then are enough.
     */
    @Override
    protected LocationRequest createLocationRequest() {
        LocationRequest locationRequest = new LocationRequest();
        // Updates every 10 s, never faster than every 5 s, at balanced power.
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        return locationRequest;
    }

    private class CoursePagerAdapter extends FragmentPagerAdapter {

        CoursePagerAdapter(FragmentManager fm) {
            // With this behavior every created page is resumed, not only the one in view, and
            // visibility comes through setUserVisibleHint.
            super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Positions outside 0 to 2 fall to nearby; getCount keeps the pager within them.
            switch (position) {
                case PAGE_COUNTRIES:
                    // getItem runs only when the manager has no fragment for this page, so
                    // restored pages keep the flags they were first created with.
                    return CountriesFragment.getInstance(isScoreInput);
                case PAGE_MY_COURSE:
                    return MyCourseFragment.getInstance(isScoreInput, isPhotoScore);
                case PAGE_NEARBY:
                default:
                    return NearbyFragment.getInstance(isScoreInput, isPhotoScore);
            }
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case PAGE_COUNTRIES:
                    return getString(R.string.course_tab_countries);
                case PAGE_MY_COURSE:
                    return getString(R.string.course_tab_my_course);
                case PAGE_NEARBY:
                default:
                    return getString(R.string.course_tab_nearby);
            }
        }
    }
}
