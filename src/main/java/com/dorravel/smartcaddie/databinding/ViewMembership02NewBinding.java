/*
 * Binds the view_membership02_new layout to an object holding its root LinearLayout, one ImageView
 * and the two LinearLayouts lMembership02Eng and lMembership02Kor. Both inflate overloads inflate
 * the layout resource and pass the result to bind. bind resolves the three children by ID in a
 * fixed order and stops with NullPointerException at the first ID it cannot find, so a returned
 * instance has all fields set.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;

public final class ViewMembership02NewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgMembership02;

  @NonNull
  public final LinearLayout lMembership02Eng;

  @NonNull
  public final LinearLayout lMembership02Kor;

  private ViewMembership02NewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgMembership02, @NonNull LinearLayout lMembership02Eng,
      @NonNull LinearLayout lMembership02Kor) {
    this.rootView = rootView;
    this.imgMembership02 = imgMembership02;
    this.lMembership02Eng = lMembership02Eng;
    this.lMembership02Kor = lMembership02Kor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMembership02NewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMembership02NewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the layout root as the return value; parent is used for
    // layout params, and is added to manually below only if attachToParent is true.
    View root = inflater.inflate(R.layout.view_membership02_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMembership02NewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed check breaks out of this labeled block with id still holding the ID that was not
    // found, which the message below names.
    missingId: {
      id = R.id.img_membership02;
      ImageView imgMembership02 = ViewBindings.findChildViewById(rootView, id);
      if (imgMembership02 == null) {
        break missingId;
      }

      id = R.id.lMembership02_eng;
      LinearLayout lMembership02Eng = ViewBindings.findChildViewById(rootView, id);
      if (lMembership02Eng == null) {
        break missingId;
      }

      id = R.id.lMembership02_kor;
      LinearLayout lMembership02Kor = ViewBindings.findChildViewById(rootView, id);
      if (lMembership02Kor == null) {
        break missingId;
      }

      // A layout root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ViewMembership02NewBinding((LinearLayout) rootView, imgMembership02,
          lMembership02Eng, lMembership02Kor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
