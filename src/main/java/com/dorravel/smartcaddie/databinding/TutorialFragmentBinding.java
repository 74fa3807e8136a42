/*
 * Binds the tutorial_fragment layout, a CoordinatorLayout root with one ImageView. inflate builds
 * the tree, and bind returns a holder exposing that image as imgviewTutorial, or throws an
 * exception naming the id if it is absent.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;

public final class TutorialFragmentBinding implements ViewBinding {
  /**
   * The root is a CoordinatorLayout, and getRoot returns it with that type rather than as a plain
   * View.
   */
  private final CoordinatorLayout rootView;

  public final ImageView imgviewTutorial;

  private TutorialFragmentBinding(CoordinatorLayout rootView, ImageView imgviewTutorial) {
    this.rootView = rootView;
    this.imgviewTutorial = imgviewTutorial;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static TutorialFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TutorialFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params, and the view is attached manually only when asked; true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.tutorial_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TutorialFragmentBinding bind(View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The image must be a descendant of the root; the root itself does not count as a match for
      // this id.
      id = R.id.imgview_tutorial;
      ImageView imgviewTutorial = ViewBindings.findChildViewById(rootView, id);
      if (imgviewTutorial == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout comes after the image is found, so a root of the wrong type
      // throws ClassCastException at this point.
      return new TutorialFragmentBinding((CoordinatorLayout) rootView, imgviewTutorial);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
