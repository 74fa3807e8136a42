/*
 * Binds the add_player_fragment layout: a LinearLayout root with an included item bound through
 * its own AddPlayerItemBinding, a ListView, count and no-result TextViews, and a
 * HorizontalScrollView with a content LinearLayout. bind locates each child by id in order. For
 * the included item it first checks that the view exists, then delegates to
 * AddPlayerItemBinding.bind, and builds this binding only after all remaining lookups succeed. The
 * first missing id is reported in the thrown NullPointerException.
 */
package com.dorravel.smartcaddie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravel.smartcaddie.R;

public final class AddPlayerFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested binding rather than the raw included view, so the item's inner views are
   * reached through this object.
   */
  @NonNull
  public final AddPlayerItemBinding addPlayerItemMe;

  @NonNull
  public final ListView listviewAddplayer;

  @NonNull
  public final TextView tvAddPlayerCount;

  @NonNull
  public final TextView tvNoResult;

  @NonNull
  public final HorizontalScrollView viewAddplayerScroll;

  @NonNull
  public final LinearLayout viewPlayerContent;

  private AddPlayerFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AddPlayerItemBinding addPlayerItemMe, @NonNull ListView listviewAddplayer,
      @NonNull TextView tvAddPlayerCount, @NonNull TextView tvNoResult,
      @NonNull HorizontalScrollView viewAddplayerScroll, @NonNull LinearLayout viewPlayerContent) {
    this.rootView = rootView;
    this.addPlayerItemMe = addPlayerItemMe;
    this.listviewAddplayer = listviewAddplayer;
    this.tvAddPlayerCount = tvAddPlayerCount;
    this.tvNoResult = tvNoResult;
    this.viewAddplayerScroll = viewAddplayerScroll;
    this.viewPlayerContent = viewPlayerContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddPlayerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPlayerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the fragment layout's root, not the parent;
    // attaching, when asked for, is done by addView below.
    View root = inflater.inflate(R.layout.add_player_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPlayerFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.add_player_item_me;
      // Fetched as a plain View because the included layout's root type is left to
      // AddPlayerItemBinding to check.
      View addPlayerItemMe = ViewBindings.findChildViewById(rootView, id);
      if (addPlayerItemMe == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so a failure inside it surfaces before
      // a missing listview_addplayer would be reported.
      AddPlayerItemBinding binding_addPlayerItemMe = AddPlayerItemBinding.bind(addPlayerItemMe);

      id = R.id.listview_addplayer;
      ListView listviewAddplayer = ViewBindings.findChildViewById(rootView, id);
      if (listviewAddplayer == null) {
        break missingId;
      }

      id = R.id.tv_add_player_count;
      TextView tvAddPlayerCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPlayerCount == null) {
        break missingId;
      }

      id = R.id.tv_no_result;
      TextView tvNoResult = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResult == null) {
        break missingId;
      }

      id = R.id.view_addplayer_scroll;
      HorizontalScrollView viewAddplayerScroll = ViewBindings.findChildViewById(rootView, id);
      if (viewAddplayerScroll == null) {
        break missingId;
      }

      id = R.id.view_player_content;
      LinearLayout viewPlayerContent = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayerContent == null) {
        break missingId;
      }

      // The root cast to LinearLayout comes last, after the nested binding and all five other
      // views were obtained.
      return new AddPlayerFragmentBinding((LinearLayout) rootView, binding_addPlayerItemMe,
          listviewAddplayer, tvAddPlayerCount, tvNoResult, viewAddplayerScroll, viewPlayerContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
