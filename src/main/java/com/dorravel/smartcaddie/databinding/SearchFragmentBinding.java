/*
 * Binds the search screen layout to typed view references, so callers reach its search field,
 * buttons, result list and status views without repeated id lookups. A binding comes from one of
 * the inflate methods, which build the tree from R.layout.search_fragment and pass it to bind, or
 * from bind called on a tree that is already inflated. bind looks up all ten child views in a
 * fixed order and constructs the object only when every lookup succeeds. Because the constructor
 * is private and bind is its only caller, each public field is set once to a view that was found.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.view.main.subview.EditTextEx;
import com.dorravel.smartcaddie.view.main.subview.TextViewEx;

public final class SearchFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot with the narrower
   * RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnSearch;

  @NonNull
  public final ImageButton btnSearchDelete;

  @NonNull
  public final LinearLayout btnTopBack;

  @NonNull
  public final EditTextEx etextSearch;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final LinearLayout layoutSearchListStatus;

  @NonNull
  public final ListView searchListview;

  @NonNull
  public final TextViewEx tvListStatus;

  @NonNull
  public final View vLine;

  @NonNull
  public final LinearLayout viewNoSearchResult;

  /**
   * Stores references that bind has already checked for null; it performs no checks of its own.
   */
  private SearchFragmentBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnSearch,
      @NonNull ImageButton btnSearchDelete, @NonNull LinearLayout btnTopBack,
      @NonNull EditTextEx etextSearch, @NonNull LinearLayout header,
      @NonNull LinearLayout layoutSearchListStatus, @NonNull ListView searchListview,
      @NonNull TextViewEx tvListStatus, @NonNull View vLine,
      @NonNull LinearLayout viewNoSearchResult) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.btnSearchDelete = btnSearchDelete;
    this.btnTopBack = btnTopBack;
    this.etextSearch = etextSearch;
    this.header = header;
    this.layoutSearchListStatus = layoutSearchListStatus;
    this.searchListview = searchListview;
    this.tvListStatus = tvListStatus;
    this.vLine = vLine;
    this.viewNoSearchResult = viewNoSearchResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it is then the target of addView.
   */
  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced to false lets the inflater build layout params suited to
    // that parent, and leaves attaching to the explicit addView below.
    View root = inflater.inflate(R.layout.search_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block ends either in the return or in a break, and a break drops through to the
    // throw with id still holding the failed lookup. Lookups run in field order, so if both
    // btn_search_delete and header were missing, only btn_search_delete would be reported.
    missingId: {
      id = R.id.btn_search;
      // The result is cast to the declared type on assignment, so a view with this id but another
      // class fails with ClassCastException instead of the missing-view message.
      ImageButton btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btn_search_delete;
      ImageButton btnSearchDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchDelete == null) {
        break missingId;
      }

      id = R.id.btn_top_back;
      LinearLayout btnTopBack = ViewBindings.findChildViewById(rootView, id);
      if (btnTopBack == null) {
        break missingId;
      }

      id = R.id.etext_search;
      EditTextEx etextSearch = ViewBindings.findChildViewById(rootView, id);
      if (etextSearch == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.layout_search_list_status;
      LinearLayout layoutSearchListStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchListStatus == null) {
        break missingId;
      }

      id = R.id.search_listview;
      ListView searchListview = ViewBindings.findChildViewById(rootView, id);
      if (searchListview == null) {
        break missingId;
      }

      id = R.id.tv_list_status;
      TextViewEx tvListStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvListStatus == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.view_no_search_result;
      LinearLayout viewNoSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (viewNoSearchResult == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout, or this cast throws ClassCastException.
      return new SearchFragmentBinding((RelativeLayout) rootView, btnSearch, btnSearchDelete,
          btnTopBack, etextSearch, header, layoutSearchListStatus, searchListview, tvListStatus,
          vLine, viewNoSearchResult);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
