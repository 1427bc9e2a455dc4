/*
 * Wraps the inflated dialog_unity_ads layout so callers reach its close image, its two text views
 * and its LinearLayout root through typed fields instead of repeated lookups. Both inflate
 * overloads end in bind. bind looks up each required child by id in a fixed order, then either
 * builds the binding or throws with the first id it could not find.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class DialogUnityAdsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout layoutUnityAds;

  @NonNull
  public final TextView tvDialogUnityAdsContext;

  @NonNull
  public final TextView tvDialogUnityAdsOk;

  private DialogUnityAdsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout layoutUnityAds, @NonNull TextView tvDialogUnityAdsContext,
      @NonNull TextView tvDialogUnityAdsOk) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.layoutUnityAds = layoutUnityAds;
    this.tvDialogUnityAdsContext = tvDialogUnityAdsContext;
    this.tvDialogUnityAdsOk = tvDialogUnityAdsOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnityAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnityAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because with true LayoutInflater would return the
    // parent rather than the layout root, and bind must receive the layout root.
    View root = inflater.inflate(R.layout.dialog_unity_ads, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null despite its
      // @Nullable mark.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnityAdsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // No lookup here: layoutUnityAds is the root view itself cast to LinearLayout, so it and
      // getRoot() return the same object. A root of another type throws ClassCastException.
      LinearLayout layoutUnityAds = (LinearLayout) rootView;

      id = R.id.tv_dialog_unity_ads_context;
      TextView tvDialogUnityAdsContext = rootView.findViewById(id);
      if (tvDialogUnityAdsContext == null) {
        break missingId;
      }

      id = R.id.tv_dialog_unity_ads_ok;
      TextView tvDialogUnityAdsOk = rootView.findViewById(id);
      if (tvDialogUnityAdsOk == null) {
        break missingId;
      }

      return new DialogUnityAdsBinding((LinearLayout) rootView, ivClose, layoutUnityAds,
          tvDialogUnityAdsContext, tvDialogUnityAdsOk);
    }
    // Turns the numeric id of the first missing view into its resource name. For example, a
    // missing tv_dialog_unity_ads_ok gives a message ending in package:id/tv_dialog_unity_ads_ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
