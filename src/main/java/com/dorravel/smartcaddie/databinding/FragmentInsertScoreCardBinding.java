/*
 * Binds the views of the fragment_insert_score_card layout to typed final fields, so callers reach
 * them without repeated lookups. Both inflate paths build the view tree and hand it to bind. bind
 * looks up ten child IDs in a fixed order and calls the private constructor only after every
 * lookup has succeeded. A missing view ends binding with an exception naming that ID, so no
 * instance ever holds a null field.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.view.main.subview.TextViewEx;

public final class FragmentInsertScoreCardBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot; bind casts it to
   * RelativeLayout, so a layout whose root is another type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout lBackCourse;

  @NonNull
  public final TextViewEx tvBackCourseName;

  @NonNull
  public final TextViewEx tvCourseName;

  @NonNull
  public final TextViewEx tvDate;

  @NonNull
  public final TextViewEx tvFrontCourseName;

  @NonNull
  public final TextViewEx tvTabAdvanced;

  @NonNull
  public final TextViewEx tvTabSimple;

  @NonNull
  public final View vTabAdvanced;

  @NonNull
  public final View vTabSimple;

  @NonNull
  public final ViewPager viewpagerDetail;

  /**
   * Private, so bind is the only way to get an instance; it stores views that bind has already
   * checked for null and does no lookups of its own.
   */
  private FragmentInsertScoreCardBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout lBackCourse, @NonNull TextViewEx tvBackCourseName,
      @NonNull TextViewEx tvCourseName, @NonNull TextViewEx tvDate,
      @NonNull TextViewEx tvFrontCourseName, @NonNull TextViewEx tvTabAdvanced,
      @NonNull TextViewEx tvTabSimple, @NonNull View vTabAdvanced, @NonNull View vTabSimple,
      @NonNull ViewPager viewpagerDetail) {
    this.rootView = rootView;
    this.lBackCourse = lBackCourse;
    this.tvBackCourseName = tvBackCourseName;
    this.tvCourseName = tvCourseName;
    this.tvDate = tvDate;
    this.tvFrontCourseName = tvFrontCourseName;
    this.tvTabAdvanced = tvTabAdvanced;
    this.tvTabSimple = tvTabSimple;
    this.vTabAdvanced = vTabAdvanced;
    this.vTabSimple = vTabSimple;
    this.viewpagerDetail = viewpagerDetail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInsertScoreCardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is not attached, so the
    // caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInsertScoreCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root's layout params are generated for it;
    // attaching is always false here and is done below with addView, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_insert_score_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInsertScoreCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this block leaves id
    // holding the first ID that was not found; the IDs after it are never searched.
    missingId: {
      id = R.id.lBackCourse;
      LinearLayout lBackCourse = ViewBindings.findChildViewById(rootView, id);
      if (lBackCourse == null) {
        break missingId;
      }

      id = R.id.tvBackCourseName;
      TextViewEx tvBackCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvBackCourseName == null) {
        break missingId;
      }

      id = R.id.tvCourseName;
      TextViewEx tvCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextViewEx tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvFrontCourseName;
      TextViewEx tvFrontCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvFrontCourseName == null) {
        break missingId;
      }

      id = R.id.tvTabAdvanced;
      TextViewEx tvTabAdvanced = ViewBindings.findChildViewById(rootView, id);
      if (tvTabAdvanced == null) {
        break missingId;
      }

      id = R.id.tvTabSimple;
      TextViewEx tvTabSimple = ViewBindings.findChildViewById(rootView, id);
      if (tvTabSimple == null) {
        break missingId;
      }

      id = R.id.vTabAdvanced;
      View vTabAdvanced = ViewBindings.findChildViewById(rootView, id);
      if (vTabAdvanced == null) {
        break missingId;
      }

      id = R.id.vTabSimple;
      View vTabSimple = ViewBindings.findChildViewById(rootView, id);
      if (vTabSimple == null) {
        break missingId;
      }

      id = R.id.viewpager_detail;
      ViewPager viewpagerDetail = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerDetail == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views.
      return new FragmentInsertScoreCardBinding((RelativeLayout) rootView, lBackCourse,
          tvBackCourseName, tvCourseName, tvDate, tvFrontCourseName, tvTabAdvanced, tvTabSimple,
          vTabAdvanced, vTabSimple, viewpagerDetail);
    }
    // getResourceName turns the numeric ID into its package:type/entry name; for example, when
    // only tvDate is absent, the message ends with the name of R.id.tvDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
