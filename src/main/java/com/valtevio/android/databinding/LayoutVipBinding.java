/*
 * Wraps the layout_vip view tree, whose root is a RadioGroup, in typed references to its two
 * RadioButton children. The inflate overloads build the tree and pass it to bind, which checks
 * both ids in order before calling the private constructor.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class LayoutVipBinding implements ViewBinding {
  /**
   * The RadioGroup itself, returned by getRoot; the cast in bind fails with ClassCastException for
   * any other root view.
   */
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final RadioButton radioButtonSubscription;

  @NonNull
  public final RadioButton radioButtonVipPackages;

  private LayoutVipBinding(@NonNull RadioGroup rootView,
      @NonNull RadioButton radioButtonSubscription, @NonNull RadioButton radioButtonVipPackages) {
    this.rootView = rootView;
    this.radioButtonSubscription = radioButtonSubscription;
    this.radioButtonVipPackages = radioButtonVipPackages;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets it shape the root's layout params; attaching
    // follows by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.radioButtonSubscription;
      RadioButton radioButtonSubscription = rootView.findViewById(id);
      if (radioButtonSubscription == null) {
        break missingId;
      }

      // Checked only after radioButtonSubscription is found, so when both are missing the
      // exception names radioButtonSubscription.
      id = R.id.radioButtonVipPackages;
      RadioButton radioButtonVipPackages = rootView.findViewById(id);
      if (radioButtonVipPackages == null) {
        break missingId;
      }

      return new LayoutVipBinding((RadioGroup) rootView, radioButtonSubscription,
          radioButtonVipPackages);
    }
    // getResourceName turns the int id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
