/*
 * Binds the fragment_follow layout to a LinearLayout root and five required children. One of them
 * is an included layout wrapped in its own LayoutFollowBinding rather than a single widget.
 * inflate passes the inflated tree to bind. bind resolves the ids in order, binds the follow_main
 * subtree as soon as it is found, and throws on the first id that does not resolve.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;
import com.google.android.gms.ads.AdView;

public final class FragmentFollowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout adContainerOwn;

  @NonNull
  public final AdView adViewOwn;

  /**
   * Holds a binding object, not a View; the views inside the included layout are reached through
   * its fields.
   */
  @NonNull
  public final LayoutFollowBinding followMain;

  @NonNull
  public final FrameLayout frameLayoutFollow;

  @NonNull
  public final Toolbar toolbar;

  private FragmentFollowBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout adContainerOwn, @NonNull AdView adViewOwn,
      @NonNull LayoutFollowBinding followMain, @NonNull FrameLayout frameLayoutFollow,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.adContainerOwn = adContainerOwn;
    this.adViewOwn = adViewOwn;
    this.followMain = followMain;
    this.frameLayoutFollow = frameLayoutFollow;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFollowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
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

      id = R.id.follow_main;
      // Looked up as a plain View because only its presence is checked here; its children are
      // resolved by LayoutFollowBinding.bind.
      View followMain = rootView.findViewById(id);
      if (followMain == null) {
        break missingId;
      }
      // Runs before frameLayoutFollow and toolbar are looked up, so anything this call throws
      // leaves bind before those checks are made.
      LayoutFollowBinding binding_followMain = LayoutFollowBinding.bind(followMain);

      id = R.id.frameLayoutFollow;
      FrameLayout frameLayoutFollow = rootView.findViewById(id);
      if (frameLayoutFollow == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Passes the nested binding, not the raw follow_main view, to the constructor. The cast
      // requires a LinearLayout root.
      return new FragmentFollowBinding((LinearLayout) rootView, adContainerOwn, adViewOwn,
          binding_followMain, frameLayoutFollow, toolbar);
    }
    // getResourceName yields the package:type/entry name of the id that ended the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
