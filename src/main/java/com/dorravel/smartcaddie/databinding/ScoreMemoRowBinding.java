/*
 * Holds typed references to the views of the score_memo_row layout: a picture button, a memo text
 * field and a photo container, all under a LinearLayout root. A caller gets an instance either by
 * inflating the layout with one of the inflate overloads or by wrapping an already-inflated view
 * with bind. Both paths end in bind, which finds every child by ID before the private constructor
 * stores them. A missing child makes bind throw instead of returning a partly filled binding.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;

public final class ScoreMemoRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnScoreTakePicture;

  @NonNull
  public final EditText etextScoreMemo;

  @NonNull
  public final LinearLayout viewHolePhotoParent;

  private ScoreMemoRowBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnScoreTakePicture, @NonNull EditText etextScoreMemo,
      @NonNull LinearLayout viewHolePhotoParent) {
    this.rootView = rootView;
    this.btnScoreTakePicture = btnScoreTakePicture;
    this.etextScoreMemo = etextScoreMemo;
    this.viewHolePhotoParent = viewHolePhotoParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreMemoRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoreMemoRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because attaching here would make it return the
    // parent instead of the new row, and bind needs the row itself. The parent is still passed so
    // the row gets layout parameters that suit it.
    View root = inflater.inflate(R.layout.score_memo_row, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent; with attachToParent true and parent null, this line
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoreMemoRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_score_take_picture;
      Button btnScoreTakePicture = ViewBindings.findChildViewById(rootView, id);
      if (btnScoreTakePicture == null) {
        break missingId;
      }

      id = R.id.etext_score_memo;
      EditText etextScoreMemo = ViewBindings.findChildViewById(rootView, id);
      if (etextScoreMemo == null) {
        break missingId;
      }

      id = R.id.view_hole_photo_parent;
      LinearLayout viewHolePhotoParent = ViewBindings.findChildViewById(rootView, id);
      if (viewHolePhotoParent == null) {
        break missingId;
      }

      return new ScoreMemoRowBinding((LinearLayout) rootView, btnScoreTakePicture, etextScoreMemo,
          viewHolePhotoParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
