/*
 * Holds typed references to the views of the fragment_main_new_v4 layout, whose root is a
 * LinearLayout. The two inflate overloads create the tree from that layout and pass it to bind.
 * bind resolves twenty-one child IDs one after another and only then calls the private
 * constructor, which just copies them into public final fields. Callers read those fields and
 * getRoot directly, and because no field is ever reassigned, a binding refers to a single inflated
 * tree for its whole life.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;

public final class FragmentMainNewV4Binding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the given root to that class; a layout whose root is
   * another type fails there with ClassCastException and never reaches the constructor.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnCourse;

  @NonNull
  public final LinearLayout btnGoMembershipFragment;

  @NonNull
  public final LinearLayout btnMyRecord;

  @NonNull
  public final LinearLayout btnSetting;

  @NonNull
  public final LinearLayout btnStatistic;

  @NonNull
  public final ImageView imageViewTopLogo;

  @NonNull
  public final ImageView imgviewSettingRowArrow;

  @NonNull
  public final ImageView ivDeviceInfo;

  @NonNull
  public final LinearLayout lDeviceInfo;

  @NonNull
  public final LinearLayout lHomeButtons;

  @NonNull
  public final LinearLayout lLayoutConnectOff;

  @NonNull
  public final LinearLayout lLayoutConnectOn;

  @NonNull
  public final LinearLayout lMembershipInfo;

  /**
   * The only field typed RelativeLayout rather than LinearLayout; findChildViewById is generic, so
   * the declared type of the local in bind decides the cast applied to the found view, and a type
   * mismatch with the layout shows up as ClassCastException during bind.
   */
  @NonNull
  public final RelativeLayout lMembershipOff;

  @NonNull
  public final LinearLayout lMembershipOn;

  @NonNull
  public final ImageView mImageViewProfile;

  @NonNull
  public final ImageView rMainBodyWhite;

  @NonNull
  public final TextView tvDeviceInfo;

  @NonNull
  public final TextView tvDeviceStatus;

  @NonNull
  public final TextView tvMembershipName;

  @NonNull
  public final TextView tvRunWearApp;

  /**
   * Takes the root first and then the twenty-one views in field order; bind passes them by
   * position, and many neighbours share a type, so reordering same-typed parameters here would
   * compile and silently bind the wrong views to fields.
   */
  private FragmentMainNewV4Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnCourse,
      @NonNull LinearLayout btnGoMembershipFragment, @NonNull LinearLayout btnMyRecord,
      @NonNull LinearLayout btnSetting, @NonNull LinearLayout btnStatistic,
      @NonNull ImageView imageViewTopLogo, @NonNull ImageView imgviewSettingRowArrow,
      @NonNull ImageView ivDeviceInfo, @NonNull LinearLayout lDeviceInfo,
      @NonNull LinearLayout lHomeButtons, @NonNull LinearLayout lLayoutConnectOff,
      @NonNull LinearLayout lLayoutConnectOn, @NonNull LinearLayout lMembershipInfo,
      @NonNull RelativeLayout lMembershipOff, @NonNull LinearLayout lMembershipOn,
      @NonNull ImageView mImageViewProfile, @NonNull ImageView rMainBodyWhite,
      @NonNull TextView tvDeviceInfo, @NonNull TextView tvDeviceStatus,
      @NonNull TextView tvMembershipName, @NonNull TextView tvRunWearApp) {
    this.rootView = rootView;
    this.btnCourse = btnCourse;
    this.btnGoMembershipFragment = btnGoMembershipFragment;
    this.btnMyRecord = btnMyRecord;
    this.btnSetting = btnSetting;
    this.btnStatistic = btnStatistic;
    this.imageViewTopLogo = imageViewTopLogo;
    this.imgviewSettingRowArrow = imgviewSettingRowArrow;
    this.ivDeviceInfo = ivDeviceInfo;
    this.lDeviceInfo = lDeviceInfo;
    this.lHomeButtons = lHomeButtons;
    this.lLayoutConnectOff = lLayoutConnectOff;
    this.lLayoutConnectOn = lLayoutConnectOn;
    this.lMembershipInfo = lMembershipInfo;
    this.lMembershipOff = lMembershipOff;
    this.lMembershipOn = lMembershipOn;
    this.mImageViewProfile = mImageViewProfile;
    this.rMainBodyWhite = rMainBodyWhite;
    this.tvDeviceInfo = tvDeviceInfo;
    this.tvDeviceStatus = tvDeviceStatus;
    this.tvMembershipName = tvMembershipName;
    this.tvRunWearApp = tvRunWearApp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainNewV4Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainNewV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which bind needs because it casts that root to LinearLayout; attaching afterwards gives the
    // same final hierarchy.
    View root = inflater.inflate(R.layout.fragment_main_new_v4, parent, false);
    // With attachToParent true and a null parent, addView is called on null and throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainNewV4Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: every failed lookup breaks to the code after it, so a single exit path
    // reports the error for all twenty-one IDs.
    missingId: {
      // Lookups run in this fixed order and the first null wins; with btnCourse present but
      // btnMyRecord and tvDeviceInfo both absent, id is R.id.btnMyRecord when the block is left,
      // and tvDeviceInfo is never searched.
      id = R.id.btnCourse;
      LinearLayout btnCourse = ViewBindings.findChildViewById(rootView, id);
      if (btnCourse == null) {
        break missingId;
      }

      id = R.id.btnGoMembershipFragment;
      LinearLayout btnGoMembershipFragment = ViewBindings.findChildViewById(rootView, id);
      if (btnGoMembershipFragment == null) {
        break missingId;
      }

      id = R.id.btnMyRecord;
      LinearLayout btnMyRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnMyRecord == null) {
        break missingId;
      }

      id = R.id.btnSetting;
      LinearLayout btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.btnStatistic;
      LinearLayout btnStatistic = ViewBindings.findChildViewById(rootView, id);
      if (btnStatistic == null) {
        break missingId;
      }

      id = R.id.imageViewTopLogo;
      ImageView imageViewTopLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTopLogo == null) {
        break missingId;
      }

      // The lookup uses the layout's spelling R.id.imgview_setting_row_arrow, not the camel-case
      // field name, so renaming the field leaves binding unaffected but renaming the layout ID
      // does not.
      id = R.id.imgview_setting_row_arrow;
      ImageView imgviewSettingRowArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgviewSettingRowArrow == null) {
        break missingId;
      }

      id = R.id.ivDeviceInfo;
      ImageView ivDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceInfo == null) {
        break missingId;
      }

      id = R.id.lDeviceInfo;
      LinearLayout lDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (lDeviceInfo == null) {
        break missingId;
      }

      id = R.id.lHomeButtons;
      LinearLayout lHomeButtons = ViewBindings.findChildViewById(rootView, id);
      if (lHomeButtons == null) {
        break missingId;
      }

      id = R.id.lLayoutConnectOff;
      LinearLayout lLayoutConnectOff = ViewBindings.findChildViewById(rootView, id);
      if (lLayoutConnectOff == null) {
        break missingId;
      }

      id = R.id.lLayoutConnectOn;
      LinearLayout lLayoutConnectOn = ViewBindings.findChildViewById(rootView, id);
      if (lLayoutConnectOn == null) {
        break missingId;
      }

      id = R.id.lMembershipInfo;
      LinearLayout lMembershipInfo = ViewBindings.findChildViewById(rootView, id);
      if (lMembershipInfo == null) {
        break missingId;
      }

      id = R.id.lMembershipOff;
      RelativeLayout lMembershipOff = ViewBindings.findChildViewById(rootView, id);
      if (lMembershipOff == null) {
        break missingId;
      }

      id = R.id.lMembershipOn;
      LinearLayout lMembershipOn = ViewBindings.findChildViewById(rootView, id);
      if (lMembershipOn == null) {
        break missingId;
      }

      id = R.id.mImageViewProfile;
      ImageView mImageViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (mImageViewProfile == null) {
        break missingId;
      }

      id = R.id.rMainBodyWhite;
      ImageView rMainBodyWhite = ViewBindings.findChildViewById(rootView, id);
      if (rMainBodyWhite == null) {
        break missingId;
      }

      id = R.id.tvDeviceInfo;
      TextView tvDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceInfo == null) {
        break missingId;
      }

      id = R.id.tvDeviceStatus;
      TextView tvDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceStatus == null) {
        break missingId;
      }

      id = R.id.tvMembershipName;
      TextView tvMembershipName = ViewBindings.findChildViewById(rootView, id);
      if (tvMembershipName == null) {
        break missingId;
      }

      id = R.id.tvRunWearApp;
      TextView tvRunWearApp = ViewBindings.findChildViewById(rootView, id);
      if (tvRunWearApp == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeeded, so every @NonNull field receives a
      // real view.
      return new FragmentMainNewV4Binding((LinearLayout) rootView, btnCourse,
          btnGoMembershipFragment, btnMyRecord, btnSetting, btnStatistic, imageViewTopLogo,
          imgviewSettingRowArrow, ivDeviceInfo, lDeviceInfo, lHomeButtons, lLayoutConnectOff,
          lLayoutConnectOn, lMembershipInfo, lMembershipOff, lMembershipOn, mImageViewProfile,
          rMainBodyWhite, tvDeviceInfo, tvDeviceStatus, tvMembershipName, tvRunWearApp);
    }
    // id still holds the ID that failed; getResourceName gives its full package:id/entry name, and
    // that name is what ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown instead of returning null, so callers never receive a partly bound
    // object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
