/*
 * Binds the item_subscribe_manage layout, whose root is a LinearLayout, to its single TextView
 * field btnSubscribeManage. Both inflate overloads route through bind, which checks the one
 * required id and throws a NullPointerException naming it if it is absent.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;

/**
 * With only one child to find, bind checks it inline instead of using a labeled block.
 */
public final class ItemSubscribeManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSubscribeManage;

  private ItemSubscribeManageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSubscribeManage) {
    this.rootView = rootView;
    this.btnSubscribeManage = btnSubscribeManage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscribeManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscribeManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a non-null parent supplies layout params; addView attaches the
    // root only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_subscribe_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscribeManageBinding bind(@NonNull View rootView) {
    TextView btnSubscribeManage = ViewBindings.findChildViewById(rootView, R.id.btnSubscribeManage);
    if (btnSubscribeManage == null) {
      // The id is looked up only after the search has already failed, to build the error message.
      int id = R.id.btnSubscribeManage;
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if rootView is not a LinearLayout.
    return new ItemSubscribeManageBinding((LinearLayout) rootView, btnSubscribeManage);
  }
}
