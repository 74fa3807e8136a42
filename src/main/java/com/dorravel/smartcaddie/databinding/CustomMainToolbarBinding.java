/*
 * Binds the custom_main_toolbar layout: a LinearLayout root with an ImageView and a TextViewEx
 * that must both be present. inflate builds the views and passes the root to bind, which finds the
 * two children in order and either builds the holder or throws NullPointerException with the first
 * missing id's name.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.view.main.subview.TextViewEx;

public final class CustomMainToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the id main_profile; the layout must declare an ImageView, or the lookup's cast
   * fails.
   */
  @NonNull
  public final ImageView mainProfile;

  /**
   * Typed as the project's TextViewEx, so a plain TextView under this id would not satisfy the
   * cast.
   */
  @NonNull
  public final TextViewEx tvMainNickname;

  private CustomMainToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView mainProfile, @NonNull TextViewEx tvMainNickname) {
    this.rootView = rootView;
    this.mainProfile = mainProfile;
    this.tvMainNickname = tvMainNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomMainToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomMainToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds to the parent by hand, so bind works on the layout's
    // root. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.custom_main_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomMainToolbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is assigned before each lookup; after a break it still holds the id that failed. For
      // example, a missing tv_main_nickname is reported even though main_profile was found.
      id = R.id.main_profile;
      ImageView mainProfile = ViewBindings.findChildViewById(rootView, id);
      if (mainProfile == null) {
        break missingId;
      }

      id = R.id.tv_main_nickname;
      TextViewEx tvMainNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvMainNickname == null) {
        break missingId;
      }

      // Runs only when both views were found. The cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new CustomMainToolbarBinding((LinearLayout) rootView, mainProfile, tvMainNickname);
    }
    // Converts the remembered id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
