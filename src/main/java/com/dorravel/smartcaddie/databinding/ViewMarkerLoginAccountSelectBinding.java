/*
 * Wraps the view_marker_login_account_select layout in an object that exposes its root
 * LinearLayout and four required child views as final fields. Both inflate overloads build the
 * view tree from the layout resource and pass it to bind, which can also be called on a root
 * inflated elsewhere. bind finds each child by resource ID in a fixed order and throws
 * NullPointerException naming the first one it cannot find, so a returned instance has every field
 * set.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.view.main.subview.TextViewEx;

public final class ViewMarkerLoginAccountSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewEx accountLoginId;

  @NonNull
  public final RelativeLayout btnAccountLoginId;

  @NonNull
  public final RelativeLayout btnAccountMarker;

  @NonNull
  public final TextViewEx btnAccountSelectConfirm;

  private ViewMarkerLoginAccountSelectBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewEx accountLoginId, @NonNull RelativeLayout btnAccountLoginId,
      @NonNull RelativeLayout btnAccountMarker, @NonNull TextViewEx btnAccountSelectConfirm) {
    this.rootView = rootView;
    this.accountLoginId = accountLoginId;
    this.btnAccountLoginId = btnAccountLoginId;
    this.btnAccountMarker = btnAccountMarker;
    this.btnAccountSelectConfirm = btnAccountSelectConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMarkerLoginAccountSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMarkerLoginAccountSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here because attaching during inflation would make inflate
    // return the parent instead of the layout root; parent is still passed so the root gets layout
    // params from it.
    View root = inflater.inflate(R.layout.view_marker_login_account_select, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMarkerLoginAccountSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break out of this block it still holds the ID that
    // was not found.
    missingId: {
      id = R.id.account_login_id;
      TextViewEx accountLoginId = ViewBindings.findChildViewById(rootView, id);
      if (accountLoginId == null) {
        break missingId;
      }

      id = R.id.btn_account_login_id;
      RelativeLayout btnAccountLoginId = ViewBindings.findChildViewById(rootView, id);
      if (btnAccountLoginId == null) {
        break missingId;
      }

      id = R.id.btn_account_marker;
      RelativeLayout btnAccountMarker = ViewBindings.findChildViewById(rootView, id);
      if (btnAccountMarker == null) {
        break missingId;
      }

      id = R.id.btn_account_select_confirm;
      TextViewEx btnAccountSelectConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnAccountSelectConfirm == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ViewMarkerLoginAccountSelectBinding((LinearLayout) rootView, accountLoginId,
          btnAccountLoginId, btnAccountMarker, btnAccountSelectConfirm);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
