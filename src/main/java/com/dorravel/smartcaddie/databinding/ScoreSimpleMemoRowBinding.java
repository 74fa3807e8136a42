/*
 * Binds the score_simple_memo_row layout, exposing the same picture button and photo container
 * fields as the full memo row but a different memo field, etextScoreMemoSimple. Every instance is
 * created through bind, either directly on an existing view or after inflate. bind checks the
 * button, then the memo field, then the photo container, and only then calls the private
 * constructor. Any absent view stops construction with a NullPointerException that names that
 * view.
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

public final class ScoreSimpleMemoRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnScoreTakePicture;

  @NonNull
  public final EditText etextScoreMemoSimple;

  @NonNull
  public final LinearLayout viewHolePhotoParent;

  private ScoreSimpleMemoRowBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnScoreTakePicture, @NonNull EditText etextScoreMemoSimple,
      @NonNull LinearLayout viewHolePhotoParent) {
    this.rootView = rootView;
    this.btnScoreTakePicture = btnScoreTakePicture;
    this.etextScoreMemoSimple = etextScoreMemoSimple;
    this.viewHolePhotoParent = viewHolePhotoParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreSimpleMemoRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoreSimpleMemoRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.score_simple_memo_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoreSimpleMemoRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button and photo container IDs are the same ones score_memo_row uses, and the fields
      // share names in both bindings; only the memo field ID differs.
      id = R.id.btn_score_take_picture;
      Button btnScoreTakePicture = ViewBindings.findChildViewById(rootView, id);
      if (btnScoreTakePicture == null) {
        break missingId;
      }

      // If the layout held only an etext_score_memo view, this lookup would return null and bind
      // would report etext_score_memo_simple as missing.
      id = R.id.etext_score_memo_simple;
      EditText etextScoreMemoSimple = ViewBindings.findChildViewById(rootView, id);
      if (etextScoreMemoSimple == null) {
        break missingId;
      }

      id = R.id.view_hole_photo_parent;
      LinearLayout viewHolePhotoParent = ViewBindings.findChildViewById(rootView, id);
      if (viewHolePhotoParent == null) {
        break missingId;
      }

      return new ScoreSimpleMemoRowBinding((LinearLayout) rootView, btnScoreTakePicture,
          etextScoreMemoSimple, viewHolePhotoParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
