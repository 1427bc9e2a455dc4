/*
 * Wraps the layout_history_tab resource, a RadioGroup root holding two RadioButtons, in an object
 * with final fields set once by the private constructor. Both inflate overloads end in bind, which
 * finds the two buttons by id and then reuses the root as radioGroupStars. That field and getRoot
 * return the same RadioGroup object. A missing button makes bind throw a NullPointerException
 * naming its id.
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

public final class LayoutHistoryTabBinding implements ViewBinding {
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final RadioButton radioButtonCocHistory;

  @NonNull
  public final RadioButton radioButtonLiveHistory;

  @NonNull
  public final RadioGroup radioGroupStars;

  private LayoutHistoryTabBinding(@NonNull RadioGroup rootView,
      @NonNull RadioButton radioButtonCocHistory, @NonNull RadioButton radioButtonLiveHistory,
      @NonNull RadioGroup radioGroupStars) {
    this.rootView = rootView;
    this.radioButtonCocHistory = radioButtonCocHistory;
    this.radioButtonLiveHistory = radioButtonLiveHistory;
    this.radioGroupStars = radioGroupStars;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHistoryTabBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes produce no layout params and the caller
    // must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHistoryTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the addView below does, which requires parent to be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_history_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHistoryTabBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // radioButtonCocHistory is looked up first, so it is the one named when both buttons are
      // absent.
      id = R.id.radioButtonCocHistory;
      RadioButton radioButtonCocHistory = rootView.findViewById(id);
      if (radioButtonCocHistory == null) {
        break missingId;
      }

      id = R.id.radioButtonLiveHistory;
      RadioButton radioButtonLiveHistory = rootView.findViewById(id);
      if (radioButtonLiveHistory == null) {
        break missingId;
      }

      // The root doubles as this field, so no lookup is made and no missing-id case exists for it.
      // A non-RadioGroup root throws ClassCastException at this cast.
      RadioGroup radioGroupStars = (RadioGroup) rootView;

      return new LayoutHistoryTabBinding((RadioGroup) rootView, radioButtonCocHistory,
          radioButtonLiveHistory, radioGroupStars);
    }
    // Runs only after a break, with id holding the resource id that findViewById could not
    // resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
