/*
 * Binds the search list footer layout and exposes its text view and content container as typed
 * fields. The inflate methods build the tree from R.layout.search_list_footer and pass it to bind;
 * bind can also be called on a tree inflated elsewhere. An object is built only after both lookups
 * succeed.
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
import com.dorravel.smartcaddie.view.main.subview.TextViewEx;

public final class SearchListFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewEx textView;

  @NonNull
  public final LinearLayout viewFooterContent;

  private SearchListFooterBinding(@NonNull LinearLayout rootView, @NonNull TextViewEx textView,
      @NonNull LinearLayout viewFooterContent) {
    this.rootView = rootView;
    this.textView = textView;
    this.viewFooterContent = viewFooterContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null because it then receives addView.
   */
  @NonNull
  public static SearchListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListFooterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // textView is looked up before view_footer_content, so when both are absent the message names
    // textView's id.
    missingId: {
      id = R.id.textView;
      TextViewEx textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.view_footer_content;
      LinearLayout viewFooterContent = ViewBindings.findChildViewById(rootView, id);
      if (viewFooterContent == null) {
        break missingId;
      }

      // The footer's root must be a LinearLayout, or this cast throws ClassCastException.
      return new SearchListFooterBinding((LinearLayout) rootView, textView, viewFooterContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
