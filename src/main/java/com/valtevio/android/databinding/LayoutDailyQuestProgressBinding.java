/*
 * Wraps the view tree of the layout_daily_quest_progress resource in an object whose final fields
 * hold its LinearLayout root, one ProgressBar and one TextView. Both inflate overloads end in
 * bind, which finds each child by id, casts the root and builds the instance through the private
 * constructor. If a child is absent, bind throws instead, naming the first id it failed to find.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class LayoutDailyQuestProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar dailyQuestProgress;

  @NonNull
  public final TextView dailyQuestTotalCoin;

  private LayoutDailyQuestProgressBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar dailyQuestProgress, @NonNull TextView dailyQuestTotalCoin) {
    this.rootView = rootView;
    this.dailyQuestProgress = dailyQuestProgress;
    this.dailyQuestTotalCoin = dailyQuestTotalCoin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDailyQuestProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDailyQuestProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can size the root from its layout attributes.
    // Attaching is left false here and done by addView below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_daily_quest_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDailyQuestProgressBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in field order, so when both views are absent the message names
      // daily_quest_progress, the first one checked.
      id = R.id.daily_quest_progress;
      ProgressBar dailyQuestProgress = rootView.findViewById(id);
      if (dailyQuestProgress == null) {
        break missingId;
      }

      id = R.id.daily_quest_total_coin;
      TextView dailyQuestTotalCoin = rootView.findViewById(id);
      if (dailyQuestTotalCoin == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a LinearLayout, and this
      // happens only after both lookups succeed.
      return new LayoutDailyQuestProgressBinding((LinearLayout) rootView, dailyQuestProgress,
          dailyQuestTotalCoin);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
