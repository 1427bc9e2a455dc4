/*
 * Binds the crop_image_activity layout, whose root is itself a CropImageView. The layout has no
 * lookups by id: both rootView and cropImageView are set to that same root object. inflate creates
 * the view and passes it to bind, which checks it for null and casts it.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;
import com.theartofdev.edmodo.cropper.CropImageView;

public final class CropImageActivityBinding implements ViewBinding {
  @NonNull
  private final CropImageView rootView;

  /**
   * Points to the same CropImageView as rootView.
   */
  @NonNull
  public final CropImageView cropImageView;

  private CropImageActivityBinding(@NonNull CropImageView rootView,
      @NonNull CropImageView cropImageView) {
    this.rootView = rootView;
    this.cropImageView = cropImageView;
  }

  @Override
  @NonNull
  public CropImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static CropImageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the CropImageView comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CropImageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.crop_image_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CropImageActivityBinding bind(@NonNull View rootView) {
    // A null argument gets a NullPointerException with the message "rootView" rather than a
    // failure later in the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No findViewById is needed, because the root is the view being bound. A root that is not a
    // CropImageView fails this cast.
    CropImageView cropImageView = (CropImageView) rootView;
    return new CropImageActivityBinding((CropImageView) rootView, cropImageView);
  }
}
