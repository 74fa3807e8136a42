/*
 * Binds the main_fragment layout to typed, final fields so callers can reach its views without
 * doing their own lookups. Either inflate overload builds the view tree and passes its root to
 * bind. bind looks up sixteen required views under that root in a fixed order, and it calls the
 * private constructor only if every one is found. The footer view is not stored as a raw view; it
 * is wrapped in its own MainNoRoundFooterBinding. Once built, the object holds no other state and
 * none of its fields change.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.view.main.subview.CustomMainListView;
import com.google.android.gms.ads.AdView;

public final class MainFragmentBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. It is the very view given to bind, cast there to
   * RelativeLayout, so the layout's root element must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdView adViewFullBanner;

  @NonNull
  public final LinearLayout btnMainBottomResume;

  @NonNull
  public final LinearLayout btnMainBottomStart;

  @NonNull
  public final ImageView btnMainFloatingCourse;

  @NonNull
  public final ImageView btnMainFloatingPicture;

  @NonNull
  public final ImageView btnMainFloatingPlus;

  @NonNull
  public final ImageView btnMainFloatingWrite;

  @NonNull
  public final ImageView imgviewMainCompass;

  @NonNull
  public final LinearLayout lMainFloatingCourse;

  @NonNull
  public final LinearLayout lMainFloatingPicture;

  @NonNull
  public final LinearLayout lMainFloatingWrite;

  @NonNull
  public final CustomMainListView listviewMain;

  @NonNull
  public final RelativeLayout rMainFloatingCourse;

  @NonNull
  public final RelativeLayout rMainFloatingPicture;

  @NonNull
  public final RelativeLayout rMainFloatingWrite;

  /**
   * Holds the binding that bind builds from the footer view, not the footer View itself.
   */
  @NonNull
  public final MainNoRoundFooterBinding viewMainNoRound;

  private MainFragmentBinding(@NonNull RelativeLayout rootView, @NonNull AdView adViewFullBanner,
      @NonNull LinearLayout btnMainBottomResume, @NonNull LinearLayout btnMainBottomStart,
      @NonNull ImageView btnMainFloatingCourse, @NonNull ImageView btnMainFloatingPicture,
      @NonNull ImageView btnMainFloatingPlus, @NonNull ImageView btnMainFloatingWrite,
      @NonNull ImageView imgviewMainCompass, @NonNull LinearLayout lMainFloatingCourse,
      @NonNull LinearLayout lMainFloatingPicture, @NonNull LinearLayout lMainFloatingWrite,
      @NonNull CustomMainListView listviewMain, @NonNull RelativeLayout rMainFloatingCourse,
      @NonNull RelativeLayout rMainFloatingPicture, @NonNull RelativeLayout rMainFloatingWrite,
      @NonNull MainNoRoundFooterBinding viewMainNoRound) {
    this.rootView = rootView;
    this.adViewFullBanner = adViewFullBanner;
    this.btnMainBottomResume = btnMainBottomResume;
    this.btnMainBottomStart = btnMainBottomStart;
    this.btnMainFloatingCourse = btnMainFloatingCourse;
    this.btnMainFloatingPicture = btnMainFloatingPicture;
    this.btnMainFloatingPlus = btnMainFloatingPlus;
    this.btnMainFloatingWrite = btnMainFloatingWrite;
    this.imgviewMainCompass = imgviewMainCompass;
    this.lMainFloatingCourse = lMainFloatingCourse;
    this.lMainFloatingPicture = lMainFloatingPicture;
    this.lMainFloatingWrite = lMainFloatingWrite;
    this.listviewMain = listviewMain;
    this.rMainFloatingCourse = rMainFloatingCourse;
    this.rMainFloatingPicture = rMainFloatingPicture;
    this.rMainFloatingWrite = rMainFloatingWrite;
    this.viewMainNoRound = viewMainNoRound;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, matching the cast done in bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached to anything; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToRoot false, so the parent only supplies layout params.
    // Attaching is done separately below, which keeps root pointing at the inflated layout root
    // rather than at the parent.
    View root = inflater.inflate(R.layout.main_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach step, so with attachToParent true the views are already in the
    // parent even if bind then throws for a missing ID.
    return bind(root);
  }

  /**
   * Also works on a view tree inflated elsewhere, as long as its root is a RelativeLayout and
   * every ID below exists beneath it. Otherwise it throws rather than returning a partial binding.
   */
  @NonNull
  public static MainFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing ends the block.
    int id;
    missingId: {
      // id is reassigned before each lookup, so when a break leaves the block it still holds the
      // ID of the view that was not found.
      id = R.id.adViewFullBanner;
      AdView adViewFullBanner = ViewBindings.findChildViewById(rootView, id);
      if (adViewFullBanner == null) {
        break missingId;
      }

      id = R.id.btn_main_bottom_resume;
      LinearLayout btnMainBottomResume = ViewBindings.findChildViewById(rootView, id);
      if (btnMainBottomResume == null) {
        break missingId;
      }

      id = R.id.btn_main_bottom_start;
      LinearLayout btnMainBottomStart = ViewBindings.findChildViewById(rootView, id);
      if (btnMainBottomStart == null) {
        break missingId;
      }

      id = R.id.btnMainFloatingCourse;
      ImageView btnMainFloatingCourse = ViewBindings.findChildViewById(rootView, id);
      if (btnMainFloatingCourse == null) {
        break missingId;
      }

      id = R.id.btnMainFloatingPicture;
      ImageView btnMainFloatingPicture = ViewBindings.findChildViewById(rootView, id);
      if (btnMainFloatingPicture == null) {
        break missingId;
      }

      id = R.id.btnMainFloatingPlus;
      ImageView btnMainFloatingPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnMainFloatingPlus == null) {
        break missingId;
      }

      id = R.id.btnMainFloatingWrite;
      ImageView btnMainFloatingWrite = ViewBindings.findChildViewById(rootView, id);
      if (btnMainFloatingWrite == null) {
        break missingId;
      }

      id = R.id.imgview_main_compass;
      ImageView imgviewMainCompass = ViewBindings.findChildViewById(rootView, id);
      if (imgviewMainCompass == null) {
        break missingId;
      }

      id = R.id.lMainFloatingCourse;
      LinearLayout lMainFloatingCourse = ViewBindings.findChildViewById(rootView, id);
      if (lMainFloatingCourse == null) {
        break missingId;
      }

      id = R.id.lMainFloatingPicture;
      LinearLayout lMainFloatingPicture = ViewBindings.findChildViewById(rootView, id);
      if (lMainFloatingPicture == null) {
        break missingId;
      }

      id = R.id.lMainFloatingWrite;
      LinearLayout lMainFloatingWrite = ViewBindings.findChildViewById(rootView, id);
      if (lMainFloatingWrite == null) {
        break missingId;
      }

      id = R.id.listview_main;
      CustomMainListView listviewMain = ViewBindings.findChildViewById(rootView, id);
      if (listviewMain == null) {
        break missingId;
      }

      id = R.id.rMainFloatingCourse;
      RelativeLayout rMainFloatingCourse = ViewBindings.findChildViewById(rootView, id);
      if (rMainFloatingCourse == null) {
        break missingId;
      }

      id = R.id.rMainFloatingPicture;
      RelativeLayout rMainFloatingPicture = ViewBindings.findChildViewById(rootView, id);
      if (rMainFloatingPicture == null) {
        break missingId;
      }

      id = R.id.rMainFloatingWrite;
      RelativeLayout rMainFloatingWrite = ViewBindings.findChildViewById(rootView, id);
      if (rMainFloatingWrite == null) {
        break missingId;
      }

      id = R.id.view_main_no_round;
      // Looked up as a plain View because only its binding is kept; checking the footer's own type
      // is left to MainNoRoundFooterBinding.bind.
      View viewMainNoRound = ViewBindings.findChildViewById(rootView, id);
      if (viewMainNoRound == null) {
        break missingId;
      }
      MainNoRoundFooterBinding binding_viewMainNoRound = MainNoRoundFooterBinding.bind(viewMainNoRound);

      // Reached only when all sixteen lookups succeed. The cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new MainFragmentBinding((RelativeLayout) rootView, adViewFullBanner,
          btnMainBottomResume, btnMainBottomStart, btnMainFloatingCourse, btnMainFloatingPicture,
          btnMainFloatingPlus, btnMainFloatingWrite, imgviewMainCompass, lMainFloatingCourse,
          lMainFloatingPicture, lMainFloatingWrite, listviewMain, rMainFloatingCourse,
          rMainFloatingPicture, rMainFloatingWrite, binding_viewMainNoRound);
    }
    // Reached only through a break. For example, if adViewFullBanner is found but
    // btn_main_bottom_resume is not, id still holds R.id.btn_main_bottom_resume, so the message
    // names that resource and no later view is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
