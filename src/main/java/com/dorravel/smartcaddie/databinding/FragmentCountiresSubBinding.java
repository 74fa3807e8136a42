/*
 * Binds the fragment_countires_sub layout to typed fields. inflate builds the view tree and hands
 * its root to bind. bind finds six required child views by ID and passes them, with the root, to
 * the private constructor. Callers then reach each view through a final field and do no repeated
 * lookups. If any view is absent, binding stops with a NullPointerException that names the first
 * ID not found.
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

public final class FragmentCountiresSubBinding implements ViewBinding {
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

  @NonNull
  public final TextView tvIndexCurrentIndex;

  @NonNull
  public final TextViewEx tvListStatus;

  private FragmentCountiresSubBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentCountiresSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCountiresSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always declined here and done by addView below, so the inflated root is what gets bound. If
    // attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_countires_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCountiresSubBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break out of the labelled block it still holds the
    // ID that failed. For example, if listview_countries and tv_list_status are both absent, the
    // break happens at listview_countries and only that name is reported.
    int id;
    missingId: {
      id = R.id.index_view;
      // findChildViewById searches the children of rootView, not rootView itself. The result is
      // cast to the declared local type, so a view of another class throws ClassCastException
      // here.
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

      // This is reached only after all six lookups succeed. The root cast comes last, so a missing
      // child is reported before a root that is not a RelativeLayout.
      return new FragmentCountiresSubBinding((RelativeLayout) rootView, indexView,
          layoutCountriesListStatus, listviewCountries, progressCountryList, tvIndexCurrentIndex,
          tvListStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
