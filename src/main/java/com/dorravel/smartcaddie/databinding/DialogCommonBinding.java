/*
 * Gives typed access to eleven child views of a dialog layout: six TextViews, four inner
 * LinearLayouts and a CheckBox. inflate creates the view tree and passes it to bind, which looks
 * up each child by ID in a fixed order. The binding is created only when every child exists. One
 * missing view stops the whole binding with a NullPointerException naming that ID, so a layout
 * that drops any of these views cannot be bound here.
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

public final class DialogCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field is final and non-null once bind returns, so callers can use them
   * without null checks.
   */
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

  private DialogCommonBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to the inflater as false, so the parent only shapes layout
    // parameters. The addView call below does the attaching and throws if parent is null.
    View root = inflater.inflate(R.layout.dialog_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run top to bottom, and each one assigns id first. The first failed lookup breaks out
    // with id still naming that view. For example, if checkBox and lBottom exist but lBtnLeft does
    // not, the message names lBtnLeft and later views are never searched.
    missingId: {
      id = R.id.checkBox;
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

      // This line runs only when all eleven lookups succeeded. The root cast fails with
      // ClassCastException if the layout root is not a LinearLayout.
      return new DialogCommonBinding((LinearLayout) rootView, checkBox, lBottom, lBtnLeft, lBtnRight,
          lCheckZone, lTitle, tvBtnLeft, tvBtnRight, tvContents, tvHighlightTxt, tvTitle);
    }
    // This runs only on the failure path and turns the int ID into a readable resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
