/*
 * Binds the spinner_round_setting_item layout, a LinearLayout root holding one TextView. inflate
 * creates the tree, and bind returns a holder exposing that TextView as tvSpinnerText, or throws
 * an exception naming the id if it is absent.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;

public final class SpinnerRoundSettingItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvSpinnerText;

  private SpinnerRoundSettingItemBinding(LinearLayout rootView, TextView tvSpinnerText) {
    this.rootView = rootView;
    this.tvSpinnerText = tvSpinnerText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SpinnerRoundSettingItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SpinnerRoundSettingItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent gives correct layout params, and attaching stays manual; a true flag with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.spinner_round_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SpinnerRoundSettingItemBinding bind(View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // findChildViewById searches only below rootView, so a root that is itself the text view
      // does not satisfy this lookup.
      id = R.id.tv_spinner_text;
      TextView tvSpinnerText = ViewBindings.findChildViewById(rootView, id);
      if (tvSpinnerText == null) {
        break missingId;
      }

      return new SpinnerRoundSettingItemBinding((LinearLayout) rootView, tvSpinnerText);
    }
    // The message names the id that was not found, ending in id/tv_spinner_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
