/*
 * Binds the three child views of the myclub_listview_row layout, an image view and two text views,
 * to public fields under a LinearLayout root. inflate produces the row and hands it to bind. bind
 * finds each view by ID and constructs the binding only after all three lookups succeed, so no
 * field of a returned binding is null.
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

public final class MyclubListviewRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgviewSettingRowArrow;

  @NonNull
  public final TextView tvMyclubRowDescription;

  @NonNull
  public final TextView tvMyclubRowTitle;

  /**
   * Private, so instances come only from bind, which has checked every argument first.
   */
  private MyclubListviewRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgviewSettingRowArrow, @NonNull TextView tvMyclubRowDescription,
      @NonNull TextView tvMyclubRowTitle) {
    this.rootView = rootView;
    this.imgviewSettingRowArrow = imgviewSettingRowArrow;
    this.tvMyclubRowDescription = tvMyclubRowDescription;
    this.tvMyclubRowTitle = tvMyclubRowTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyclubListviewRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyclubListviewRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the returned view is the row itself. The optional addView then
    // attaches it, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.myclub_listview_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyclubListviewRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // findChildViewById searches the children of rootView. A null result jumps past the return to
    // the error path below, with id set to the missing view's ID.
    missingId: {
      id = R.id.imgview_setting_row_arrow;
      ImageView imgviewSettingRowArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgviewSettingRowArrow == null) {
        break missingId;
      }

      id = R.id.tv_myclub_row_description;
      TextView tvMyclubRowDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvMyclubRowDescription == null) {
        break missingId;
      }

      id = R.id.tv_myclub_row_title;
      TextView tvMyclubRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMyclubRowTitle == null) {
        break missingId;
      }

      return new MyclubListviewRowBinding((LinearLayout) rootView, imgviewSettingRowArrow,
          tvMyclubRowDescription, tvMyclubRowTitle);
    }
    // For example, if tv_myclub_row_title alone is absent, the message ends with that resource's
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
