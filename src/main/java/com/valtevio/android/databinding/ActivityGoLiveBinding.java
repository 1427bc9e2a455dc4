/*
 * Gives typed access to the views of the activity_go_live layout. A static inflate or bind call
 * checks that each of thirty child IDs resolves under a RelativeLayout root, and stores the
 * results in public final fields. Both inflate overloads end in bind, so the lookups and the
 * missing-view error live in one place. The holder keeps no other state: once built, its fields
 * never change and point into the single view tree it was bound to, and getRoot returns the top of
 * that tree for a host to display.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Every field is final and set once in the private constructor, so instances come only from bind,
 * either directly or through one of the inflate overloads.
 */
public final class ActivityGoLiveBinding implements ViewBinding {
  /**
   * The top of the bound tree, returned by getRoot. bind casts the given view to RelativeLayout,
   * so a root of another type ends binding with ClassCastException rather than with the
   * missing-view error.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addLivingClose;

  @NonNull
  public final ImageButton btnStartLiving;

  @NonNull
  public final EditText editTextTopic;

  @NonNull
  public final ImageView imageViewAudio;

  @NonNull
  public final ImageView imageViewFacebook;

  @NonNull
  public final ImageView imageViewFilter;

  @NonNull
  public final ImageView imageViewInstagram;

  @NonNull
  public final ImageView imageViewLoading;

  @NonNull
  public final ImageView imageViewStickers;

  @NonNull
  public final ImageView imageViewTwitter;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayoutBack;

  @NonNull
  public final LinearLayout linearLayoutBroadcast;

  @NonNull
  public final LinearLayout linearLayoutBroadcastType;

  @NonNull
  public final LinearLayout linearLayoutGoLive;

  @NonNull
  public final LinearLayout linearLayoutNavigation;

  @NonNull
  public final LinearLayout llFacebook;

  @NonNull
  public final LinearLayout llInstagram;

  @NonNull
  public final LinearLayout llTwitter;

  /**
   * Refers to the same object as rootView, because bind takes it from the root itself rather than
   * searching for it by ID.
   */
  @NonNull
  public final RelativeLayout relativeLayoutGoLive;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textViewBack;

  @NonNull
  public final TextView textViewGroupCall;

  @NonNull
  public final TextView textViewPartyRoomBroadcast;

  @NonNull
  public final TextView textViewPk;

  @NonNull
  public final TextView textViewPrivateBroadcast;

  @NonNull
  public final TextView textViewPublicBroadcast;

  @NonNull
  public final TextView textViewVIProom;

  @NonNull
  public final FrameLayout unityadsAddLivingLayoutRoot;

  /**
   * Declared as TXCloudVideoView, so the element with the video_view ID must be that class or a
   * subclass for the implicit cast in bind to pass.
   */
  @NonNull
  public final TXCloudVideoView videoView;

  /**
   * Declared as plain View, so a widget of any type carrying the viewBackDrop ID satisfies bind.
   */
  @NonNull
  public final View viewBackDrop;

  /**
   * Private, so the only way in is bind, after every argument has been found non-null. Many
   * parameters share a type, so the order here must match the call in bind exactly; a swap would
   * still compile and silently put views in the wrong fields.
   */
  private ActivityGoLiveBinding(@NonNull RelativeLayout rootView, @NonNull ImageView addLivingClose,
      @NonNull ImageButton btnStartLiving, @NonNull EditText editTextTopic,
      @NonNull ImageView imageViewAudio, @NonNull ImageView imageViewFacebook,
      @NonNull ImageView imageViewFilter, @NonNull ImageView imageViewInstagram,
      @NonNull ImageView imageViewLoading, @NonNull ImageView imageViewStickers,
      @NonNull ImageView imageViewTwitter, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout linearLayoutBack, @NonNull LinearLayout linearLayoutBroadcast,
      @NonNull LinearLayout linearLayoutBroadcastType, @NonNull LinearLayout linearLayoutGoLive,
      @NonNull LinearLayout linearLayoutNavigation, @NonNull LinearLayout llFacebook,
      @NonNull LinearLayout llInstagram, @NonNull LinearLayout llTwitter,
      @NonNull RelativeLayout relativeLayoutGoLive, @NonNull ScrollView scrollView,
      @NonNull TextView textViewBack, @NonNull TextView textViewGroupCall,
      @NonNull TextView textViewPartyRoomBroadcast, @NonNull TextView textViewPk,
      @NonNull TextView textViewPrivateBroadcast, @NonNull TextView textViewPublicBroadcast,
      @NonNull TextView textViewVIProom, @NonNull FrameLayout unityadsAddLivingLayoutRoot,
      @NonNull TXCloudVideoView videoView, @NonNull View viewBackDrop) {
    this.rootView = rootView;
    this.addLivingClose = addLivingClose;
    this.btnStartLiving = btnStartLiving;
    this.editTextTopic = editTextTopic;
    this.imageViewAudio = imageViewAudio;
    this.imageViewFacebook = imageViewFacebook;
    this.imageViewFilter = imageViewFilter;
    this.imageViewInstagram = imageViewInstagram;
    this.imageViewLoading = imageViewLoading;
    this.imageViewStickers = imageViewStickers;
    this.imageViewTwitter = imageViewTwitter;
    this.linearLayout = linearLayout;
    this.linearLayoutBack = linearLayoutBack;
    this.linearLayoutBroadcast = linearLayoutBroadcast;
    this.linearLayoutBroadcastType = linearLayoutBroadcastType;
    this.linearLayoutGoLive = linearLayoutGoLive;
    this.linearLayoutNavigation = linearLayoutNavigation;
    this.llFacebook = llFacebook;
    this.llInstagram = llInstagram;
    this.llTwitter = llTwitter;
    this.relativeLayoutGoLive = relativeLayoutGoLive;
    this.scrollView = scrollView;
    this.textViewBack = textViewBack;
    this.textViewGroupCall = textViewGroupCall;
    this.textViewPartyRoomBroadcast = textViewPartyRoomBroadcast;
    this.textViewPk = textViewPk;
    this.textViewPrivateBroadcast = textViewPrivateBroadcast;
    this.textViewPublicBroadcast = textViewPublicBroadcast;
    this.textViewVIProom = textViewVIProom;
    this.unityadsAddLivingLayoutRoot = unityadsAddLivingLayoutRoot;
    this.videoView = videoView;
    this.viewBackDrop = viewBackDrop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout object that was passed to bind, not a copy; after the
    // one-argument inflate it is not attached to any parent yet.
    return rootView;
  }

  @NonNull
  public static ActivityGoLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the three-argument overload never
    // reaches parent.addView on this path.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because addView is then
   * called on it directly.
   */
  @NonNull
  public static ActivityGoLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so parent only supplies LayoutParams for the root. With
    // true, LayoutInflater would return parent instead of the new root, and bind would search the
    // wrong view; attaching by hand below avoids that.
    View root = inflater.inflate(R.layout.activity_go_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree, including one inflated elsewhere, since findViewById searches rootView
   * and its descendants. On success, the thirty found views plus the root go to the constructor in
   * a single call.
   */
  @NonNull
  public static ActivityGoLiveBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // The labelled block serves as a forward jump: each break skips the constructor call and lands
    // on the error code after the block. id is reassigned before every lookup, so at the break it
    // holds exactly the ID that just returned null.
    missingId: {
      id = R.id.add_living_close;
      // findViewById is generic, so each assignment like this one casts implicitly. A view with
      // the right ID but the wrong class throws ClassCastException here instead of taking the
      // missing-view path.
      ImageView addLivingClose = rootView.findViewById(id);
      if (addLivingClose == null) {
        break missingId;
      }

      id = R.id.btn_start_living;
      ImageButton btnStartLiving = rootView.findViewById(id);
      if (btnStartLiving == null) {
        break missingId;
      }

      id = R.id.editTextTopic;
      EditText editTextTopic = rootView.findViewById(id);
      if (editTextTopic == null) {
        break missingId;
      }

      id = R.id.imageViewAudio;
      ImageView imageViewAudio = rootView.findViewById(id);
      if (imageViewAudio == null) {
        break missingId;
      }

      id = R.id.imageViewFacebook;
      ImageView imageViewFacebook = rootView.findViewById(id);
      if (imageViewFacebook == null) {
        break missingId;
      }

      id = R.id.imageViewFilter;
      ImageView imageViewFilter = rootView.findViewById(id);
      if (imageViewFilter == null) {
        break missingId;
      }

      id = R.id.imageViewInstagram;
      ImageView imageViewInstagram = rootView.findViewById(id);
      if (imageViewInstagram == null) {
        break missingId;
      }

      id = R.id.imageViewLoading;
      ImageView imageViewLoading = rootView.findViewById(id);
      if (imageViewLoading == null) {
        break missingId;
      }

      id = R.id.imageViewStickers;
      ImageView imageViewStickers = rootView.findViewById(id);
      if (imageViewStickers == null) {
        break missingId;
      }

      id = R.id.imageViewTwitter;
      ImageView imageViewTwitter = rootView.findViewById(id);
      if (imageViewTwitter == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayoutBack;
      LinearLayout linearLayoutBack = rootView.findViewById(id);
      if (linearLayoutBack == null) {
        break missingId;
      }

      id = R.id.linearLayoutBroadcast;
      LinearLayout linearLayoutBroadcast = rootView.findViewById(id);
      if (linearLayoutBroadcast == null) {
        break missingId;
      }

      id = R.id.linearLayoutBroadcastType;
      LinearLayout linearLayoutBroadcastType = rootView.findViewById(id);
      if (linearLayoutBroadcastType == null) {
        break missingId;
      }

      id = R.id.linearLayoutGoLive;
      LinearLayout linearLayoutGoLive = rootView.findViewById(id);
      if (linearLayoutGoLive == null) {
        break missingId;
      }

      id = R.id.linearLayoutNavigation;
      LinearLayout linearLayoutNavigation = rootView.findViewById(id);
      if (linearLayoutNavigation == null) {
        break missingId;
      }

      id = R.id.ll_facebook;
      LinearLayout llFacebook = rootView.findViewById(id);
      if (llFacebook == null) {
        break missingId;
      }

      id = R.id.ll_instagram;
      LinearLayout llInstagram = rootView.findViewById(id);
      if (llInstagram == null) {
        break missingId;
      }

      id = R.id.ll_twitter;
      LinearLayout llTwitter = rootView.findViewById(id);
      if (llTwitter == null) {
        break missingId;
      }

      // No lookup here, because the root itself is cast. A root that is not a RelativeLayout
      // therefore throws ClassCastException, but only after the nineteen earlier lookups have
      // passed.
      RelativeLayout relativeLayoutGoLive = (RelativeLayout) rootView;

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textViewBack;
      TextView textViewBack = rootView.findViewById(id);
      if (textViewBack == null) {
        break missingId;
      }

      id = R.id.textViewGroupCall;
      TextView textViewGroupCall = rootView.findViewById(id);
      if (textViewGroupCall == null) {
        break missingId;
      }

      id = R.id.textViewPartyRoomBroadcast;
      TextView textViewPartyRoomBroadcast = rootView.findViewById(id);
      if (textViewPartyRoomBroadcast == null) {
        break missingId;
      }

      id = R.id.textViewPk;
      TextView textViewPk = rootView.findViewById(id);
      if (textViewPk == null) {
        break missingId;
      }

      id = R.id.textViewPrivateBroadcast;
      TextView textViewPrivateBroadcast = rootView.findViewById(id);
      if (textViewPrivateBroadcast == null) {
        break missingId;
      }

      id = R.id.textViewPublicBroadcast;
      TextView textViewPublicBroadcast = rootView.findViewById(id);
      if (textViewPublicBroadcast == null) {
        break missingId;
      }

      id = R.id.textViewVIProom;
      TextView textViewVIProom = rootView.findViewById(id);
      if (textViewVIProom == null) {
        break missingId;
      }

      id = R.id.unityads_add_living_layout_root;
      FrameLayout unityadsAddLivingLayoutRoot = rootView.findViewById(id);
      if (unityadsAddLivingLayoutRoot == null) {
        break missingId;
      }

      id = R.id.video_view;
      TXCloudVideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.viewBackDrop;
      View viewBackDrop = rootView.findViewById(id);
      if (viewBackDrop == null) {
        break missingId;
      }

      // Reached only when all thirty lookups returned non-null. The root is passed twice, once as
      // rootView and once as relativeLayoutGoLive, so both fields share one object.
      return new ActivityGoLiveBinding((RelativeLayout) rootView, addLivingClose, btnStartLiving,
          editTextTopic, imageViewAudio, imageViewFacebook, imageViewFilter, imageViewInstagram,
          imageViewLoading, imageViewStickers, imageViewTwitter, linearLayout, linearLayoutBack,
          linearLayoutBroadcast, linearLayoutBroadcastType, linearLayoutGoLive,
          linearLayoutNavigation, llFacebook, llInstagram, llTwitter, relativeLayoutGoLive,
          scrollView, textViewBack, textViewGroupCall, textViewPartyRoomBroadcast, textViewPk,
          textViewPrivateBroadcast, textViewPublicBroadcast, textViewVIProom,
          unityadsAddLivingLayoutRoot, videoView, viewBackDrop);
    }
    // getResourceName turns the numeric ID into package:type/entry form; for example, an absent
    // video view yields com.valtevio.android:id/video_view. An ID unknown to rootView's resources
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as NullPointerException, the same type as a plain null dereference, so
    // only the message tells a caller which view was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
