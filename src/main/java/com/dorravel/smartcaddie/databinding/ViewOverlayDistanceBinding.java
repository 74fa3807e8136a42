/*
 * Binds the view_overlay_distance layout, whose root is an OverlayDistanceView, to sixteen
 * descendant views of mixed types. These are images, linear, relative, frame and percent-relative
 * layouts, TextViewEx labels and one plain View. inflate builds the hierarchy and hands it to
 * bind, which resolves every id before calling the private constructor. A layout change that drops
 * one of these ids makes bind throw at run time instead of leaving a null field. A retyped view
 * fails with ClassCastException at its own lookup.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.view.main.subview.TextViewEx;
import com.dorravel.smartcaddie.view.yardage.subview.OverlayDistanceView;

public final class ViewOverlayDistanceBinding implements ViewBinding {
  @NonNull
  private final OverlayDistanceView rootView;

  @NonNull
  public final ImageView currLocation;

  @NonNull
  public final LinearLayout distanceGreen;

  /**
   * distanceHistoryGroup is a RelativeLayout, while historyGroup and inputedShotGroup are
   * FrameLayouts. They are three distinct views with distinct ids.
   */
  @NonNull
  public final RelativeLayout distanceHistoryGroup;

  @NonNull
  public final LinearLayout distanceIp;

  @NonNull
  public final TextViewEx distanceIpFromMe;

  @NonNull
  public final TextViewEx distanceIpToGreen;

  @NonNull
  public final TextViewEx distanceToPinBack;

  @NonNull
  public final TextViewEx distanceToPinCenter;

  @NonNull
  public final TextViewEx distanceToPinFront;

  @NonNull
  public final ImageView green;

  @NonNull
  public final FrameLayout historyGroup;

  @NonNull
  public final FrameLayout inputedShotGroup;

  /**
   * ip is a PercentRelativeLayout from the androidx percentlayout library, so its children can be
   * sized as percentages of it.
   */
  @NonNull
  public final PercentRelativeLayout ip;

  /**
   * Typed as plain View, so its lookup accepts any view class under ip_middle; every other field
   * requires its exact class or a subclass.
   */
  @NonNull
  public final View ipMiddle;

  @NonNull
  public final ImageView leftGreen;

  @NonNull
  public final ImageView rightGreen;

  private ViewOverlayDistanceBinding(@NonNull OverlayDistanceView rootView,
      @NonNull ImageView currLocation, @NonNull LinearLayout distanceGreen,
      @NonNull RelativeLayout distanceHistoryGroup, @NonNull LinearLayout distanceIp,
      @NonNull TextViewEx distanceIpFromMe, @NonNull TextViewEx distanceIpToGreen,
      @NonNull TextViewEx distanceToPinBack, @NonNull TextViewEx distanceToPinCenter,
      @NonNull TextViewEx distanceToPinFront, @NonNull ImageView green,
      @NonNull FrameLayout historyGroup, @NonNull FrameLayout inputedShotGroup,
      @NonNull PercentRelativeLayout ip, @NonNull View ipMiddle, @NonNull ImageView leftGreen,
      @NonNull ImageView rightGreen) {
    this.rootView = rootView;
    this.currLocation = currLocation;
    this.distanceGreen = distanceGreen;
    this.distanceHistoryGroup = distanceHistoryGroup;
    this.distanceIp = distanceIp;
    this.distanceIpFromMe = distanceIpFromMe;
    this.distanceIpToGreen = distanceIpToGreen;
    this.distanceToPinBack = distanceToPinBack;
    this.distanceToPinCenter = distanceToPinCenter;
    this.distanceToPinFront = distanceToPinFront;
    this.green = green;
    this.historyGroup = historyGroup;
    this.inputedShotGroup = inputedShotGroup;
    this.ip = ip;
    this.ipMiddle = ipMiddle;
    this.leftGreen = leftGreen;
    this.rightGreen = rightGreen;
  }

  @Override
  @NonNull
  public OverlayDistanceView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOverlayDistanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOverlayDistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and then added by hand, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_overlay_distance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOverlayDistanceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Sixteen lookups run in field order, and the first null breaks out with id still set to its
    // constant. If only green were missing, nine lookups would succeed and the tenth would break.
    // The message would then name the id/green resource, and any later absent ids show up only on
    // a later run.
    missingId: {
      id = R.id.currLocation;
      ImageView currLocation = ViewBindings.findChildViewById(rootView, id);
      if (currLocation == null) {
        break missingId;
      }

      id = R.id.distanceGreen;
      LinearLayout distanceGreen = ViewBindings.findChildViewById(rootView, id);
      if (distanceGreen == null) {
        break missingId;
      }

      id = R.id.distanceHistoryGroup;
      RelativeLayout distanceHistoryGroup = ViewBindings.findChildViewById(rootView, id);
      if (distanceHistoryGroup == null) {
        break missingId;
      }

      id = R.id.distanceIp;
      LinearLayout distanceIp = ViewBindings.findChildViewById(rootView, id);
      if (distanceIp == null) {
        break missingId;
      }

      id = R.id.distanceIpFromMe;
      TextViewEx distanceIpFromMe = ViewBindings.findChildViewById(rootView, id);
      if (distanceIpFromMe == null) {
        break missingId;
      }

      id = R.id.distanceIpToGreen;
      TextViewEx distanceIpToGreen = ViewBindings.findChildViewById(rootView, id);
      if (distanceIpToGreen == null) {
        break missingId;
      }

      id = R.id.distanceToPinBack;
      TextViewEx distanceToPinBack = ViewBindings.findChildViewById(rootView, id);
      if (distanceToPinBack == null) {
        break missingId;
      }

      id = R.id.distanceToPinCenter;
      TextViewEx distanceToPinCenter = ViewBindings.findChildViewById(rootView, id);
      if (distanceToPinCenter == null) {
        break missingId;
      }

      id = R.id.distanceToPinFront;
      TextViewEx distanceToPinFront = ViewBindings.findChildViewById(rootView, id);
      if (distanceToPinFront == null) {
        break missingId;
      }

      id = R.id.green;
      ImageView green = ViewBindings.findChildViewById(rootView, id);
      if (green == null) {
        break missingId;
      }

      id = R.id.historyGroup;
      FrameLayout historyGroup = ViewBindings.findChildViewById(rootView, id);
      if (historyGroup == null) {
        break missingId;
      }

      id = R.id.inputedShotGroup;
      FrameLayout inputedShotGroup = ViewBindings.findChildViewById(rootView, id);
      if (inputedShotGroup == null) {
        break missingId;
      }

      id = R.id.ip;
      PercentRelativeLayout ip = ViewBindings.findChildViewById(rootView, id);
      if (ip == null) {
        break missingId;
      }

      // The id is ip_middle while the field is ipMiddle, so an error message for it uses the
      // underscore spelling.
      id = R.id.ip_middle;
      View ipMiddle = ViewBindings.findChildViewById(rootView, id);
      if (ipMiddle == null) {
        break missingId;
      }

      id = R.id.leftGreen;
      ImageView leftGreen = ViewBindings.findChildViewById(rootView, id);
      if (leftGreen == null) {
        break missingId;
      }

      id = R.id.rightGreen;
      ImageView rightGreen = ViewBindings.findChildViewById(rootView, id);
      if (rightGreen == null) {
        break missingId;
      }

      // rootView must be an OverlayDistanceView; a root of any other class clears every lookup and
      // then fails on this cast.
      return new ViewOverlayDistanceBinding((OverlayDistanceView) rootView, currLocation,
          distanceGreen, distanceHistoryGroup, distanceIp, distanceIpFromMe, distanceIpToGreen,
          distanceToPinBack, distanceToPinCenter, distanceToPinFront, green, historyGroup,
          inputedShotGroup, ip, ipMiddle, leftGreen, rightGreen);
    }
    // Thrown as NullPointerException, so a caller catching a missing-view failure must catch that
    // type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
