package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;

/**
 * Binds the fragment_health_connect_permission layout to typed references for five required child
 * views under a RelativeLayout root. Inflation always ends in bind. bind looks up each child in a
 * fixed order and builds the holder only when every one is present. Otherwise it throws a
 * NullPointerException that names the first id it could not find.
 */
public final class FragmentHealthConnectPermissionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottom;

  /**
   * Typed as TextView, so the layout element with id btnAgree must be a TextView or a subclass, or
   * the lookup assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView btnAgree;

  @NonNull
  public final LinearLayout btnClose;

  @NonNull
  public final ImageView ivSamsungHealthSetting;

  @NonNull
  public final RelativeLayout rLayoutHeader;

  /**
   * Reached only through bind, so every argument has already been checked as non-null.
   */
  private FragmentHealthConnectPermissionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottom, @NonNull TextView btnAgree, @NonNull LinearLayout btnClose,
      @NonNull ImageView ivSamsungHealthSetting, @NonNull RelativeLayout rLayoutHeader) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.btnAgree = btnAgree;
    this.btnClose = btnClose;
    this.ivSamsungHealthSetting = ivSamsungHealthSetting;
    this.rLayoutHeader = rLayoutHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHealthConnectPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout_ attributes on the root have no effect and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHealthConnectPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the returned view the layout root for bind; attaching
    // happens only through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_health_connect_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHealthConnectPermissionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still set.
    // The local String below can reuse the name missingId because labels and variables have
    // separate namespaces in Java.
    missingId: {
      id = R.id.bottom;
      RelativeLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.btnAgree;
      TextView btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btnClose;
      LinearLayout btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.ivSamsungHealthSetting;
      ImageView ivSamsungHealthSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSamsungHealthSetting == null) {
        break missingId;
      }

      id = R.id.rLayoutHeader;
      RelativeLayout rLayoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (rLayoutHeader == null) {
        break missingId;
      }

      // Casting to RelativeLayout ties this class to the layout's root element type.
      return new FragmentHealthConnectPermissionBinding((RelativeLayout) rootView, bottom, btnAgree,
          btnClose, ivSamsungHealthSetting, rLayoutHeader);
    }
    // The resource name makes the error show which id is absent, such as one ending in
    // id/ivSamsungHealthSetting.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
