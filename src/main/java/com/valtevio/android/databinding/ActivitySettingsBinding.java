/*
 * Binds the settings screen layout to typed view references. The inflate methods build
 * R.layout.activity_settings and hand the root to bind. Bind looks up eight required child views
 * by ID and passes them, with the root cast to LinearLayout, to the private constructor. Every
 * reference is final and set once, so a binding describes one view tree for its whole life. If any
 * lookup fails, bind throws instead of returning a partly filled object.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;
import com.google.android.gms.ads.AdView;

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it typed as LinearLayout rather than
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout adContainerOwn;

  @NonNull
  public final AdView adViewOwn;

  @NonNull
  public final ImageButton imageButtonBack;

  @NonNull
  public final RecyclerView recyclerViewSettings;

  @NonNull
  public final Switch switchDataCollection;

  @NonNull
  public final TextView textViewDataCollectionStatus;

  @NonNull
  public final TextView textViewID;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null;
   * the constructor stores them without checking again.
   */
  private ActivitySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout adContainerOwn, @NonNull AdView adViewOwn,
      @NonNull ImageButton imageButtonBack, @NonNull RecyclerView recyclerViewSettings,
      @NonNull Switch switchDataCollection, @NonNull TextView textViewDataCollectionStatus,
      @NonNull TextView textViewID, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.adContainerOwn = adContainerOwn;
    this.adViewOwn = adViewOwn;
    this.imageButtonBack = imageButtonBack;
    this.recyclerViewSettings = recyclerViewSettings;
    this.switchDataCollection = switchDataCollection;
    this.textViewDataCollectionStatus = textViewDataCollectionStatus;
    this.textViewID = textViewID;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout params by a container;
    // the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the view afterwards, so parent only supplies layout params
    // during inflation; with attachToParent true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing, keeping its ID for the error.
    int id;
    missingId: {
      // The id is set before each lookup, so on a null result it still names that view; lookups
      // run in this fixed order, so with both ad views absent the error names adContainer_own.
      id = R.id.adContainer_own;
      RelativeLayout adContainerOwn = rootView.findViewById(id);
      if (adContainerOwn == null) {
        break missingId;
      }

      id = R.id.ad_view_own;
      AdView adViewOwn = rootView.findViewById(id);
      if (adViewOwn == null) {
        break missingId;
      }

      id = R.id.imageButtonBack;
      ImageButton imageButtonBack = rootView.findViewById(id);
      if (imageButtonBack == null) {
        break missingId;
      }

      id = R.id.recyclerViewSettings;
      RecyclerView recyclerViewSettings = rootView.findViewById(id);
      if (recyclerViewSettings == null) {
        break missingId;
      }

      id = R.id.switchDataCollection;
      Switch switchDataCollection = rootView.findViewById(id);
      if (switchDataCollection == null) {
        break missingId;
      }

      id = R.id.textViewDataCollectionStatus;
      TextView textViewDataCollectionStatus = rootView.findViewById(id);
      if (textViewDataCollectionStatus == null) {
        break missingId;
      }

      id = R.id.textViewID;
      TextView textViewID = rootView.findViewById(id);
      if (textViewID == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // ClassCastException rather than with the missing-view message.
      return new ActivitySettingsBinding((LinearLayout) rootView, adContainerOwn, adViewOwn,
          imageButtonBack, recyclerViewSettings, switchDataCollection, textViewDataCollectionStatus,
          textViewID, toolbar);
    }
    // Only the first missing view is named, by its full resource name, for example "Missing
    // required view with ID: com.valtevio.android:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
