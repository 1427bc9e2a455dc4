/*
 * Binds the layout_clan_menu layout, a LinearLayout root with three LinearLayout rows, to typed
 * fields. inflate builds the tree from the layout and passes its root to bind. bind finds the
 * three rows in a fixed order. It builds the instance only when all three are present, and
 * otherwise throws with the name of the first missing id.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class LayoutClanMenuBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayoutAdmin;

  @NonNull
  public final LinearLayout linearLayoutFeaturedChummy;

  @NonNull
  public final LinearLayout linearLayoutRemove;

  private LayoutClanMenuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayoutAdmin, @NonNull LinearLayout linearLayoutFeaturedChummy,
      @NonNull LinearLayout linearLayoutRemove) {
    this.rootView = rootView;
    this.linearLayoutAdmin = linearLayoutAdmin;
    this.linearLayoutFeaturedChummy = linearLayoutFeaturedChummy;
    this.linearLayoutRemove = linearLayoutRemove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutClanMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutClanMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; adding the root to it happens in the branch below.
    View root = inflater.inflate(R.layout.layout_clan_menu, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutClanMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The rows are checked in the order admin, featured, remove; if the admin and remove rows are
    // both absent, only linearLayoutAdmin is reported.
    missingId: {
      id = R.id.linearLayoutAdmin;
      LinearLayout linearLayoutAdmin = rootView.findViewById(id);
      if (linearLayoutAdmin == null) {
        break missingId;
      }

      id = R.id.linearLayoutFeaturedChummy;
      LinearLayout linearLayoutFeaturedChummy = rootView.findViewById(id);
      if (linearLayoutFeaturedChummy == null) {
        break missingId;
      }

      id = R.id.linearLayoutRemove;
      LinearLayout linearLayoutRemove = rootView.findViewById(id);
      if (linearLayoutRemove == null) {
        break missingId;
      }

      // The cast runs once all three rows are found and throws ClassCastException if the root is
      // not a LinearLayout.
      return new LayoutClanMenuBinding((LinearLayout) rootView, linearLayoutAdmin,
          linearLayoutFeaturedChummy, linearLayoutRemove);
    }
    // For a missing remove row this yields com.valtevio.android:id/linearLayoutRemove.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break; a complete pass returns inside the labeled block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
