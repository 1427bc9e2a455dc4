/*
 * Holds the inflated layout_tutorial_2 tree: a RelativeLayout root and the GifImageView with id
 * tut_vip_arrow. inflate passes the new root to bind, which finds that view once and throws a
 * NullPointerException naming the id if it is absent.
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

public final class LayoutTutorial2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GifImageView tutVipArrow;

  private LayoutTutorial2Binding(@NonNull RelativeLayout rootView,
      @NonNull GifImageView tutVipArrow) {
    this.rootView = rootView;
    this.tutVipArrow = tutVipArrow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTutorial2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTutorial2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters to inflate; when attachToParent is true it must be
    // non-null, since the root is then added to it before bind runs.
    View root = inflater.inflate(R.layout.layout_tutorial_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTutorial2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tut_vip_arrow;
      GifImageView tutVipArrow = rootView.findViewById(id);
      if (tutVipArrow == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if the layout root is not a RelativeLayout.
      return new LayoutTutorial2Binding((RelativeLayout) rootView, tutVipArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
