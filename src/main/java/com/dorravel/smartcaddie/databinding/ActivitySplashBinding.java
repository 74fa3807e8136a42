/*
 * Gives typed access to the activity_splash layout: a RelativeLayout root, two LinearLayouts
 * btnLogin and btnSignUp, the ImageView imgviewSplash and the RelativeLayout rSplashWatch. inflate
 * builds the tree and passes it to bind, which finds the four children by id in that order and
 * returns the holder, or throws for the first one missing.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a LinearLayout, so the view with id btnLogin in the layout must be a LinearLayout
   * or bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout btnLogin;

  @NonNull
  public final LinearLayout btnSignUp;

  @NonNull
  public final ImageView imgviewSplash;

  @NonNull
  public final RelativeLayout rSplashWatch;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout btnLogin,
      @NonNull LinearLayout btnSignUp, @NonNull ImageView imgviewSplash,
      @NonNull RelativeLayout rSplashWatch) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnSignUp = btnSignUp;
    this.imgviewSplash = imgviewSplash;
    this.rSplashWatch = rSplashWatch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The root is attached by the addView below, and only
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnLogin;
      LinearLayout btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnSignUp;
      LinearLayout btnSignUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUp == null) {
        break missingId;
      }

      id = R.id.imgview_splash;
      ImageView imgviewSplash = ViewBindings.findChildViewById(rootView, id);
      if (imgviewSplash == null) {
        break missingId;
      }

      id = R.id.rSplashWatch;
      RelativeLayout rSplashWatch = ViewBindings.findChildViewById(rootView, id);
      if (rSplashWatch == null) {
        break missingId;
      }

      return new ActivitySplashBinding((RelativeLayout) rootView, btnLogin, btnSignUp, imgviewSplash,
          rSplashWatch);
    }
    // Turns the id into its resource name, for example one ending in id/imgview_splash, so the
    // message shows the layout's own spelling rather than the field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
