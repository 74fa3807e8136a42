/*
 * Binds the about_fragment layout to typed fields. inflate builds the view tree and hands its root
 * to bind. bind looks up the back button, the settings list and the header below that root, then
 * stores them with the root in a new instance. Instances come only from bind, so a returned
 * binding never holds a null view: a missing view raises an exception instead.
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

public final class AboutFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnTopBack;

  @NonNull
  public final ListView listviewSetting;

  @NonNull
  public final RelativeLayout rLayoutHeader;

  /**
   * Private so that only bind can create an instance, and bind does so only after every lookup has
   * returned a view.
   */
  private AboutFragmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnTopBack,
      @NonNull ListView listviewSetting, @NonNull RelativeLayout rLayoutHeader) {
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
  public static AboutFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so a non-null parent only supplies the root's layout
    // parameters and attachment happens through the explicit addView below; passing true for
    // attachToParent therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.about_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutFragmentBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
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

      // The cast requires the inflated root to be a LinearLayout; any other root class fails here
      // with ClassCastException, not with the missing-view message.
      return new AboutFragmentBinding((LinearLayout) rootView, btnTopBack, listviewSetting,
          rLayoutHeader);
    }
    // If listview_setting is absent, id still holds R.id.listview_setting here, so getResourceName
    // yields a package:type/entry string ending in id/listview_setting, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
