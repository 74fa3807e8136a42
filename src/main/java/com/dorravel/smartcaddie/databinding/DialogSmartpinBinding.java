/*
 * Binds the dialog_smartpin layout to public final fields: a LinearLayout root holding btnClose,
 * ivSmartPin, lTitle, tvContents01 and tvTitle. Calls run inflate, then bind, then the private
 * constructor. bind stops at the first of the five ids it cannot find and throws a
 * NullPointerException carrying that id's resource name, so a binding never holds a null view.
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

public final class DialogSmartpinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnClose;

  @NonNull
  public final ImageView ivSmartPin;

  @NonNull
  public final LinearLayout lTitle;

  @NonNull
  public final TextView tvContents01;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after confirming each view exists, so the NonNull marks hold for every
   * instance.
   */
  private DialogSmartpinBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnClose,
      @NonNull ImageView ivSmartPin, @NonNull LinearLayout lTitle, @NonNull TextView tvContents01,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.ivSmartPin = ivSmartPin;
    this.lTitle = lTitle;
    this.tvContents01 = tvContents01;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSmartpinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSmartpinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own, because inflate would then return the parent instead of
    // the layout's root that bind needs; attaching is left to addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_smartpin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSmartpinBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnClose;
      LinearLayout btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.ivSmartPin;
      ImageView ivSmartPin = ViewBindings.findChildViewById(rootView, id);
      if (ivSmartPin == null) {
        break missingId;
      }

      id = R.id.lTitle;
      LinearLayout lTitle = ViewBindings.findChildViewById(rootView, id);
      if (lTitle == null) {
        break missingId;
      }

      id = R.id.tvContents01;
      TextView tvContents01 = ViewBindings.findChildViewById(rootView, id);
      if (tvContents01 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout; any other type throws
      // ClassCastException here even though all lookups passed.
      return new DialogSmartpinBinding((LinearLayout) rootView, btnClose, ivSmartPin, lTitle,
          tvContents01, tvTitle);
    }
    // Example: a layout lacking both ivSmartPin and tvTitle fails at the ivSmartPin check, the
    // second lookup, so only ivSmartPin appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
