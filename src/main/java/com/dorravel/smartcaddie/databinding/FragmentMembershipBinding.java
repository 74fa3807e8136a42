/*
 * Maps the views of the fragment_membership layout, rooted in a ConstraintLayout, onto eighteen
 * public final fields. Either inflate overload feeds bind, which checks every ID in sequence
 * before the private constructor stores the results. Three parallel groups numbered 01 to 03
 * (btnPayment, cbPayment, tvPaymentPrice) and a pair numbered 01 to 02 (tvSubProductName) are
 * bound independently, so any link between same-numbered views is left to the code that uses the
 * fields. The instance keeps no state beyond these references.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;

public final class FragmentMembershipBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; bind casts the incoming root to ConstraintLayout,
   * and a different root type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnGoPayment;

  @NonNull
  public final RelativeLayout btnPayment01;

  @NonNull
  public final RelativeLayout btnPayment02;

  @NonNull
  public final RelativeLayout btnPayment03;

  @NonNull
  public final LinearLayout btnTopBack;

  /**
   * An ImageView, not a CheckBox: it has no checked state of its own, so any selected look has to
   * be produced by changing its image.
   */
  @NonNull
  public final ImageView cbPayment01;

  @NonNull
  public final ImageView cbPayment02;

  @NonNull
  public final ImageView cbPayment03;

  @NonNull
  public final LinearLayout lBottom;

  @NonNull
  public final LinearLayout lMembershipButtons;

  @NonNull
  public final RelativeLayout rLayoutHeader;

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

  @NonNull
  public final View vEmpty;

  /**
   * Stores the views exactly as bind passes them; it never looks anything up or validates, relying
   * on bind having already rejected nulls.
   */
  private FragmentMembershipBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnGoPayment, @NonNull RelativeLayout btnPayment01,
      @NonNull RelativeLayout btnPayment02, @NonNull RelativeLayout btnPayment03,
      @NonNull LinearLayout btnTopBack, @NonNull ImageView cbPayment01,
      @NonNull ImageView cbPayment02, @NonNull ImageView cbPayment03, @NonNull LinearLayout lBottom,
      @NonNull LinearLayout lMembershipButtons, @NonNull RelativeLayout rLayoutHeader,
      @NonNull TextView tvInappProductName, @NonNull TextView tvPaymentPrice01,
      @NonNull TextView tvPaymentPrice02, @NonNull TextView tvPaymentPrice03,
      @NonNull TextView tvSubProductName01, @NonNull TextView tvSubProductName02,
      @NonNull View vEmpty) {
    this.rootView = rootView;
    this.btnGoPayment = btnGoPayment;
    this.btnPayment01 = btnPayment01;
    this.btnPayment02 = btnPayment02;
    this.btnPayment03 = btnPayment03;
    this.btnTopBack = btnTopBack;
    this.cbPayment01 = cbPayment01;
    this.cbPayment02 = cbPayment02;
    this.cbPayment03 = cbPayment03;
    this.lBottom = lBottom;
    this.lMembershipButtons = lMembershipButtons;
    this.rLayoutHeader = rLayoutHeader;
    this.tvInappProductName = tvInappProductName;
    this.tvPaymentPrice01 = tvPaymentPrice01;
    this.tvPaymentPrice02 = tvPaymentPrice02;
    this.tvPaymentPrice03 = tvPaymentPrice03;
    this.tvSubProductName01 = tvSubProductName01;
    this.tvSubProductName02 = tvSubProductName02;
    this.vEmpty = vEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMembershipBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // R.layout.fragment_membership fixes which layout this class binds; the parent is passed only
    // for layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_membership, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMembershipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each check sets id before its lookup, so on any break, id names the view that was not found.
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

      // The field btnTopBack is looked up under the layout ID btn_top_back; the lookup goes by the
      // layout's spelling.
      id = R.id.btn_top_back;
      LinearLayout btnTopBack = ViewBindings.findChildViewById(rootView, id);
      if (btnTopBack == null) {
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

      id = R.id.lBottom;
      LinearLayout lBottom = ViewBindings.findChildViewById(rootView, id);
      if (lBottom == null) {
        break missingId;
      }

      id = R.id.lMembershipButtons;
      LinearLayout lMembershipButtons = ViewBindings.findChildViewById(rootView, id);
      if (lMembershipButtons == null) {
        break missingId;
      }

      id = R.id.rLayoutHeader;
      RelativeLayout rLayoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (rLayoutHeader == null) {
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

      // vEmpty is the last lookup, so its absence is reported only when all seventeen earlier IDs
      // were found.
      id = R.id.vEmpty;
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      // Arguments are positional, and several neighbours share a type; for example,
      // tvPaymentPrice01 through tvPaymentPrice03 are all TextView, so a swap here would compile
      // and put the wrong views in the fields.
      return new FragmentMembershipBinding((ConstraintLayout) rootView, btnGoPayment, btnPayment01,
          btnPayment02, btnPayment03, btnTopBack, cbPayment01, cbPayment02, cbPayment03, lBottom,
          lMembershipButtons, rLayoutHeader, tvInappProductName, tvPaymentPrice01, tvPaymentPrice02,
          tvPaymentPrice03, tvSubProductName01, tvSubProductName02, vEmpty);
    }
    // Converts the failed numeric id into its resource name; for example, a missing cbPayment02,
    // after btnGoPayment, the three btnPayment views, btnTopBack and cbPayment01 were found,
    // yields a name ending in id/cbPayment02.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException, so catch blocks for other exception types will not
    // intercept a layout that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
