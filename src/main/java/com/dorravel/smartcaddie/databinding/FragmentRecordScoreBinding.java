/*
 * Binds the fragment_record_score layout's header buttons, header container and WebView to typed
 * fields. inflate inflates the layout, optionally adds it to a parent, and calls bind. bind finds
 * all four ids under the root, throws with the first missing id's name, and otherwise returns an
 * instance whose root is a LinearLayout.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;

/**
 * Only bind creates instances, so the four view fields are always non-null and all sit under
 * getRoot.
 */
public final class FragmentRecordScoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnHeaderDel;

  @NonNull
  public final LinearLayout btnTopBack;

  @NonNull
  public final RelativeLayout rLayoutHeader;

  @NonNull
  public final WebView webView;

  private FragmentRecordScoreBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnHeaderDel, @NonNull LinearLayout btnTopBack,
      @NonNull RelativeLayout rLayoutHeader, @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnHeaderDel = btnHeaderDel;
    this.btnTopBack = btnTopBack;
    this.rLayoutHeader = rLayoutHeader;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a given parent only provides layout parameters, and attaching
    // happens in the next step.
    View root = inflater.inflate(R.layout.fragment_record_score, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordScoreBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_header_del;
      ImageView btnHeaderDel = ViewBindings.findChildViewById(rootView, id);
      if (btnHeaderDel == null) {
        break missingId;
      }

      id = R.id.btn_top_back;
      LinearLayout btnTopBack = ViewBindings.findChildViewById(rootView, id);
      if (btnTopBack == null) {
        break missingId;
      }

      id = R.id.rLayoutHeader;
      RelativeLayout rLayoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (rLayoutHeader == null) {
        break missingId;
      }

      id = R.id.web_view;
      // The result is cast to WebView on assignment, so another view type with this id throws
      // ClassCastException instead of breaking out.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Unlike the other fragment bindings, this root must be a LinearLayout, or the cast throws
      // ClassCastException.
      return new FragmentRecordScoreBinding((LinearLayout) rootView, btnHeaderDel, btnTopBack,
          rLayoutHeader, webView);
    }
    // Example: if web_view alone is missing, id holds R.id.web_view here, and its full resource
    // name ends up in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
