/*
 * Binds the fragment_delete_account01 layout to typed fields: two text buttons, a back button
 * layout, five checkbox rows with their five image views, a bottom layout and a header. inflate
 * creates the tree from that layout and passes its root to bind. bind looks up all fifteen child
 * views by ID, in a fixed order, and then calls the private constructor, which stores each view in
 * a final field. The first ID that cannot be found ends binding with a NullPointerException naming
 * that ID, and no binding object is built.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;

public final class FragmentDeleteAccount01Binding implements ViewBinding {
  /**
   * Root of the bound tree. It is a LinearLayout because bind casts the view it receives to that
   * type after every child lookup has succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final LinearLayout btnTopBack;

  @NonNull
  public final LinearLayout checkBox01Layout;

  @NonNull
  public final LinearLayout checkBox02Layout;

  @NonNull
  public final LinearLayout checkBox03Layout;

  @NonNull
  public final LinearLayout checkBox04Layout;

  @NonNull
  public final LinearLayout checkBox05Layout;

  @NonNull
  public final ImageView ivCheckBox01;

  @NonNull
  public final ImageView ivCheckBox02;

  @NonNull
  public final ImageView ivCheckBox03;

  @NonNull
  public final ImageView ivCheckBox04;

  @NonNull
  public final ImageView ivCheckBox05;

  @NonNull
  public final LinearLayout lBottom;

  @NonNull
  public final RelativeLayout rLayoutHeader;

  private FragmentDeleteAccount01Binding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnOk, @NonNull LinearLayout btnTopBack,
      @NonNull LinearLayout checkBox01Layout, @NonNull LinearLayout checkBox02Layout,
      @NonNull LinearLayout checkBox03Layout, @NonNull LinearLayout checkBox04Layout,
      @NonNull LinearLayout checkBox05Layout, @NonNull ImageView ivCheckBox01,
      @NonNull ImageView ivCheckBox02, @NonNull ImageView ivCheckBox03,
      @NonNull ImageView ivCheckBox04, @NonNull ImageView ivCheckBox05,
      @NonNull LinearLayout lBottom, @NonNull RelativeLayout rLayoutHeader) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.btnTopBack = btnTopBack;
    this.checkBox01Layout = checkBox01Layout;
    this.checkBox02Layout = checkBox02Layout;
    this.checkBox03Layout = checkBox03Layout;
    this.checkBox04Layout = checkBox04Layout;
    this.checkBox05Layout = checkBox05Layout;
    this.ivCheckBox01 = ivCheckBox01;
    this.ivCheckBox02 = ivCheckBox02;
    this.ivCheckBox03 = ivCheckBox03;
    this.ivCheckBox04 = ivCheckBox04;
    this.ivCheckBox05 = ivCheckBox05;
    this.lBottom = lBottom;
    this.rLayoutHeader = rLayoutHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeleteAccount01Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root is returned detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteAccount01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view equal to the layout root even
    // when a parent is given. Attaching, when asked for, happens through addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_delete_account01, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteAccount01Binding bind(@NonNull View rootView) {
    // Each lookup writes its ID into id before searching, so the code after the labelled block can
    // name the failing view. For example, with ivCheckBox03 and lBottom both missing, the break
    // happens at ivCheckBox03, the eleventh lookup, and lBottom is never checked.
    int id;
    missingId: {
      id = R.id.btnCancel;
      // The returned view is cast to the type of the local variable, so a view with this ID of a
      // different class throws ClassCastException rather than being reported as missing.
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

      id = R.id.checkBox01Layout;
      LinearLayout checkBox01Layout = ViewBindings.findChildViewById(rootView, id);
      if (checkBox01Layout == null) {
        break missingId;
      }

      id = R.id.checkBox02Layout;
      LinearLayout checkBox02Layout = ViewBindings.findChildViewById(rootView, id);
      if (checkBox02Layout == null) {
        break missingId;
      }

      id = R.id.checkBox03Layout;
      LinearLayout checkBox03Layout = ViewBindings.findChildViewById(rootView, id);
      if (checkBox03Layout == null) {
        break missingId;
      }

      id = R.id.checkBox04Layout;
      LinearLayout checkBox04Layout = ViewBindings.findChildViewById(rootView, id);
      if (checkBox04Layout == null) {
        break missingId;
      }

      id = R.id.checkBox05Layout;
      LinearLayout checkBox05Layout = ViewBindings.findChildViewById(rootView, id);
      if (checkBox05Layout == null) {
        break missingId;
      }

      id = R.id.ivCheckBox01;
      ImageView ivCheckBox01 = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckBox01 == null) {
        break missingId;
      }

      id = R.id.ivCheckBox02;
      ImageView ivCheckBox02 = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckBox02 == null) {
        break missingId;
      }

      id = R.id.ivCheckBox03;
      ImageView ivCheckBox03 = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckBox03 == null) {
        break missingId;
      }

      id = R.id.ivCheckBox04;
      ImageView ivCheckBox04 = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckBox04 == null) {
        break missingId;
      }

      id = R.id.ivCheckBox05;
      ImageView ivCheckBox05 = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckBox05 == null) {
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

      // The constructor takes the root followed by the fifteen views, in the same order as the
      // fields. Adding or removing a view means changing the lookup, the constructor parameters
      // and this call together.
      return new FragmentDeleteAccount01Binding((LinearLayout) rootView, btnCancel, btnOk, btnTopBack,
          checkBox01Layout, checkBox02Layout, checkBox03Layout, checkBox04Layout, checkBox05Layout,
          ivCheckBox01, ivCheckBox02, ivCheckBox03, ivCheckBox04, ivCheckBox05, lBottom,
          rLayoutHeader);
    }
    // getResourceName turns the numeric ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
