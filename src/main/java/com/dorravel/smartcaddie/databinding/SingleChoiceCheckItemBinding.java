/*
 * Holds typed references to the views of the single_choice_check_item layout. inflate builds the
 * view tree and passes its root to bind. bind looks up each required child by id, throws on the
 * first one it cannot find, and otherwise returns a holder whose final fields callers read
 * directly.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;

public final class SingleChoiceCheckItemBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView ivCheckbox;

  public final ImageView ivImg;

  /**
   * This is the same object that getRoot returns, not a separate child view.
   */
  public final RelativeLayout rLayout;

  public final TextView textView;

  public final View vDivider;

  private SingleChoiceCheckItemBinding(RelativeLayout rootView, ImageView ivCheckbox,
      ImageView ivImg, RelativeLayout rLayout, TextView textView, View vDivider) {
    this.rootView = rootView;
    this.ivCheckbox = ivCheckbox;
    this.ivImg = ivImg;
    this.rLayout = rLayout;
    this.textView = textView;
    this.vDivider = vDivider;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static SingleChoiceCheckItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SingleChoiceCheckItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed so it can supply layout params, but the view is attached by hand below;
    // a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.single_choice_check_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SingleChoiceCheckItemBinding bind(View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Each id is stored before its lookup, so after a break it names the view that was not
      // found; only the first absent view, in lookup order, is reported.
      id = R.id.ivCheckbox;
      ImageView ivCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckbox == null) {
        break missingId;
      }

      id = R.id.ivImg;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      // The root itself serves as rLayout, so a root that is not a RelativeLayout throws
      // ClassCastException here, before textView is looked up.
      RelativeLayout rLayout = (RelativeLayout) rootView;

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      return new SingleChoiceCheckItemBinding((RelativeLayout) rootView, ivCheckbox, ivImg, rLayout,
          textView, vDivider);
    }
    // getResourceName turns the numeric id into its full resource name, for example one ending in
    // id/ivImg when ivImg is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
