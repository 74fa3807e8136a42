/*
 * Binds the fragment_delete_account03 layout: an OK text button, a back button layout, a bottom
 * layout and a header. inflate creates the tree and passes its root to bind. bind looks up the
 * four children by ID and stores them in final fields through the private constructor. If one is
 * absent, binding ends with a NullPointerException naming the first ID not found.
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

public final class FragmentDeleteAccount03Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final LinearLayout btnTopBack;

  @NonNull
  public final LinearLayout lBottom;

  @NonNull
  public final RelativeLayout rLayoutHeader;

  private FragmentDeleteAccount03Binding(@NonNull LinearLayout rootView, @NonNull TextView btnOk,
      @NonNull LinearLayout btnTopBack, @NonNull LinearLayout lBottom,
      @NonNull RelativeLayout rLayoutHeader) {
    this.rootView = rootView;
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
  public static FragmentDeleteAccount03Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteAccount03Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false, so the returned root is the layout
    // root. Attaching is done afterwards with addView, which throws NullPointerException if the
    // parent is null.
    View root = inflater.inflate(R.layout.fragment_delete_account03, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteAccount03Binding bind(@NonNull View rootView) {
    // id is written before every lookup, so the message after the labelled block names the lookup
    // that failed. If lBottom and rLayoutHeader are both missing, lBottom is reported because it
    // is searched first.
    int id;
    missingId: {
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

      // Runs only after all four children are found. The root cast comes after them, so a missing
      // child is reported before a wrong root type.
      return new FragmentDeleteAccount03Binding((LinearLayout) rootView, btnOk, btnTopBack, lBottom,
          rLayoutHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
