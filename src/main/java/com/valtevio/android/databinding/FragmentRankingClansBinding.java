/*
 * Wraps an inflated fragment_ranking_clans view tree so callers reach its views through typed
 * fields instead of repeated id lookups. Callers either pass a LayoutInflater to one of the two
 * inflate methods, which build the tree and hand it to bind, or pass an existing tree straight to
 * bind. bind resolves 27 views by id in a fixed order, one of them a nested header wrapped by
 * LayoutRankTopBinding, and calls the private constructor only once every lookup has succeeded.
 * The first missing view aborts binding with a NullPointerException that names its resource. After
 * that the object holds only final references, each set once.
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
 * Implements ViewBinding, so getRoot supplies the top-level view that interface requires; every
 * other public field refers to a view that bind found by searching from that same root.
 */
public final class FragmentRankingClansBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it is given to LinearLayout, so a layout
   * whose top element is another type fails there with a ClassCastException, after all the lookups
   * have already passed.
   */
  @NonNull
  private final LinearLayout rootView;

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

  /**
   * Looked up with R.id.pic_no_date. The id and the field name are spelled differently, so search
   * for the snake-case id when tracing this view back to the layout.
   */
  @NonNull
  public final ImageView picNoDate;

  /**
   * Holds a LayoutRankTopBinding rather than a View. bind finds the rank_top view and passes it to
   * LayoutRankTopBinding.bind, so the header's own children are reached through this nested
   * object.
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

  private FragmentRankingClansBinding(@NonNull LinearLayout rootView,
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

  /**
   * Returns the LinearLayout stored by the constructor, which is the exact view that was passed to
   * bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attach. With a null parent, LayoutInflater
   * creates no layout params for the root, so layout_width and layout_height on the root element
   * take no effect until the view is added to a parent.
   */
  @NonNull
  public static FragmentRankingClansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRankingClansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false lets LayoutInflater build layout params
    // from that parent while still returning the inflated layout itself. With true it would return
    // the parent instead, and bind would then cast and search the wrong view.
    View root = inflater.inflate(R.layout.fragment_ranking_clans, parent, false);
    // When attachToParent is true, parent must be non-null because it is dereferenced here. Adding
    // the view after inflation gives the same tree as attaching during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required id is missing the exception is thrown with the
    // inflated view already inside parent.
    return bind(root);
  }

  /**
   * Each findViewById call searches rootView and all its descendants, so a required view may sit
   * at any depth. If an id occurs more than once in the tree, the first match found is the one
   * used.
   */
  @NonNull
  public static FragmentRankingClansBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // A labeled block instead of a loop: each null check breaks out of it and skips the return, so
    // control falls to the throw, and id still holds the id that was just tried. For example, if
    // both linearLayoutRank2 and textViewLevelRank1 were absent, the linearLayoutRank2 check runs
    // first, so only that id is reported.
    missingId: {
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

      id = R.id.pic_no_date;
      ImageView picNoDate = rootView.findViewById(id);
      if (picNoDate == null) {
        break missingId;
      }

      id = R.id.rank_top;
      // Fetched as a plain View because only its children are bound. A null here breaks out before
      // LayoutRankTopBinding.bind is called, so the nested binding is never handed a missing root.
      View rankTop = rootView.findViewById(id);
      if (rankTop == null) {
        break missingId;
      }
      // Any exception thrown inside the nested bind passes straight out of this method. The
      // labeled block handles only the null checks written here.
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

      // Reached only when all 27 lookups returned non-null. The argument order must match the
      // constructor's parameter order exactly; swapping two views of the same type would still
      // compile.
      return new FragmentRankingClansBinding((LinearLayout) rootView, checkBoxFollowRank1,
          checkBoxFollowRank2, checkBoxFollowRank3, circleImageViewRank1, circleImageViewRank1Status,
          circleImageViewRank2, circleImageViewRank2Status, circleImageViewRank3,
          circleImageViewRank3Status, linearLayoutNoData, linearLayoutRank1, linearLayoutRank2,
          linearLayoutRank3, linearLayoutRankList, linearLayoutTop, picNoDate, binding_rankTop,
          recyclerViewRanking, textViewGemsRank1, textViewGemsRank2, textViewGemsRank3,
          textViewLevelRank1, textViewLevelRank2, textViewLevelRank3, textViewUserNameRank1,
          textViewUserNameRank2, textViewUserNameRank3);
    }
    // Turns the integer id into a name such as "com.valtevio.android:id/textViewGemsRank3", so
    // the error points at the layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break. getResourceName throws Resources.NotFoundException for an id
    // that has no name in these resources, and that exception would then propagate instead of this
    // one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
