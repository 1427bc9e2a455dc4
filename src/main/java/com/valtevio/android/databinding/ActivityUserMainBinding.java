/*
 * Holds direct, typed references to the views of the user main layout, so callers can reach them
 * without repeated lookups. Callers get an instance through either inflate method, which builds
 * the view tree and hands its root to bind, or by calling bind on a tree inflated elsewhere. bind
 * looks up thirty-five child views by id in a fixed order. It stops and throws at the first one
 * that is absent; otherwise it passes them all, with the root, to the private constructor. As a
 * result, no field of an existing instance is null.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

/**
 * Implementing ViewBinding lets generic code take the root through getRoot without knowing this
 * concrete layout type.
 */
public final class ActivityUserMainBinding implements ViewBinding {
  /**
   * The layout's outermost view, stored only after bind has cast it to LinearLayout, so the
   * layout's root must be a LinearLayout for binding to succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonLiveStatus;

  @NonNull
  public final FrameLayout frameLayoutNoData;

  @NonNull
  public final FrameLayout frameLayoutVip;

  @NonNull
  public final ImageButton imageButtonBack;

  @NonNull
  public final ImageView imageViewAvatar;

  @NonNull
  public final ImageView imageViewSex;

  @NonNull
  public final ImageView imageViewVip;

  @NonNull
  public final ImageView ivFuzzy;

  @NonNull
  public final ImageView ivUserLevel;

  @NonNull
  public final LinearLayout linearLayoutFollow;

  @NonNull
  public final LinearLayout linearLayoutFollowers;

  @NonNull
  public final LinearLayout linearLayoutFollowing;

  @NonNull
  public final LinearLayout linearLayoutPrivateMessage;

  @NonNull
  public final RecyclerView recyclerViewTopFans;

  @NonNull
  public final SeekBar seekBarBroadcasterLevel;

  @NonNull
  public final SeekBar seekBarGiverLevel;

  @NonNull
  public final TextView textViewBroadcasterLevel;

  @NonNull
  public final TextView textViewChumsID;

  @NonNull
  public final TextView textViewFollowing;

  @NonNull
  public final TextView textViewGems;

  @NonNull
  public final TextView textViewGiverLevel;

  @NonNull
  public final TextView textViewLocation;

  @NonNull
  public final TextView textViewMaxBroadcasterLevelRange;

  @NonNull
  public final TextView textViewMaxGiverLevelRange;

  @NonNull
  public final TextView textViewMinBroadcasterLevelRange;

  @NonNull
  public final TextView textViewMinGiverLevelRange;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewSignature;

  @NonNull
  public final TextView tvFansTitle;

  @NonNull
  public final TextView tvFollowing;

  @NonNull
  public final TextView tvFollows;

  @NonNull
  public final RecyclerView userMainRecycleview;

  @NonNull
  public final TextView userMainTextAttention;

  /**
   * Typed as plain View, so bind accepts any widget under this id, and callers get only View
   * methods unless they cast.
   */
  @NonNull
  public final View viewLineFollow;

  @NonNull
  public final View viewLineFollowing;

  /**
   * Private, so bind is the only way to build an instance; it stores each reference as given and
   * checks nothing, relying on bind having already rejected every null lookup.
   */
  private ActivityUserMainBinding(@NonNull LinearLayout rootView, @NonNull Button buttonLiveStatus,
      @NonNull FrameLayout frameLayoutNoData, @NonNull FrameLayout frameLayoutVip,
      @NonNull ImageButton imageButtonBack, @NonNull ImageView imageViewAvatar,
      @NonNull ImageView imageViewSex, @NonNull ImageView imageViewVip, @NonNull ImageView ivFuzzy,
      @NonNull ImageView ivUserLevel, @NonNull LinearLayout linearLayoutFollow,
      @NonNull LinearLayout linearLayoutFollowers, @NonNull LinearLayout linearLayoutFollowing,
      @NonNull LinearLayout linearLayoutPrivateMessage, @NonNull RecyclerView recyclerViewTopFans,
      @NonNull SeekBar seekBarBroadcasterLevel, @NonNull SeekBar seekBarGiverLevel,
      @NonNull TextView textViewBroadcasterLevel, @NonNull TextView textViewChumsID,
      @NonNull TextView textViewFollowing, @NonNull TextView textViewGems,
      @NonNull TextView textViewGiverLevel, @NonNull TextView textViewLocation,
      @NonNull TextView textViewMaxBroadcasterLevelRange,
      @NonNull TextView textViewMaxGiverLevelRange,
      @NonNull TextView textViewMinBroadcasterLevelRange,
      @NonNull TextView textViewMinGiverLevelRange, @NonNull TextView textViewName,
      @NonNull TextView textViewSignature, @NonNull TextView tvFansTitle,
      @NonNull TextView tvFollowing, @NonNull TextView tvFollows,
      @NonNull RecyclerView userMainRecycleview, @NonNull TextView userMainTextAttention,
      @NonNull View viewLineFollow, @NonNull View viewLineFollowing) {
    this.rootView = rootView;
    this.buttonLiveStatus = buttonLiveStatus;
    this.frameLayoutNoData = frameLayoutNoData;
    this.frameLayoutVip = frameLayoutVip;
    this.imageButtonBack = imageButtonBack;
    this.imageViewAvatar = imageViewAvatar;
    this.imageViewSex = imageViewSex;
    this.imageViewVip = imageViewVip;
    this.ivFuzzy = ivFuzzy;
    this.ivUserLevel = ivUserLevel;
    this.linearLayoutFollow = linearLayoutFollow;
    this.linearLayoutFollowers = linearLayoutFollowers;
    this.linearLayoutFollowing = linearLayoutFollowing;
    this.linearLayoutPrivateMessage = linearLayoutPrivateMessage;
    this.recyclerViewTopFans = recyclerViewTopFans;
    this.seekBarBroadcasterLevel = seekBarBroadcasterLevel;
    this.seekBarGiverLevel = seekBarGiverLevel;
    this.textViewBroadcasterLevel = textViewBroadcasterLevel;
    this.textViewChumsID = textViewChumsID;
    this.textViewFollowing = textViewFollowing;
    this.textViewGems = textViewGems;
    this.textViewGiverLevel = textViewGiverLevel;
    this.textViewLocation = textViewLocation;
    this.textViewMaxBroadcasterLevelRange = textViewMaxBroadcasterLevelRange;
    this.textViewMaxGiverLevelRange = textViewMaxGiverLevelRange;
    this.textViewMinBroadcasterLevelRange = textViewMinBroadcasterLevelRange;
    this.textViewMinGiverLevelRange = textViewMinGiverLevelRange;
    this.textViewName = textViewName;
    this.textViewSignature = textViewSignature;
    this.tvFansTitle = tvFansTitle;
    this.tvFollowing = tvFollowing;
    this.tvFollows = tvFollows;
    this.userMainRecycleview = userMainRecycleview;
    this.userMainTextAttention = userMainTextAttention;
    this.viewLineFollow = viewLineFollow;
    this.viewLineFollowing = viewLineFollowing;
  }

  /**
   * Returns the same root object on every call, typed as LinearLayout rather than View so callers
   * need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching; with no parent, LayoutInflater cannot build
   * layout params for the root, so the root's layout_ attributes are not applied at this point.
   */
  @NonNull
  public static ActivityUserMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; passing the parent still lets it create layout
    // params of the parent's type for the root. Attachment is then done separately with addView,
    // which appends the root as the parent's last child.
    View root = inflater.inflate(R.layout.activity_user_main, parent, false);
    // parent is marked nullable, but when attachToParent is true it must be non-null, or addView
    // is called on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional attach, so if a child view is missing, the exception is
    // thrown while the root is already a child of parent.
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a LinearLayout containing all thirty-five ids;
   * findViewById searches the whole subtree, so the views need not be direct children of the root.
   */
  @NonNull
  public static ActivityUserMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the throw below, with id still holding the identifier that failed. For example, if
    // buttonLiveStatus is found but frameLayoutNoData is not, id was last set to
    // R.id.frameLayoutNoData, so the error names that entry. Only the first missing view in this
    // order is reported.
    missingId: {
      // Lookups run in this fixed order; reordering them changes which id is reported when several
      // views are missing, but not the result when all are present.
      id = R.id.buttonLiveStatus;
      // findViewById is generic, so the result is assigned as Button with no explicit cast; if the
      // view under this id has another type, the assignment throws ClassCastException instead of
      // taking the break.
      Button buttonLiveStatus = rootView.findViewById(id);
      if (buttonLiveStatus == null) {
        break missingId;
      }

      id = R.id.frameLayoutNoData;
      FrameLayout frameLayoutNoData = rootView.findViewById(id);
      if (frameLayoutNoData == null) {
        break missingId;
      }

      id = R.id.frameLayoutVip;
      FrameLayout frameLayoutVip = rootView.findViewById(id);
      if (frameLayoutVip == null) {
        break missingId;
      }

      id = R.id.imageButtonBack;
      ImageButton imageButtonBack = rootView.findViewById(id);
      if (imageButtonBack == null) {
        break missingId;
      }

      id = R.id.imageViewAvatar;
      ImageView imageViewAvatar = rootView.findViewById(id);
      if (imageViewAvatar == null) {
        break missingId;
      }

      id = R.id.imageViewSex;
      ImageView imageViewSex = rootView.findViewById(id);
      if (imageViewSex == null) {
        break missingId;
      }

      id = R.id.imageViewVip;
      ImageView imageViewVip = rootView.findViewById(id);
      if (imageViewVip == null) {
        break missingId;
      }

      // Resource ids here are snake_case while the locals are camelCase; the match is made by the
      // id constant alone, not by the variable name.
      id = R.id.iv_fuzzy;
      ImageView ivFuzzy = rootView.findViewById(id);
      if (ivFuzzy == null) {
        break missingId;
      }

      id = R.id.iv_user_level;
      ImageView ivUserLevel = rootView.findViewById(id);
      if (ivUserLevel == null) {
        break missingId;
      }

      id = R.id.linearLayoutFollow;
      LinearLayout linearLayoutFollow = rootView.findViewById(id);
      if (linearLayoutFollow == null) {
        break missingId;
      }

      id = R.id.linearLayoutFollowers;
      LinearLayout linearLayoutFollowers = rootView.findViewById(id);
      if (linearLayoutFollowers == null) {
        break missingId;
      }

      id = R.id.linearLayoutFollowing;
      LinearLayout linearLayoutFollowing = rootView.findViewById(id);
      if (linearLayoutFollowing == null) {
        break missingId;
      }

      id = R.id.linearLayoutPrivateMessage;
      LinearLayout linearLayoutPrivateMessage = rootView.findViewById(id);
      if (linearLayoutPrivateMessage == null) {
        break missingId;
      }

      id = R.id.recyclerViewTopFans;
      RecyclerView recyclerViewTopFans = rootView.findViewById(id);
      if (recyclerViewTopFans == null) {
        break missingId;
      }

      id = R.id.seekBarBroadcasterLevel;
      SeekBar seekBarBroadcasterLevel = rootView.findViewById(id);
      if (seekBarBroadcasterLevel == null) {
        break missingId;
      }

      id = R.id.seekBarGiverLevel;
      SeekBar seekBarGiverLevel = rootView.findViewById(id);
      if (seekBarGiverLevel == null) {
        break missingId;
      }

      id = R.id.textViewBroadcasterLevel;
      TextView textViewBroadcasterLevel = rootView.findViewById(id);
      if (textViewBroadcasterLevel == null) {
        break missingId;
      }

      id = R.id.textViewChumsID;
      TextView textViewChumsID = rootView.findViewById(id);
      if (textViewChumsID == null) {
        break missingId;
      }

      id = R.id.textViewFollowing;
      TextView textViewFollowing = rootView.findViewById(id);
      if (textViewFollowing == null) {
        break missingId;
      }

      id = R.id.textViewGems;
      TextView textViewGems = rootView.findViewById(id);
      if (textViewGems == null) {
        break missingId;
      }

      id = R.id.textViewGiverLevel;
      TextView textViewGiverLevel = rootView.findViewById(id);
      if (textViewGiverLevel == null) {
        break missingId;
      }

      id = R.id.textViewLocation;
      TextView textViewLocation = rootView.findViewById(id);
      if (textViewLocation == null) {
        break missingId;
      }

      id = R.id.textViewMaxBroadcasterLevelRange;
      TextView textViewMaxBroadcasterLevelRange = rootView.findViewById(id);
      if (textViewMaxBroadcasterLevelRange == null) {
        break missingId;
      }

      id = R.id.textViewMaxGiverLevelRange;
      TextView textViewMaxGiverLevelRange = rootView.findViewById(id);
      if (textViewMaxGiverLevelRange == null) {
        break missingId;
      }

      id = R.id.textViewMinBroadcasterLevelRange;
      TextView textViewMinBroadcasterLevelRange = rootView.findViewById(id);
      if (textViewMinBroadcasterLevelRange == null) {
        break missingId;
      }

      id = R.id.textViewMinGiverLevelRange;
      TextView textViewMinGiverLevelRange = rootView.findViewById(id);
      if (textViewMinGiverLevelRange == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = rootView.findViewById(id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewSignature;
      TextView textViewSignature = rootView.findViewById(id);
      if (textViewSignature == null) {
        break missingId;
      }

      id = R.id.tv_fans_title;
      TextView tvFansTitle = rootView.findViewById(id);
      if (tvFansTitle == null) {
        break missingId;
      }

      id = R.id.tv_following;
      TextView tvFollowing = rootView.findViewById(id);
      if (tvFollowing == null) {
        break missingId;
      }

      id = R.id.tv_follows;
      TextView tvFollows = rootView.findViewById(id);
      if (tvFollows == null) {
        break missingId;
      }

      id = R.id.user_main_recycleview;
      RecyclerView userMainRecycleview = rootView.findViewById(id);
      if (userMainRecycleview == null) {
        break missingId;
      }

      id = R.id.user_main_text_attention;
      TextView userMainTextAttention = rootView.findViewById(id);
      if (userMainTextAttention == null) {
        break missingId;
      }

      // Looked up as plain View, so only presence is checked here, never the widget type.
      id = R.id.view_line_follow;
      View viewLineFollow = rootView.findViewById(id);
      if (viewLineFollow == null) {
        break missingId;
      }

      id = R.id.view_line_following;
      View viewLineFollowing = rootView.findViewById(id);
      if (viewLineFollowing == null) {
        break missingId;
      }

      // Reached only when all thirty-five lookups found a view. rootView is cast to LinearLayout
      // here, so a root of another type throws ClassCastException after the lookups rather than
      // the missing-view error.
      return new ActivityUserMainBinding((LinearLayout) rootView, buttonLiveStatus,
          frameLayoutNoData, frameLayoutVip, imageButtonBack, imageViewAvatar, imageViewSex,
          imageViewVip, ivFuzzy, ivUserLevel, linearLayoutFollow, linearLayoutFollowers,
          linearLayoutFollowing, linearLayoutPrivateMessage, recyclerViewTopFans,
          seekBarBroadcasterLevel, seekBarGiverLevel, textViewBroadcasterLevel, textViewChumsID,
          textViewFollowing, textViewGems, textViewGiverLevel, textViewLocation,
          textViewMaxBroadcasterLevelRange, textViewMaxGiverLevelRange,
          textViewMinBroadcasterLevelRange, textViewMinGiverLevelRange, textViewName,
          textViewSignature, tvFansTitle, tvFollowing, tvFollows, userMainRecycleview,
          userMainTextAttention, viewLineFollow, viewLineFollowing);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // is readable. It throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying the resource name rather than a
    // binding-specific type, so callers that want to handle it must catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
