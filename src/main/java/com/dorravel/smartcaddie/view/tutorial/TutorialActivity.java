/*
 * Runs a swipeable tutorial screen. On creation it clears the first-launch preference and loads
 * the description strings and the image resource ids from resources. It then hands a ViewPager an
 * adapter that builds one TutorialFragment per page. Each page change updates the indicator dots,
 * swaps in the animated description text and switches the button label between Skip and OK.
 * Clicking that label finishes the screen with RESULT_OK. loadImageArray has to run before the
 * adapter and the page listener are used, because both read mImgResIds.
 */
package com.dorravel.smartcaddie.view.tutorial;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.configuration.PrefConfigurationStore;
import com.dorravel.smartcaddie.view.common.BaseActivity;
import com.dorravel.smartcaddie.view.main.subview.TextViewEx;
import com.dorravel.smartcaddie.view.tutorial.fragment.TutorialFragment;

import java.util.ArrayList;

public class TutorialActivity extends BaseActivity {
	/**
	 * Fixed number of pages the adapter reports, independent of the lengths of the loaded arrays.
	 */
	private static final int PAGE_COUNT = 7;
	
	private LinearLayout mIndicatorParent;
	private ViewPager mViewPager;
	private TextViewEx mTextViewDescription;
	private TextViewEx mTextViewNext;
	private ArrayList<String> mItems = new ArrayList<String>();
	private String[] mDescriptionArray;
	private int[] mImgResIds = null;
	
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sets the result first, so leaving the screen by any route after this reports RESULT_OK
		// to the caller.
		setResult(Activity.RESULT_OK);
		try {
			// Runs before any view setup, so the flag is cleared even if a later step in this
			// block throws and is caught.
			PrefConfigurationStore.IsAppFirstLaunch.set(TutorialActivity.this, false);

			setContentView(R.layout.activity_tutorial);
			
			mDescriptionArray = getResources().getStringArray(R.array.tutorial_description);
			mIndicatorParent = (LinearLayout) findViewById(R.id.view_gudie_indicator_parents);
			mViewPager = (ViewPager) findViewById(R.id.pager_tutorial);
			mViewPager.setBackgroundColor(ContextCompat.getColor(this, R.color.top_color));
			mTextViewDescription = (TextViewEx) findViewById(R.id.tv_tutorial_description);
			mTextViewNext = (TextViewEx) findViewById(R.id.tv_tutorial_next);
			mTextViewNext.setOnClickListener(mOnClickListener);

			// Must come before the adapter is attached and before any page is selected, since
			// getItem and onPageSelected both index mImgResIds.
			loadImageArray();
			
			TutorialPagerAdapter pagerAdapter = new TutorialPagerAdapter(getSupportFragmentManager());
			mViewPager.setAdapter(pagerAdapter);
			mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				public void onPageScrollStateChanged(int action) {
				}

				public void onPageScrolled(int num, float num2, int num3) {
				}

				// With seven image ids, selecting index 6 shows OK, and swiping back to 5 restores
				// Skip.
				public void onPageSelected(int num) {
					updateIndicator(num);
					updateDescriptionText(num);
					// The last page shows "OK" instead of "Skip"
					if(num == mImgResIds.length - 1) {
						mTextViewNext.setText(R.string.tutorial_ok);
					} else {
						mTextViewNext.setText(R.string.tutorial_skip);
					}
				}
			});
	
			// The listener reacts only to page changes, so the text and dots for the first page
			// are set here by hand.
			updateDescriptionText(0);
			updateIndicator(0);
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
	}

	protected void onDestroy() {
		try {
			setResult(Activity.RESULT_OK);
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
		super.onDestroy();
	}


	/**
	 * Creates a fragment for each page on demand. Because the state adapter can destroy and
	 * rebuild pages, each fragment carries its image in its own arguments.
	 */
	class TutorialPagerAdapter extends FragmentStatePagerAdapter {
		public TutorialPagerAdapter(FragmentManager fragmentManager) {
			super(fragmentManager);
		}

		@Override
		public Fragment getItem(int num) {
			try {
				// Image URLs take precedence over bundled image resources
				if( mItems != null && mItems.size() > 0 ) {
					return TutorialFragment.getInstance(mItems.get(num));
				} else if(mImgResIds != null) {
					return TutorialFragment.getInstance(mImgResIds[num]);
				}
			}
			catch ( Exception e ) {
				e.printStackTrace();
			}
			return null;
		}
		
		@Override
		public int getCount() {
			return PAGE_COUNT;
		}
	}

    /**
     * Handles the Skip/OK label. Finishing returns the RESULT_OK set in onCreate.
     */
    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
                try
                {
                	finish();
                }
                catch(Exception e) {
                	e.printStackTrace();
                }
        }
    };
    
    /**
     * Copies the typed array of drawable references into plain ids. getResourceId yields 0 for an
     * entry that is not a resource. recycle releases the TypedArray once it has been read.
     */
    public void loadImageArray() {
    	try{
    		TypedArray imgAarray = getResources().obtainTypedArray(R.array.tutorial_img_items);
    		mImgResIds = new int[imgAarray.length()];
    		for( int i = 0; i < imgAarray.length(); i++ ) {
    			mImgResIds[i] = imgAarray.getResourceId(i, 0);
    		}
    		imgAarray.recycle();
    	}
    	catch(Exception e){
    		e.printStackTrace();
    	}
    }
    
	/**
	 * Assumes every child of the indicator container is an ImageView, in page order. Only the
	 * child whose position equals selectedIndex gets the selected drawable; an index past the last
	 * child leaves every dot normal.
	 */
	public void updateIndicator(int selectedIndex) {
		try {
			final int childCount = mIndicatorParent.getChildCount();
			for (int i = 0; i < childCount; i++) {
				if (selectedIndex == i) {
					((ImageView) mIndicatorParent.getChildAt(i)).setImageResource(R.drawable.rolling_selected);
				}
				else {
					((ImageView) mIndicatorParent.getChildAt(i)).setImageResource(R.drawable.rolling_tuto_normal);
				}
			}
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
	}
    /**
     * Each call replaces the text and restarts the entrance animation, so every page change
     * replays it.
     */
    public void updateDescriptionText(int selectedIndex) {
		try
		{
	    	mTextViewDescription.setText(mDescriptionArray[selectedIndex]);

	    	startBottomAnimation(mTextViewDescription);
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
    }
    
	public void startBottomAnimation(View v) {
		try {
			AnimationSet animSet = new AnimationSet(true);
			animSet.setInterpolator(new DecelerateInterpolator());
			// Slides the view up from 10% of its own height below its place to its resting
			// position. A 50 px tall view starts 5 px lower. The fade-in runs at the same time,
			// and both wait 200 ms, then run 700 ms under the shared decelerate interpolator.
			TranslateAnimation translationAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0.1f, Animation.RELATIVE_TO_SELF, 0f);
			translationAnimation.setDuration(700);
			translationAnimation.setStartOffset(200);
			AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
			alphaAnimation.setStartOffset(200);
			alphaAnimation.setDuration(700);
			animSet.addAnimation(translationAnimation);
			animSet.addAnimation(alphaAnimation);
			v.startAnimation(animSet);
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
	}
}
