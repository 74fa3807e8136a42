/*
 * Wraps the views of the fragment_reason_cancellation layout in typed fields so callers need no
 * findViewById calls or casts of their own. There are two ways in. A caller can use inflate, which
 * inflates the layout, optionally adds it to a parent, and then hands the root to bind. Or a
 * caller can call bind on a tree that is already inflated. bind looks up every required child by
 * id and throws with the resource name of the first one that is absent. Otherwise it builds an
 * instance whose getRoot returns the very RelativeLayout it was given.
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

/**
 * Instances come only from bind, so every field holds a view found under the same root, and none
 * is null once construction succeeds.
 */
public final class FragmentReasonCancellationBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the exact view passed to bind,
   * typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final LinearLayout btnTopBack;

  @NonNull
  public final LinearLayout cancellationChecklistRoot;

  @NonNull
  public final TextView cancellationOtherContent;

  @NonNull
  public final TextView cancellationOtherContentSize;

  @NonNull
  public final LinearLayout cancellationOtherLayout;

  @NonNull
  public final TextView cancellationSubtitle;

  @NonNull
  public final TextView cancellationTitle;

  @NonNull
  public final LinearLayout lBottom;

  @NonNull
  public final RelativeLayout rLayoutHeader;

  /**
   * Private so that the lookups and null checks in bind cannot be bypassed; it only stores its
   * arguments.
   */
  private FragmentReasonCancellationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnOk, @NonNull LinearLayout btnTopBack,
      @NonNull LinearLayout cancellationChecklistRoot, @NonNull TextView cancellationOtherContent,
      @NonNull TextView cancellationOtherContentSize, @NonNull LinearLayout cancellationOtherLayout,
      @NonNull TextView cancellationSubtitle, @NonNull TextView cancellationTitle,
      @NonNull LinearLayout lBottom, @NonNull RelativeLayout rLayoutHeader) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.btnTopBack = btnTopBack;
    this.cancellationChecklistRoot = cancellationChecklistRoot;
    this.cancellationOtherContent = cancellationOtherContent;
    this.cancellationOtherContentSize = cancellationOtherContentSize;
    this.cancellationOtherLayout = cancellationOtherLayout;
    this.cancellationSubtitle = cancellationSubtitle;
    this.cancellationTitle = cancellationTitle;
    this.lBottom = lBottom;
    this.rLayoutHeader = rLayoutHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReasonCancellationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReasonCancellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; a parent, when given, only supplies layout parameters
    // for the root, and attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_reason_cancellation, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so an inflated tree passes the same checks as one bound
    // directly.
    return bind(root);
  }

  @NonNull
  public static FragmentReasonCancellationBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Any null lookup breaks to the throw after this labeled block; the block itself can only end
    // by returning, so the throw runs only when a view is missing.
    missingId: {
      id = R.id.btnCancel;
      // findChildViewById is generic, so its result is cast to TextView at this assignment; a view
      // with this id but another type fails with ClassCastException instead of yielding null.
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

      id = R.id.cancellation_checklist_root;
      LinearLayout cancellationChecklistRoot = ViewBindings.findChildViewById(rootView, id);
      if (cancellationChecklistRoot == null) {
        break missingId;
      }

      id = R.id.cancellation_other_content;
      TextView cancellationOtherContent = ViewBindings.findChildViewById(rootView, id);
      if (cancellationOtherContent == null) {
        break missingId;
      }

      id = R.id.cancellation_other_content_size;
      TextView cancellationOtherContentSize = ViewBindings.findChildViewById(rootView, id);
      if (cancellationOtherContentSize == null) {
        break missingId;
      }

      id = R.id.cancellation_other_layout;
      LinearLayout cancellationOtherLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancellationOtherLayout == null) {
        break missingId;
      }

      id = R.id.cancellation_subtitle;
      TextView cancellationSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (cancellationSubtitle == null) {
        break missingId;
      }

      id = R.id.cancellation_title;
      TextView cancellationTitle = ViewBindings.findChildViewById(rootView, id);
      if (cancellationTitle == null) {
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

      // The cast assumes the root given to bind is a RelativeLayout; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new FragmentReasonCancellationBinding((RelativeLayout) rootView, btnCancel, btnOk,
          btnTopBack, cancellationChecklistRoot, cancellationOtherContent,
          cancellationOtherContentSize, cancellationOtherLayout, cancellationSubtitle,
          cancellationTitle, lBottom, rLayoutHeader);
    }
    // Example: if btnOk is missing, id still holds R.id.btnOk when the break runs, so the message
    // carries its full resource name in package:type/entry form, and the lookups after it never
    // run.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the NonNull promise of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
