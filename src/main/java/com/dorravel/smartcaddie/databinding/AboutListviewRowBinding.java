/*
 * Binds the about_listview_row layout, a LinearLayout root with one ImageView and one TextView
 * child, to typed fields. inflate creates the tree from that layout and passes the root to bind.
 * bind looks both children up beneath the root and builds the instance only when both are found.
 * If either is absent, nothing is returned and a NullPointerException names the missing id.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;

public final class AboutListviewRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgviewSettingRowArrow;

  @NonNull
  public final TextView tvSettingRowTitle;

  /**
   * Private, so every instance comes from bind with both child views already found.
   */
  private AboutListviewRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgviewSettingRowArrow, @NonNull TextView tvSettingRowTitle) {
    this.rootView = rootView;
    this.imgviewSettingRowArrow = imgviewSettingRowArrow;
    this.tvSettingRowTitle = tvSettingRowTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutListviewRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutListviewRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent never reaches the inflater; when it is true, the root is added to parent by
    // hand, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.about_listview_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutListviewRowBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order, so when both views are missing the reported id is
      // imgview_setting_row_arrow, because the title lookup is never reached.
      id = R.id.imgview_setting_row_arrow;
      ImageView imgviewSettingRowArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgviewSettingRowArrow == null) {
        break missingId;
      }

      id = R.id.tv_setting_row_title;
      TextView tvSettingRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingRowTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast, or a ClassCastException is thrown after
      // both lookups succeed.
      return new AboutListviewRowBinding((LinearLayout) rootView, imgviewSettingRowArrow,
          tvSettingRowTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
