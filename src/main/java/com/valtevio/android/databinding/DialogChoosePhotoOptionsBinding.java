/*
 * Provides typed handles to the two text options of the dialog_choose_photo_options layout, one
 * for the camera and one for a picture, under a linear layout root. Inflating builds the tree and
 * passes its root to bind, or bind can be given an existing root. Both views must be found;
 * otherwise bind throws with the missing resource name.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class DialogChoosePhotoOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chooseCamera;

  @NonNull
  public final TextView choosePic;

  private DialogChoosePhotoOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chooseCamera, @NonNull TextView choosePic) {
    this.rootView = rootView;
    this.chooseCamera = chooseCamera;
    this.choosePic = choosePic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChoosePhotoOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating detached returns the layout root that bind searches rather than the parent. When
   * attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static DialogChoosePhotoOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_choose_photo_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChoosePhotoOptionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.choose_camera;
      TextView chooseCamera = rootView.findViewById(id);
      if (chooseCamera == null) {
        break missingId;
      }

      id = R.id.choose_pic;
      TextView choosePic = rootView.findViewById(id);
      if (choosePic == null) {
        break missingId;
      }

      // This line is reached only after both lookups succeed, so the binding never holds a null
      // field. The cast throws ClassCastException if the root is not a LinearLayout.
      return new DialogChoosePhotoOptionsBinding((LinearLayout) rootView, chooseCamera, choosePic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
