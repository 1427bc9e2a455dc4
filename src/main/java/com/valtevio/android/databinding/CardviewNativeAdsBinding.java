/*
 * Wraps the native-ad card layout so callers get typed references to its thirteen child views and
 * the NativeAdView root without repeated lookups. Both inflate overloads lead into bind, which
 * resolves every child once by id and passes them all to the private constructor, so a built
 * binding never holds a null field. A layout that lacks any listed id fails in bind with a
 * NullPointerException naming that id, instead of failing later when a field is used. The fields
 * are final and set once, so a binding stays tied to one inflated view tree for its whole life.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class CardviewNativeAdsBinding implements ViewBinding {
  /**
   * Kept private and typed as NativeAdView; callers reach it through getRoot, which also meets the
   * ViewBinding contract.
   */
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final Button buttonCall;

  @NonNull
  public final FrameLayout frameLayoutAds;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final ImageView imageViewImages;

  @NonNull
  public final LinearLayout linearLayoutAds;

  @NonNull
  public final LinearLayout linearLayoutInfo;

  @NonNull
  public final RatingBar starRatingBar;

  @NonNull
  public final TextView textViewAdvertiser;

  @NonNull
  public final TextView textViewBody;

  @NonNull
  public final TextView textViewHeadline;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final TextView textViewStore;

  @NonNull
  public final View view;

  /**
   * Private so that instances come only from bind, after every argument has been checked for null.
   */
  private CardviewNativeAdsBinding(@NonNull NativeAdView rootView, @NonNull Button buttonCall,
      @NonNull FrameLayout frameLayoutAds, @NonNull ImageView imageViewIcon,
      @NonNull ImageView imageViewImages, @NonNull LinearLayout linearLayoutAds,
      @NonNull LinearLayout linearLayoutInfo, @NonNull RatingBar starRatingBar,
      @NonNull TextView textViewAdvertiser, @NonNull TextView textViewBody,
      @NonNull TextView textViewHeadline, @NonNull TextView textViewPrice,
      @NonNull TextView textViewStore, @NonNull View view) {
    this.rootView = rootView;
    this.buttonCall = buttonCall;
    this.frameLayoutAds = frameLayoutAds;
    this.imageViewIcon = imageViewIcon;
    this.imageViewImages = imageViewImages;
    this.linearLayoutAds = linearLayoutAds;
    this.linearLayoutInfo = linearLayoutInfo;
    this.starRatingBar = starRatingBar;
    this.textViewAdvertiser = textViewAdvertiser;
    this.textViewBody = textViewBody;
    this.textViewHeadline = textViewHeadline;
    this.textViewPrice = textViewPrice;
    this.textViewStore = textViewStore;
    this.view = view;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout parameters are not resolved
   * against any container.
   */
  @NonNull
  public static CardviewNativeAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewNativeAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below; passing parent still lets the inflater build
    // the root's layout parameters from it.
    View root = inflater.inflate(R.layout.cardview_native_ads, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a child is missing the exception is thrown with root
    // already added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a NativeAdView, including one inflated elsewhere;
   * findViewById searches the root and its descendants. Checks run in field order, so with both
   * frameLayoutAds and view absent the error names frameLayoutAds.
   */
  @NonNull
  public static CardviewNativeAdsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.buttonCall;
      Button buttonCall = rootView.findViewById(id);
      if (buttonCall == null) {
        break missingId;
      }

      id = R.id.frameLayoutAds;
      FrameLayout frameLayoutAds = rootView.findViewById(id);
      if (frameLayoutAds == null) {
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

      id = R.id.linearLayoutAds;
      LinearLayout linearLayoutAds = rootView.findViewById(id);
      if (linearLayoutAds == null) {
        break missingId;
      }

      id = R.id.linearLayoutInfo;
      LinearLayout linearLayoutInfo = rootView.findViewById(id);
      if (linearLayoutInfo == null) {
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

      id = R.id.textViewHeadline;
      TextView textViewHeadline = rootView.findViewById(id);
      if (textViewHeadline == null) {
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

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a NativeAdView, even when every
      // child id was found.
      return new CardviewNativeAdsBinding((NativeAdView) rootView, buttonCall, frameLayoutAds,
          imageViewIcon, imageViewImages, linearLayoutAds, linearLayoutInfo, starRatingBar,
          textViewAdvertiser, textViewBody, textViewHeadline, textViewPrice, textViewStore, view);
    }
    // Turns the numeric id left by the break into its full resource name for the message, for
    // example the entry for textViewStore when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
