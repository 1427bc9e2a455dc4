/*
 * Wraps the fragment_clan_ranking layout, whose root is a SwipeRefreshLayout, in an object holding
 * 35 public, final view references. Most fields come in three parallel sets with suffix 1, 2 and
 * 3, each with a container LinearLayout, a CircleImageView and its Status twin, and Cancel, Gems,
 * Join, Level and UserName text views. The rest are four radio buttons, a RecyclerView, a
 * NestedScrollView, a second LinearLayout pair and the NoData image. Both inflate methods end in
 * bind, which finds every child by ID in a fixed order and throws naming the first ID it cannot
 * find, so a holder is never built partially.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentClanRankingBinding implements ViewBinding {
  /**
   * The SwipeRefreshLayout at the root of the layout; swipeRefreshLayout below refers to this same
   * object, and getRoot returns it.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Slot 1 of the three parallel rank sets; circleImageViewRank2 and circleImageViewRank3 follow
   * the same shape, and each has a Status partner found under its own ID.
   */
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

  /**
   * Looked up under R.id.linearLayoutNoData, an ID name FragmentAllClansBinding also uses; each
   * binding's findViewById searches only its own root, so the two never resolve to each other's
   * view.
   */
  @NonNull
  public final LinearLayout linearLayoutNoData;

  /**
   * Containers for the three rank slots; changing one slot's views in the layout means keeping its
   * suffix-matched field, constructor parameter and lookup in step.
   */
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
  public final NestedScrollView nestedScrollViewRanking;

  @NonNull
  public final ImageView picNoDate;

  /**
   * One of four RadioButtons (rbMonth, rbOverall, rbToday, rbWeek) bound independently; nothing in
   * this class groups them or tracks which is checked.
   */
  @NonNull
  public final RadioButton rbMonth;

  @NonNull
  public final RadioButton rbOverall;

  @NonNull
  public final RadioButton rbToday;

  @NonNull
  public final RadioButton rbWeek;

  @NonNull
  public final RecyclerView recyclerViewRanking;

  /**
   * Same object as rootView, assigned from a cast in bind rather than found by ID, so it is
   * present whenever the root is a SwipeRefreshLayout.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Start of 15 TextViews: five kinds (Cancel, Gems, Join, Level, UserName) for each of the three
   * rank slots, ordered by kind and then by slot number.
   */
  @NonNull
  public final TextView textViewCancel1;

  @NonNull
  public final TextView textViewCancel2;

  @NonNull
  public final TextView textViewCancel3;

  @NonNull
  public final TextView textViewGemsRank1;

  @NonNull
  public final TextView textViewGemsRank2;

  @NonNull
  public final TextView textViewGemsRank3;

  @NonNull
  public final TextView textViewJoin1;

  @NonNull
  public final TextView textViewJoin2;

  @NonNull
  public final TextView textViewJoin3;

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
   * Private, so instances come only from bind, which has already checked every argument for null.
   * Parameters follow field order; swapping two of the same type here or at the call in bind would
   * compile but bind the wrong views.
   */
  private FragmentClanRankingBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull CircleImageView circleImageViewRank1,
      @NonNull CircleImageView circleImageViewRank1Status,
      @NonNull CircleImageView circleImageViewRank2,
      @NonNull CircleImageView circleImageViewRank2Status,
      @NonNull CircleImageView circleImageViewRank3,
      @NonNull CircleImageView circleImageViewRank3Status,
      @NonNull LinearLayout linearLayoutNoData, @NonNull LinearLayout linearLayoutRank1,
      @NonNull LinearLayout linearLayoutRank2, @NonNull LinearLayout linearLayoutRank3,
      @NonNull LinearLayout linearLayoutRankList, @NonNull LinearLayout linearLayoutTop,
      @NonNull NestedScrollView nestedScrollViewRanking, @NonNull ImageView picNoDate,
      @NonNull RadioButton rbMonth, @NonNull RadioButton rbOverall, @NonNull RadioButton rbToday,
      @NonNull RadioButton rbWeek, @NonNull RecyclerView recyclerViewRanking,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView textViewCancel1,
      @NonNull TextView textViewCancel2, @NonNull TextView textViewCancel3,
      @NonNull TextView textViewGemsRank1, @NonNull TextView textViewGemsRank2,
      @NonNull TextView textViewGemsRank3, @NonNull TextView textViewJoin1,
      @NonNull TextView textViewJoin2, @NonNull TextView textViewJoin3,
      @NonNull TextView textViewLevelRank1, @NonNull TextView textViewLevelRank2,
      @NonNull TextView textViewLevelRank3, @NonNull TextView textViewUserNameRank1,
      @NonNull TextView textViewUserNameRank2, @NonNull TextView textViewUserNameRank3) {
    this.rootView = rootView;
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
    this.nestedScrollViewRanking = nestedScrollViewRanking;
    this.picNoDate = picNoDate;
    this.rbMonth = rbMonth;
    this.rbOverall = rbOverall;
    this.rbToday = rbToday;
    this.rbWeek = rbWeek;
    this.recyclerViewRanking = recyclerViewRanking;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textViewCancel1 = textViewCancel1;
    this.textViewCancel2 = textViewCancel2;
    this.textViewCancel3 = textViewCancel3;
    this.textViewGemsRank1 = textViewGemsRank1;
    this.textViewGemsRank2 = textViewGemsRank2;
    this.textViewGemsRank3 = textViewGemsRank3;
    this.textViewJoin1 = textViewJoin1;
    this.textViewJoin2 = textViewJoin2;
    this.textViewJoin3 = textViewJoin3;
    this.textViewLevelRank1 = textViewLevelRank1;
    this.textViewLevelRank2 = textViewLevelRank2;
    this.textViewLevelRank3 = textViewLevelRank3;
    this.textViewUserNameRank1 = textViewUserNameRank1;
    this.textViewUserNameRank2 = textViewUserNameRank2;
    this.textViewUserNameRank3 = textViewUserNameRank3;
  }

  /**
   * Returns the SwipeRefreshLayout root, typed more narrowly than the View the ViewBinding
   * interface declares.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root is neither attached nor given parent-derived layout
   * params.
   */
  @NonNull
  public static FragmentClanRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClanRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root, which bind casts to
    // SwipeRefreshLayout; passing true would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_clan_ranking, parent, false);
    // Attaching is done by hand after inflation; parent must be non-null when attachToParent is
    // true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on its own for a root inflated elsewhere, as long as it came from this layout; a
   * root from another layout fails at the first required ID it lacks or at a cast.
   */
  @NonNull
  public static FragmentClanRankingBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; it must be assigned before each findViewById so the
    // error path below names the right view.
    int id;
    // A labeled block in place of nested ifs: every null result breaks here, skipping the
    // constructor call, so control reaches the throw only with id set to the failed lookup.
    missingId: {
      // Worked case: if circleImageViewRank1 is present but circleImageViewRank1Status is missing,
      // the second check breaks with id equal to R.id.circleImageViewRank1Status, and none of the
      // 32 lookups after it run.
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

      id = R.id.nestedScrollViewRanking;
      NestedScrollView nestedScrollViewRanking = rootView.findViewById(id);
      if (nestedScrollViewRanking == null) {
        break missingId;
      }

      id = R.id.pic_no_date;
      ImageView picNoDate = rootView.findViewById(id);
      if (picNoDate == null) {
        break missingId;
      }

      // The four radio buttons are looked up alphabetically (month, overall, today, week), which
      // is also the order of their constructor parameters.
      id = R.id.rb_month;
      RadioButton rbMonth = rootView.findViewById(id);
      if (rbMonth == null) {
        break missingId;
      }

      id = R.id.rb_overall;
      RadioButton rbOverall = rootView.findViewById(id);
      if (rbOverall == null) {
        break missingId;
      }

      id = R.id.rb_today;
      RadioButton rbToday = rootView.findViewById(id);
      if (rbToday == null) {
        break missingId;
      }

      id = R.id.rb_week;
      RadioButton rbWeek = rootView.findViewById(id);
      if (rbWeek == null) {
        break missingId;
      }

      id = R.id.recyclerViewRanking;
      RecyclerView recyclerViewRanking = rootView.findViewById(id);
      if (recyclerViewRanking == null) {
        break missingId;
      }

      // The root view itself serves as swipeRefreshLayout, so this step has no ID and cannot break
      // out. A root that is not a SwipeRefreshLayout throws ClassCastException here, before the
      // remaining text view lookups.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      // From here on the 15 text views are checked kind by kind. A missing textViewJoin2 is
      // reported even if textViewLevelRank1 is also missing, since lookups stop at the first
      // failure.
      id = R.id.textViewCancel1;
      TextView textViewCancel1 = rootView.findViewById(id);
      if (textViewCancel1 == null) {
        break missingId;
      }

      id = R.id.textViewCancel2;
      TextView textViewCancel2 = rootView.findViewById(id);
      if (textViewCancel2 == null) {
        break missingId;
      }

      id = R.id.textViewCancel3;
      TextView textViewCancel3 = rootView.findViewById(id);
      if (textViewCancel3 == null) {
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

      id = R.id.textViewJoin1;
      TextView textViewJoin1 = rootView.findViewById(id);
      if (textViewJoin1 == null) {
        break missingId;
      }

      id = R.id.textViewJoin2;
      TextView textViewJoin2 = rootView.findViewById(id);
      if (textViewJoin2 == null) {
        break missingId;
      }

      id = R.id.textViewJoin3;
      TextView textViewJoin3 = rootView.findViewById(id);
      if (textViewJoin3 == null) {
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

      // Reached only when all 34 ID lookups succeeded; the same root object is passed twice, once
      // as the root and once as swipeRefreshLayout.
      return new FragmentClanRankingBinding((SwipeRefreshLayout) rootView, circleImageViewRank1,
          circleImageViewRank1Status, circleImageViewRank2, circleImageViewRank2Status,
          circleImageViewRank3, circleImageViewRank3Status, linearLayoutNoData, linearLayoutRank1,
          linearLayoutRank2, linearLayoutRank3, linearLayoutRankList, linearLayoutTop,
          nestedScrollViewRanking, picNoDate, rbMonth, rbOverall, rbToday, rbWeek,
          recyclerViewRanking, swipeRefreshLayout, textViewCancel1, textViewCancel2,
          textViewCancel3, textViewGemsRank1, textViewGemsRank2, textViewGemsRank3, textViewJoin1,
          textViewJoin2, textViewJoin3, textViewLevelRank1, textViewLevelRank2, textViewLevelRank3,
          textViewUserNameRank1, textViewUserNameRank2, textViewUserNameRank3);
    }
    // Converts the failed numeric ID back to its resource name, in package:type/entry form, so the
    // exception message identifies the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, in line with the @NonNull fields; callers meet it only
    // when the layout and this class disagree on a required ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
