/*
 * Binds the statistics_activity layout: a RelativeLayout root with a header, a guide image, a
 * bottom bar and an included content section. bind looks the views up by id in a fixed order. It
 * wraps the included section in its own ContentMainBinding, so callers reach those inner views
 * through the content field. The first missing id stops the process with an exception.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;

public final class StatisticsActivityBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView btnHeaderGuide;

  /**
   * content is a nested binding, not a View; its root is content.getRoot() and its children are
   * that binding's fields.
   */
  public final ContentMainBinding content;

  public final LinearLayout lBottomBar;

  public final RelativeLayout rLayoutHeader;

  private StatisticsActivityBinding(RelativeLayout rootView, ImageView btnHeaderGuide,
      ContentMainBinding content, LinearLayout lBottomBar, RelativeLayout rLayoutHeader) {
    this.rootView = rootView;
    this.btnHeaderGuide = btnHeaderGuide;
    this.content = content;
    this.lBottomBar = lBottomBar;
    this.rLayoutHeader = rLayoutHeader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static StatisticsActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static StatisticsActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params while attachment stays manual; true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.statistics_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StatisticsActivityBinding bind(View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btn_header_guide;
      ImageView btnHeaderGuide = ViewBindings.findChildViewById(rootView, id);
      if (btnHeaderGuide == null) {
        break missingId;
      }

      // The included section must exist under this id before it can be bound, and a null result is
      // reported like any other missing view.
      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // The included view is handed to ContentMainBinding.bind before lBottomBar and rLayoutHeader
      // are looked up, so anything it throws surfaces ahead of a missing-id error for those two.
      ContentMainBinding binding_content = ContentMainBinding.bind(content);

      id = R.id.lBottomBar;
      LinearLayout lBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (lBottomBar == null) {
        break missingId;
      }

      id = R.id.rLayoutHeader;
      RelativeLayout rLayoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (rLayoutHeader == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens last, so a root of the wrong type throws
      // ClassCastException only after every child has been found.
      return new StatisticsActivityBinding((RelativeLayout) rootView, btnHeaderGuide,
          binding_content, lBottomBar, rLayoutHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
