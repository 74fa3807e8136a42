/*
 * Binds the view_membership04_new layout to an object holding its root LinearLayout and the two
 * LinearLayouts lMembership04Eng and lMembership04Kor. inflate inflates the layout resource and
 * passes the tree to bind, which can also be called on a root inflated elsewhere. bind finds both
 * children by ID and throws NullPointerException naming the first missing one.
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

public final class ViewMembership04NewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lMembership04Eng;

  @NonNull
  public final LinearLayout lMembership04Kor;

  private ViewMembership04NewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lMembership04Eng, @NonNull LinearLayout lMembership04Kor) {
    this.rootView = rootView;
    this.lMembership04Eng = lMembership04Eng;
    this.lMembership04Kor = lMembership04Kor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMembership04NewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMembership04NewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the return value is the layout root; with attachToParent
    // true it is then added to parent, which throws if parent is null.
    View root = inflater.inflate(R.layout.view_membership04_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMembership04NewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // lMembership04_eng is checked before lMembership04_kor, so if both are missing only the first
    // is named.
    missingId: {
      id = R.id.lMembership04_eng;
      LinearLayout lMembership04Eng = ViewBindings.findChildViewById(rootView, id);
      if (lMembership04Eng == null) {
        break missingId;
      }

      id = R.id.lMembership04_kor;
      LinearLayout lMembership04Kor = ViewBindings.findChildViewById(rootView, id);
      if (lMembership04Kor == null) {
        break missingId;
      }

      // A non-LinearLayout root makes this cast throw ClassCastException.
      return new ViewMembership04NewBinding((LinearLayout) rootView, lMembership04Eng,
          lMembership04Kor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
