/*
 * Binds the club_dilaog layout, a LinearLayout root holding an EditTextEx with id
 * etext_club_dialog and a TextViewEx with id tv_club_dialog_error. inflate builds the tree and
 * passes its root to bind, which looks up both children in that order and constructs the binding
 * only when both are found. A missing child ends in a NullPointerException naming its id, so a
 * returned binding never holds a null field.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.view.main.subview.EditTextEx;
import com.dorravel.smartcaddie.view.main.subview.TextViewEx;

public final class ClubDilaogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditTextEx etextClubDialog;

  @NonNull
  public final TextViewEx tvClubDialogError;

  private ClubDilaogBinding(@NonNull LinearLayout rootView, @NonNull EditTextEx etextClubDialog,
      @NonNull TextViewEx tvClubDialogError) {
    this.rootView = rootView;
    this.etextClubDialog = etextClubDialog;
    this.tvClubDialogError = tvClubDialogError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClubDilaogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClubDilaogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only; the explicit addView below is the sole attach
    // step.
    View root = inflater.inflate(R.layout.club_dilaog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClubDilaogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.etext_club_dialog;
      // findChildViewById is generic, so the assignment casts to EditTextEx; a view of another
      // class under this id throws ClassCastException rather than reaching the break.
      EditTextEx etextClubDialog = ViewBindings.findChildViewById(rootView, id);
      if (etextClubDialog == null) {
        break missingId;
      }

      id = R.id.tv_club_dialog_error;
      TextViewEx tvClubDialogError = ViewBindings.findChildViewById(rootView, id);
      if (tvClubDialogError == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ClubDilaogBinding((LinearLayout) rootView, etextClubDialog, tvClubDialogError);
    }
    // If both children are missing, id still names etext_club_dialog, because its lookup fails
    // first and breaks out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
