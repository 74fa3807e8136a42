/*
 * Binds the loading_dialog layout, a RelativeLayout root that contains an ImageView, a
 * LinearLayout and a TextViewEx, so callers can reach all three without repeated lookups. bind
 * resolves them in that order. It either returns a complete binding or throws a
 * NullPointerException naming the first absent id.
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
import com.dorravel.smartcaddie.view.main.subview.TextViewEx;

public final class LoadingDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgviewLoadingProgress;

  @NonNull
  public final LinearLayout loadingProgressParent;

  @NonNull
  public final TextViewEx tvLoading;

  private LoadingDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgviewLoadingProgress, @NonNull LinearLayout loadingProgressParent,
      @NonNull TextViewEx tvLoading) {
    this.rootView = rootView;
    this.imgviewLoadingProgress = imgviewLoadingProgress;
    this.loadingProgressParent = loadingProgressParent;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; a non-null parent only supplies layout params unless attachToParent
    // triggers addView.
    View root = inflater.inflate(R.layout.loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These ids are snake_case while the fields are camelCase; the lookup uses the id, not the
      // field name.
      id = R.id.imgview_loading_progress;
      ImageView imgviewLoadingProgress = ViewBindings.findChildViewById(rootView, R.id.imgview_loading_progress);
      if (imgviewLoadingProgress == null) {
        break missingId;
      }

      id = R.id.loading_progress_parent;
      LinearLayout loadingProgressParent = ViewBindings.findChildViewById(rootView, R.id.loading_progress_parent);
      if (loadingProgressParent == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      // Assigned without an explicit cast, so the view with id tv_loading must be a TextViewEx, or
      // the assignment throws ClassCastException.
      TextViewEx tvLoading = ViewBindings.findChildViewById(rootView, R.id.tv_loading);
      if (tvLoading == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout here, unlike the LinearLayout roots cast in the
      // neighbouring bindings.
      return new LoadingDialogBinding((RelativeLayout) rootView, imgviewLoadingProgress,
          loadingProgressParent, tvLoading);
    }
    // Reached only by a break, when id still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
