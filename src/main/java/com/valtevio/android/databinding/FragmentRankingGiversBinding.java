/*
 * Binds the views of the fragment_ranking_givers layout, whose root must be a LinearLayout, into
 * final public fields so callers can reach them without repeated lookups. Callers either use
 * inflate, which inflates the layout and hands the root to bind, or call bind directly on a view
 * that is already inflated. bind looks up every required id under the root in a fixed order and
 * wraps the rank_top include in its own LayoutRankTopBinding. Only after all of that does it build
 * the instance through the private constructor. A missing id stops the lookups and raises a
 * NullPointerException naming that id, so a half-filled binding is never returned.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances are immutable after construction: every field is set once in the constructor, and all
 * lookup work happens in bind, so reading a field later costs nothing.
 */
public final class FragmentRankingGiversBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with its concrete LinearLayout
   * type rather than as a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The follow check boxes, like the avatar, status, gems, level and user name fields below, come
   * in sets of three, and each suffix 1, 2 or 3 matches the linearLayoutRank container with the
   * same number.
   */
  @NonNull
  public final CheckBox checkBoxFollowRank1;

  @NonNull
  public final CheckBox checkBoxFollowRank2;

  @NonNull
  public final CheckBox checkBoxFollowRank3;

  @NonNull
  public final CircleImageView circleImageViewRank1;

  @NonNull
  public final CircleImageView circleImageViewRank1Status;

  @NonNull
  public final CircleImageView circleImageViewRank2;

  @NonNull
  public final CircleImageView circleImageViewRank2Status;

  @NonNull
  public final CircleImageView circleImageViewRank3;

  @NonNull
  public final CircleImageView circleImageViewRank3Status;

  @NonNull
  public final LinearLayout linearLayoutNoData;

  @NonNull
  public final LinearLayout linearLayoutRank1;

  @NonNull
  public final LinearLayout linearLayoutRank2;

  @NonNull
  public final LinearLayout linearLayoutRank3;

  @NonNull
  public final LinearLayout linearLayoutRankList;

  @NonNull
  public final LinearLayout linearLayoutTop;

  @NonNull
  public final ImageView picNoDate;

  /**
   * Holds a nested binding rather than a View, so the views of the rank_top include are reached
   * through this object's own fields.
   */
  @NonNull
  public final LayoutRankTopBinding rankTop;

  @NonNull
  public final RecyclerView recyclerViewRanking;

  @NonNull
  public final TextView textViewGemsRank1;

  @NonNull
  public final TextView textViewGemsRank2;

  @NonNull
  public final TextView textViewGemsRank3;

  @NonNull
  public final TextView textViewLevelRank1;

  @NonNull
  public final TextView textViewLevelRank2;

  @NonNull
  public final TextView textViewLevelRank3;

  @NonNull
  public final TextView textViewUserNameRank1;

  @NonNull
  public final TextView textViewUserNameRank2;

  @NonNull
  public final TextView textViewUserNameRank3;

  /**
   * Private so that every instance comes from bind, which makes sure each argument was found in
   * the layout before any field is assigned.
   */
  private FragmentRankingGiversBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBoxFollowRank1, @NonNull CheckBox checkBoxFollowRank2,
      @NonNull CheckBox checkBoxFollowRank3, @NonNull CircleImageView circleImageViewRank1,
      @NonNull CircleImageView circleImageViewRank1Status,
      @NonNull CircleImageView circleImageViewRank2,
      @NonNull CircleImageView circleImageViewRank2Status,
      @NonNull CircleImageView circleImageViewRank3,
      @NonNull CircleImageView circleImageViewRank3Status,
      @NonNull LinearLayout linearLayoutNoData, @NonNull LinearLayout linearLayoutRank1,
      @NonNull LinearLayout linearLayoutRank2, @NonNull LinearLayout linearLayoutRank3,
      @NonNull LinearLayout linearLayoutRankList, @NonNull LinearLayout linearLayoutTop,
      @NonNull ImageView picNoDate, @NonNull LayoutRankTopBinding rankTop,
      @NonNull RecyclerView recyclerViewRanking, @NonNull TextView textViewGemsRank1,
      @NonNull TextView textViewGemsRank2, @NonNull TextView textViewGemsRank3,
      @NonNull TextView textViewLevelRank1, @NonNull TextView textViewLevelRank2,
      @NonNull TextView textViewLevelRank3, @NonNull TextView textViewUserNameRank1,
      @NonNull TextView textViewUserNameRank2, @NonNull TextView textViewUserNameRank3) {
    this.rootView = rootView;
    this.checkBoxFollowRank1 = checkBoxFollowRank1;
    this.checkBoxFollowRank2 = checkBoxFollowRank2;
    this.checkBoxFollowRank3 = checkBoxFollowRank3;
    this.circleImageViewRank1 = circleImageViewRank1;
    this.circleImageViewRank1Status = circleImageViewRank1Status;
    this.circleImageViewRank2 = circleImageViewRank2;
    this.circleImageViewRank2Status = circleImageViewRank2Status;
    this.circleImageViewRank3 = circleImageViewRank3;
    this.circleImageViewRank3Status = circleImageViewRank3Status;
    this.linearLayoutNoData = linearLayoutNoData;
    this.linearLayoutRank1 = linearLayoutRank1;
    this.linearLayoutRank2 = linearLayoutRank2;
    this.linearLayoutRank3 = linearLayoutRank3;
    this.linearLayoutRankList = linearLayoutRankList;
    this.linearLayoutTop = linearLayoutTop;
    this.picNoDate = picNoDate;
    this.rankTop = rankTop;
    this.recyclerViewRanking = recyclerViewRanking;
    this.textViewGemsRank1 = textViewGemsRank1;
    this.textViewGemsRank2 = textViewGemsRank2;
    this.textViewGemsRank3 = textViewGemsRank3;
    this.textViewLevelRank1 = textViewLevelRank1;
    this.textViewLevelRank2 = textViewLevelRank2;
    this.textViewLevelRank3 = textViewLevelRank3;
    this.textViewUserNameRank1 = textViewUserNameRank1;
    this.textViewUserNameRank2 = textViewUserNameRank2;
    this.textViewUserNameRank3 = textViewUserNameRank3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes from XML are not resolved against any
   * container; use the three-argument form when a parent is known.
   */
  @NonNull
  public static FragmentRankingGiversBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRankingGiversBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for that container type, while
    // attachToRoot false makes inflate return the layout's own root instead of parent, which is
    // the view bind needs.
    View root = inflater.inflate(R.layout.fragment_ranking_givers, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly; the view is
    // attached before bind checks its children, so a bind that throws still leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere as well as one from inflate; the root must be a
   * LinearLayout, because it is cast when the binding is built.
   */
  @NonNull
  public static FragmentRankingGiversBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so only the earliest missing
      // id is reported; if checkBoxFollowRank2 is absent, for example, id still holds that value
      // at the break, and checkBoxFollowRank3 onward are never looked up.
      id = R.id.checkBoxFollowRank1;
      CheckBox checkBoxFollowRank1 = rootView.findViewById(id);
      if (checkBoxFollowRank1 == null) {
        break missingId;
      }

      id = R.id.checkBoxFollowRank2;
      CheckBox checkBoxFollowRank2 = rootView.findViewById(id);
      if (checkBoxFollowRank2 == null) {
        break missingId;
      }

      id = R.id.checkBoxFollowRank3;
      CheckBox checkBoxFollowRank3 = rootView.findViewById(id);
      if (checkBoxFollowRank3 == null) {
        break missingId;
      }

      id = R.id.circleImageViewRank1;
      CircleImageView circleImageViewRank1 = rootView.findViewById(id);
      if (circleImageViewRank1 == null) {
        break missingId;
      }

      id = R.id.circleImageViewRank1Status;
      CircleImageView circleImageViewRank1Status = rootView.findViewById(id);
      if (circleImageViewRank1Status == null) {
        break missingId;
      }

      id = R.id.circleImageViewRank2;
      CircleImageView circleImageViewRank2 = rootView.findViewById(id);
      if (circleImageViewRank2 == null) {
        break missingId;
      }

      id = R.id.circleImageViewRank2Status;
      CircleImageView circleImageViewRank2Status = rootView.findViewById(id);
      if (circleImageViewRank2Status == null) {
        break missingId;
      }

      id = R.id.circleImageViewRank3;
      CircleImageView circleImageViewRank3 = rootView.findViewById(id);
      if (circleImageViewRank3 == null) {
        break missingId;
      }

      id = R.id.circleImageViewRank3Status;
      CircleImageView circleImageViewRank3Status = rootView.findViewById(id);
      if (circleImageViewRank3Status == null) {
        break missingId;
      }

      id = R.id.linearLayoutNoData;
      LinearLayout linearLayoutNoData = rootView.findViewById(id);
      if (linearLayoutNoData == null) {
        break missingId;
      }

      id = R.id.linearLayoutRank1;
      LinearLayout linearLayoutRank1 = rootView.findViewById(id);
      if (linearLayoutRank1 == null) {
        break missingId;
      }

      id = R.id.linearLayoutRank2;
      LinearLayout linearLayoutRank2 = rootView.findViewById(id);
      if (linearLayoutRank2 == null) {
        break missingId;
      }

      id = R.id.linearLayoutRank3;
      LinearLayout linearLayoutRank3 = rootView.findViewById(id);
      if (linearLayoutRank3 == null) {
        break missingId;
      }

      id = R.id.linearLayoutRankList;
      LinearLayout linearLayoutRankList = rootView.findViewById(id);
      if (linearLayoutRankList == null) {
        break missingId;
      }

      id = R.id.linearLayoutTop;
      LinearLayout linearLayoutTop = rootView.findViewById(id);
      if (linearLayoutTop == null) {
        break missingId;
      }

      // The layout id is pic_no_date while the field is picNoDate; renaming the id in XML means
      // changing this lookup too.
      id = R.id.pic_no_date;
      ImageView picNoDate = rootView.findViewById(id);
      if (picNoDate == null) {
        break missingId;
      }

      id = R.id.rank_top;
      // Fetched as a plain View because it is the root of an included layout; this null check only
      // covers the include itself, not its children.
      View rankTop = rootView.findViewById(id);
      if (rankTop == null) {
        break missingId;
      }
      // The include's children are bound by LayoutRankTopBinding.bind before the remaining lookups
      // continue, so any failure there surfaces before recyclerViewRanking is checked.
      LayoutRankTopBinding binding_rankTop = LayoutRankTopBinding.bind(rankTop);

      id = R.id.recyclerViewRanking;
      RecyclerView recyclerViewRanking = rootView.findViewById(id);
      if (recyclerViewRanking == null) {
        break missingId;
      }

      id = R.id.textViewGemsRank1;
      TextView textViewGemsRank1 = rootView.findViewById(id);
      if (textViewGemsRank1 == null) {
        break missingId;
      }

      id = R.id.textViewGemsRank2;
      TextView textViewGemsRank2 = rootView.findViewById(id);
      if (textViewGemsRank2 == null) {
        break missingId;
      }

      id = R.id.textViewGemsRank3;
      TextView textViewGemsRank3 = rootView.findViewById(id);
      if (textViewGemsRank3 == null) {
        break missingId;
      }

      id = R.id.textViewLevelRank1;
      TextView textViewLevelRank1 = rootView.findViewById(id);
      if (textViewLevelRank1 == null) {
        break missingId;
      }

      id = R.id.textViewLevelRank2;
      TextView textViewLevelRank2 = rootView.findViewById(id);
      if (textViewLevelRank2 == null) {
        break missingId;
      }

      id = R.id.textViewLevelRank3;
      TextView textViewLevelRank3 = rootView.findViewById(id);
      if (textViewLevelRank3 == null) {
        break missingId;
      }

      id = R.id.textViewUserNameRank1;
      TextView textViewUserNameRank1 = rootView.findViewById(id);
      if (textViewUserNameRank1 == null) {
        break missingId;
      }

      id = R.id.textViewUserNameRank2;
      TextView textViewUserNameRank2 = rootView.findViewById(id);
      if (textViewUserNameRank2 == null) {
        break missingId;
      }

      id = R.id.textViewUserNameRank3;
      TextView textViewUserNameRank3 = rootView.findViewById(id);
      if (textViewUserNameRank3 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the root
      // passed in is not a LinearLayout, and the nested binding is passed in place of the raw
      // rank_top view.
      return new FragmentRankingGiversBinding((LinearLayout) rootView, checkBoxFollowRank1,
          checkBoxFollowRank2, checkBoxFollowRank3, circleImageViewRank1, circleImageViewRank1Status,
          circleImageViewRank2, circleImageViewRank2Status, circleImageViewRank3,
          circleImageViewRank3Status, linearLayoutNoData, linearLayoutRank1, linearLayoutRank2,
          linearLayoutRank3, linearLayoutRankList, linearLayoutTop, picNoDate, binding_rankTop,
          recyclerViewRanking, textViewGemsRank1, textViewGemsRank2, textViewGemsRank3,
          textViewLevelRank1, textViewLevelRank2, textViewLevelRank3, textViewUserNameRank1,
          textViewUserNameRank2, textViewUserNameRank3);
    }
    // Converts the numeric id left by the break into its resource name, for example
    // package:id/checkBoxFollowRank2, so the message names the layout id instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null keeps the @NonNull contract of bind and of both
    // inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
