/*
 * Binds the add_club_listview_row layout: one row with a title and a description in TextViewEx
 * labels, an on/off Switch, and a Spinner inside its own container. bind finds the five children
 * by id and returns a binding holding them, or throws naming the first id not found. The
 * three-argument inflate lets a caller inflate the row against a parent ViewGroup for its layout
 * parameters while leaving it unattached by passing false.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.view.main.subview.TextViewEx;

public final class AddClubListviewRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner spinnerAddClub;

  @NonNull
  public final Switch switchAddClubRow;

  @NonNull
  public final TextViewEx tvAddClubRowDescription;

  @NonNull
  public final TextViewEx tvAddClubRowTitle;

  @NonNull
  public final LinearLayout viewAddClubSpinnerParent;

  /**
   * Private, so a row binding exists only after bind has found all five views under the given
   * root.
   */
  private AddClubListviewRowBinding(@NonNull LinearLayout rootView,
      @NonNull Spinner spinnerAddClub, @NonNull Switch switchAddClubRow,
      @NonNull TextViewEx tvAddClubRowDescription, @NonNull TextViewEx tvAddClubRowTitle,
      @NonNull LinearLayout viewAddClubSpinnerParent) {
    this.rootView = rootView;
    this.spinnerAddClub = spinnerAddClub;
    this.switchAddClubRow = switchAddClubRow;
    this.tvAddClubRowDescription = tvAddClubRowDescription;
    this.tvAddClubRowTitle = tvAddClubRowTitle;
    this.viewAddClubSpinnerParent = viewAddClubSpinnerParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddClubListviewRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddClubListviewRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_club_listview_row, parent, false);
    // When parent is an AdapterView, addView throws UnsupportedOperationException, so
    // attachToParent must be false for such a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddClubListviewRowBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Lookups run top to bottom; a row missing both the spinner and the switch reports
      // spinner_add_club, since that check comes first.
      id = R.id.spinner_add_club;
      Spinner spinnerAddClub = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAddClub == null) {
        break missingId;
      }

      id = R.id.switch_add_club_row;
      Switch switchAddClubRow = ViewBindings.findChildViewById(rootView, id);
      if (switchAddClubRow == null) {
        break missingId;
      }

      id = R.id.tv_add_club_row_description;
      TextViewEx tvAddClubRowDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvAddClubRowDescription == null) {
        break missingId;
      }

      id = R.id.tv_add_club_row_title;
      TextViewEx tvAddClubRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddClubRowTitle == null) {
        break missingId;
      }

      // The spinner's container is looked up after the spinner, so a layout missing both reports
      // spinner_add_club rather than this id.
      id = R.id.view_add_club_spinner_parent;
      LinearLayout viewAddClubSpinnerParent = ViewBindings.findChildViewById(rootView, id);
      if (viewAddClubSpinnerParent == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens after all lookups, so a missing child is reported
      // before a root of the wrong type.
      return new AddClubListviewRowBinding((LinearLayout) rootView, spinnerAddClub,
          switchAddClubRow, tvAddClubRowDescription, tvAddClubRowTitle, viewAddClubSpinnerParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
