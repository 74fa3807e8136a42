/*
 * Binds the gc_list_fragment layout, a RelativeLayout holding an IndexerView, a ListView, a
 * ProgressBar and a TextView with id tv_index_current_index. Both inflate overloads build the tree
 * and delegate to bind. bind looks up the four ids in order and throws a NullPointerException
 * naming the first one that is absent. The binding is constructed only when all four are found.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.view.course.subview.IndexerView;

public final class GcListFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IndexerView indexView;

  @NonNull
  public final ListView listviewGc;

  @NonNull
  public final ProgressBar progressGcList;

  @NonNull
  public final TextView tvIndexCurrentIndex;

  /**
   * This constructor is reached only from bind, so every argument has already passed its null
   * check.
   */
  private GcListFragmentBinding(@NonNull RelativeLayout rootView, @NonNull IndexerView indexView,
      @NonNull ListView listviewGc, @NonNull ProgressBar progressGcList,
      @NonNull TextView tvIndexCurrentIndex) {
    this.rootView = rootView;
    this.indexView = indexView;
    this.listviewGc = listviewGc;
    this.progressGcList = progressGcList;
    this.tvIndexCurrentIndex = tvIndexCurrentIndex;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GcListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to the inflater without attaching lets the layout root get layout parameters
   * suited to that parent. The addView that follows needs a non-null parent when attachToParent is
   * true.
   */
  @NonNull
  public static GcListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gc_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GcListFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the exception can name it.
    int id;
    // The order is index_view, listview_gc, progress_gc_list, tv_index_current_index. When several
    // are missing, only the earliest in this order is reported.
    missingId: {
      id = R.id.index_view;
      IndexerView indexView = ViewBindings.findChildViewById(rootView, id);
      if (indexView == null) {
        break missingId;
      }

      id = R.id.listview_gc;
      ListView listviewGc = ViewBindings.findChildViewById(rootView, id);
      if (listviewGc == null) {
        break missingId;
      }

      id = R.id.progress_gc_list;
      ProgressBar progressGcList = ViewBindings.findChildViewById(rootView, id);
      if (progressGcList == null) {
        break missingId;
      }

      id = R.id.tv_index_current_index;
      TextView tvIndexCurrentIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndexCurrentIndex == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; a root of any other type throws
      // ClassCastException.
      return new GcListFragmentBinding((RelativeLayout) rootView, indexView, listviewGc,
          progressGcList, tvIndexCurrentIndex);
    }
    // The numeric id is turned into its resource name so that the message reads as an id such as
    // com.dorravel.smartcaddie:id/listview_gc, not as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
