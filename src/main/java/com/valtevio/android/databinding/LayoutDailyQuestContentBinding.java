/*
 * Wraps the daily-quest layout in a holder whose root is a RelativeLayout. It holds seven numbered
 * coin text views, seven numbered image buttons, four linear containers, a scroll view and a
 * RecyclerView. inflate builds the tree from R.layout.layout_daily_quest_content and passes it to
 * bind. bind finds all twenty-one children by ID in a fixed order and hands them to the private
 * constructor. Callers reach the children through public final fields and the root through
 * getRoot.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class LayoutDailyQuestContentBinding implements ViewBinding {
  /**
   * Typed RelativeLayout because bind casts the supplied root to that class. Other root types fail
   * there before any instance exists.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The seven coin labels are separate fields numbered 1 to 7, not an array. Code that works from
   * a number must choose the field itself, so number 3 maps to dailyQuest3Coin.
   */
  @NonNull
  public final TextView dailyQuest1Coin;

  @NonNull
  public final TextView dailyQuest2Coin;

  @NonNull
  public final TextView dailyQuest3Coin;

  @NonNull
  public final TextView dailyQuest4Coin;

  @NonNull
  public final TextView dailyQuest5Coin;

  @NonNull
  public final TextView dailyQuest6Coin;

  @NonNull
  public final TextView dailyQuest7Coin;

  /**
   * The seven buttons follow the same numbering, so ibDailyQuestDay3 corresponds by number to
   * dailyQuest3Coin.
   */
  @NonNull
  public final ImageButton ibDailyQuestDay1;

  @NonNull
  public final ImageButton ibDailyQuestDay2;

  @NonNull
  public final ImageButton ibDailyQuestDay3;

  @NonNull
  public final ImageButton ibDailyQuestDay4;

  @NonNull
  public final ImageButton ibDailyQuestDay5;

  @NonNull
  public final ImageButton ibDailyQuestDay6;

  @NonNull
  public final ImageButton ibDailyQuestDay7;

  @NonNull
  public final LinearLayout linearQuest1To4;

  @NonNull
  public final LinearLayout linearQuest5To7;

  @NonNull
  public final LinearLayout lnrDailyQuest;

  @NonNull
  public final LinearLayout lnrQuest;

  /**
   * This field is the child view with ID R.id.parent. It is unrelated to the ViewGroup parameter
   * of the same name in inflate, which is only the container the root may be added to.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final ScrollView questScrollView;

  @NonNull
  public final RecyclerView rvQuest;

  /**
   * Constructor arguments are positional and many share a type, such as seven TextViews in a row,
   * so their order must match the call in bind exactly.
   */
  private LayoutDailyQuestContentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dailyQuest1Coin, @NonNull TextView dailyQuest2Coin,
      @NonNull TextView dailyQuest3Coin, @NonNull TextView dailyQuest4Coin,
      @NonNull TextView dailyQuest5Coin, @NonNull TextView dailyQuest6Coin,
      @NonNull TextView dailyQuest7Coin, @NonNull ImageButton ibDailyQuestDay1,
      @NonNull ImageButton ibDailyQuestDay2, @NonNull ImageButton ibDailyQuestDay3,
      @NonNull ImageButton ibDailyQuestDay4, @NonNull ImageButton ibDailyQuestDay5,
      @NonNull ImageButton ibDailyQuestDay6, @NonNull ImageButton ibDailyQuestDay7,
      @NonNull LinearLayout linearQuest1To4, @NonNull LinearLayout linearQuest5To7,
      @NonNull LinearLayout lnrDailyQuest, @NonNull LinearLayout lnrQuest,
      @NonNull LinearLayout parent, @NonNull ScrollView questScrollView,
      @NonNull RecyclerView rvQuest) {
    this.rootView = rootView;
    this.dailyQuest1Coin = dailyQuest1Coin;
    this.dailyQuest2Coin = dailyQuest2Coin;
    this.dailyQuest3Coin = dailyQuest3Coin;
    this.dailyQuest4Coin = dailyQuest4Coin;
    this.dailyQuest5Coin = dailyQuest5Coin;
    this.dailyQuest6Coin = dailyQuest6Coin;
    this.dailyQuest7Coin = dailyQuest7Coin;
    this.ibDailyQuestDay1 = ibDailyQuestDay1;
    this.ibDailyQuestDay2 = ibDailyQuestDay2;
    this.ibDailyQuestDay3 = ibDailyQuestDay3;
    this.ibDailyQuestDay4 = ibDailyQuestDay4;
    this.ibDailyQuestDay5 = ibDailyQuestDay5;
    this.ibDailyQuestDay6 = ibDailyQuestDay6;
    this.ibDailyQuestDay7 = ibDailyQuestDay7;
    this.linearQuest1To4 = linearQuest1To4;
    this.linearQuest5To7 = linearQuest5To7;
    this.lnrDailyQuest = lnrDailyQuest;
    this.lnrQuest = lnrQuest;
    this.parent = parent;
    this.questScrollView = questScrollView;
    this.rvQuest = rvQuest;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDailyQuestContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root comes back detached and the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDailyQuestContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created without being attached, and the parent only informs its layout params.
    // When attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.layout_daily_quest_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDailyQuestContentBinding bind(@NonNull View rootView) {
    // After a break, id holds the ID of the first view that could not be found, since each step
    // assigns id before looking it up.
    int id;
    // The twenty-one lookups run top to bottom and the first null exits the block. If
    // daily_quest_5_coin and rvQuest are both absent, only daily_quest_5_coin is reported. A view
    // of the wrong type under a present ID fails with ClassCastException at its cast.
    missingId: {
      id = R.id.daily_quest_1_coin;
      TextView dailyQuest1Coin = (TextView) rootView.findViewById(id);
      if (dailyQuest1Coin == null) {
        break missingId;
      }

      id = R.id.daily_quest_2_coin;
      TextView dailyQuest2Coin = (TextView) rootView.findViewById(id);
      if (dailyQuest2Coin == null) {
        break missingId;
      }

      id = R.id.daily_quest_3_coin;
      TextView dailyQuest3Coin = (TextView) rootView.findViewById(id);
      if (dailyQuest3Coin == null) {
        break missingId;
      }

      id = R.id.daily_quest_4_coin;
      TextView dailyQuest4Coin = (TextView) rootView.findViewById(id);
      if (dailyQuest4Coin == null) {
        break missingId;
      }

      id = R.id.daily_quest_5_coin;
      TextView dailyQuest5Coin = (TextView) rootView.findViewById(id);
      if (dailyQuest5Coin == null) {
        break missingId;
      }

      id = R.id.daily_quest_6_coin;
      TextView dailyQuest6Coin = (TextView) rootView.findViewById(id);
      if (dailyQuest6Coin == null) {
        break missingId;
      }

      id = R.id.daily_quest_7_coin;
      TextView dailyQuest7Coin = (TextView) rootView.findViewById(id);
      if (dailyQuest7Coin == null) {
        break missingId;
      }

      // IDs here use snake_case, such as ib_daily_quest_day_1, while fields use camelCase.
      // Renaming an ID in the layout requires editing the matching lookup.
      id = R.id.ib_daily_quest_day_1;
      ImageButton ibDailyQuestDay1 = (ImageButton) rootView.findViewById(id);
      if (ibDailyQuestDay1 == null) {
        break missingId;
      }

      id = R.id.ib_daily_quest_day_2;
      ImageButton ibDailyQuestDay2 = (ImageButton) rootView.findViewById(id);
      if (ibDailyQuestDay2 == null) {
        break missingId;
      }

      id = R.id.ib_daily_quest_day_3;
      ImageButton ibDailyQuestDay3 = (ImageButton) rootView.findViewById(id);
      if (ibDailyQuestDay3 == null) {
        break missingId;
      }

      id = R.id.ib_daily_quest_day_4;
      ImageButton ibDailyQuestDay4 = (ImageButton) rootView.findViewById(id);
      if (ibDailyQuestDay4 == null) {
        break missingId;
      }

      id = R.id.ib_daily_quest_day_5;
      ImageButton ibDailyQuestDay5 = (ImageButton) rootView.findViewById(id);
      if (ibDailyQuestDay5 == null) {
        break missingId;
      }

      id = R.id.ib_daily_quest_day_6;
      ImageButton ibDailyQuestDay6 = (ImageButton) rootView.findViewById(id);
      if (ibDailyQuestDay6 == null) {
        break missingId;
      }

      id = R.id.ib_daily_quest_day_7;
      ImageButton ibDailyQuestDay7 = (ImageButton) rootView.findViewById(id);
      if (ibDailyQuestDay7 == null) {
        break missingId;
      }

      id = R.id.linear_quest_1_to_4;
      LinearLayout linearQuest1To4 = (LinearLayout) rootView.findViewById(id);
      if (linearQuest1To4 == null) {
        break missingId;
      }

      id = R.id.linear_quest_5_to_7;
      LinearLayout linearQuest5To7 = (LinearLayout) rootView.findViewById(id);
      if (linearQuest5To7 == null) {
        break missingId;
      }

      id = R.id.lnrDailyQuest;
      LinearLayout lnrDailyQuest = (LinearLayout) rootView.findViewById(id);
      if (lnrDailyQuest == null) {
        break missingId;
      }

      id = R.id.lnrQuest;
      LinearLayout lnrQuest = (LinearLayout) rootView.findViewById(id);
      if (lnrQuest == null) {
        break missingId;
      }

      // This local shadows nothing here, because bind has no parameter called parent. It is the
      // R.id.parent child view later stored in the parent field.
      id = R.id.parent;
      LinearLayout parent = (LinearLayout) rootView.findViewById(id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.quest_scroll_view;
      ScrollView questScrollView = (ScrollView) rootView.findViewById(id);
      if (questScrollView == null) {
        break missingId;
      }

      id = R.id.rvQuest;
      RecyclerView rvQuest = (RecyclerView) rootView.findViewById(id);
      if (rvQuest == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The final cast assumes the root is a
      // RelativeLayout.
      return new LayoutDailyQuestContentBinding((RelativeLayout) rootView, dailyQuest1Coin,
          dailyQuest2Coin, dailyQuest3Coin, dailyQuest4Coin, dailyQuest5Coin, dailyQuest6Coin,
          dailyQuest7Coin, ibDailyQuestDay1, ibDailyQuestDay2, ibDailyQuestDay3, ibDailyQuestDay4,
          ibDailyQuestDay5, ibDailyQuestDay6, ibDailyQuestDay7, linearQuest1To4, linearQuest5To7,
          lnrDailyQuest, lnrQuest, parent, questScrollView, rvQuest);
    }
    // Turns the failing numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with that resource name, so it identifies which view the layout is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
