/*
 * Wraps the layout_follow resource, a RadioGroup root with two RadioButtons, in an object whose
 * final fields are set once by the private constructor. inflate creates the views and passes the
 * root to bind, which resolves both buttons by id before casting the root. If either button is
 * absent, bind throws a NullPointerException carrying the missing id's resource name.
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

public final class LayoutFollowBinding implements ViewBinding {
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final RadioButton radioButtonFollowers;

  @NonNull
  public final RadioButton radioButtonFollowing;

  private LayoutFollowBinding(@NonNull RadioGroup rootView,
      @NonNull RadioButton radioButtonFollowers, @NonNull RadioButton radioButtonFollowing) {
    this.rootView = rootView;
    this.radioButtonFollowers = radioButtonFollowers;
    this.radioButtonFollowing = radioButtonFollowing;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView call below rather than by the inflater, which needs
    // a non-null parent whenever it is true.
    View root = inflater.inflate(R.layout.layout_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFollowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // radioButtonFollowers is checked first, so if both buttons are absent the message names it.
      id = R.id.radioButtonFollowers;
      RadioButton radioButtonFollowers = rootView.findViewById(id);
      if (radioButtonFollowers == null) {
        break missingId;
      }

      id = R.id.radioButtonFollowing;
      RadioButton radioButtonFollowing = rootView.findViewById(id);
      if (radioButtonFollowing == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so a missing child is reported before a wrong root
      // type raises ClassCastException.
      return new LayoutFollowBinding((RadioGroup) rootView, radioButtonFollowers,
          radioButtonFollowing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
