/*
 * Holds the inflated layout_super_admin_menu tree: a CardView root with two LinearLayout children,
 * linearLayoutBlock and linearLayoutEndLive. Both inflate overloads end in bind, which resolves
 * the two children in that order and builds the holder only when both exist.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class LayoutSuperAdminMenuBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout linearLayoutBlock;

  @NonNull
  public final LinearLayout linearLayoutEndLive;

  private LayoutSuperAdminMenuBinding(@NonNull CardView rootView,
      @NonNull LinearLayout linearLayoutBlock, @NonNull LinearLayout linearLayoutEndLive) {
    this.rootView = rootView;
    this.linearLayoutBlock = linearLayoutBlock;
    this.linearLayoutEndLive = linearLayoutEndLive;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSuperAdminMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSuperAdminMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_super_admin_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSuperAdminMenuBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the constructor and reaches the throw below, with
    // id still set to the lookup that failed; if linearLayoutBlock is missing, linearLayoutEndLive
    // is never searched for.
    missingId: {
      id = R.id.linearLayoutBlock;
      LinearLayout linearLayoutBlock = rootView.findViewById(id);
      if (linearLayoutBlock == null) {
        break missingId;
      }

      id = R.id.linearLayoutEndLive;
      LinearLayout linearLayoutEndLive = rootView.findViewById(id);
      if (linearLayoutEndLive == null) {
        break missingId;
      }

      // The root is cast to CardView; a layout whose root is another type throws
      // ClassCastException here, after both children were found.
      return new LayoutSuperAdminMenuBinding((CardView) rootView, linearLayoutBlock,
          linearLayoutEndLive);
    }
    // getResourceName turns the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
