/*
 * Wraps an inflated fragment_ranking_fans view tree and exposes 20 of its views, plus the root, as
 * typed final fields. The inflate methods create the tree and pass it to bind; callers that
 * already have a tree call bind directly. bind looks up each id in a fixed order, wraps the
 * rank_top view in a nested LayoutRankTopBinding, and builds the instance only when nothing is
 * missing. Otherwise it throws a NullPointerException naming the first id it could not find.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Every public field is final and non-null once construction succeeds; getRoot returns the top
 * view, and all other fields were found by searching from it.
 */
public final class FragmentRankingFansBinding implements ViewBinding {
  /**
   * Set from the view given to bind, which is cast to LinearLayout there. A layout whose top
   * element is a different type throws ClassCastException at that cast, after all the lookups have
   * passed.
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

  /**
   * A nested binding rather than a view; the rank_top element's own children are reached through
   * its fields.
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
   * Private and called only from bind, once every lookup has succeeded. This is why none of the
   * fields can be null.
   */
  private FragmentRankingFansBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBoxFollowRank1, @NonNull CheckBox checkBoxFollowRank2,
      @NonNull CheckBox checkBoxFollowRank3, @NonNull CircleImageView circleImageViewRank1,
      @NonNull CircleImageView circleImageViewRank1Status,
      @NonNull CircleImageView circleImageViewRank2,
      @NonNull CircleImageView circleImageViewRank2Status,
      @NonNull CircleImageView circleImageViewRank3,
      @NonNull CircleImageView circleImageViewRank3Status,
      @NonNull LayoutRankTopBinding rankTop, @NonNull RecyclerView recyclerViewRanking,
      @NonNull TextView textViewGemsRank1, @NonNull TextView textViewGemsRank2,
      @NonNull TextView textViewGemsRank3, @NonNull TextView textViewLevelRank1,
      @NonNull TextView textViewLevelRank2, @NonNull TextView textViewLevelRank3,
      @NonNull TextView textViewUserNameRank1, @NonNull TextView textViewUserNameRank2,
      @NonNull TextView textViewUserNameRank3) {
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
   * Passes a null parent and false, so LayoutInflater creates no layout params for the root, and
   * the root element's size attributes take effect only once the view is added to a parent.
   */
  @NonNull
  public static FragmentRankingFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRankingFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is requested. That way inflate returns the
    // inflated layout rather than the parent, while the parent, if given, still supplies the
    // layout params.
    View root = inflater.inflate(R.layout.fragment_ranking_fans, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a failed lookup throws while the view is already a child
    // of parent.
    return bind(root);
  }

  /**
   * The ids are checked in the order written below. Several ids may be missing at once, but only
   * the first one checked is reported, so fixing one can reveal the next on the following run.
   */
  @NonNull
  public static FragmentRankingFansBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Each break leaves this labeled block and skips the return below, landing on the throw with
    // id still holding the id that failed.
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

      id = R.id.rank_top;
      // Looked up as a plain View. A null breaks out before LayoutRankTopBinding.bind runs, so the
      // nested binding is never handed a missing root.
      View rankTop = rootView.findViewById(id);
      if (rankTop == null) {
        break missingId;
      }
      // Exceptions from the nested bind are not handled by the labeled block and propagate
      // directly to the caller.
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

      // Reached only after all 20 lookups returned non-null. The arguments are passed
      // positionally, so their order must track the constructor's parameter list exactly.
      return new FragmentRankingFansBinding((LinearLayout) rootView, checkBoxFollowRank1,
          checkBoxFollowRank2, checkBoxFollowRank3, circleImageViewRank1, circleImageViewRank1Status,
          circleImageViewRank2, circleImageViewRank2Status, circleImageViewRank3,
          circleImageViewRank3Status, binding_rankTop, recyclerViewRanking, textViewGemsRank1,
          textViewGemsRank2, textViewGemsRank3, textViewLevelRank1, textViewLevelRank2,
          textViewLevelRank3, textViewUserNameRank1, textViewUserNameRank2, textViewUserNameRank3);
    }
    // Produces a name like "com.valtevio.android:id/textViewLevelRank2" for the error instead of
    // the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break. getResourceName throws Resources.NotFoundException if the id
    // has no name in these resources, which would replace this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
