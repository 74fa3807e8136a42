/*
 * Binds the btn_download_map layout: a FrameLayout root holding a TextView, a cancel ImageView, a
 * ProgressBar and four RelativeLayouts. Either inflate overload builds the tree and hands the root
 * to bind, which resolves all seven children by id in declaration order. The private constructor
 * runs only once every lookup has succeeded, so callers can read any public field without null
 * checks. A failed lookup throws a NullPointerException naming the first missing id.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;

public final class BtnDownloadMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnActionFirst;

  @NonNull
  public final ImageView btnCancelDownload;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rDownloadMap;

  @NonNull
  public final RelativeLayout rDownloadingMap;

  @NonNull
  public final RelativeLayout rPlayNow;

  @NonNull
  public final RelativeLayout rUpdateMap;

  private BtnDownloadMapBinding(@NonNull FrameLayout rootView, @NonNull TextView btnActionFirst,
      @NonNull ImageView btnCancelDownload, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rDownloadMap, @NonNull RelativeLayout rDownloadingMap,
      @NonNull RelativeLayout rPlayNow, @NonNull RelativeLayout rUpdateMap) {
    this.rootView = rootView;
    this.btnActionFirst = btnActionFirst;
    this.btnCancelDownload = btnCancelDownload;
    this.progressBar = progressBar;
    this.rDownloadMap = rDownloadMap;
    this.rDownloadingMap = rDownloadingMap;
    this.rPlayNow = rPlayNow;
    this.rUpdateMap = rUpdateMap;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BtnDownloadMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BtnDownloadMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching is done solely by addView below
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.btn_download_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BtnDownloadMapBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    // Seven lookups run in field order; for example, if rPlayNow and rUpdateMap are both missing,
    // the five earlier lookups succeed and the error names rPlayNow.
    missingId: {
      id = R.id.btn_action_first;
      // The generic lookup casts to TextView on assignment, so a view of a different class under
      // this id throws ClassCastException instead of breaking out.
      TextView btnActionFirst = ViewBindings.findChildViewById(rootView, id);
      if (btnActionFirst == null) {
        break missingId;
      }

      // These ids mix camelCase with the snake_case of btn_action_first; each R.id constant must
      // match the layout's id exactly, or this lookup returns null.
      id = R.id.btnCancelDownload;
      ImageView btnCancelDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelDownload == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rDownloadMap;
      RelativeLayout rDownloadMap = ViewBindings.findChildViewById(rootView, id);
      if (rDownloadMap == null) {
        break missingId;
      }

      id = R.id.rDownloadingMap;
      RelativeLayout rDownloadingMap = ViewBindings.findChildViewById(rootView, id);
      if (rDownloadingMap == null) {
        break missingId;
      }

      id = R.id.rPlayNow;
      RelativeLayout rPlayNow = ViewBindings.findChildViewById(rootView, id);
      if (rPlayNow == null) {
        break missingId;
      }

      id = R.id.rUpdateMap;
      RelativeLayout rUpdateMap = ViewBindings.findChildViewById(rootView, id);
      if (rUpdateMap == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root and throws ClassCastException for any other class.
      return new BtnDownloadMapBinding((FrameLayout) rootView, btnActionFirst, btnCancelDownload,
          progressBar, rDownloadMap, rDownloadingMap, rPlayNow, rUpdateMap);
    }
    // Only a break reaches this point, so id is the last id assigned, which belongs to the failing
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
