/*
 * Binds the dialog_user_main layout: bind resolves thirty-one required child views by id and keeps
 * them, with the RelativeLayout root, in final fields. The children include buttons, image views,
 * frame and linear layouts, text views, two RecyclerViews and two plain Views. Callers get an
 * instance through either inflate overload, both of which end in bind, or by calling bind on a
 * view tree they already inflated. Lookups run in a fixed order, and the first id not found aborts
 * the binding with an exception naming it, so a partly filled binding is never returned.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class DialogUserMainBinding implements ViewBinding {
  /**
   * Exposed only through getRoot(). Because bind casts the view it is given to RelativeLayout, the
   * layout's top element must be of that type.
   */
  @NonNull
  private final RelativeLayout rootView;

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
  public final LinearLayout linearLayoutBiggestFans;

  @NonNull
  public final LinearLayout linearLayoutFollow;

  @NonNull
  public final LinearLayout linearLayoutFollowers;

  @NonNull
  public final LinearLayout linearLayoutFollowing;

  @NonNull
  public final LinearLayout linearLayoutPrivateMessage;

  /**
   * One of two RecyclerViews here; the binding only locates it and sets nothing on it.
   */
  @NonNull
  public final RecyclerView recyclerViewTopFans;

  @NonNull
  public final TextView textViewBroadcasterLevel;

  @NonNull
  public final TextView textViewChumsID;

  @NonNull
  public final TextView textViewClose;

  @NonNull
  public final TextView textViewFollowing;

  @NonNull
  public final TextView textViewGems;

  @NonNull
  public final TextView textViewGiverLevel;

  @NonNull
  public final TextView textViewLocation;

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
   * Typed as plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View viewLineFollow;

  @NonNull
  public final View viewLineFollowing;

  private DialogUserMainBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonLiveStatus, @NonNull FrameLayout frameLayoutNoData,
      @NonNull FrameLayout frameLayoutVip, @NonNull ImageButton imageButtonBack,
      @NonNull ImageView imageViewAvatar, @NonNull ImageView imageViewSex,
      @NonNull ImageView imageViewVip, @NonNull ImageView ivFuzzy, @NonNull ImageView ivUserLevel,
      @NonNull LinearLayout linearLayoutBiggestFans, @NonNull LinearLayout linearLayoutFollow,
      @NonNull LinearLayout linearLayoutFollowers, @NonNull LinearLayout linearLayoutFollowing,
      @NonNull LinearLayout linearLayoutPrivateMessage, @NonNull RecyclerView recyclerViewTopFans,
      @NonNull TextView textViewBroadcasterLevel, @NonNull TextView textViewChumsID,
      @NonNull TextView textViewClose, @NonNull TextView textViewFollowing,
      @NonNull TextView textViewGems, @NonNull TextView textViewGiverLevel,
      @NonNull TextView textViewLocation, @NonNull TextView textViewName,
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
    this.linearLayoutBiggestFans = linearLayoutBiggestFans;
    this.linearLayoutFollow = linearLayoutFollow;
    this.linearLayoutFollowers = linearLayoutFollowers;
    this.linearLayoutFollowing = linearLayoutFollowing;
    this.linearLayoutPrivateMessage = linearLayoutPrivateMessage;
    this.recyclerViewTopFans = recyclerViewTopFans;
    this.textViewBroadcasterLevel = textViewBroadcasterLevel;
    this.textViewChumsID = textViewChumsID;
    this.textViewClose = textViewClose;
    this.textViewFollowing = textViewFollowing;
    this.textViewGems = textViewGems;
    this.textViewGiverLevel = textViewGiverLevel;
    this.textViewLocation = textViewLocation;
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

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root view that bind received, so changes made through it affect the
    // inflated layout.
    return rootView;
  }

  @NonNull
  public static DialogUserMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root is created detached and gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because with true LayoutInflater returns the
    // parent instead of the layout root. bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.dialog_user_main, parent, false);
    if (attachToParent) {
      // Attaching happens here, after inflation. With attachToParent true a null parent makes this
      // call fail, so parent is only optional when attachToParent is false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step stores the id it is about to look up before searching, so a null result breaks
      // out with id naming exactly that view. For example, if frameLayoutVip is missing, id still
      // holds R.id.frameLayoutVip when the block exits.
      id = R.id.buttonLiveStatus;
      // findViewById searches the root and every descendant and returns the first match, so a
      // duplicated id binds whichever view is found first. The generic return is cast to the
      // variable's type, so a view of another class with this id throws ClassCastException instead
      // of taking the missing-view path.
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

      id = R.id.linearLayoutBiggestFans;
      LinearLayout linearLayoutBiggestFans = rootView.findViewById(id);
      if (linearLayoutBiggestFans == null) {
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

      id = R.id.textViewClose;
      TextView textViewClose = rootView.findViewById(id);
      if (textViewClose == null) {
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

      // The second RecyclerView. Like recyclerViewTopFans it is required, so a layout without it
      // fails to bind.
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

      id = R.id.view_line_follow;
      // Accepts any view class, since the variable is a plain View.
      View viewLineFollow = rootView.findViewById(id);
      if (viewLineFollow == null) {
        break missingId;
      }

      id = R.id.view_line_following;
      View viewLineFollowing = rootView.findViewById(id);
      if (viewLineFollowing == null) {
        break missingId;
      }

      // Reached only when all thirty-one lookups succeeded. The root is cast to RelativeLayout
      // only here, so a root of the wrong type fails only after every child was found.
      return new DialogUserMainBinding((RelativeLayout) rootView, buttonLiveStatus,
          frameLayoutNoData, frameLayoutVip, imageButtonBack, imageViewAvatar, imageViewSex,
          imageViewVip, ivFuzzy, ivUserLevel, linearLayoutBiggestFans, linearLayoutFollow,
          linearLayoutFollowers, linearLayoutFollowing, linearLayoutPrivateMessage,
          recyclerViewTopFans, textViewBroadcasterLevel, textViewChumsID, textViewClose,
          textViewFollowing, textViewGems, textViewGiverLevel, textViewLocation, textViewName,
          textViewSignature, tvFansTitle, tvFollowing, tvFollows, userMainRecycleview,
          userMainTextAttention, viewLineFollow, viewLineFollowing);
    }
    // id holds the identifier of the first view not found, and getResourceName turns it into a
    // package:id/name string for the message. Views later in the order are never checked or
    // reported in the same failure.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a caller catching that type also catches missing layout
    // entries; nothing is returned here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
