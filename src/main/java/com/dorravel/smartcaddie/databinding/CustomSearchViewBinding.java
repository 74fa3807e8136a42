/*
 * Binds the custom_search_view layout to a holder of its RelativeLayout root, two ImageButtons and
 * an EditTextEx. inflate creates the tree and calls bind, which finds the three views in a fixed
 * order and throws NullPointerException naming the first missing id. It uses the same three ids as
 * CustomAddPlayerViewBinding, but searches them in this layout's own tree.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.view.main.subview.EditTextEx;

public final class CustomSearchViewBinding implements ViewBinding {
  /**
   * Root of the inflated tree, handed out by getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnSearch;

  @NonNull
  public final ImageButton btnSearchDelete;

  @NonNull
  public final EditTextEx etextSearch;

  /**
   * Private, so only bind creates instances, and only after all three views were found.
   */
  private CustomSearchViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnSearch,
      @NonNull ImageButton btnSearchDelete, @NonNull EditTextEx etextSearch) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.btnSearchDelete = btnSearchDelete;
    this.etextSearch = etextSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here and attaching is done by hand, because LayoutInflater would otherwise
    // return the parent instead of this layout's root. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.custom_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSearchViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup first records its id, so when one comes back null the break leaves that id
      // behind. For example, a missing btn_search_delete is reported after btn_search was found.
      id = R.id.btn_search;
      ImageButton btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btn_search_delete;
      ImageButton btnSearchDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchDelete == null) {
        break missingId;
      }

      id = R.id.etext_search;
      EditTextEx etextSearch = ViewBindings.findChildViewById(rootView, id);
      if (etextSearch == null) {
        break missingId;
      }

      // Runs only when all three lookups succeeded. The cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new CustomSearchViewBinding((RelativeLayout) rootView, btnSearch, btnSearchDelete,
          etextSearch);
    }
    // Converts the remembered id into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
