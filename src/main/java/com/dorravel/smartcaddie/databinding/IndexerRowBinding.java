/*
 * Binds the indexer_row layout, a LinearLayout root with a single TextView, tv_indexer. Because
 * there is only one required child, bind throws inline as soon as that lookup returns null,
 * without the labeled block used for larger layouts. The message names the id's resource.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;

public final class IndexerRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvIndexer;

  private IndexerRowBinding(@NonNull LinearLayout rootView, @NonNull TextView tvIndexer) {
    this.rootView = rootView;
    this.tvIndexer = tvIndexer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IndexerRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because the root is added with addView after
   * inflation.
   */
  @NonNull
  public static IndexerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.indexer_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndexerRowBinding bind(@NonNull View rootView) {
    int id = R.id.tv_indexer;
    TextView tvIndexer = ViewBindings.findChildViewById(rootView, id);
    if (tvIndexer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The root must be a LinearLayout, or the cast throws ClassCastException.
    return new IndexerRowBinding((LinearLayout) rootView, tvIndexer);
  }
}
