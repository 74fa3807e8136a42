/*
 * Provides typed references into a dialog layout: four LinearLayouts and six TextViews, three of
 * them numbered body lines. inflate builds the tree, and bind checks ten child IDs in a fixed
 * order, creating the binding only when all are present. Any absent ID stops binding with a
 * NullPointerException naming the first one missing, so callers never receive a partly filled
 * instance.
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

public final class DialogDeleteAccountBinding implements ViewBinding {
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

  /**
   * The three numbered body fields are separate views. They are bound in the order 01, 02, 03, and
   * each is checked on its own.
   */
  @NonNull
  public final TextView tvContents01;

  @NonNull
  public final TextView tvContents02;

  @NonNull
  public final TextView tvContents03;

  @NonNull
  public final TextView tvTitle;

  /**
   * bind supplies every reference to this private constructor, so each final field is set exactly
   * once and none is null.
   */
  private DialogDeleteAccountBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lBottom,
      @NonNull LinearLayout lBtnLeft, @NonNull LinearLayout lBtnRight,
      @NonNull LinearLayout lTitle, @NonNull TextView tvBtnLeft, @NonNull TextView tvBtnRight,
      @NonNull TextView tvContents01, @NonNull TextView tvContents02, @NonNull TextView tvContents03,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.lBottom = lBottom;
    this.lBtnLeft = lBtnLeft;
    this.lBtnRight = lBtnRight;
    this.lTitle = lTitle;
    this.tvBtnLeft = tvBtnLeft;
    this.tvBtnRight = tvBtnRight;
    this.tvContents01 = tvContents01;
    this.tvContents02 = tvContents02;
    this.tvContents03 = tvContents03;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false, so it gets layout parameters from the parent
    // and is added only when asked. Adding it needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each search so that, on a break, it still holds the failing ID. For
    // example, if lBottom through tvContents01 resolve but tvContents02 does not, the message
    // names tvContents02, and tvContents03 and tvTitle are not searched.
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

      id = R.id.tvContents01;
      TextView tvContents01 = ViewBindings.findChildViewById(rootView, id);
      if (tvContents01 == null) {
        break missingId;
      }

      id = R.id.tvContents02;
      TextView tvContents02 = ViewBindings.findChildViewById(rootView, id);
      if (tvContents02 == null) {
        break missingId;
      }

      id = R.id.tvContents03;
      TextView tvContents03 = ViewBindings.findChildViewById(rootView, id);
      if (tvContents03 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. If the layout root is another type, this throws
      // ClassCastException even though all lookups passed.
      return new DialogDeleteAccountBinding((LinearLayout) rootView, lBottom, lBtnLeft, lBtnRight,
          lTitle, tvBtnLeft, tvBtnRight, tvContents01, tvContents02, tvContents03, tvTitle);
    }
    // This is reached only through a break. The resource name lets the message show the view's
    // name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
