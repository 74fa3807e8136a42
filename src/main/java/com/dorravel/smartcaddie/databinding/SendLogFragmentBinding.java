/*
 * Binds the log-sending screen layout, giving typed access to its send control, back control,
 * header and RecyclerView. The inflate methods build the tree from R.layout.send_log_fragment and
 * pass it to bind, which checks four child ids in order and builds the object only if all of them
 * are present. The root is wrapped as a LinearLayout and returned by getRoot.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;

public final class SendLogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a TextView, so the view with id btnSend is bound through TextView's type rather
   * than as a Button.
   */
  @NonNull
  public final TextView btnSend;

  @NonNull
  public final LinearLayout btnTopBack;

  @NonNull
  public final RelativeLayout rLayoutHeader;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so bind is the only caller; the references it passes have all been checked for null.
   */
  private SendLogFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSend,
      @NonNull LinearLayout btnTopBack, @NonNull RelativeLayout rLayoutHeader,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.btnTopBack = btnTopBack;
    this.rLayoutHeader = rLayoutHeader;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendLogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true with a null parent fails at parent.addView.
   */
  @NonNull
  public static SendLogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing attach to false keeps the parent's layout params while leaving the addView step
    // under this method's control.
    View root = inflater.inflate(R.layout.send_log_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendLogFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run btnSend, btn_top_back, rLayoutHeader, recyclerView; the first one missing is the
    // only one reported, even if later ones are also absent.
    missingId: {
      id = R.id.btnSend;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btn_top_back;
      LinearLayout btnTopBack = ViewBindings.findChildViewById(rootView, id);
      if (btnTopBack == null) {
        break missingId;
      }

      id = R.id.rLayoutHeader;
      RelativeLayout rLayoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (rLayoutHeader == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new SendLogFragmentBinding((LinearLayout) rootView, btnSend, btnTopBack, rLayoutHeader,
          recyclerView);
    }
    // The failure is reported as a NullPointerException rather than a resource error, so a caller
    // that wants to handle it must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
