/*
 * Binds the add_club_fragment layout, a LinearLayout root with a header, a content area, rows for
 * club, number, loft and distance, an active switch, and register and remove controls. Both
 * inflate overloads end in bind, which resolves the sixteen children by id one after another. It
 * constructs the binding only when every lookup succeeded; the first absent id ends the search and
 * is reported in a NullPointerException. All fields are final, so a binding stays tied to the view
 * tree it was built from, and a new tree needs a new bind call.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;

public final class AddClubFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch active;

  @NonNull
  public final RelativeLayout activeParent;

  @NonNull
  public final TextView btnRegist;

  @NonNull
  public final RelativeLayout btnRemove;

  @NonNull
  public final LinearLayout btnTopBack;

  @NonNull
  public final RelativeLayout clubParent;

  @NonNull
  public final Spinner clubSpinner;

  /**
   * distance and loft are plain TextViews, unlike the club and number choices, which are Spinners.
   */
  @NonNull
  public final TextView distance;

  @NonNull
  public final RelativeLayout distanceParent;

  @NonNull
  public final LinearLayout lContents;

  @NonNull
  public final TextView loft;

  @NonNull
  public final RelativeLayout loftParent;

  @NonNull
  public final RelativeLayout numberParent;

  @NonNull
  public final Spinner numberSpinner;

  @NonNull
  public final RelativeLayout rLayoutHeader;

  @NonNull
  public final TextView tvTitle;

  /**
   * Argument order follows the lookup order in bind; swapping two arguments of the same type, such
   * as the many RelativeLayout parents, would still compile but bind the wrong views.
   */
  private AddClubFragmentBinding(@NonNull LinearLayout rootView, @NonNull Switch active,
      @NonNull RelativeLayout activeParent, @NonNull TextView btnRegist,
      @NonNull RelativeLayout btnRemove, @NonNull LinearLayout btnTopBack,
      @NonNull RelativeLayout clubParent, @NonNull Spinner clubSpinner, @NonNull TextView distance,
      @NonNull RelativeLayout distanceParent, @NonNull LinearLayout lContents,
      @NonNull TextView loft, @NonNull RelativeLayout loftParent,
      @NonNull RelativeLayout numberParent, @NonNull Spinner numberSpinner,
      @NonNull RelativeLayout rLayoutHeader, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.active = active;
    this.activeParent = activeParent;
    this.btnRegist = btnRegist;
    this.btnRemove = btnRemove;
    this.btnTopBack = btnTopBack;
    this.clubParent = clubParent;
    this.clubSpinner = clubSpinner;
    this.distance = distance;
    this.distanceParent = distanceParent;
    this.lContents = lContents;
    this.loft = loft;
    this.loftParent = loftParent;
    this.numberParent = numberParent;
    this.numberSpinner = numberSpinner;
    this.rLayoutHeader = rLayoutHeader;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddClubFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddClubFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation; attaching is left to addView
    // afterwards so that root stays the layout's own LinearLayout when it reaches bind.
    View root = inflater.inflate(R.layout.add_club_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddClubFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Lookups run in this order; with clubSpinner and loft both missing, the break happens at
      // clubSpinner and only that id appears in the message.
      id = R.id.active;
      Switch active = ViewBindings.findChildViewById(rootView, id);
      if (active == null) {
        break missingId;
      }

      // findChildViewById searches below each child of the root, so views nested inside containers
      // such as activeParent are found as well as direct children.
      id = R.id.activeParent;
      RelativeLayout activeParent = ViewBindings.findChildViewById(rootView, id);
      if (activeParent == null) {
        break missingId;
      }

      id = R.id.btnRegist;
      TextView btnRegist = ViewBindings.findChildViewById(rootView, id);
      if (btnRegist == null) {
        break missingId;
      }

      id = R.id.btnRemove;
      RelativeLayout btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      // The R.id constant must match the layout's spelling exactly, here btn_top_back, even though
      // the field it fills is named btnTopBack.
      id = R.id.btn_top_back;
      LinearLayout btnTopBack = ViewBindings.findChildViewById(rootView, id);
      if (btnTopBack == null) {
        break missingId;
      }

      id = R.id.clubParent;
      RelativeLayout clubParent = ViewBindings.findChildViewById(rootView, id);
      if (clubParent == null) {
        break missingId;
      }

      id = R.id.clubSpinner;
      Spinner clubSpinner = ViewBindings.findChildViewById(rootView, id);
      if (clubSpinner == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.distanceParent;
      RelativeLayout distanceParent = ViewBindings.findChildViewById(rootView, id);
      if (distanceParent == null) {
        break missingId;
      }

      id = R.id.lContents;
      LinearLayout lContents = ViewBindings.findChildViewById(rootView, id);
      if (lContents == null) {
        break missingId;
      }

      id = R.id.loft;
      TextView loft = ViewBindings.findChildViewById(rootView, id);
      if (loft == null) {
        break missingId;
      }

      id = R.id.loftParent;
      RelativeLayout loftParent = ViewBindings.findChildViewById(rootView, id);
      if (loftParent == null) {
        break missingId;
      }

      id = R.id.numberParent;
      RelativeLayout numberParent = ViewBindings.findChildViewById(rootView, id);
      if (numberParent == null) {
        break missingId;
      }

      id = R.id.numberSpinner;
      Spinner numberSpinner = ViewBindings.findChildViewById(rootView, id);
      if (numberSpinner == null) {
        break missingId;
      }

      id = R.id.rLayoutHeader;
      RelativeLayout rLayoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (rLayoutHeader == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all sixteen lookups, so a missing child
      // is reported before any mismatch in the root's type.
      return new AddClubFragmentBinding((LinearLayout) rootView, active, activeParent, btnRegist,
          btnRemove, btnTopBack, clubParent, clubSpinner, distance, distanceParent, lContents, loft,
          loftParent, numberParent, numberSpinner, rLayoutHeader, tvTitle);
    }
    // Reached only by a break, so id is the first lookup that failed; getResourceName gives its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
