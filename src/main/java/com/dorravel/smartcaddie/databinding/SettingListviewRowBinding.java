/*
 * Binds a settings list row with an arrow image, a title and a description text view. The inflate
 * methods build the row from R.layout.setting_listview_row and pass it to bind, which checks three
 * child ids in order and wraps a root that must be a LinearLayout. Its arrow and description ids
 * match those in SettingListviewMarkerRowBinding, so both bindings bind those ids by the same
 * types.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.view.main.subview.TextViewEx;

public final class SettingListviewRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound as ImageView; the same id is bound by the same type in the marker row binding.
   */
  @NonNull
  public final ImageView imgviewSettingRowArrow;

  @NonNull
  public final TextViewEx tvSettingRowDescription;

  @NonNull
  public final TextViewEx tvSettingRowTitle;

  private SettingListviewRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgviewSettingRowArrow, @NonNull TextViewEx tvSettingRowDescription,
      @NonNull TextViewEx tvSettingRowTitle) {
    this.rootView = rootView;
    this.imgviewSettingRowArrow = imgviewSettingRowArrow;
    this.tvSettingRowDescription = tvSettingRowDescription;
    this.tvSettingRowTitle = tvSettingRowTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingListviewRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there are no container layout params, and the row is left unattached.
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only when attachToParent is false.
   */
  @NonNull
  public static SettingListviewRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params; attaching happens only through the addView below.
    View root = inflater.inflate(R.layout.setting_listview_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingListviewRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The order arrow, description, title sets which id is reported: with description and title
    // both absent, the message names tv_setting_row_description.
    missingId: {
      id = R.id.imgview_setting_row_arrow;
      ImageView imgviewSettingRowArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgviewSettingRowArrow == null) {
        break missingId;
      }

      id = R.id.tv_setting_row_description;
      // The result is cast to TextViewEx on assignment, so a plain view class under this id fails
      // with ClassCastException rather than the missing-view message.
      TextViewEx tvSettingRowDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingRowDescription == null) {
        break missingId;
      }

      id = R.id.tv_setting_row_title;
      TextViewEx tvSettingRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingRowTitle == null) {
        break missingId;
      }

      // This cast fails with ClassCastException unless the row's root is a LinearLayout.
      return new SettingListviewRowBinding((LinearLayout) rootView, imgviewSettingRowArrow,
          tvSettingRowDescription, tvSettingRowTitle);
    }
    // The failure is raised as a NullPointerException carrying the resource name of the first id
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
