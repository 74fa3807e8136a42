/*
 * Binds the view_membership_popup layout to typed fields: its LinearLayout root and fourteen
 * descendant views, each looked up once and kept in a final field. Both inflate overloads end in
 * bind, and bind is the only caller of the private constructor. Every instance has therefore
 * passed the full lookup, and none of its fields is null. Callers read the views straight from the
 * fields instead of calling findViewById themselves.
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

public final class ViewMembershipPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnGoPayment;

  /**
   * The suffixes 01, 02 and 03 recur across the container, check-image and price fields, but
   * sub-name fields exist only for 01 and 02, so code that loops over all three suffixes has no
   * third sub-name view to use.
   */
  @NonNull
  public final RelativeLayout btnPayment01;

  @NonNull
  public final RelativeLayout btnPayment02;

  @NonNull
  public final RelativeLayout btnPayment03;

  @NonNull
  public final ImageView cbPayment01;

  @NonNull
  public final ImageView cbPayment02;

  @NonNull
  public final ImageView cbPayment03;

  @NonNull
  public final LinearLayout lMembershipContents;

  @NonNull
  public final TextView tvInappProductName;

  @NonNull
  public final TextView tvPaymentPrice01;

  @NonNull
  public final TextView tvPaymentPrice02;

  @NonNull
  public final TextView tvPaymentPrice03;

  @NonNull
  public final TextView tvSubProductName01;

  @NonNull
  public final TextView tvSubProductName02;

  /**
   * Only reached from bind after every lookup has returned non-null; it stores the references and
   * does no checks of its own.
   */
  private ViewMembershipPopupBinding(@NonNull LinearLayout rootView, @NonNull TextView btnGoPayment,
      @NonNull RelativeLayout btnPayment01, @NonNull RelativeLayout btnPayment02,
      @NonNull RelativeLayout btnPayment03, @NonNull ImageView cbPayment01,
      @NonNull ImageView cbPayment02, @NonNull ImageView cbPayment03,
      @NonNull LinearLayout lMembershipContents, @NonNull TextView tvInappProductName,
      @NonNull TextView tvPaymentPrice01, @NonNull TextView tvPaymentPrice02,
      @NonNull TextView tvPaymentPrice03, @NonNull TextView tvSubProductName01,
      @NonNull TextView tvSubProductName02) {
    this.rootView = rootView;
    this.btnGoPayment = btnGoPayment;
    this.btnPayment01 = btnPayment01;
    this.btnPayment02 = btnPayment02;
    this.btnPayment03 = btnPayment03;
    this.cbPayment01 = cbPayment01;
    this.cbPayment02 = cbPayment02;
    this.cbPayment03 = cbPayment03;
    this.lMembershipContents = lMembershipContents;
    this.tvInappProductName = tvInappProductName;
    this.tvPaymentPrice01 = tvPaymentPrice01;
    this.tvPaymentPrice02 = tvPaymentPrice02;
    this.tvPaymentPrice03 = tvPaymentPrice03;
    this.tvSubProductName01 = tvSubProductName01;
    this.tvSubProductName02 = tvSubProductName02;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; with a null parent the inflater has no container to
   * build the root's layout params against, so a caller adding the view later supplies its own.
   */
  @NonNull
  public static ViewMembershipPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMembershipPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here and attaches by hand below, so the parent only supplies layout
    // params and the root is added as its last child. When attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_membership_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also wrap a view inflated elsewhere. rootView must be a LinearLayout; otherwise the cast
   * at the end throws ClassCastException, but only after every lookup has succeeded.
   */
  @NonNull
  public static ViewMembershipPopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order. The first null breaks out of this block with id still holding
    // that lookup's constant, and the code after the block turns it into the error message. For
    // example, if only cbPayment02 is absent, the first five lookups succeed and the sixth breaks.
    // The message then ends in the package:id/cbPayment02 form, even if later ids are also absent.
    missingId: {
      id = R.id.btnGoPayment;
      TextView btnGoPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnGoPayment == null) {
        break missingId;
      }

      id = R.id.btnPayment01;
      RelativeLayout btnPayment01 = ViewBindings.findChildViewById(rootView, id);
      if (btnPayment01 == null) {
        break missingId;
      }

      id = R.id.btnPayment02;
      RelativeLayout btnPayment02 = ViewBindings.findChildViewById(rootView, id);
      if (btnPayment02 == null) {
        break missingId;
      }

      id = R.id.btnPayment03;
      RelativeLayout btnPayment03 = ViewBindings.findChildViewById(rootView, id);
      if (btnPayment03 == null) {
        break missingId;
      }

      id = R.id.cbPayment01;
      ImageView cbPayment01 = ViewBindings.findChildViewById(rootView, id);
      if (cbPayment01 == null) {
        break missingId;
      }

      id = R.id.cbPayment02;
      ImageView cbPayment02 = ViewBindings.findChildViewById(rootView, id);
      if (cbPayment02 == null) {
        break missingId;
      }

      id = R.id.cbPayment03;
      ImageView cbPayment03 = ViewBindings.findChildViewById(rootView, id);
      if (cbPayment03 == null) {
        break missingId;
      }

      id = R.id.lMembershipContents;
      LinearLayout lMembershipContents = ViewBindings.findChildViewById(rootView, id);
      if (lMembershipContents == null) {
        break missingId;
      }

      id = R.id.tvInappProductName;
      TextView tvInappProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvInappProductName == null) {
        break missingId;
      }

      id = R.id.tvPaymentPrice01;
      TextView tvPaymentPrice01 = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentPrice01 == null) {
        break missingId;
      }

      id = R.id.tvPaymentPrice02;
      TextView tvPaymentPrice02 = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentPrice02 == null) {
        break missingId;
      }

      id = R.id.tvPaymentPrice03;
      TextView tvPaymentPrice03 = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentPrice03 == null) {
        break missingId;
      }

      id = R.id.tvSubProductName01;
      TextView tvSubProductName01 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubProductName01 == null) {
        break missingId;
      }

      id = R.id.tvSubProductName02;
      TextView tvSubProductName02 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubProductName02 == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups are non-null. Argument order must match the
      // constructor's parameter list, because neighbouring parameters share types and a swap would
      // still compile.
      return new ViewMembershipPopupBinding((LinearLayout) rootView, btnGoPayment, btnPayment01,
          btnPayment02, btnPayment03, cbPayment01, cbPayment02, cbPayment03, lMembershipContents,
          tvInappProductName, tvPaymentPrice01, tvPaymentPrice02, tvPaymentPrice03,
          tvSubProductName01, tvSubProductName02);
    }
    // getResourceName gives the full package:type/entry name, so the message shows the layout id
    // spelling; here it matches each field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
