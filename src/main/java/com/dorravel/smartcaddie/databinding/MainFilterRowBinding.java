/*
 * Wraps the main_filter_row view tree: a LinearLayout root with a LinearLayout item container and
 * two TextViewEx children. inflate builds the tree and passes it to bind. bind finds the three
 * children by id in field order and throws at the first one that is missing.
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
import com.dorravel.smartcaddie.view.main.subview.TextViewEx;

/**
 * Uniform ViewBinding implementation for {@code main_filter_row.xml}.
 */
public final class MainFilterRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Child LinearLayout found by id; it is a separate view from the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout listItem;

  @NonNull
  public final TextViewEx listItemTxt;

  @NonNull
  public final TextViewEx listItemTxtSel;

  private MainFilterRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout listItem,
      @NonNull TextViewEx listItemTxt, @NonNull TextViewEx listItemTxtSel) {
    this.rootView = rootView;
    this.listItem = listItem;
    this.listItemTxt = listItemTxt;
    this.listItemTxtSel = listItemTxtSel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFilterRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFilterRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only layout params here. Attaching is done by hand below, so passing
    // attachToParent as true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.main_filter_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFilterRowBinding bind(@NonNull View rootView) {
    // A missing child records its id and breaks out to the error below.
    int id;
    missingId: {
      // A child with this id of another class fails with ClassCastException at this assignment,
      // since the lookup result is cast to the declared type.
      LinearLayout listItem = ViewBindings.findChildViewById(rootView, R.id.list_item);
      if (listItem == null) {
        id = R.id.list_item;
        break missingId;
      }

      TextViewEx listItemTxt = ViewBindings.findChildViewById(rootView, R.id.list_item_txt);
      if (listItemTxt == null) {
        id = R.id.list_item_txt;
        break missingId;
      }

      TextViewEx listItemTxtSel = ViewBindings.findChildViewById(rootView, R.id.list_item_txt_sel);
      if (listItemTxtSel == null) {
        id = R.id.list_item_txt_sel;
        break missingId;
      }

      // All three children were found. The root cast throws ClassCastException unless the view
      // passed in is a LinearLayout.
      return new MainFilterRowBinding((LinearLayout) rootView, listItem, listItemTxt, listItemTxtSel);
    }
    // Example: if list_item and list_item_txt exist but list_item_txt_sel does not, id ends as
    // R.id.list_item_txt_sel, and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
