/*
 * Wraps the single_choice_item layout, whose root is the only bound view: bind rejects a null
 * root, casts it, and exposes that one view both through getRoot and as text1.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.viewbinding.ViewBinding;

import com.dorravel.smartcaddie.R;

public final class SingleChoiceItemBinding implements ViewBinding {
  private final CheckedTextView rootView;

  public final CheckedTextView text1;

  private SingleChoiceItemBinding(CheckedTextView rootView, CheckedTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  public CheckedTextView getRoot() {
    return rootView;
  }

  public static SingleChoiceItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SingleChoiceItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.single_choice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SingleChoiceItemBinding bind(View rootView) {
    // With no child lookups to catch a bad root, a null root is rejected explicitly, and the
    // message is just rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text1 and rootView are the same CheckedTextView; a root of any other type throws
    // ClassCastException.
    CheckedTextView text1 = (CheckedTextView) rootView;

    return new SingleChoiceItemBinding((CheckedTextView) rootView, text1);
  }
}
