/*
 * Wraps the layout_my_quest_item resource in an object whose RelativeLayout root contains an
 * ImageButton, a ProgressBar and three TextViews, each held in a final field. inflate creates the
 * view tree from the resource and hands the root to bind. bind resolves the five children in a
 * fixed order and constructs the instance only if all are found. Otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class LayoutMyQuestItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnEnterQuest;

  @NonNull
  public final ProgressBar questProgress;

  @NonNull
  public final TextView questProgressText;

  @NonNull
  public final TextView txtQuestReward;

  @NonNull
  public final TextView txtQuestTitle;

  /**
   * Parameter order matches bind's call. The three TextView parameters share a type, so mixing
   * their order would compile and swap the fields.
   */
  private LayoutMyQuestItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnEnterQuest, @NonNull ProgressBar questProgress,
      @NonNull TextView questProgressText, @NonNull TextView txtQuestReward,
      @NonNull TextView txtQuestTitle) {
    this.rootView = rootView;
    this.btnEnterQuest = btnEnterQuest;
    this.questProgress = questProgress;
    this.questProgressText = questProgressText;
    this.txtQuestReward = txtQuestReward;
    this.txtQuestTitle = txtQuestTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyQuestItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The item is inflated without a parent, so the root's layout_ attributes are not applied as
    // layout params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyQuestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while inflating lets the root's layout params match that container. Attaching
    // happens only via addView below, which needs parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_my_quest_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyQuestItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // The first absent id stops the chain. For example, if quest_progress_text and txtQuestTitle
      // are both missing, only quest_progress_text is named, and txtQuestReward and txtQuestTitle
      // are never looked up.
      id = R.id.btnEnterQuest;
      ImageButton btnEnterQuest = rootView.findViewById(id);
      if (btnEnterQuest == null) {
        break missingId;
      }

      id = R.id.quest_progress;
      // The generic findViewById casts to ProgressBar on assignment, so a view of another class
      // under this id throws ClassCastException instead of reaching the null check.
      ProgressBar questProgress = rootView.findViewById(id);
      if (questProgress == null) {
        break missingId;
      }

      id = R.id.quest_progress_text;
      TextView questProgressText = rootView.findViewById(id);
      if (questProgressText == null) {
        break missingId;
      }

      id = R.id.txtQuestReward;
      TextView txtQuestReward = rootView.findViewById(id);
      if (txtQuestReward == null) {
        break missingId;
      }

      id = R.id.txtQuestTitle;
      TextView txtQuestTitle = rootView.findViewById(id);
      if (txtQuestTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. A root that is not a RelativeLayout throws
      // ClassCastException at this cast.
      return new LayoutMyQuestItemBinding((RelativeLayout) rootView, btnEnterQuest, questProgress,
          questProgressText, txtQuestReward, txtQuestTitle);
    }
    // id is the last value assigned before the break, which is the id of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
