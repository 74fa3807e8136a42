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

/**
 * Binds the fragment_round_setup layout to typed references for seventeen required child views
 * under a LinearLayout root: eight ImageView, five TextView, three RelativeLayout and one
 * LinearLayout. Both inflate overloads produce the view tree and pass it to bind. bind looks up
 * every child in declaration order, aborting at the first id that is absent. The private
 * constructor then stores them all as final, non-null fields. The class keeps no other state, so a
 * binding is only as current as the tree it was built from.
 */
public final class FragmentRoundSetupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as RelativeLayout; the matching layout element must be that class or a subclass.
   */
  @NonNull
  public final RelativeLayout btnDistanceType;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final RelativeLayout btnThemeSetup;

  /**
   * The field name is the camel-case form of the snake-case id btn_top_back; every other id here
   * matches its field name.
   */
  @NonNull
  public final LinearLayout btnTopBack;

  /**
   * The eight iv fields are plain ImageView references, so any selected or on state they show is
   * kept outside this class.
   */
  @NonNull
  public final ImageView ivClubDistance;

  @NonNull
  public final ImageView ivGreenUndulation;

  @NonNull
  public final ImageView ivPinDirection;

  @NonNull
  public final ImageView ivScoreRecord;

  @NonNull
  public final ImageView ivShotTracking;

  @NonNull
  public final ImageView ivSlope;

  @NonNull
  public final ImageView ivSmartPin;

  @NonNull
  public final ImageView ivVoiceGuidance;

  @NonNull
  public final RelativeLayout rLayoutHeader;

  /**
   * The four tv fields share the TextView type with btnSend, so passing them in the wrong order
   * still compiles.
   */
  @NonNull
  public final TextView tvDistanceType;

  @NonNull
  public final TextView tvMapType;

  @NonNull
  public final TextView tvThemeType;

  @NonNull
  public final TextView tvViewType;

  /**
   * Arguments are positional and match field order. Several share a type, such as the eight
   * ImageView and five TextView parameters, so a swapped pair compiles silently and wires the
   * wrong view to a field.
   */
  private FragmentRoundSetupBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnDistanceType, @NonNull TextView btnSend,
      @NonNull RelativeLayout btnThemeSetup, @NonNull LinearLayout btnTopBack,
      @NonNull ImageView ivClubDistance, @NonNull ImageView ivGreenUndulation,
      @NonNull ImageView ivPinDirection, @NonNull ImageView ivScoreRecord,
      @NonNull ImageView ivShotTracking, @NonNull ImageView ivSlope, @NonNull ImageView ivSmartPin,
      @NonNull ImageView ivVoiceGuidance, @NonNull RelativeLayout rLayoutHeader,
      @NonNull TextView tvDistanceType, @NonNull TextView tvMapType, @NonNull TextView tvThemeType,
      @NonNull TextView tvViewType) {
    this.rootView = rootView;
    this.btnDistanceType = btnDistanceType;
    this.btnSend = btnSend;
    this.btnThemeSetup = btnThemeSetup;
    this.btnTopBack = btnTopBack;
    this.ivClubDistance = ivClubDistance;
    this.ivGreenUndulation = ivGreenUndulation;
    this.ivPinDirection = ivPinDirection;
    this.ivScoreRecord = ivScoreRecord;
    this.ivShotTracking = ivShotTracking;
    this.ivSlope = ivSlope;
    this.ivSmartPin = ivSmartPin;
    this.ivVoiceGuidance = ivVoiceGuidance;
    this.rLayoutHeader = rLayoutHeader;
    this.tvDistanceType = tvDistanceType;
    this.tvMapType = tvMapType;
    this.tvThemeType = tvThemeType;
    this.tvViewType = tvViewType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind received, unchanged.
    return rootView;
  }

  @NonNull
  public static FragmentRoundSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent drops the root's layout_ attributes and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoundSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach fixed at false, bind always receives the layout's own root. When attachToParent
    // is true, the view is added by hand, and a null parent then throws at addView.
    View root = inflater.inflate(R.layout.fragment_round_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoundSetupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is overwritten just before each lookup, so at a break it holds the first missing id in
    // this order. For example, if ivSlope and tvMapType are both absent, only ivSlope is reported
    // because its lookup runs first.
    missingId: {
      id = R.id.btnDistanceType;
      RelativeLayout btnDistanceType = ViewBindings.findChildViewById(rootView, id);
      if (btnDistanceType == null) {
        break missingId;
      }

      id = R.id.btnSend;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btnThemeSetup;
      RelativeLayout btnThemeSetup = ViewBindings.findChildViewById(rootView, id);
      if (btnThemeSetup == null) {
        break missingId;
      }

      id = R.id.btn_top_back;
      LinearLayout btnTopBack = ViewBindings.findChildViewById(rootView, id);
      if (btnTopBack == null) {
        break missingId;
      }

      id = R.id.ivClubDistance;
      // Each result is cast to its declared type on assignment, so an element with this id but a
      // different view class throws ClassCastException instead of the missing-view error.
      ImageView ivClubDistance = ViewBindings.findChildViewById(rootView, id);
      if (ivClubDistance == null) {
        break missingId;
      }

      id = R.id.ivGreenUndulation;
      ImageView ivGreenUndulation = ViewBindings.findChildViewById(rootView, id);
      if (ivGreenUndulation == null) {
        break missingId;
      }

      id = R.id.ivPinDirection;
      ImageView ivPinDirection = ViewBindings.findChildViewById(rootView, id);
      if (ivPinDirection == null) {
        break missingId;
      }

      id = R.id.ivScoreRecord;
      ImageView ivScoreRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivScoreRecord == null) {
        break missingId;
      }

      id = R.id.ivShotTracking;
      ImageView ivShotTracking = ViewBindings.findChildViewById(rootView, id);
      if (ivShotTracking == null) {
        break missingId;
      }

      id = R.id.ivSlope;
      ImageView ivSlope = ViewBindings.findChildViewById(rootView, id);
      if (ivSlope == null) {
        break missingId;
      }

      id = R.id.ivSmartPin;
      ImageView ivSmartPin = ViewBindings.findChildViewById(rootView, id);
      if (ivSmartPin == null) {
        break missingId;
      }

      id = R.id.ivVoiceGuidance;
      ImageView ivVoiceGuidance = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceGuidance == null) {
        break missingId;
      }

      id = R.id.rLayoutHeader;
      RelativeLayout rLayoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (rLayoutHeader == null) {
        break missingId;
      }

      id = R.id.tvDistanceType;
      TextView tvDistanceType = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceType == null) {
        break missingId;
      }

      id = R.id.tvMapType;
      TextView tvMapType = ViewBindings.findChildViewById(rootView, id);
      if (tvMapType == null) {
        break missingId;
      }

      id = R.id.tvThemeType;
      TextView tvThemeType = ViewBindings.findChildViewById(rootView, id);
      if (tvThemeType == null) {
        break missingId;
      }

      id = R.id.tvViewType;
      TextView tvViewType = ViewBindings.findChildViewById(rootView, id);
      if (tvViewType == null) {
        break missingId;
      }

      // Arguments follow the constructor's order exactly; the cast requires the layout root to be
      // a LinearLayout.
      return new FragmentRoundSetupBinding((LinearLayout) rootView, btnDistanceType, btnSend,
          btnThemeSetup, btnTopBack, ivClubDistance, ivGreenUndulation, ivPinDirection,
          ivScoreRecord, ivShotTracking, ivSlope, ivSmartPin, ivVoiceGuidance, rLayoutHeader,
          tvDistanceType, tvMapType, tvThemeType, tvViewType);
    }
    // getResourceName gives package:type/name text for the failing id, which becomes part of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
