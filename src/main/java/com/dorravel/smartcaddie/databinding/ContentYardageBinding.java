/*
 * Wraps the content_yardage layout in a typed holder of twenty child views plus its RelativeLayout
 * root. inflate builds the tree from the layout and hands the root to bind. bind looks the views
 * up in a fixed order inside a labeled block and either constructs the holder or throws
 * NullPointerException naming the first id it could not find. The found views must match their
 * field types: most are ImageButtons, while btnHole is a LinearLayout and viewPager is a
 * YardageMapViewPager. A mismatch in the layout shows up as a ClassCastException during bind.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.view.yardage.subview.YardageMapViewPager;

public final class ContentYardageBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot with its RelativeLayout type kept.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The public view fields are final and assigned once by the constructor, so they keep referring
   * to the views bind found.
   */
  @NonNull
  public final ImageButton btnAddShot;

  @NonNull
  public final ImageButton btnEditScore;

  @NonNull
  public final ImageButton btnGps;

  /**
   * Declared as LinearLayout, not ImageButton, so the view with this id in the layout must be a
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout btnHole;

  @NonNull
  public final ImageButton btnHoleHistory;

  @NonNull
  public final ImageButton btnHoleVideo;

  @NonNull
  public final ImageButton btnLocationHoleFix;

  @NonNull
  public final ImageButton btnLocationMain;

  @NonNull
  public final ImageButton btnLocationRefresh;

  @NonNull
  public final ImageButton btnMenu;

  @NonNull
  public final ImageButton btnYardageIp;

  @NonNull
  public final LinearLayout containerLocationHoleFix;

  @NonNull
  public final LinearLayout containerLocationRefresh;

  @NonNull
  public final TextView descLocationHoleFix;

  @NonNull
  public final TextView descLocationRefresh;

  @NonNull
  public final TextView holeNo;

  @NonNull
  public final TextView holePar;

  @NonNull
  public final RelativeLayout locationBackground;

  /**
   * Typed as the project's YardageMapViewPager, so the layout must declare that class for this id.
   */
  @NonNull
  public final YardageMapViewPager viewPager;

  @NonNull
  public final LinearLayout yardageBottom;

  /**
   * Private, so the only way in is bind, which passes nothing it has not checked against null.
   */
  private ContentYardageBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnAddShot,
      @NonNull ImageButton btnEditScore, @NonNull ImageButton btnGps,
      @NonNull LinearLayout btnHole, @NonNull ImageButton btnHoleHistory,
      @NonNull ImageButton btnHoleVideo, @NonNull ImageButton btnLocationHoleFix,
      @NonNull ImageButton btnLocationMain, @NonNull ImageButton btnLocationRefresh,
      @NonNull ImageButton btnMenu, @NonNull ImageButton btnYardageIp,
      @NonNull LinearLayout containerLocationHoleFix,
      @NonNull LinearLayout containerLocationRefresh, @NonNull TextView descLocationHoleFix,
      @NonNull TextView descLocationRefresh, @NonNull TextView holeNo, @NonNull TextView holePar,
      @NonNull RelativeLayout locationBackground, @NonNull YardageMapViewPager viewPager,
      @NonNull LinearLayout yardageBottom) {
    this.rootView = rootView;
    this.btnAddShot = btnAddShot;
    this.btnEditScore = btnEditScore;
    this.btnGps = btnGps;
    this.btnHole = btnHole;
    this.btnHoleHistory = btnHoleHistory;
    this.btnHoleVideo = btnHoleVideo;
    this.btnLocationHoleFix = btnLocationHoleFix;
    this.btnLocationMain = btnLocationMain;
    this.btnLocationRefresh = btnLocationRefresh;
    this.btnMenu = btnMenu;
    this.btnYardageIp = btnYardageIp;
    this.containerLocationHoleFix = containerLocationHoleFix;
    this.containerLocationRefresh = containerLocationRefresh;
    this.descLocationHoleFix = descLocationHoleFix;
    this.descLocationRefresh = descLocationRefresh;
    this.holeNo = holeNo;
    this.holePar = holePar;
    this.locationBackground = locationBackground;
    this.viewPager = viewPager;
    this.yardageBottom = yardageBottom;
  }

  /**
   * Covariant override of ViewBinding.getRoot, so callers get a RelativeLayout without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentYardageBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not applied until the view is placed in
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentYardageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when attachToParent is true. LayoutInflater would return the parent
    // when attaching, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.content_yardage, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds the holder from a root that is already inflated, doing the same checks as inflate. A
   * partly filled binding is never returned.
   */
  @NonNull
  public static ContentYardageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step writes the target id into id before searching, so when a lookup returns null and
      // the block is left, id identifies the missing view.
      id = R.id.btnAddShot;
      ImageButton btnAddShot = ViewBindings.findChildViewById(rootView, id);
      if (btnAddShot == null) {
        break missingId;
      }

      id = R.id.btnEditScore;
      ImageButton btnEditScore = ViewBindings.findChildViewById(rootView, id);
      if (btnEditScore == null) {
        break missingId;
      }

      id = R.id.btnGps;
      ImageButton btnGps = ViewBindings.findChildViewById(rootView, id);
      if (btnGps == null) {
        break missingId;
      }

      // Same pattern for the next lookups. The order matters only for which id is reported when
      // several views are missing.
      id = R.id.btnHole;
      LinearLayout btnHole = ViewBindings.findChildViewById(rootView, id);
      if (btnHole == null) {
        break missingId;
      }

      id = R.id.btnHoleHistory;
      ImageButton btnHoleHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnHoleHistory == null) {
        break missingId;
      }

      id = R.id.btnHoleVideo;
      ImageButton btnHoleVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnHoleVideo == null) {
        break missingId;
      }

      id = R.id.btnLocationHoleFix;
      ImageButton btnLocationHoleFix = ViewBindings.findChildViewById(rootView, id);
      if (btnLocationHoleFix == null) {
        break missingId;
      }

      id = R.id.btnLocationMain;
      ImageButton btnLocationMain = ViewBindings.findChildViewById(rootView, id);
      if (btnLocationMain == null) {
        break missingId;
      }

      id = R.id.btnLocationRefresh;
      ImageButton btnLocationRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnLocationRefresh == null) {
        break missingId;
      }

      id = R.id.btnMenu;
      ImageButton btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.btnYardageIp;
      ImageButton btnYardageIp = ViewBindings.findChildViewById(rootView, id);
      if (btnYardageIp == null) {
        break missingId;
      }

      id = R.id.containerLocationHoleFix;
      LinearLayout containerLocationHoleFix = ViewBindings.findChildViewById(rootView, id);
      if (containerLocationHoleFix == null) {
        break missingId;
      }

      id = R.id.containerLocationRefresh;
      LinearLayout containerLocationRefresh = ViewBindings.findChildViewById(rootView, id);
      if (containerLocationRefresh == null) {
        break missingId;
      }

      id = R.id.descLocationHoleFix;
      TextView descLocationHoleFix = ViewBindings.findChildViewById(rootView, id);
      if (descLocationHoleFix == null) {
        break missingId;
      }

      id = R.id.descLocationRefresh;
      TextView descLocationRefresh = ViewBindings.findChildViewById(rootView, id);
      if (descLocationRefresh == null) {
        break missingId;
      }

      id = R.id.holeNo;
      TextView holeNo = ViewBindings.findChildViewById(rootView, id);
      if (holeNo == null) {
        break missingId;
      }

      id = R.id.holePar;
      TextView holePar = ViewBindings.findChildViewById(rootView, id);
      if (holePar == null) {
        break missingId;
      }

      id = R.id.locationBackground;
      RelativeLayout locationBackground = ViewBindings.findChildViewById(rootView, id);
      if (locationBackground == null) {
        break missingId;
      }

      // Example: if only viewPager were missing, the eighteen lookups above succeed, this one
      // returns null, id stays R.id.viewPager, and the thrown message names that resource.
      id = R.id.viewPager;
      YardageMapViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The resource id uses the layout's name yardage_bottom, while the field takes the
      // camel-case form yardageBottom.
      id = R.id.yardage_bottom;
      LinearLayout yardageBottom = ViewBindings.findChildViewById(rootView, id);
      if (yardageBottom == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeeded. The cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ContentYardageBinding((RelativeLayout) rootView, btnAddShot, btnEditScore, btnGps,
          btnHole, btnHoleHistory, btnHoleVideo, btnLocationHoleFix, btnLocationMain,
          btnLocationRefresh, btnMenu, btnYardageIp, containerLocationHoleFix,
          containerLocationRefresh, descLocationHoleFix, descLocationRefresh, holeNo, holePar,
          locationBackground, viewPager, yardageBottom);
    }
    // getResourceName converts the int id kept in id into its full resource name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
