/*
 * Holds the inflated layout_tab_home_top tree: a LinearLayout root with two ImageViews, guides and
 * imageGuide, a RadioGroup radioGroupHome and three RadioButtons. Both inflate overloads pass the
 * new root to bind, which resolves all six children by id in a fixed order and throws, naming the
 * first missing id, before any holder exists.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class LayoutTabHomeTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView guides;

  @NonNull
  public final ImageView imageGuide;

  @NonNull
  public final RadioButton radioButtonHotstars;

  @NonNull
  public final RadioButton radioButtonPopstars;

  @NonNull
  public final RadioButton radioButtonRisingstars;

  /**
   * Resolved by id lookup in bind, so it need not be the root; findViewById checks the root and
   * then its descendants.
   */
  @NonNull
  public final RadioGroup radioGroupHome;

  private LayoutTabHomeTopBinding(@NonNull LinearLayout rootView, @NonNull ImageView guides,
      @NonNull ImageView imageGuide, @NonNull RadioButton radioButtonHotstars,
      @NonNull RadioButton radioButtonPopstars, @NonNull RadioButton radioButtonRisingstars,
      @NonNull RadioGroup radioGroupHome) {
    this.rootView = rootView;
    this.guides = guides;
    this.imageGuide = imageGuide;
    this.radioButtonHotstars = radioButtonHotstars;
    this.radioButtonPopstars = radioButtonPopstars;
    this.radioButtonRisingstars = radioButtonRisingstars;
    this.radioGroupHome = radioGroupHome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabHomeTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabHomeTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself; attaching happens next,
    // only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_tab_home_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabHomeTopBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so when a check breaks out it names the view that was
    // missing; with radioButtonPopstars absent, radioButtonRisingstars and radioGroupHome are
    // skipped and the message names radioButtonPopstars.
    missingId: {
      id = R.id.guides;
      ImageView guides = rootView.findViewById(id);
      if (guides == null) {
        break missingId;
      }

      id = R.id.imageGuide;
      ImageView imageGuide = rootView.findViewById(id);
      if (imageGuide == null) {
        break missingId;
      }

      id = R.id.radioButtonHotstars;
      RadioButton radioButtonHotstars = rootView.findViewById(id);
      if (radioButtonHotstars == null) {
        break missingId;
      }

      id = R.id.radioButtonPopstars;
      RadioButton radioButtonPopstars = rootView.findViewById(id);
      if (radioButtonPopstars == null) {
        break missingId;
      }

      id = R.id.radioButtonRisingstars;
      RadioButton radioButtonRisingstars = rootView.findViewById(id);
      if (radioButtonRisingstars == null) {
        break missingId;
      }

      id = R.id.radioGroupHome;
      // The generic findViewById casts to RadioGroup here; a view with this id of another class
      // throws ClassCastException instead of the missing-view message.
      RadioGroup radioGroupHome = rootView.findViewById(id);
      if (radioGroupHome == null) {
        break missingId;
      }

      return new LayoutTabHomeTopBinding((LinearLayout) rootView, guides, imageGuide,
          radioButtonHotstars, radioButtonPopstars, radioButtonRisingstars, radioGroupHome);
    }
    // Reached only through a break; getResourceName turns the stored id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
