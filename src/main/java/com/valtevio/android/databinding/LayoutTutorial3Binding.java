/*
 * Holds the inflated layout_tutorial_3 tree: a RelativeLayout root and the GifImageView
 * tut_profile_arrow. Besides the inflate path, bind is called directly on an included view by
 * LayoutTutorialMsg11Binding, so any tree passed here must have a RelativeLayout root containing
 * that arrow.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

import pl.droidsonroids.gif.GifImageView;

public final class LayoutTutorial3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GifImageView tutProfileArrow;

  private LayoutTutorial3Binding(@NonNull RelativeLayout rootView,
      @NonNull GifImageView tutProfileArrow) {
    this.rootView = rootView;
    this.tutProfileArrow = tutProfileArrow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTutorial3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTutorial3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_tutorial_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTutorial3Binding bind(@NonNull View rootView) {
    int id;
    // A missing arrow breaks out of this block to the throw below, with id still holding
    // tut_profile_arrow so the message names it.
    missingId: {
      id = R.id.tut_profile_arrow;
      // A view with this id that is not a GifImageView throws ClassCastException on assignment.
      GifImageView tutProfileArrow = rootView.findViewById(id);
      if (tutProfileArrow == null) {
        break missingId;
      }

      return new LayoutTutorial3Binding((RelativeLayout) rootView, tutProfileArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
