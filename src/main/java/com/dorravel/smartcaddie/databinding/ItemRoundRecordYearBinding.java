/*
 * Wraps a year-selection item layout so callers get typed references to its fifteen LinearLayout
 * containers and sixteen RadioButtonEx views without repeated lookups. Both inflate overloads
 * inflate item_round_record_year and pass the new root to bind. bind looks up every required id
 * beneath the root and builds an instance only if all of them are found. The constructor only
 * stores the references, so each public field is set once, is final, and refers to a view inside
 * the tree returned by getRoot. A missing id ends bind with a NullPointerException that names that
 * resource, so no partial binding is ever produced.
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
import com.dorravel.smartcaddie.view.main.subview.RadioButtonEx;

/**
 * Holds the root plus 31 child views. Instances come only from bind, because the constructor is
 * private.
 */
public final class ItemRoundRecordYearBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is typed as LinearLayout because bind casts the
   * view it receives to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * l2011 through l2025 are looked up in this order in bind, and that order decides which id is
   * reported when several are absent.
   */
  @NonNull
  public final LinearLayout l2011;

  @NonNull
  public final LinearLayout l2012;

  @NonNull
  public final LinearLayout l2013;

  @NonNull
  public final LinearLayout l2014;

  @NonNull
  public final LinearLayout l2015;

  @NonNull
  public final LinearLayout l2016;

  @NonNull
  public final LinearLayout l2017;

  @NonNull
  public final LinearLayout l2018;

  @NonNull
  public final LinearLayout l2019;

  @NonNull
  public final LinearLayout l2020;

  @NonNull
  public final LinearLayout l2021;

  @NonNull
  public final LinearLayout l2022;

  @NonNull
  public final LinearLayout l2023;

  @NonNull
  public final LinearLayout l2024;

  @NonNull
  public final LinearLayout l2025;

  /**
   * rYear01 through rYear15 and rYearAll are assigned in bind without an explicit cast. If the
   * layout declares one of these ids on a view that is not a RadioButtonEx or a subclass, the
   * assignment throws ClassCastException at runtime.
   */
  @NonNull
  public final RadioButtonEx rYear01;

  @NonNull
  public final RadioButtonEx rYear02;

  @NonNull
  public final RadioButtonEx rYear03;

  @NonNull
  public final RadioButtonEx rYear04;

  @NonNull
  public final RadioButtonEx rYear05;

  @NonNull
  public final RadioButtonEx rYear06;

  @NonNull
  public final RadioButtonEx rYear07;

  @NonNull
  public final RadioButtonEx rYear08;

  @NonNull
  public final RadioButtonEx rYear09;

  @NonNull
  public final RadioButtonEx rYear10;

  @NonNull
  public final RadioButtonEx rYear11;

  @NonNull
  public final RadioButtonEx rYear12;

  @NonNull
  public final RadioButtonEx rYear13;

  @NonNull
  public final RadioButtonEx rYear14;

  @NonNull
  public final RadioButtonEx rYear15;

  @NonNull
  public final RadioButtonEx rYearAll;

  /**
   * Takes every view already resolved by bind and stores it. No lookup or null check happens here,
   * so the argument order must match the field list exactly; bind passes them in declaration
   * order.
   */
  private ItemRoundRecordYearBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout l2011,
      @NonNull LinearLayout l2012, @NonNull LinearLayout l2013, @NonNull LinearLayout l2014,
      @NonNull LinearLayout l2015, @NonNull LinearLayout l2016, @NonNull LinearLayout l2017,
      @NonNull LinearLayout l2018, @NonNull LinearLayout l2019, @NonNull LinearLayout l2020,
      @NonNull LinearLayout l2021, @NonNull LinearLayout l2022, @NonNull LinearLayout l2023,
      @NonNull LinearLayout l2024, @NonNull LinearLayout l2025, @NonNull RadioButtonEx rYear01,
      @NonNull RadioButtonEx rYear02, @NonNull RadioButtonEx rYear03,
      @NonNull RadioButtonEx rYear04, @NonNull RadioButtonEx rYear05,
      @NonNull RadioButtonEx rYear06, @NonNull RadioButtonEx rYear07,
      @NonNull RadioButtonEx rYear08, @NonNull RadioButtonEx rYear09,
      @NonNull RadioButtonEx rYear10, @NonNull RadioButtonEx rYear11,
      @NonNull RadioButtonEx rYear12, @NonNull RadioButtonEx rYear13,
      @NonNull RadioButtonEx rYear14, @NonNull RadioButtonEx rYear15,
      @NonNull RadioButtonEx rYearAll) {
    this.rootView = rootView;
    this.l2011 = l2011;
    this.l2012 = l2012;
    this.l2013 = l2013;
    this.l2014 = l2014;
    this.l2015 = l2015;
    this.l2016 = l2016;
    this.l2017 = l2017;
    this.l2018 = l2018;
    this.l2019 = l2019;
    this.l2020 = l2020;
    this.l2021 = l2021;
    this.l2022 = l2022;
    this.l2023 = l2023;
    this.l2024 = l2024;
    this.l2025 = l2025;
    this.rYear01 = rYear01;
    this.rYear02 = rYear02;
    this.rYear03 = rYear03;
    this.rYear04 = rYear04;
    this.rYear05 = rYear05;
    this.rYear06 = rYear06;
    this.rYear07 = rYear07;
    this.rYear08 = rYear08;
    this.rYear09 = rYear09;
    this.rYear10 = rYear10;
    this.rYear11 = rYear11;
    this.rYear12 = rYear12;
    this.rYear13 = rYear13;
    this.rYear14 = rYear14;
    this.rYear15 = rYear15;
    this.rYearAll = rYearAll;
  }

  /**
   * Returns the same LinearLayout that was passed to bind, so it is the view to attach or display.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has no container to build layout params from: the root's
   * layout attributes from XML are not applied and the caller must add the root to a container
   * itself.
   */
  @NonNull
  public static ItemRoundRecordYearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so a non-null parent still supplies layout params for the
   * root but the root itself is returned. Attaching is then done explicitly. When attachToParent
   * is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ItemRoundRecordYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_round_record_year, parent, false);
    if (attachToParent) {
      // Appends the root as the last child of parent before any child view is looked up.
      parent.addView(root);
    }
    // Binding happens after any attach, so a lookup failure throws while the root may already be
    // inside parent.
    return bind(root);
  }

  /**
   * Resolves each required child of rootView in field order and stops at the first one that is
   * absent. Example: if l2011 through l2014 are found but l2015 is not, id holds R.id.l2015 when
   * the block is left, and the exception message names that entry. rootView must itself be a
   * LinearLayout, or the cast in the final constructor call throws ClassCastException.
   */
  @NonNull
  public static ItemRoundRecordYearBinding bind(@NonNull View rootView) {
    // Set before each search, so after a break it identifies the view that was not found.
    int id;
    // A successful pass returns from inside this labeled block, so control reaches the code after
    // the block only through a break.
    missingId: {
      id = R.id.l2011;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when no descendant has the id.
      LinearLayout l2011 = ViewBindings.findChildViewById(rootView, R.id.l2011);
      if (l2011 == null) {
        break missingId;
      }

      id = R.id.l2012;
      LinearLayout l2012 = ViewBindings.findChildViewById(rootView, R.id.l2012);
      if (l2012 == null) {
        break missingId;
      }

      id = R.id.l2013;
      LinearLayout l2013 = ViewBindings.findChildViewById(rootView, R.id.l2013);
      if (l2013 == null) {
        break missingId;
      }

      id = R.id.l2014;
      LinearLayout l2014 = ViewBindings.findChildViewById(rootView, R.id.l2014);
      if (l2014 == null) {
        break missingId;
      }

      id = R.id.l2015;
      LinearLayout l2015 = ViewBindings.findChildViewById(rootView, R.id.l2015);
      if (l2015 == null) {
        break missingId;
      }

      id = R.id.l2016;
      LinearLayout l2016 = ViewBindings.findChildViewById(rootView, R.id.l2016);
      if (l2016 == null) {
        break missingId;
      }

      id = R.id.l2017;
      LinearLayout l2017 = ViewBindings.findChildViewById(rootView, R.id.l2017);
      if (l2017 == null) {
        break missingId;
      }

      id = R.id.l2018;
      LinearLayout l2018 = ViewBindings.findChildViewById(rootView, R.id.l2018);
      if (l2018 == null) {
        break missingId;
      }

      id = R.id.l2019;
      LinearLayout l2019 = ViewBindings.findChildViewById(rootView, R.id.l2019);
      if (l2019 == null) {
        break missingId;
      }

      id = R.id.l2020;
      LinearLayout l2020 = ViewBindings.findChildViewById(rootView, R.id.l2020);
      if (l2020 == null) {
        break missingId;
      }

      id = R.id.l2021;
      LinearLayout l2021 = ViewBindings.findChildViewById(rootView, R.id.l2021);
      if (l2021 == null) {
        break missingId;
      }

      id = R.id.l2022;
      LinearLayout l2022 = ViewBindings.findChildViewById(rootView, R.id.l2022);
      if (l2022 == null) {
        break missingId;
      }

      id = R.id.l2023;
      LinearLayout l2023 = ViewBindings.findChildViewById(rootView, R.id.l2023);
      if (l2023 == null) {
        break missingId;
      }

      id = R.id.l2024;
      LinearLayout l2024 = ViewBindings.findChildViewById(rootView, R.id.l2024);
      if (l2024 == null) {
        break missingId;
      }

      id = R.id.l2025;
      LinearLayout l2025 = ViewBindings.findChildViewById(rootView, R.id.l2025);
      if (l2025 == null) {
        break missingId;
      }

      // The radio buttons are searched only after all fifteen containers have been found, so a
      // missing container is reported even if radio buttons are also absent.
      id = R.id.rYear01;
      RadioButtonEx rYear01 = ViewBindings.findChildViewById(rootView, R.id.rYear01);
      if (rYear01 == null) {
        break missingId;
      }

      id = R.id.rYear02;
      RadioButtonEx rYear02 = ViewBindings.findChildViewById(rootView, R.id.rYear02);
      if (rYear02 == null) {
        break missingId;
      }

      id = R.id.rYear03;
      RadioButtonEx rYear03 = ViewBindings.findChildViewById(rootView, R.id.rYear03);
      if (rYear03 == null) {
        break missingId;
      }

      id = R.id.rYear04;
      RadioButtonEx rYear04 = ViewBindings.findChildViewById(rootView, R.id.rYear04);
      if (rYear04 == null) {
        break missingId;
      }

      id = R.id.rYear05;
      RadioButtonEx rYear05 = ViewBindings.findChildViewById(rootView, R.id.rYear05);
      if (rYear05 == null) {
        break missingId;
      }

      id = R.id.rYear06;
      RadioButtonEx rYear06 = ViewBindings.findChildViewById(rootView, R.id.rYear06);
      if (rYear06 == null) {
        break missingId;
      }

      id = R.id.rYear07;
      RadioButtonEx rYear07 = ViewBindings.findChildViewById(rootView, R.id.rYear07);
      if (rYear07 == null) {
        break missingId;
      }

      id = R.id.rYear08;
      RadioButtonEx rYear08 = ViewBindings.findChildViewById(rootView, R.id.rYear08);
      if (rYear08 == null) {
        break missingId;
      }

      id = R.id.rYear09;
      RadioButtonEx rYear09 = ViewBindings.findChildViewById(rootView, R.id.rYear09);
      if (rYear09 == null) {
        break missingId;
      }

      id = R.id.rYear10;
      RadioButtonEx rYear10 = ViewBindings.findChildViewById(rootView, R.id.rYear10);
      if (rYear10 == null) {
        break missingId;
      }

      id = R.id.rYear11;
      RadioButtonEx rYear11 = ViewBindings.findChildViewById(rootView, R.id.rYear11);
      if (rYear11 == null) {
        break missingId;
      }

      id = R.id.rYear12;
      RadioButtonEx rYear12 = ViewBindings.findChildViewById(rootView, R.id.rYear12);
      if (rYear12 == null) {
        break missingId;
      }

      id = R.id.rYear13;
      RadioButtonEx rYear13 = ViewBindings.findChildViewById(rootView, R.id.rYear13);
      if (rYear13 == null) {
        break missingId;
      }

      id = R.id.rYear14;
      RadioButtonEx rYear14 = ViewBindings.findChildViewById(rootView, R.id.rYear14);
      if (rYear14 == null) {
        break missingId;
      }

      id = R.id.rYear15;
      RadioButtonEx rYear15 = ViewBindings.findChildViewById(rootView, R.id.rYear15);
      if (rYear15 == null) {
        break missingId;
      }

      // rYearAll is the last lookup, so it is reported missing only when every earlier id was
      // found.
      id = R.id.rYearAll;
      RadioButtonEx rYearAll = ViewBindings.findChildViewById(rootView, R.id.rYearAll);
      if (rYearAll == null) {
        break missingId;
      }

      // Reached only when all 31 lookups succeeded. The root cast happens here, after the lookups,
      // so a wrong root class is detected last.
      return new ItemRoundRecordYearBinding((LinearLayout) rootView, l2011, l2012, l2013, l2014,
          l2015, l2016, l2017, l2018, l2019, l2020, l2021, l2022, l2023, l2024, l2025, rYear01,
          rYear02, rYear03, rYear04, rYear05, rYear06, rYear07, rYear08, rYear09, rYear10, rYear11,
          rYear12, rYear13, rYear14, rYear15, rYearAll);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, so the message
    // is readable instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never receive a binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
