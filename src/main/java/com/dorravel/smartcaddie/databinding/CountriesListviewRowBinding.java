/*
 * Binds a countries_listview_row layout, whose LinearLayout root holds one required TextView.
 * inflate builds the views and bind checks for that TextView before wrapping them.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;

public final class CountriesListviewRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCountriesRow;

  private CountriesListviewRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCountriesRow) {
    this.rootView = rootView;
    this.tvCountriesRow = tvCountriesRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountriesListviewRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountriesListviewRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.countries_listview_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountriesListviewRowBinding bind(@NonNull View rootView) {
    // With a single view to find there is no labeled block. The id is used directly and the field
    // takes the camel-case form of tv_countries_row.
    TextView tvCountriesRow = ViewBindings.findChildViewById(rootView, R.id.tv_countries_row);
    if (tvCountriesRow == null) {
      // Resolves the id to its resource name so the exception states which view the layout lacks.
      String missingId = rootView.getResources().getResourceName(R.id.tv_countries_row);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast throws ClassCastException if the row's root is not a LinearLayout.
    return new CountriesListviewRowBinding((LinearLayout) rootView, tvCountriesRow);
  }
}
