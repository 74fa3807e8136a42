/*
 * Binds the activity_score layout to typed references for four required child views. Either
 * inflate overload builds the view tree and passes its root to bind. bind looks up each child by
 * id, wraps the children and the root in an immutable holder, and fails with a
 * NullPointerException naming the first id it cannot find. The layout must therefore keep these
 * ids and view types.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;

public final class ActivityScoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnEditScore;

  @NonNull
  public final RelativeLayout btnPhotoScore;

  @NonNull
  public final LinearLayout btnPhotoScoreInfo;

  @NonNull
  public final Toolbar toolbar;

  private ActivityScoreBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout btnEditScore,
      @NonNull RelativeLayout btnPhotoScore, @NonNull LinearLayout btnPhotoScoreInfo,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnEditScore = btnEditScore;
    this.btnPhotoScore = btnPhotoScore;
    this.btnPhotoScoreInfo = btnPhotoScoreInfo;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false always returns the layout's own root for bind, while a non-null
    // parent still supplies layout params; attaching is then done by hand, and attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is assigned before each lookup, so after a break it still holds the first id that was not
    // found; for example, with btnPhotoScore absent the exception text ends in id/btnPhotoScore.
    missingId: {
      id = R.id.btnEditScore;
      RelativeLayout btnEditScore = ViewBindings.findChildViewById(rootView, id);
      if (btnEditScore == null) {
        break missingId;
      }

      id = R.id.btnPhotoScore;
      RelativeLayout btnPhotoScore = ViewBindings.findChildViewById(rootView, id);
      if (btnPhotoScore == null) {
        break missingId;
      }

      id = R.id.btnPhotoScoreInfo;
      LinearLayout btnPhotoScoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnPhotoScoreInfo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityScoreBinding((LinearLayout) rootView, btnEditScore, btnPhotoScore,
          btnPhotoScoreInfo, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
