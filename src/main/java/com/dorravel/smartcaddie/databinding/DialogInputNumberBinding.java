/*
 * Gives typed access to eleven child views of a dialog layout: an EditTextEx input, a TextViewEx,
 * four plain TextViews and five LinearLayouts. The inflate methods build the view tree and pass it
 * to bind, which looks up each child by ID in a fixed order. The binding is created only when
 * every child is present; otherwise bind throws a NullPointerException naming the first missing
 * ID. Because the lookup result is assigned to the declared field type, a view of another class
 * under one of these IDs fails with ClassCastException.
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
import com.dorravel.smartcaddie.view.main.subview.EditTextEx;
import com.dorravel.smartcaddie.view.main.subview.TextViewEx;

public final class DialogInputNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This input view has the app's EditTextEx type. Like every field here, it is final and non-null
   * after bind.
   */
  @NonNull
  public final EditTextEx etValue;

  @NonNull
  public final LinearLayout lBottom;

  @NonNull
  public final LinearLayout lBtnLeft;

  @NonNull
  public final LinearLayout lBtnRight;

  @NonNull
  public final LinearLayout lContents;

  @NonNull
  public final LinearLayout lTitle;

  @NonNull
  public final TextView tvBtnLeft;

  @NonNull
  public final TextView tvBtnRight;

  @NonNull
  public final TextView tvContents;

  /**
   * This field uses TextViewEx while the other text fields are plain TextViews, so its lookup
   * expects that subclass.
   */
  @NonNull
  public final TextViewEx tvError;

  @NonNull
  public final TextView tvTitle;

  private DialogInputNumberBinding(@NonNull LinearLayout rootView, @NonNull EditTextEx etValue,
      @NonNull LinearLayout lBottom, @NonNull LinearLayout lBtnLeft,
      @NonNull LinearLayout lBtnRight, @NonNull LinearLayout lContents,
      @NonNull LinearLayout lTitle, @NonNull TextView tvBtnLeft, @NonNull TextView tvBtnRight,
      @NonNull TextView tvContents, @NonNull TextViewEx tvError, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etValue = etValue;
    this.lBottom = lBottom;
    this.lBtnLeft = lBtnLeft;
    this.lBtnRight = lBtnRight;
    this.lContents = lContents;
    this.lTitle = lTitle;
    this.tvBtnLeft = tvBtnLeft;
    this.tvBtnRight = tvBtnRight;
    this.tvContents = tvContents;
    this.tvError = tvError;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false in this call, so the inflater uses parent only for layout
    // parameters. The addView call below attaches the view and throws if parent is null.
    View root = inflater.inflate(R.layout.dialog_input_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputNumberBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID before searching, so the break path knows which view failed. For
    // example, if etValue is present but lBottom is absent, the message names lBottom and no later
    // IDs are checked.
    missingId: {
      id = R.id.etValue;
      EditTextEx etValue = ViewBindings.findChildViewById(rootView, id);
      if (etValue == null) {
        break missingId;
      }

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

      id = R.id.lContents;
      LinearLayout lContents = ViewBindings.findChildViewById(rootView, id);
      if (lContents == null) {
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

      id = R.id.tvContents;
      TextView tvContents = ViewBindings.findChildViewById(rootView, id);
      if (tvContents == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextViewEx tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This line runs only after all eleven lookups succeed. The root cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new DialogInputNumberBinding((LinearLayout) rootView, etValue, lBottom, lBtnLeft,
          lBtnRight, lContents, lTitle, tvBtnLeft, tvBtnRight, tvContents, tvError, tvTitle);
    }
    // Turns the failing int ID into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
