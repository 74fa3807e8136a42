/*
 * Shows a single tutorial image. The two getInstance factories store either a drawable resource id
 * or an image URL in the arguments bundle, and onCreate reads both values back. After inflating,
 * onCreateView calls init, which loads the URL through Picasso or else sets the resource. Keeping
 * the image in the arguments lets the pager recreate the fragment with the same picture.
 */
package com.dorravel.smartcaddie.view.tutorial.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.view.common.BaseFragment;
import com.squareup.picasso.Picasso;

public class TutorialFragment extends BaseFragment {
	private static final String KEY_IMAGE_RES_ID = "img_res_id";
	private static final String KEY_IMAGE_URL = "img_url";
	
	/**
	 * -1 stands for no resource; init skips setting an image when it sees this value.
	 */
	private int mImageResId = -1;
	private String mImageUrl = null;
	
	public static TutorialFragment getInstance(int imageResId) {
		TutorialFragment fragment = new TutorialFragment();
		try {
			Bundle param = new Bundle();
			param.putInt(KEY_IMAGE_RES_ID, imageResId);
			fragment.setArguments(param);
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
		return fragment;
	}

	public static TutorialFragment getInstance(String imageUrl) {
		TutorialFragment fragment = new TutorialFragment();
		try {
			Bundle param = new Bundle();
			param.putString(KEY_IMAGE_URL, imageUrl);
			fragment.setArguments(param);
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
		return fragment;
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// For an instance built from a URL the key is absent, so getInt returns 0 rather than
			// -1. This does no harm, because init checks the URL first.
			mImageResId = getArguments().getInt(KEY_IMAGE_RES_ID);
			// Null for an instance built from a resource id, which sends init down the resource
			// path.
			mImageUrl = getArguments().getString(KEY_IMAGE_URL);
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
	}

	public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
		View v = null;
		try {
			v = layoutinflater.inflate(R.layout.tutorial_fragment, viewgroup, false);
			init(v);
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
		return v;
	}
	
	public void init(View v) {
		try {
			ImageView imgView = (ImageView)v.findViewById(R.id.imgview_tutorial);
			
			// A remote image URL takes precedence over a local resource
			if(mImageUrl != null) {
				// Picasso fetches and decodes the image asynchronously, then sets it on the view
				// when it is ready.
				Picasso.get().load(mImageUrl).into(imgView);
			} else {
				if(mImageResId != -1) {
					imgView.setImageResource(mImageResId);
				}		
			}			
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
	}
}
