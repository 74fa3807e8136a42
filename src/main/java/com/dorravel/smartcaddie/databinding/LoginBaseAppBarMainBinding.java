/*
 * Wraps the view tree of the login_base_app_bar_main layout. Its root is a CoordinatorLayout that
 * holds a background ImageView and an included content layout, and that included layout is wrapped
 * in turn by LoginContentLayoutBinding. The inflate overloads build the tree and pass it to bind.
 * bind looks up both children and throws if either is absent, so a returned binding always has
 * every field set.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;

/**
 * Uniform ViewBinding implementation for {@code login_base_app_bar_main.xml}.
 */
public final class LoginBaseAppBarMainBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to CoordinatorLayout; getRoot hands it back unchanged.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Nested binding whose root is the child found under the content id, not a plain view reference.
   */
  @NonNull
  public final LoginContentLayoutBinding content;

  @NonNull
  public final ImageView imgviewBackground;

  private LoginBaseAppBarMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LoginContentLayoutBinding content, @NonNull ImageView imgviewBackground) {
    this.rootView = rootView;
    this.content = content;
    this.imgviewBackground = imgviewBackground;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBaseAppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBaseAppBarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, so passing attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.login_base_app_bar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBaseAppBarMainBinding bind(@NonNull View rootView) {
    // A missing child records its id and breaks out to the error below.
    int id;
    missingId: {
      View content = ViewBindings.findChildViewById(rootView, R.id.content);
      if (content == null) {
        id = R.id.content;
        break missingId;
      }
      // LoginContentLayoutBinding.bind casts the found view to RelativeLayout, so the included
      // layout's root must be one or this line throws ClassCastException.
      LoginContentLayoutBinding binding_content = LoginContentLayoutBinding.bind(content);

      ImageView imgviewBackground = ViewBindings.findChildViewById(rootView, R.id.imgview_background);
      if (imgviewBackground == null) {
        id = R.id.imgview_background;
        break missingId;
      }

      // Both children were found. The cast throws ClassCastException unless the root passed in is
      // a CoordinatorLayout.
      return new LoginBaseAppBarMainBinding((CoordinatorLayout) rootView, binding_content,
          imgviewBackground);
    }
    // Example: if content is found but imgview_background is not, id holds
    // R.id.imgview_background, and the message ends with that id's full resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
