/*
 * Binds R.layout.fragment_countires, a RelativeLayout holding a ListView, an IndexerView, a status
 * area with a TextViewEx, a ProgressBar and a plain TextView. inflate creates the tree and calls
 * bind. bind finds all six views by ID in a fixed order and either returns an instance with every
 * field set or throws naming the first ID it could not find. The fields are final and public, so
 * callers use these references directly rather than repeating findViewById calls.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.view.course.subview.IndexerView;
import com.dorravel.smartcaddie.view.main.subview.TextViewEx;

public final class FragmentCountiresBinding implements ViewBinding {
  /**
   * The root is a RelativeLayout here, unlike the LinearLayout roots of the other bindings, and
   * bind casts to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IndexerView indexView;

  @NonNull
  public final LinearLayout layoutCountriesListStatus;

  @NonNull
  public final ListView listviewCountries;

  @NonNull
  public final ProgressBar progressCountryList;

  /**
   * Declared as a plain TextView, while tvListStatus is a TextViewEx. Each field's type must match
   * the class used in the layout, or the lookup's result cannot be used as that type.
   */
  @NonNull
  public final TextView tvIndexCurrentIndex;

  @NonNull
  public final TextViewEx tvListStatus;

  /**
   * Arguments follow the order of the lookups in bind. Only bind constructs instances, after every
   * lookup has returned non-null.
   */
  private FragmentCountiresBinding(@NonNull RelativeLayout rootView,
      @NonNull IndexerView indexView, @NonNull LinearLayout layoutCountriesListStatus,
      @NonNull ListView listviewCountries, @NonNull ProgressBar progressCountryList,
      @NonNull TextView tvIndexCurrentIndex, @NonNull TextViewEx tvListStatus) {
    this.rootView = rootView;
    this.indexView = indexView;
    this.layoutCountriesListStatus = layoutCountriesListStatus;
    this.listviewCountries = listviewCountries;
    this.progressCountryList = progressCountryList;
    this.tvIndexCurrentIndex = tvIndexCurrentIndex;
    this.tvListStatus = tvListStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCountiresBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither attached nor given layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCountiresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns this layout's root rather than parent. attachToParent
    // set to true then adds the view manually and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_countires, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCountiresBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID in id first, so the throw below can report exactly which of the
    // six views broke the chain.
    missingId: {
      id = R.id.index_view;
      // IndexerView is looked up under the same ID rules as the built-in widgets, and the lookup
      // result is used as an IndexerView.
      IndexerView indexView = ViewBindings.findChildViewById(rootView, id);
      if (indexView == null) {
        break missingId;
      }

      id = R.id.layout_countries_list_status;
      LinearLayout layoutCountriesListStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutCountriesListStatus == null) {
        break missingId;
      }

      id = R.id.listview_countries;
      ListView listviewCountries = ViewBindings.findChildViewById(rootView, id);
      if (listviewCountries == null) {
        break missingId;
      }

      id = R.id.progress_country_list;
      ProgressBar progressCountryList = ViewBindings.findChildViewById(rootView, id);
      if (progressCountryList == null) {
        break missingId;
      }

      id = R.id.tv_index_current_index;
      TextView tvIndexCurrentIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndexCurrentIndex == null) {
        break missingId;
      }

      id = R.id.tv_list_status;
      TextViewEx tvListStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvListStatus == null) {
        break missingId;
      }

      // Reached only if all six views were found. The cast fails with ClassCastException if
      // rootView is not a RelativeLayout.
      return new FragmentCountiresBinding((RelativeLayout) rootView, indexView,
          layoutCountriesListStatus, listviewCountries, progressCountryList, tvIndexCurrentIndex,
          tvListStatus);
    }
    // For example, a layout without progress_country_list breaks at the fourth check, and the
    // message ends in id/progress_country_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
