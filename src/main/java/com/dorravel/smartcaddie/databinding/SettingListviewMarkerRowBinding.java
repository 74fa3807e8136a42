/*
 * Binds a settings list row that carries an icon, an arrow, a description text and top and bottom
 * spacer layouts. The inflate methods build the row from R.layout.setting_listview_marker_row and
 * pass it to bind, which looks up five child ids in a fixed order and builds the object only when
 * all are present. It shares the ids imgview_setting_row_arrow and tv_setting_row_description with
 * SettingListviewRowBinding, but adds the icon and spacers and has no title view.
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

public final class SettingListviewMarkerRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgViewRowIcon;

  @NonNull
  public final ImageView imgviewSettingRowArrow;

  /**
   * Spacer containers above and below the row content, bound as LinearLayout; this class only
   * holds the references.
   */
  @NonNull
  public final LinearLayout rowBottomSpace;

  @NonNull
  public final LinearLayout rowTopSpace;

  @NonNull
  public final TextViewEx tvSettingRowDescription;

  /**
   * Private; bind is the only caller and passes only references it has checked for null.
   */
  private SettingListviewMarkerRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgViewRowIcon, @NonNull ImageView imgviewSettingRowArrow,
      @NonNull LinearLayout rowBottomSpace, @NonNull LinearLayout rowTopSpace,
      @NonNull TextViewEx tvSettingRowDescription) {
    this.rootView = rootView;
    this.imgViewRowIcon = imgViewRowIcon;
    this.imgviewSettingRowArrow = imgviewSettingRowArrow;
    this.rowBottomSpace = rowBottomSpace;
    this.rowTopSpace = rowTopSpace;
    this.tvSettingRowDescription = tvSettingRowDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingListviewMarkerRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it then receives addView.
   */
  @NonNull
  public static SettingListviewMarkerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while forcing attach to false yields the parent's layout params without
    // attaching yet.
    View root = inflater.inflate(R.layout.setting_listview_marker_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingListviewMarkerRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run icon, arrow, bottom space, top space, description. The bottom spacer is checked
    // before the top one, so if both spacers were missing the message would name row_bottom_space.
    missingId: {
      id = R.id.img_view_row_icon;
      ImageView imgViewRowIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgViewRowIcon == null) {
        break missingId;
      }

      id = R.id.imgview_setting_row_arrow;
      ImageView imgviewSettingRowArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgviewSettingRowArrow == null) {
        break missingId;
      }

      id = R.id.row_bottom_space;
      LinearLayout rowBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (rowBottomSpace == null) {
        break missingId;
      }

      id = R.id.row_top_space;
      LinearLayout rowTopSpace = ViewBindings.findChildViewById(rootView, id);
      if (rowTopSpace == null) {
        break missingId;
      }

      id = R.id.tv_setting_row_description;
      TextViewEx tvSettingRowDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingRowDescription == null) {
        break missingId;
      }

      // The row root must be a LinearLayout, or this cast throws ClassCastException.
      return new SettingListviewMarkerRowBinding((LinearLayout) rootView, imgViewRowIcon,
          imgviewSettingRowArrow, rowBottomSpace, rowTopSpace, tvSettingRowDescription);
    }
    // The numeric id left by the failed lookup is turned into its resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
