/*
 * Wraps the layout_vip_package_detail tree in typed references to six children: three ImageViews,
 * a nested LinearLayout, a RecyclerView and a TextView. The inflate overloads build the tree and
 * defer to bind. bind finds each child by id in a fixed order and reaches the private constructor
 * only when all six are present, so every public field of an instance is non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class LayoutVipPackageDetailBinding implements ViewBinding {
  /**
   * The LinearLayout root returned by getRoot; bind casts its argument to this type, so a root of
   * another type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewCrown1;

  @NonNull
  public final ImageView imageViewCrown2;

  @NonNull
  public final ImageView imageViewPackageImage;

  @NonNull
  public final LinearLayout linearLayoutBorder;

  @NonNull
  public final RecyclerView recyclerViewVipPackageItems;

  @NonNull
  public final TextView textViewPowers;

  private LayoutVipPackageDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewCrown1, @NonNull ImageView imageViewCrown2,
      @NonNull ImageView imageViewPackageImage, @NonNull LinearLayout linearLayoutBorder,
      @NonNull RecyclerView recyclerViewVipPackageItems, @NonNull TextView textViewPowers) {
    this.rootView = rootView;
    this.imageViewCrown1 = imageViewCrown1;
    this.imageViewCrown2 = imageViewCrown2;
    this.imageViewPackageImage = imageViewPackageImage;
    this.linearLayoutBorder = linearLayoutBorder;
    this.recyclerViewVipPackageItems = recyclerViewVipPackageItems;
    this.textViewPowers = textViewPowers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipPackageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipPackageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the parent only supplies layout params for the root; the manual addView
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_vip_package_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipPackageDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null, so the reported id is the earliest
      // missing one, not a list of all.
      id = R.id.imageViewCrown1;
      ImageView imageViewCrown1 = rootView.findViewById(id);
      if (imageViewCrown1 == null) {
        break missingId;
      }

      id = R.id.imageViewCrown2;
      ImageView imageViewCrown2 = rootView.findViewById(id);
      if (imageViewCrown2 == null) {
        break missingId;
      }

      id = R.id.imageViewPackageImage;
      ImageView imageViewPackageImage = rootView.findViewById(id);
      if (imageViewPackageImage == null) {
        break missingId;
      }

      id = R.id.linearLayoutBorder;
      // findViewById checks the root itself before its descendants, so this would return the root
      // if the root carried this id.
      LinearLayout linearLayoutBorder = rootView.findViewById(id);
      if (linearLayoutBorder == null) {
        break missingId;
      }

      id = R.id.recyclerViewVipPackageItems;
      RecyclerView recyclerViewVipPackageItems = rootView.findViewById(id);
      if (recyclerViewVipPackageItems == null) {
        break missingId;
      }

      id = R.id.textViewPowers;
      TextView textViewPowers = rootView.findViewById(id);
      if (textViewPowers == null) {
        break missingId;
      }

      return new LayoutVipPackageDetailBinding((LinearLayout) rootView, imageViewCrown1,
          imageViewCrown2, imageViewPackageImage, linearLayoutBorder, recyclerViewVipPackageItems,
          textViewPowers);
    }
    // Example: if only textViewPowers is absent, five lookups pass, id ends as
    // R.id.textViewPowers, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
