/*
 * Gives typed access to the views of photo_scoring_fragment_new. These are a toolbar, a scroll
 * view, two numbered sets of image, holder and delete views, several TextViewEx labels and
 * buttons, and one included layout. inflate builds the tree and passes its root to bind. bind
 * searches for eighteen ids in a fixed order, wraps the included view in
 * ScoringAnotherUplaodBinding, and throws on the first id it does not find. Unlike
 * PhotoScoringFragmentBinding, this binding expects a LinearLayout root, so neither binding can be
 * used on the other's layout.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.view.main.subview.TextViewEx;

public final class PhotoScoringFragmentNewBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to LinearLayout, so any other root type fails
   * with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnAddPhoto;

  @NonNull
  public final LinearLayout btnCalendar;

  @NonNull
  public final LinearLayout btnClock;

  @NonNull
  public final ImageButton btnPhotoScoreDelete01;

  @NonNull
  public final ImageButton btnPhotoScoreDelete02;

  /**
   * Typed as TextViewEx, even though PhotoScoringFragmentBinding reads the same
   * R.id.btn_scoring_summit as a Button. Code that serves both screens cannot assume one widget
   * type for that id.
   */
  @NonNull
  public final TextViewEx btnScoringSummit;

  @NonNull
  public final LinearLayout btnSelectGolfCourse;

  @NonNull
  public final ImageView ivPhoto01;

  @NonNull
  public final ImageView ivPhoto02;

  @NonNull
  public final LinearLayout lBottom;

  @NonNull
  public final RelativeLayout rPhoto01;

  @NonNull
  public final RelativeLayout rPhoto02;

  @NonNull
  public final ScrollView scrollviewPhotoScoring;

  /**
   * This is the androidx.appcompat Toolbar, so the layout must use that class for this id, or
   * assigning the lookup result in bind fails with a ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextViewEx tvDate;

  @NonNull
  public final TextViewEx tvSelectGolfCourse;

  @NonNull
  public final TextViewEx tvTime;

  @NonNull
  public final ScoringAnotherUplaodBinding viewScoringAnotherPrepare;

  private PhotoScoringFragmentNewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnAddPhoto, @NonNull LinearLayout btnCalendar,
      @NonNull LinearLayout btnClock, @NonNull ImageButton btnPhotoScoreDelete01,
      @NonNull ImageButton btnPhotoScoreDelete02, @NonNull TextViewEx btnScoringSummit,
      @NonNull LinearLayout btnSelectGolfCourse, @NonNull ImageView ivPhoto01,
      @NonNull ImageView ivPhoto02, @NonNull LinearLayout lBottom, @NonNull RelativeLayout rPhoto01,
      @NonNull RelativeLayout rPhoto02, @NonNull ScrollView scrollviewPhotoScoring,
      @NonNull Toolbar toolbar, @NonNull TextViewEx tvDate, @NonNull TextViewEx tvSelectGolfCourse,
      @NonNull TextViewEx tvTime,
      @NonNull ScoringAnotherUplaodBinding viewScoringAnotherPrepare) {
    this.rootView = rootView;
    this.btnAddPhoto = btnAddPhoto;
    this.btnCalendar = btnCalendar;
    this.btnClock = btnClock;
    this.btnPhotoScoreDelete01 = btnPhotoScoreDelete01;
    this.btnPhotoScoreDelete02 = btnPhotoScoreDelete02;
    this.btnScoringSummit = btnScoringSummit;
    this.btnSelectGolfCourse = btnSelectGolfCourse;
    this.ivPhoto01 = ivPhoto01;
    this.ivPhoto02 = ivPhoto02;
    this.lBottom = lBottom;
    this.rPhoto01 = rPhoto01;
    this.rPhoto02 = rPhoto02;
    this.scrollviewPhotoScoring = scrollviewPhotoScoring;
    this.toolbar = toolbar;
    this.tvDate = tvDate;
    this.tvSelectGolfCourse = tvSelectGolfCourse;
    this.tvTime = tvTime;
    this.viewScoringAnotherPrepare = viewScoringAnotherPrepare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoScoringFragmentNewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoScoringFragmentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Passing false makes the inflater return this
    // layout's root, which bind then casts.
    View root = inflater.inflate(R.layout.photo_scoring_fragment_new, parent, false);
    // attachToParent set to true requires a non-null parent, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoScoringFragmentNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The id that was just assigned is the one reported on a break. If tvTime is missing, for
    // example, sixteen lookups succeed first, id is R.id.tvTime at the break, and the exception
    // names tvTime.
    missingId: {
      id = R.id.btnAddPhoto;
      RelativeLayout btnAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPhoto == null) {
        break missingId;
      }

      id = R.id.btnCalendar;
      LinearLayout btnCalendar = ViewBindings.findChildViewById(rootView, id);
      if (btnCalendar == null) {
        break missingId;
      }

      id = R.id.btnClock;
      LinearLayout btnClock = ViewBindings.findChildViewById(rootView, id);
      if (btnClock == null) {
        break missingId;
      }

      // The two delete buttons are checked one after the other. Later, the two images and then the
      // two holder layouts are checked in the same paired order.
      id = R.id.btn_photo_score_delete01;
      ImageButton btnPhotoScoreDelete01 = ViewBindings.findChildViewById(rootView, id);
      if (btnPhotoScoreDelete01 == null) {
        break missingId;
      }

      id = R.id.btn_photo_score_delete02;
      ImageButton btnPhotoScoreDelete02 = ViewBindings.findChildViewById(rootView, id);
      if (btnPhotoScoreDelete02 == null) {
        break missingId;
      }

      id = R.id.btn_scoring_summit;
      TextViewEx btnScoringSummit = ViewBindings.findChildViewById(rootView, id);
      if (btnScoringSummit == null) {
        break missingId;
      }

      id = R.id.btnSelectGolfCourse;
      LinearLayout btnSelectGolfCourse = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectGolfCourse == null) {
        break missingId;
      }

      id = R.id.ivPhoto01;
      ImageView ivPhoto01 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto01 == null) {
        break missingId;
      }

      id = R.id.ivPhoto02;
      ImageView ivPhoto02 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto02 == null) {
        break missingId;
      }

      id = R.id.lBottom;
      LinearLayout lBottom = ViewBindings.findChildViewById(rootView, id);
      if (lBottom == null) {
        break missingId;
      }

      id = R.id.rPhoto01;
      RelativeLayout rPhoto01 = ViewBindings.findChildViewById(rootView, id);
      if (rPhoto01 == null) {
        break missingId;
      }

      id = R.id.rPhoto02;
      RelativeLayout rPhoto02 = ViewBindings.findChildViewById(rootView, id);
      if (rPhoto02 == null) {
        break missingId;
      }

      id = R.id.scrollview_photo_scoring;
      ScrollView scrollviewPhotoScoring = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewPhotoScoring == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextViewEx tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvSelectGolfCourse;
      TextViewEx tvSelectGolfCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectGolfCourse == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextViewEx tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_scoring_another_prepare;
      // This is the only included layout here. It is looked up last, so its nested bind runs only
      // once every direct view is known to be present.
      View viewScoringAnotherPrepare = ViewBindings.findChildViewById(rootView, id);
      if (viewScoringAnotherPrepare == null) {
        break missingId;
      }
      // Any exception thrown by this nested bind propagates out of this bind unchanged.
      ScoringAnotherUplaodBinding binding_viewScoringAnotherPrepare = ScoringAnotherUplaodBinding.bind(viewScoringAnotherPrepare);

      return new PhotoScoringFragmentNewBinding((LinearLayout) rootView, btnAddPhoto, btnCalendar,
          btnClock, btnPhotoScoreDelete01, btnPhotoScoreDelete02, btnScoringSummit,
          btnSelectGolfCourse, ivPhoto01, ivPhoto02, lBottom, rPhoto01, rPhoto02,
          scrollviewPhotoScoring, toolbar, tvDate, tvSelectGolfCourse, tvTime,
          binding_viewScoringAnotherPrepare);
    }
    // Resolves the numeric id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
