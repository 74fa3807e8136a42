/*
 * Binds the score_row_title layout, whose LinearLayout root holds a single TextView, tvScoreType.
 * Both inflate overloads produce the row and pass it to bind, which finds that one child and
 * throws if it is absent.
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

public final class ScoreRowTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvScoreType;

  private ScoreRowTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView tvScoreType) {
    this.rootView = rootView;
    this.tvScoreType = tvScoreType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreRowTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row is inflated detached, so its root layout parameters do not come from
    // any container, and the caller must add it to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoreRowTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.score_row_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoreRowTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_score_type;
      // A null result here means the layout has no tv_score_type view, and control jumps past the
      // return to the exception.
      TextView tvScoreType = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreType == null) {
        break missingId;
      }

      return new ScoreRowTitleBinding((LinearLayout) rootView, tvScoreType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
