/*
 * Gives typed access to the activity_my_alert layout: a LinearLayout root plus a check box, five
 * LinearLayouts and five TextViews found by id. The one-argument inflate delegates to the
 * three-argument one with no parent, which inflates the layout and passes the root to bind. bind
 * can also be used alone on a tree that already exists. It checks the eleven ids in a fixed order
 * and builds the holder only after all are found, so a returned instance never has a null field.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;

public final class ActivityMyAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayout lBottom;

  @NonNull
  public final LinearLayout lBtnLeft;

  @NonNull
  public final LinearLayout lBtnRight;

  @NonNull
  public final LinearLayout lCheckZone;

  @NonNull
  public final LinearLayout lTitle;

  @NonNull
  public final TextView tvBtnLeft;

  @NonNull
  public final TextView tvBtnRight;

  @NonNull
  public final TextView tvContents;

  @NonNull
  public final TextView tvHighlightTxt;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the views without checks; it is private, so bind, which tests each one for null first,
   * is the only caller.
   */
  private ActivityMyAlertBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull LinearLayout lBottom, @NonNull LinearLayout lBtnLeft,
      @NonNull LinearLayout lBtnRight, @NonNull LinearLayout lCheckZone,
      @NonNull LinearLayout lTitle, @NonNull TextView tvBtnLeft, @NonNull TextView tvBtnRight,
      @NonNull TextView tvContents, @NonNull TextView tvHighlightTxt, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.lBottom = lBottom;
    this.lBtnLeft = lBtnLeft;
    this.lBtnRight = lBtnRight;
    this.lCheckZone = lCheckZone;
    this.lTitle = lTitle;
    this.tvBtnLeft = tvBtnLeft;
    this.tvBtnRight = tvBtnRight;
    this.tvContents = tvContents;
    this.tvHighlightTxt = tvHighlightTxt;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use the root without a
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params for the root; false keeps the inflater from
    // attaching, which the next lines do when asked.
    View root = inflater.inflate(R.layout.activity_my_alert, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyAlertBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order, and only the first missing view is reported; for example, if
    // lTitle and tvTitle are both absent, the message names lTitle and tvTitle is never looked up.
    missingId: {
      id = R.id.checkBox;
      // The found view is cast to the declared type, so a view with this id but another class ends
      // in ClassCastException rather than the missing-id error.
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.lBottom;
      LinearLayout lBottom = ViewBindings.findChildViewById(rootView, id);
      if (lBottom == null) {
        break missingId;
      }

      id = R.id.lBtnLeft;
      LinearLayout lBtnLeft = ViewBindings.findChildViewById(rootView, id);
      if (lBtnLeft == null) {
        break missingId;
      }

      id = R.id.lBtnRight;
      LinearLayout lBtnRight = ViewBindings.findChildViewById(rootView, id);
      if (lBtnRight == null) {
        break missingId;
      }

      id = R.id.lCheckZone;
      LinearLayout lCheckZone = ViewBindings.findChildViewById(rootView, id);
      if (lCheckZone == null) {
        break missingId;
      }

      id = R.id.lTitle;
      LinearLayout lTitle = ViewBindings.findChildViewById(rootView, id);
      if (lTitle == null) {
        break missingId;
      }

      id = R.id.tvBtnLeft;
      TextView tvBtnLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnLeft == null) {
        break missingId;
      }

      id = R.id.tvBtnRight;
      TextView tvBtnRight = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnRight == null) {
        break missingId;
      }

      id = R.id.tvContents;
      TextView tvContents = ViewBindings.findChildViewById(rootView, id);
      if (tvContents == null) {
        break missingId;
      }

      id = R.id.tvHighlightTxt;
      TextView tvHighlightTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvHighlightTxt == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout; a layout with another root type fails this cast.
      return new ActivityMyAlertBinding((LinearLayout) rootView, checkBox, lBottom, lBtnLeft,
          lBtnRight, lCheckZone, lTitle, tvBtnLeft, tvBtnRight, tvContents, tvHighlightTxt,
          tvTitle);
    }
    // Turns the int id into its resource name, for example one ending in id/tvContents, so the
    // failure says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
