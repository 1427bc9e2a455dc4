/*
 * Binds the cardview_vip_packages_detail layout: a CardView containing one TextView found by id.
 * inflate creates the views and delegates to bind. bind either returns an instance holding both
 * the root and the TextView or throws a NullPointerException naming the missing id.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class CardviewVipPackagesDetailBinding implements ViewBinding {
  /**
   * The CardView root, returned by getRoot with its concrete type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView textViewPackageItemName;

  private CardviewVipPackagesDetailBinding(@NonNull CardView rootView,
      @NonNull TextView textViewPackageItemName) {
    this.rootView = rootView;
    this.textViewPackageItemName = textViewPackageItemName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewVipPackagesDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Called without a parent, so the root is not attached and the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewVipPackagesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. The following lines attach only if attachToParent is
    // true, and that path needs parent to be non-null.
    View root = inflater.inflate(R.layout.cardview_vip_packages_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewVipPackagesDetailBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // The block holds a single lookup. Breaking out means textViewPackageItemName was not found.
    missingId: {
      id = R.id.textViewPackageItemName;
      TextView textViewPackageItemName = rootView.findViewById(id);
      if (textViewPackageItemName == null) {
        break missingId;
      }

      return new CardviewVipPackagesDetailBinding((CardView) rootView, textViewPackageItemName);
    }
    // id can only be R.id.textViewPackageItemName here, and its resource name is used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
