/*
 * Holds typed references to the views of the activity_end_live layout, so callers do not have to
 * look each one up again. A caller either inflates the layout through one of the two inflate
 * methods, both of which end in bind, or passes an already inflated tree straight to bind. bind
 * looks up every child by its resource ID and throws a NullPointerException naming the first ID it
 * cannot find. Otherwise it hands all the views to the private constructor, so every public field
 * of a returned instance is non-null. The root is a ScrollView, reached through getRoot.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Nothing changes after construction: every field is final and assigned once, and bind is the only
 * caller of the private constructor, so no instance exists without passing its checks.
 */
public final class ActivityEndLiveBinding implements ViewBinding {
  /**
   * This is private and typed as ScrollView so that getRoot can return that narrower type instead
   * of the plain View declared by ViewBinding.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button buttonBack;

  @NonNull
  public final Button buttonCall;

  @NonNull
  public final ImageView imageViewAvatar;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final ImageView imageViewImages;

  @NonNull
  public final LinearLayout linearLayoutError;

  @NonNull
  public final LinearLayout linearLayoutInfo;

  @NonNull
  public final LinearLayout linearLayoutSummary;

  /**
   * This ad container from the mobile ads library is looked up like any other child, so a layout
   * without it makes bind fail.
   */
  @NonNull
  public final NativeAdView nativeViewEndLive;

  @NonNull
  public final TextView publishStopName;

  @NonNull
  public final RatingBar starRatingBar;

  @NonNull
  public final TextView textViewAdvertiser;

  @NonNull
  public final TextView textViewBody;

  @NonNull
  public final TextView textViewDuration;

  @NonNull
  public final TextView textViewGems;

  @NonNull
  public final TextView textViewHeadline;

  @NonNull
  public final TextView textViewLikes;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewNoOfGems;

  @NonNull
  public final TextView textViewNoOfLikes;

  @NonNull
  public final TextView textViewNoOfViewers;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final TextView textViewStore;

  @NonNull
  public final TextView textViewViewers;

  /**
   * The constructor is reached only from bind, which has already rejected null for each view. It
   * does no checks of its own and stores the arguments in parameter order.
   */
  private ActivityEndLiveBinding(@NonNull ScrollView rootView, @NonNull Button buttonBack,
      @NonNull Button buttonCall, @NonNull ImageView imageViewAvatar, @NonNull ImageView imageViewIcon,
      @NonNull ImageView imageViewImages, @NonNull LinearLayout linearLayoutError,
      @NonNull LinearLayout linearLayoutInfo, @NonNull LinearLayout linearLayoutSummary,
      @NonNull NativeAdView nativeViewEndLive, @NonNull TextView publishStopName,
      @NonNull RatingBar starRatingBar, @NonNull TextView textViewAdvertiser,
      @NonNull TextView textViewBody, @NonNull TextView textViewDuration,
      @NonNull TextView textViewGems, @NonNull TextView textViewHeadline,
      @NonNull TextView textViewLikes, @NonNull TextView textViewName,
      @NonNull TextView textViewNoOfGems, @NonNull TextView textViewNoOfLikes,
      @NonNull TextView textViewNoOfViewers, @NonNull TextView textViewPrice,
      @NonNull TextView textViewStore, @NonNull TextView textViewViewers) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonCall = buttonCall;
    this.imageViewAvatar = imageViewAvatar;
    this.imageViewIcon = imageViewIcon;
    this.imageViewImages = imageViewImages;
    this.linearLayoutError = linearLayoutError;
    this.linearLayoutInfo = linearLayoutInfo;
    this.linearLayoutSummary = linearLayoutSummary;
    this.nativeViewEndLive = nativeViewEndLive;
    this.publishStopName = publishStopName;
    this.starRatingBar = starRatingBar;
    this.textViewAdvertiser = textViewAdvertiser;
    this.textViewBody = textViewBody;
    this.textViewDuration = textViewDuration;
    this.textViewGems = textViewGems;
    this.textViewHeadline = textViewHeadline;
    this.textViewLikes = textViewLikes;
    this.textViewName = textViewName;
    this.textViewNoOfGems = textViewNoOfGems;
    this.textViewNoOfLikes = textViewNoOfLikes;
    this.textViewNoOfViewers = textViewNoOfViewers;
    this.textViewPrice = textViewPrice;
    this.textViewStore = textViewStore;
    this.textViewViewers = textViewViewers;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEndLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEndLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout parameters from
    // parent while leaving attachment to the next step. parent must be non-null whenever
    // attachToParent is true, because it is dereferenced there.
    View root = inflater.inflate(R.layout.activity_end_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens right after inflation, so a layout missing one of the IDs fails here instead
    // of at some later use of a field.
    return bind(root);
  }

  @NonNull
  public static ActivityEndLiveBinding bind(@NonNull View rootView) {
    // This is assigned just before each lookup, so after a break out of the labeled block it still
    // holds the ID of the view that was not found.
    int id;
    // In this labeled block, each failed lookup breaks out to the error path below, and only
    // reaching the end of the block returns a binding. Lookups run in field order, so if both
    // buttonBack and buttonCall were absent, the message would name only buttonBack.
    missingId: {
      id = R.id.buttonBack;
      // findViewById searches rootView and its descendants. If a view with this ID has a different
      // class, the implicit cast on assignment throws ClassCastException instead of reaching the
      // missing-ID message.
      Button buttonBack = rootView.findViewById(id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonCall;
      Button buttonCall = rootView.findViewById(id);
      if (buttonCall == null) {
        break missingId;
      }

      id = R.id.imageViewAvatar;
      ImageView imageViewAvatar = rootView.findViewById(id);
      if (imageViewAvatar == null) {
        break missingId;
      }

      id = R.id.imageViewIcon;
      ImageView imageViewIcon = rootView.findViewById(id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.imageViewImages;
      ImageView imageViewImages = rootView.findViewById(id);
      if (imageViewImages == null) {
        break missingId;
      }

      id = R.id.linearLayoutError;
      LinearLayout linearLayoutError = rootView.findViewById(id);
      if (linearLayoutError == null) {
        break missingId;
      }

      id = R.id.linearLayoutInfo;
      LinearLayout linearLayoutInfo = rootView.findViewById(id);
      if (linearLayoutInfo == null) {
        break missingId;
      }

      id = R.id.linearLayoutSummary;
      LinearLayout linearLayoutSummary = rootView.findViewById(id);
      if (linearLayoutSummary == null) {
        break missingId;
      }

      // The resource names here and for publish_stop_name differ in form from their field names,
      // so searching the layout needs the resource spelling.
      id = R.id.native_view_end_live;
      NativeAdView nativeViewEndLive = rootView.findViewById(id);
      if (nativeViewEndLive == null) {
        break missingId;
      }

      id = R.id.publish_stop_name;
      TextView publishStopName = rootView.findViewById(id);
      if (publishStopName == null) {
        break missingId;
      }

      id = R.id.starRatingBar;
      RatingBar starRatingBar = rootView.findViewById(id);
      if (starRatingBar == null) {
        break missingId;
      }

      id = R.id.textViewAdvertiser;
      TextView textViewAdvertiser = rootView.findViewById(id);
      if (textViewAdvertiser == null) {
        break missingId;
      }

      id = R.id.textViewBody;
      TextView textViewBody = rootView.findViewById(id);
      if (textViewBody == null) {
        break missingId;
      }

      id = R.id.textViewDuration;
      TextView textViewDuration = rootView.findViewById(id);
      if (textViewDuration == null) {
        break missingId;
      }

      id = R.id.textViewGems;
      TextView textViewGems = rootView.findViewById(id);
      if (textViewGems == null) {
        break missingId;
      }

      id = R.id.textViewHeadline;
      TextView textViewHeadline = rootView.findViewById(id);
      if (textViewHeadline == null) {
        break missingId;
      }

      id = R.id.textViewLikes;
      TextView textViewLikes = rootView.findViewById(id);
      if (textViewLikes == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = rootView.findViewById(id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewNoOfGems;
      TextView textViewNoOfGems = rootView.findViewById(id);
      if (textViewNoOfGems == null) {
        break missingId;
      }

      id = R.id.textViewNoOfLikes;
      TextView textViewNoOfLikes = rootView.findViewById(id);
      if (textViewNoOfLikes == null) {
        break missingId;
      }

      id = R.id.textViewNoOfViewers;
      TextView textViewNoOfViewers = rootView.findViewById(id);
      if (textViewNoOfViewers == null) {
        break missingId;
      }

      id = R.id.textViewPrice;
      TextView textViewPrice = rootView.findViewById(id);
      if (textViewPrice == null) {
        break missingId;
      }

      id = R.id.textViewStore;
      TextView textViewStore = rootView.findViewById(id);
      if (textViewStore == null) {
        break missingId;
      }

      id = R.id.textViewViewers;
      TextView textViewViewers = rootView.findViewById(id);
      if (textViewViewers == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ScrollView. Any other root throws
      // ClassCastException here, even when every child was found.
      return new ActivityEndLiveBinding((ScrollView) rootView, buttonBack, buttonCall,
          imageViewAvatar, imageViewIcon, imageViewImages, linearLayoutError, linearLayoutInfo,
          linearLayoutSummary, nativeViewEndLive, publishStopName, starRatingBar, textViewAdvertiser,
          textViewBody, textViewDuration, textViewGems, textViewHeadline, textViewLikes, textViewName,
          textViewNoOfGems, textViewNoOfLikes, textViewNoOfViewers, textViewPrice, textViewStore,
          textViewViewers);
    }
    // getResourceName gives the qualified package:type/entry name, so the message points to the
    // exact layout ID that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull promise made by bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
