/*
 * Binds the views of the myclub_fragment layout, whose root is a LinearLayout, to typed fields.
 * The inflate overloads inflate the layout and pass its root to bind. bind finds five child views
 * by ID in a fixed order and builds the binding only when all of them are present. Otherwise it
 * throws NullPointerException naming the first missing ID.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;

public final class MyclubFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnRegist;

  @NonNull
  public final LinearLayout btnTopBack;

  @NonNull
  public final ListView listviewMyclub;

  @NonNull
  public final RelativeLayout rLayoutHeader;

  @NonNull
  public final TextView tvNoClubs;

  private MyclubFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView btnRegist,
      @NonNull LinearLayout btnTopBack, @NonNull ListView listviewMyclub,
      @NonNull RelativeLayout rLayoutHeader, @NonNull TextView tvNoClubs) {
    this.rootView = rootView;
    this.btnRegist = btnRegist;
    this.btnTopBack = btnTopBack;
    this.listviewMyclub = listviewMyclub;
    this.rLayoutHeader = rLayoutHeader;
    this.tvNoClubs = tvNoClubs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a container; the root is returned detached, with no layout
   * parameters from a parent.
   */
  @NonNull
  public static MyclubFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyclubFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns this layout's root and not parent. The
    // parent, when given, only supplies layout parameters, and addView then attaches the root.
    // Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.myclub_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyclubFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in this order: btnRegist, btn_top_back, listview_myclub, rLayoutHeader,
    // tv_no_clubs. If several are absent, only the earliest is reported.
    missingId: {
      id = R.id.btnRegist;
      TextView btnRegist = ViewBindings.findChildViewById(rootView, id);
      if (btnRegist == null) {
        break missingId;
      }

      id = R.id.btn_top_back;
      LinearLayout btnTopBack = ViewBindings.findChildViewById(rootView, id);
      if (btnTopBack == null) {
        break missingId;
      }

      id = R.id.listview_myclub;
      ListView listviewMyclub = ViewBindings.findChildViewById(rootView, id);
      if (listviewMyclub == null) {
        break missingId;
      }

      id = R.id.rLayoutHeader;
      RelativeLayout rLayoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (rLayoutHeader == null) {
        break missingId;
      }

      id = R.id.tv_no_clubs;
      TextView tvNoClubs = ViewBindings.findChildViewById(rootView, id);
      if (tvNoClubs == null) {
        break missingId;
      }

      return new MyclubFragmentBinding((LinearLayout) rootView, btnRegist, btnTopBack,
          listviewMyclub, rLayoutHeader, tvNoClubs);
    }
    // id still holds the ID that failed, because every break follows the assignment for its own
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
