/*
 * Gives typed access to the photo_scoring_fragment layout: its buttons, scroll view and containers
 * as plain fields, and its included sub-layouts as binding objects of their own. inflate builds
 * the tree and passes the root to bind. bind looks up each required id in a fixed order and wraps
 * every included view with the matching binding's bind as soon as it is found. It throws on the
 * first id that is not found. The nested bindings are made in this same pass, so an exception from
 * any of them stops this binding from being built too.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;

public final class PhotoScoringFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnPhotoScoring;

  @NonNull
  public final Button btnScoringSummit;

  /**
   * Built over the view with id course_info, so the included layout's views are reached through
   * this binding rather than by new lookups.
   */
  @NonNull
  public final PhotoScoringCourseInfoBinding courseInfo;

  @NonNull
  public final LinearLayout lPhotoAdd;

  @NonNull
  public final PhotoScoringPlayerViewBinding playerRow;

  @NonNull
  public final LinearLayout scrollContainerPhotoScoring;

  @NonNull
  public final ScrollView scrollviewPhotoScoring;

  /**
   * Has the same binding type as viewSecondScorePhoto. The two are bound over the separate views
   * view_first_score_photo and view_second_score_photo, so each one covers only its own subtree.
   */
  @NonNull
  public final PhotoScoreImgRowBinding viewFirstScorePhoto;

  @NonNull
  public final ScoringAnotherUplaodBinding viewScoringAnotherPrepare;

  @NonNull
  public final PhotoScoreImgRowBinding viewSecondScorePhoto;

  /**
   * Private. bind calls it only after every direct lookup and every nested bind has succeeded.
   */
  private PhotoScoringFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnPhotoScoring, @NonNull Button btnScoringSummit,
      @NonNull PhotoScoringCourseInfoBinding courseInfo, @NonNull LinearLayout lPhotoAdd,
      @NonNull PhotoScoringPlayerViewBinding playerRow,
      @NonNull LinearLayout scrollContainerPhotoScoring,
      @NonNull ScrollView scrollviewPhotoScoring,
      @NonNull PhotoScoreImgRowBinding viewFirstScorePhoto,
      @NonNull ScoringAnotherUplaodBinding viewScoringAnotherPrepare,
      @NonNull PhotoScoreImgRowBinding viewSecondScorePhoto) {
    this.rootView = rootView;
    this.btnPhotoScoring = btnPhotoScoring;
    this.btnScoringSummit = btnScoringSummit;
    this.courseInfo = courseInfo;
    this.lPhotoAdd = lPhotoAdd;
    this.playerRow = playerRow;
    this.scrollContainerPhotoScoring = scrollContainerPhotoScoring;
    this.scrollviewPhotoScoring = scrollviewPhotoScoring;
    this.viewFirstScorePhoto = viewFirstScorePhoto;
    this.viewScoringAnotherPrepare = viewScoringAnotherPrepare;
    this.viewSecondScorePhoto = viewSecondScorePhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoScoringFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout root's own layout_ attributes are not turned into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoScoringFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build matching layout params. Passing false
    // keeps the returned view as this layout's root, which is what bind expects.
    View root = inflater.inflate(R.layout.photo_scoring_fragment, parent, false);
    // A true flag with a null parent ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoScoringFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is reassigned before every lookup so that, on a break, it names the missing view. If
    // course_info is absent, for example, both buttons are found, id becomes R.id.course_info, and
    // the block is left before any nested binding is created.
    missingId: {
      id = R.id.btn_photo_scoring;
      ImageButton btnPhotoScoring = ViewBindings.findChildViewById(rootView, id);
      if (btnPhotoScoring == null) {
        break missingId;
      }

      id = R.id.btn_scoring_summit;
      Button btnScoringSummit = ViewBindings.findChildViewById(rootView, id);
      if (btnScoringSummit == null) {
        break missingId;
      }

      id = R.id.course_info;
      // Taken as a plain View because it is the root of an included layout. Checking its concrete
      // type is left to the nested binding's bind.
      View courseInfo = ViewBindings.findChildViewById(rootView, id);
      if (courseInfo == null) {
        break missingId;
      }
      // This nested bind runs before the remaining lookups, so if it throws, the views listed
      // below it are never searched for.
      PhotoScoringCourseInfoBinding binding_courseInfo = PhotoScoringCourseInfoBinding.bind(courseInfo);

      id = R.id.lPhotoAdd;
      LinearLayout lPhotoAdd = ViewBindings.findChildViewById(rootView, id);
      if (lPhotoAdd == null) {
        break missingId;
      }

      id = R.id.player_row;
      View playerRow = ViewBindings.findChildViewById(rootView, id);
      if (playerRow == null) {
        break missingId;
      }
      PhotoScoringPlayerViewBinding binding_playerRow = PhotoScoringPlayerViewBinding.bind(playerRow);

      id = R.id.scroll_container_photo_scoring;
      LinearLayout scrollContainerPhotoScoring = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainerPhotoScoring == null) {
        break missingId;
      }

      id = R.id.scrollview_photo_scoring;
      ScrollView scrollviewPhotoScoring = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewPhotoScoring == null) {
        break missingId;
      }

      id = R.id.view_first_score_photo;
      View viewFirstScorePhoto = ViewBindings.findChildViewById(rootView, id);
      if (viewFirstScorePhoto == null) {
        break missingId;
      }
      PhotoScoreImgRowBinding binding_viewFirstScorePhoto = PhotoScoreImgRowBinding.bind(viewFirstScorePhoto);

      id = R.id.view_scoring_another_prepare;
      View viewScoringAnotherPrepare = ViewBindings.findChildViewById(rootView, id);
      if (viewScoringAnotherPrepare == null) {
        break missingId;
      }
      // ScoringAnotherUplaodBinding is used here exactly as spelled, and
      // PhotoScoringFragmentNewBinding binds the same id with it.
      ScoringAnotherUplaodBinding binding_viewScoringAnotherPrepare = ScoringAnotherUplaodBinding.bind(viewScoringAnotherPrepare);

      id = R.id.view_second_score_photo;
      View viewSecondScorePhoto = ViewBindings.findChildViewById(rootView, id);
      if (viewSecondScorePhoto == null) {
        break missingId;
      }
      PhotoScoreImgRowBinding binding_viewSecondScorePhoto = PhotoScoreImgRowBinding.bind(viewSecondScorePhoto);

      return new PhotoScoringFragmentBinding((RelativeLayout) rootView, btnPhotoScoring,
          btnScoringSummit, binding_courseInfo, lPhotoAdd, binding_playerRow,
          scrollContainerPhotoScoring, scrollviewPhotoScoring, binding_viewFirstScorePhoto,
          binding_viewScoringAnotherPrepare, binding_viewSecondScorePhoto);
    }
    // Converts the numeric id into its resource name so the message identifies the view that could
    // not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
