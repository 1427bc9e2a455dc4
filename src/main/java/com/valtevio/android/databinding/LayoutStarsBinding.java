/*
 * Holds the inflated layout_stars tree, whose root is a RadioGroup, and three RadioButtons with
 * ids radioButtonClans, radioButtonPopstars and radioButtonRockstars. The inflate overloads hand
 * the new root to bind, which checks the buttons in that order and stops at the first one absent,
 * reporting its resource name in a NullPointerException.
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

public final class LayoutStarsBinding implements ViewBinding {
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final RadioButton radioButtonClans;

  @NonNull
  public final RadioButton radioButtonPopstars;

  @NonNull
  public final RadioButton radioButtonRockstars;

  /**
   * Same object as rootView: bind takes it from the root by cast, not by id lookup.
   */
  @NonNull
  public final RadioGroup radioGroupStars;

  private LayoutStarsBinding(@NonNull RadioGroup rootView, @NonNull RadioButton radioButtonClans,
      @NonNull RadioButton radioButtonPopstars, @NonNull RadioButton radioButtonRockstars,
      @NonNull RadioGroup radioGroupStars) {
    this.rootView = rootView;
    this.radioButtonClans = radioButtonClans;
    this.radioButtonPopstars = radioButtonPopstars;
    this.radioButtonRockstars = radioButtonRockstars;
    this.radioGroupStars = radioGroupStars;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStarsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_stars, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStarsBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id last searched for, so after a break the message names the one view
    // that was missing; for example, if radioButtonPopstars is absent, radioButtonRockstars is
    // never looked up and the message names radioButtonPopstars.
    missingId: {
      id = R.id.radioButtonClans;
      RadioButton radioButtonClans = rootView.findViewById(id);
      if (radioButtonClans == null) {
        break missingId;
      }

      id = R.id.radioButtonPopstars;
      RadioButton radioButtonPopstars = rootView.findViewById(id);
      if (radioButtonPopstars == null) {
        break missingId;
      }

      id = R.id.radioButtonRockstars;
      RadioButton radioButtonRockstars = rootView.findViewById(id);
      if (radioButtonRockstars == null) {
        break missingId;
      }

      // No lookup here: the group is the root itself, so a root that is not a RadioGroup fails
      // with ClassCastException rather than the missing-view message.
      RadioGroup radioGroupStars = (RadioGroup) rootView;

      return new LayoutStarsBinding((RadioGroup) rootView, radioButtonClans, radioButtonPopstars,
          radioButtonRockstars, radioGroupStars);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
