/*
 * Wraps the layout_daily_quest_tab resource, whose root is a RadioGroup, in an object with final
 * fields for two RadioButtons and the group. inflate builds the view tree and hands it to bind,
 * which finds both buttons by id and throws a NullPointerException naming the first absent one.
 * The radioGroupStars field and getRoot return the same RadioGroup instance.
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

public final class LayoutDailyQuestTabBinding implements ViewBinding {
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final RadioButton radioButtonDailyQuest;

  @NonNull
  public final RadioButton radioButtonQuestTab;

  @NonNull
  public final RadioGroup radioGroupStars;

  private LayoutDailyQuestTabBinding(@NonNull RadioGroup rootView,
      @NonNull RadioButton radioButtonDailyQuest, @NonNull RadioButton radioButtonQuestTab,
      @NonNull RadioGroup radioGroupStars) {
    this.rootView = rootView;
    this.radioButtonDailyQuest = radioButtonDailyQuest;
    this.radioButtonQuestTab = radioButtonQuestTab;
    this.radioGroupStars = radioGroupStars;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDailyQuestTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's own layout_ attributes yield no layout params, and the caller
    // must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDailyQuestTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only consulted here for layout params; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.layout_daily_quest_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDailyQuestTabBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.radioButtonDailyQuest;
      RadioButton radioButtonDailyQuest = rootView.findViewById(id);
      if (radioButtonDailyQuest == null) {
        break missingId;
      }

      id = R.id.radioButtonQuestTab;
      RadioButton radioButtonQuestTab = rootView.findViewById(id);
      if (radioButtonQuestTab == null) {
        break missingId;
      }

      // No lookup is needed because the root is this RadioGroup, so this cast and the one in the
      // constructor call hit the same object. Both throw ClassCastException if the root is another
      // view type.
      RadioGroup radioGroupStars = (RadioGroup) rootView;

      return new LayoutDailyQuestTabBinding((RadioGroup) rootView, radioButtonDailyQuest,
          radioButtonQuestTab, radioGroupStars);
    }
    // Reached only through a break, when id still holds the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
