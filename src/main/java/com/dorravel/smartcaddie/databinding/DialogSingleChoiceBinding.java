/*
 * Binds the three required children of the dialog_single_choice layout (lTitle, recyclerView and
 * tvTitle) to typed fields on a LinearLayout root. inflate creates the layout and passes it to
 * bind. bind checks the views in that order and throws a NullPointerException naming the first one
 * that is absent.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.view.main.subview.TextViewEx;

public final class DialogSingleChoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextViewEx tvTitle;

  private DialogSingleChoiceBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lTitle,
      @NonNull RecyclerView recyclerView, @NonNull TextViewEx tvTitle) {
    this.rootView = rootView;
    this.lTitle = lTitle;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSingleChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSingleChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view the layout's own root for bind; parent only
    // shapes its layout params, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_single_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSingleChoiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.lTitle;
      LinearLayout lTitle = ViewBindings.findChildViewById(rootView, id);
      if (lTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextViewEx tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after all three lookups found a view; a root that is not a LinearLayout makes
      // this cast throw ClassCastException.
      return new DialogSingleChoiceBinding((LinearLayout) rootView, lTitle, recyclerView, tvTitle);
    }
    // Example: with recyclerView missing, id still holds R.id.recyclerView when the block is left,
    // so tvTitle is never looked up and the message names recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
