/*
 * Maps six child views of the nearby_fragment layout, whose root is a RelativeLayout, onto public
 * fields. Callers use inflate, which inflates the layout and passes its root on, or they call bind
 * on a root they already have. bind looks up each view by ID and stops at the first one that is
 * absent, throwing NullPointerException that names it. Otherwise it hands all six views to the
 * private constructor.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;

public final class NearbyFragmentBinding implements ViewBinding {
  /**
   * This root is a RelativeLayout. bind casts to that type, so passing bind a root of another
   * class throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnLocationSetting;

  @NonNull
  public final RelativeLayout layoutListStatus;

  /**
   * The two ListViews are separate fields found under separate IDs, nearby_firstListview and
   * nearby_listview, and bind requires both.
   */
  @NonNull
  public final ListView nearbyFirstListview;

  @NonNull
  public final ListView nearbyListview;

  @NonNull
  public final ProgressBar progressNearList;

  @NonNull
  public final TextView tvListStatus;

  private NearbyFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnLocationSetting, @NonNull RelativeLayout layoutListStatus,
      @NonNull ListView nearbyFirstListview, @NonNull ListView nearbyListview,
      @NonNull ProgressBar progressNearList, @NonNull TextView tvListStatus) {
    this.rootView = rootView;
    this.btnLocationSetting = btnLocationSetting;
    this.layoutListStatus = layoutListStatus;
    this.nearbyFirstListview = nearbyFirstListview;
    this.nearbyListview = nearbyListview;
    this.progressNearList = progressNearList;
    this.tvListStatus = tvListStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NearbyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NearbyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout parameters here. Attaching happens through addView,
    // so bind still receives this layout's root. attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.nearby_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NearbyFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error report without nesting.
    // id is reassigned before each search, so it always names the view being looked for.
    missingId: {
      id = R.id.btn_location_setting;
      LinearLayout btnLocationSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnLocationSetting == null) {
        break missingId;
      }

      id = R.id.layout_list_status;
      RelativeLayout layoutListStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutListStatus == null) {
        break missingId;
      }

      id = R.id.nearby_firstListview;
      ListView nearbyFirstListview = ViewBindings.findChildViewById(rootView, id);
      if (nearbyFirstListview == null) {
        break missingId;
      }

      id = R.id.nearby_listview;
      ListView nearbyListview = ViewBindings.findChildViewById(rootView, id);
      if (nearbyListview == null) {
        break missingId;
      }

      id = R.id.progress_near_list;
      ProgressBar progressNearList = ViewBindings.findChildViewById(rootView, id);
      if (progressNearList == null) {
        break missingId;
      }

      id = R.id.tv_list_status;
      TextView tvListStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvListStatus == null) {
        break missingId;
      }

      return new NearbyFragmentBinding((RelativeLayout) rootView, btnLocationSetting,
          layoutListStatus, nearbyFirstListview, nearbyListview, progressNearList, tvListStatus);
    }
    // For example, a missing progress_near_list produces a message ending in that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
