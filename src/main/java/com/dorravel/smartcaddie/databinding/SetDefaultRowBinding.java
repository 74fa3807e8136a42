/*
 * Binds one row of a default-settings list, exposing its arrow image and two text views. The
 * inflate methods build the row from R.layout.set_default_row and pass it to bind; bind can also
 * be called on an existing row view. bind throws a NullPointerException naming the first missing
 * id, and otherwise wraps a root that must be a LinearLayout.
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

public final class SetDefaultRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgviewSettingArrowRow;

  @NonNull
  public final TextView tvDefaultTitle;

  @NonNull
  public final TextView tvDefaultType;

  private SetDefaultRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgviewSettingArrowRow, @NonNull TextView tvDefaultTitle,
      @NonNull TextView tvDefaultType) {
    this.rootView = rootView;
    this.imgviewSettingArrowRow = imgviewSettingArrowRow;
    this.tvDefaultTitle = tvDefaultTitle;
    this.tvDefaultType = tvDefaultType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetDefaultRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there are no container layout params, so the row is sized from the layout's
    // own attributes when it is later added.
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent fails at addView, so pass a parent whenever
   * attaching.
   */
  @NonNull
  public static SetDefaultRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching is left to the explicit addView.
    View root = inflater.inflate(R.layout.set_default_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetDefaultRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The arrow image is checked before the title and type text views; the first one absent is the
    // only one reported.
    missingId: {
      id = R.id.imgview_setting_arrow_row;
      // The assignment casts to ImageView, so a view with this id but another class fails with
      // ClassCastException, not the missing-view message.
      ImageView imgviewSettingArrowRow = ViewBindings.findChildViewById(rootView, id);
      if (imgviewSettingArrowRow == null) {
        break missingId;
      }

      id = R.id.tv_default_title;
      TextView tvDefaultTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultTitle == null) {
        break missingId;
      }

      id = R.id.tv_default_type;
      TextView tvDefaultType = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultType == null) {
        break missingId;
      }

      // A root other than a LinearLayout fails this cast with ClassCastException.
      return new SetDefaultRowBinding((LinearLayout) rootView, imgviewSettingArrowRow,
          tvDefaultTitle, tvDefaultType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
