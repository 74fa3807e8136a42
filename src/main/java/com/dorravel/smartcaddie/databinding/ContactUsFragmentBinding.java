/*
 * Wraps the contact_us_fragment layout in a typed holder. inflate turns the layout into views, and
 * bind searches the resulting tree for fourteen child views by id, stopping at the first one that
 * is absent. The root must be a LinearLayout and each found view must match its field's declared
 * type, or a cast fails. Once built, the holder's final fields give callers direct references to
 * those views with no further lookups, and they keep pointing at the same instances for the
 * holder's life.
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
import com.dorravel.smartcaddie.view.main.subview.EditTextEx;

public final class ContactUsFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and handed out only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public fields below hold the children bind found; each is final and set once in the
   * constructor.
   */
  @NonNull
  public final LinearLayout btnContactUsType01;

  @NonNull
  public final LinearLayout btnContactUsType02;

  @NonNull
  public final LinearLayout btnContactUsType03;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final LinearLayout btnTopBack;

  @NonNull
  public final EditTextEx etextContactDetail;

  @NonNull
  public final EditTextEx etextContactUsTitle;

  @NonNull
  public final ImageView ivContactUsType01;

  @NonNull
  public final ImageView ivContactUsType02;

  @NonNull
  public final ImageView ivContactUsType03;

  @NonNull
  public final LinearLayout lPopupType;

  @NonNull
  public final LinearLayout lSelectedType;

  @NonNull
  public final RelativeLayout rLayoutHeader;

  @NonNull
  public final TextView tvSelectedType;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private ContactUsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnContactUsType01, @NonNull LinearLayout btnContactUsType02,
      @NonNull LinearLayout btnContactUsType03, @NonNull TextView btnSend,
      @NonNull LinearLayout btnTopBack, @NonNull EditTextEx etextContactDetail,
      @NonNull EditTextEx etextContactUsTitle, @NonNull ImageView ivContactUsType01,
      @NonNull ImageView ivContactUsType02, @NonNull ImageView ivContactUsType03,
      @NonNull LinearLayout lPopupType, @NonNull LinearLayout lSelectedType,
      @NonNull RelativeLayout rLayoutHeader, @NonNull TextView tvSelectedType) {
    this.rootView = rootView;
    this.btnContactUsType01 = btnContactUsType01;
    this.btnContactUsType02 = btnContactUsType02;
    this.btnContactUsType03 = btnContactUsType03;
    this.btnSend = btnSend;
    this.btnTopBack = btnTopBack;
    this.etextContactDetail = etextContactDetail;
    this.etextContactUsTitle = etextContactUsTitle;
    this.ivContactUsType01 = ivContactUsType01;
    this.ivContactUsType02 = ivContactUsType02;
    this.ivContactUsType03 = ivContactUsType03;
    this.lPopupType = lPopupType;
    this.lSelectedType = lSelectedType;
    this.rLayoutHeader = rLayoutHeader;
    this.tvSelectedType = tvSelectedType;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, the type bind cast the root to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactUsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied until it is added to some
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactUsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so its LayoutParams type is used for the root's layout attributes, but with
    // attach false. LayoutInflater returns the parent when it attaches, so attaching by hand below
    // keeps bind working on the layout's own root.
    View root = inflater.inflate(R.layout.contact_us_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds the binding from a root that is already inflated. It either returns a fully filled
   * binding or throws NullPointerException naming the first missing id.
   */
  @NonNull
  public static ContactUsFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup stores its id in id before searching, so after a failed lookup leaves the
      // block, id still names that view. For example, if btnSend is absent, the three type buttons
      // are found, id holds R.id.btnSend, and the message names it.
      id = R.id.btnContactUsType01;
      LinearLayout btnContactUsType01 = ViewBindings.findChildViewById(rootView, id);
      if (btnContactUsType01 == null) {
        break missingId;
      }

      id = R.id.btnContactUsType02;
      LinearLayout btnContactUsType02 = ViewBindings.findChildViewById(rootView, id);
      if (btnContactUsType02 == null) {
        break missingId;
      }

      id = R.id.btnContactUsType03;
      LinearLayout btnContactUsType03 = ViewBindings.findChildViewById(rootView, id);
      if (btnContactUsType03 == null) {
        break missingId;
      }

      id = R.id.btnSend;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btn_top_back;
      LinearLayout btnTopBack = ViewBindings.findChildViewById(rootView, id);
      if (btnTopBack == null) {
        break missingId;
      }

      id = R.id.etext_contact_detail;
      EditTextEx etextContactDetail = ViewBindings.findChildViewById(rootView, id);
      if (etextContactDetail == null) {
        break missingId;
      }

      id = R.id.etext_contact_us_title;
      EditTextEx etextContactUsTitle = ViewBindings.findChildViewById(rootView, id);
      if (etextContactUsTitle == null) {
        break missingId;
      }

      id = R.id.ivContactUsType01;
      ImageView ivContactUsType01 = ViewBindings.findChildViewById(rootView, id);
      if (ivContactUsType01 == null) {
        break missingId;
      }

      id = R.id.ivContactUsType02;
      ImageView ivContactUsType02 = ViewBindings.findChildViewById(rootView, id);
      if (ivContactUsType02 == null) {
        break missingId;
      }

      id = R.id.ivContactUsType03;
      ImageView ivContactUsType03 = ViewBindings.findChildViewById(rootView, id);
      if (ivContactUsType03 == null) {
        break missingId;
      }

      id = R.id.lPopupType;
      LinearLayout lPopupType = ViewBindings.findChildViewById(rootView, id);
      if (lPopupType == null) {
        break missingId;
      }

      id = R.id.lSelectedType;
      LinearLayout lSelectedType = ViewBindings.findChildViewById(rootView, id);
      if (lSelectedType == null) {
        break missingId;
      }

      id = R.id.rLayoutHeader;
      RelativeLayout rLayoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (rLayoutHeader == null) {
        break missingId;
      }

      id = R.id.tvSelectedType;
      TextView tvSelectedType = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedType == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ContactUsFragmentBinding((LinearLayout) rootView, btnContactUsType01,
          btnContactUsType02, btnContactUsType03, btnSend, btnTopBack, etextContactDetail,
          etextContactUsTitle, ivContactUsType01, ivContactUsType02, ivContactUsType03, lPopupType,
          lSelectedType, rLayoutHeader, tvSelectedType);
    }
    // Turns the numeric id left in id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
