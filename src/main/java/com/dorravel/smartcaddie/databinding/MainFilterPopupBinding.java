/*
 * Wraps the main_filter_popup view tree: a LinearLayout root holding close and confirm
 * LinearLayouts, a TextViewEx title and a ListView. inflate builds the tree from the layout and
 * passes it to bind. bind looks up the four children by id in field order and stores them in
 * public final fields. If any lookup returns null, bind throws instead of returning a partly
 * filled binding.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.view.main.subview.TextViewEx;

/**
 * Uniform ViewBinding implementation for {@code main_filter_popup.xml}.
 */
public final class MainFilterPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Close and confirm controls are typed as LinearLayout, so the layout must declare those ids on
   * LinearLayouts.
   */
  @NonNull
  public final LinearLayout listBtnClose;

  @NonNull
  public final LinearLayout listBtnConfirm;

  @NonNull
  public final TextViewEx listTxtTitle;

  @NonNull
  public final ListView listViewList;

  private MainFilterPopupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout listBtnClose, @NonNull LinearLayout listBtnConfirm,
      @NonNull TextViewEx listTxtTitle, @NonNull ListView listViewList) {
    this.rootView = rootView;
    this.listBtnClose = listBtnClose;
    this.listBtnConfirm = listBtnConfirm;
    this.listTxtTitle = listTxtTitle;
    this.listViewList = listViewList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFilterPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFilterPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation, and attaching happens by hand
    // below. Because addView is called on parent, passing attachToParent as true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.main_filter_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFilterPopupBinding bind(@NonNull View rootView) {
    // A missing child records its id and breaks out to the error below.
    int id;
    missingId: {
      // findChildViewById returns a generic view type, so a child with this id of another class
      // fails with ClassCastException at this assignment rather than returning null.
      LinearLayout listBtnClose = ViewBindings.findChildViewById(rootView, R.id.list_btn_close);
      if (listBtnClose == null) {
        id = R.id.list_btn_close;
        break missingId;
      }

      LinearLayout listBtnConfirm = ViewBindings.findChildViewById(rootView, R.id.list_btn_confirm);
      if (listBtnConfirm == null) {
        id = R.id.list_btn_confirm;
        break missingId;
      }

      TextViewEx listTxtTitle = ViewBindings.findChildViewById(rootView, R.id.list_txt_title);
      if (listTxtTitle == null) {
        id = R.id.list_txt_title;
        break missingId;
      }

      // Last lookup. Reaching the constructor means all four children were found.
      ListView listViewList = ViewBindings.findChildViewById(rootView, R.id.list_view_list);
      if (listViewList == null) {
        id = R.id.list_view_list;
        break missingId;
      }

      // The root cast throws ClassCastException unless the view passed in is a LinearLayout.
      return new MainFilterPopupBinding((LinearLayout) rootView, listBtnClose, listBtnConfirm,
          listTxtTitle, listViewList);
    }
    // Lookups run in field order and stop at the first miss. If both list_btn_close and
    // list_view_list are absent, only list_btn_close is named, as its full package:type/entry
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
