/*
 * Binds a dialog layout with six child views: four LinearLayouts and two TextViews. inflate builds
 * the tree and hands it to bind, which looks up each child by ID in a fixed order. The binding is
 * created only when all six exist; otherwise bind throws, naming the first one missing.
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

public final class DialogGbconnectBinding implements ViewBinding {
  /**
   * The root is held privately and exposed through getRoot, which returns it typed as a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lBottom;

  @NonNull
  public final LinearLayout lBtnLeft;

  @NonNull
  public final LinearLayout lBtnRight;

  @NonNull
  public final LinearLayout lTitle;

  @NonNull
  public final TextView tvBtnLeft;

  @NonNull
  public final TextView tvBtnRight;

  private DialogGbconnectBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lBottom,
      @NonNull LinearLayout lBtnLeft, @NonNull LinearLayout lBtnRight,
      @NonNull LinearLayout lTitle, @NonNull TextView tvBtnLeft, @NonNull TextView tvBtnRight) {
    this.rootView = rootView;
    this.lBottom = lBottom;
    this.lBtnLeft = lBtnLeft;
    this.lBtnRight = lBtnRight;
    this.lTitle = lTitle;
    this.tvBtnLeft = tvBtnLeft;
    this.tvBtnRight = tvBtnRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGbconnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGbconnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false for attaching, so the parent only affects layout parameters.
    // Attaching is done separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_gbconnect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGbconnectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets every failed lookup exit to one error path with id set to the missing
    // view. lBottom is checked first, so a layout lacking both lBottom and tvBtnRight reports
    // lBottom.
    missingId: {
      id = R.id.lBottom;
      LinearLayout lBottom = ViewBindings.findChildViewById(rootView, id);
      if (lBottom == null) {
        break missingId;
      }

      id = R.id.lBtnLeft;
      LinearLayout lBtnLeft = ViewBindings.findChildViewById(rootView, id);
      if (lBtnLeft == null) {
        break missingId;
      }

      id = R.id.lBtnRight;
      LinearLayout lBtnRight = ViewBindings.findChildViewById(rootView, id);
      if (lBtnRight == null) {
        break missingId;
      }

      id = R.id.lTitle;
      LinearLayout lTitle = ViewBindings.findChildViewById(rootView, id);
      if (lTitle == null) {
        break missingId;
      }

      id = R.id.tvBtnLeft;
      TextView tvBtnLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnLeft == null) {
        break missingId;
      }

      id = R.id.tvBtnRight;
      TextView tvBtnRight = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnRight == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new DialogGbconnectBinding((LinearLayout) rootView, lBottom, lBtnLeft, lBtnRight,
          lTitle, tvBtnLeft, tvBtnRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
