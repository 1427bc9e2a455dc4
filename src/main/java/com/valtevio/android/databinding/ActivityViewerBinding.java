/*
 * Binds the viewer layout, whose root is a FrameLayout, to typed references for a video view, two
 * GIF image views and a view flipper. inflate builds the tree and passes its root to bind. bind
 * checks four child ids in order and throws on the first one that is absent; otherwise it returns
 * an instance with every field set. The root is exposed twice, through getRoot and as
 * frameLivingRootContainer.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

import pl.droidsonroids.gif.GifImageView;

public final class ActivityViewerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as the root view, not a child of it; bind assigns it by casting the root
   * instead of looking it up.
   */
  @NonNull
  public final FrameLayout frameLivingRootContainer;

  @NonNull
  public final GifImageView gifImageViewGift;

  @NonNull
  public final GifImageView gifImageViewGift2;

  @NonNull
  public final TXCloudVideoView videoView;

  @NonNull
  public final ViewFlipper viewFlipper;

  private ActivityViewerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameLivingRootContainer, @NonNull GifImageView gifImageViewGift,
      @NonNull GifImageView gifImageViewGift2, @NonNull TXCloudVideoView videoView,
      @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.frameLivingRootContainer = frameLivingRootContainer;
    this.gifImageViewGift = gifImageViewGift;
    this.gifImageViewGift2 = gifImageViewGift2;
    this.videoView = videoView;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build the root's layout params and never attaches;
    // attaching is left to addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    missingId: {
      // The container is the root itself, so this step cannot fail and sets no id; a root that is
      // not a FrameLayout throws ClassCastException here, before any lookup.
      FrameLayout frameLivingRootContainer = (FrameLayout) rootView;

      id = R.id.gifImageViewGift;
      GifImageView gifImageViewGift = rootView.findViewById(id);
      if (gifImageViewGift == null) {
        break missingId;
      }

      id = R.id.gifImageViewGift2;
      GifImageView gifImageViewGift2 = rootView.findViewById(id);
      if (gifImageViewGift2 == null) {
        break missingId;
      }

      id = R.id.video_view;
      TXCloudVideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = rootView.findViewById(id);
      if (viewFlipper == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root is passed twice, once as the root
      // and once as the container field.
      return new ActivityViewerBinding((FrameLayout) rootView, frameLivingRootContainer,
          gifImageViewGift, gifImageViewGift2, videoView, viewFlipper);
    }
    // id holds the last lookup attempted, so the message names the first of the four views that
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
