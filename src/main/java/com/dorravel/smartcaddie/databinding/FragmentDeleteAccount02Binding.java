/*
 * Binds the fragment_delete_account02 layout: cancel and OK text buttons, a back button layout, a
 * bottom layout and a header. inflate creates the tree from that layout and passes its root to
 * bind. bind finds the five children by ID in order and builds the binding through the private
 * constructor. The first child not found stops binding with a NullPointerException that names its
 * ID.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;

public final class FragmentDeleteAccount02Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final LinearLayout btnTopBack;

  @NonNull
  public final LinearLayout lBottom;

  @NonNull
  public final RelativeLayout rLayoutHeader;

  private FragmentDeleteAccount02Binding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnOk, @NonNull LinearLayout btnTopBack,
      @NonNull LinearLayout lBottom, @NonNull RelativeLayout rLayoutHeader) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.btnTopBack = btnTopBack;
    this.lBottom = lBottom;
    this.rLayoutHeader = rLayoutHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeleteAccount02Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteAccount02Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, so root is always the layout root. The addView below
    // attaches it when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_delete_account02, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteAccount02Binding bind(@NonNull View rootView) {
    // id always holds the ID being searched for, so after a break it names the first missing view.
    // With btnOk and lBottom both absent, only btnOk is reported.
    int id;
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOk;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_top_back;
      LinearLayout btnTopBack = ViewBindings.findChildViewById(rootView, id);
      if (btnTopBack == null) {
        break missingId;
      }

      id = R.id.lBottom;
      LinearLayout lBottom = ViewBindings.findChildViewById(rootView, id);
      if (lBottom == null) {
        break missingId;
      }

      id = R.id.rLayoutHeader;
      RelativeLayout rLayoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (rLayoutHeader == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast to LinearLayout fails with
      // ClassCastException if the bound view has a different root type.
      return new FragmentDeleteAccount02Binding((LinearLayout) rootView, btnCancel, btnOk,
          btnTopBack, lBottom, rLayoutHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
