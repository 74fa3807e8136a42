/*
 * Binds the default-settings screen layout, exposing its back control, settings ListView and
 * header as typed fields. The inflate methods build the tree from R.layout.set_default_fragment
 * and pass it to bind. bind resolves three child ids in order, throws a NullPointerException
 * naming the first one missing, and otherwise wraps a root that must be a LinearLayout.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;

public final class SetDefaultFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnTopBack;

  /**
   * The settings ListView, where the rows bound by SetDefaultRowBinding are likely shown; this
   * class itself only holds the reference.
   */
  @NonNull
  public final ListView listviewSetting;

  @NonNull
  public final RelativeLayout rLayoutHeader;

  private SetDefaultFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnTopBack, @NonNull ListView listviewSetting,
      @NonNull RelativeLayout rLayoutHeader) {
    this.rootView = rootView;
    this.btnTopBack = btnTopBack;
    this.listviewSetting = listviewSetting;
    this.rLayoutHeader = rLayoutHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetDefaultFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static SetDefaultFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.set_default_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetDefaultFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The order btn_top_back, listview_setting, rLayoutHeader decides which id is named when
    // several are missing: with the last two absent, the message names listview_setting.
    missingId: {
      id = R.id.btn_top_back;
      LinearLayout btnTopBack = ViewBindings.findChildViewById(rootView, id);
      if (btnTopBack == null) {
        break missingId;
      }

      id = R.id.listview_setting;
      ListView listviewSetting = ViewBindings.findChildViewById(rootView, id);
      if (listviewSetting == null) {
        break missingId;
      }

      id = R.id.rLayoutHeader;
      RelativeLayout rLayoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (rLayoutHeader == null) {
        break missingId;
      }

      // This cast throws ClassCastException unless the root is a LinearLayout.
      return new SetDefaultFragmentBinding((LinearLayout) rootView, btnTopBack, listviewSetting,
          rLayoutHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
