/*
 * Gives typed access to the activity_permissions_rationale layout: its RelativeLayout root, the
 * Button btAllow and the LinearLayout llError. inflate builds the tree and hands it to bind, which
 * finds both children by id and returns the holder only when neither is missing.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;

public final class ActivityPermissionsRationaleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btAllow;

  @NonNull
  public final LinearLayout llError;

  private ActivityPermissionsRationaleBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btAllow, @NonNull LinearLayout llError) {
    this.rootView = rootView;
    this.btAllow = btAllow;
    this.llError = llError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionsRationaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionsRationaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the root unattached until the addView below. That
    // call runs only when attachToParent is true, and then it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_permissions_rationale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionsRationaleBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // btAllow is checked before llError, so if both are absent the exception names btAllow.
    missingId: {
      id = R.id.btAllow;
      Button btAllow = ViewBindings.findChildViewById(rootView, id);
      if (btAllow == null) {
        break missingId;
      }

      id = R.id.llError;
      LinearLayout llError = ViewBindings.findChildViewById(rootView, id);
      if (llError == null) {
        break missingId;
      }

      return new ActivityPermissionsRationaleBinding((RelativeLayout) rootView, btAllow, llError);
    }
    // Converts the id to its resource name, for example one ending in id/llError, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
