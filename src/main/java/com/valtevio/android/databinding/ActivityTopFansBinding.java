/*
 * Binds the top-fans ranking layout: inflate builds R.layout.activity_top_fans, and bind resolves
 * 29 references under its root before the private constructor stores them in final fields. Three
 * rank slots each have a follow check box, two CircleImageViews, a row layout and gems, level and
 * user-name text views. Beside them sit the ranking RecyclerView, the no-data layout and picNoDate
 * image, the toolbar and back button, and the rank_top view. That view is wrapped in its own
 * LayoutRankTopBinding rather than kept as a raw view. Any missing required view makes bind throw
 * instead of returning.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityTopFansBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields come in Rank1, Rank2, Rank3 triples, each looked up by its own ID; the slot numbering
   * is carried by the names alone, so code filling a slot must pick matching suffixes across every
   * group.
   */
  @NonNull
  public final CheckBox checkBoxFollowRank1;

  @NonNull
  public final CheckBox checkBoxFollowRank2;

  @NonNull
  public final CheckBox checkBoxFollowRank3;

  /**
   * findViewById casts at assignment, so if the layout declares a different view class under this
   * ID, bind fails with ClassCastException rather than with the missing-view message.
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

  @NonNull
  public final ImageButton imageButtonBack;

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
   * Unlike the other fields this holds a binding, not a view; it is built by
   * LayoutRankTopBinding.bind from the view found under R.id.rank_top, so the views inside it are
   * reached through this object.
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

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so a binding exists only after bind has checked each view; several parameters share a
   * type, so their order here must match the call in bind exactly.
   */
  private ActivityTopFansBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBoxFollowRank1, @NonNull CheckBox checkBoxFollowRank2,
      @NonNull CheckBox checkBoxFollowRank3, @NonNull CircleImageView circleImageViewRank1,
      @NonNull CircleImageView circleImageViewRank1Status,
      @NonNull CircleImageView circleImageViewRank2,
      @NonNull CircleImageView circleImageViewRank2Status,
      @NonNull CircleImageView circleImageViewRank3,
      @NonNull CircleImageView circleImageViewRank3Status, @NonNull ImageButton imageButtonBack,
      @NonNull LinearLayout linearLayoutNoData, @NonNull LinearLayout linearLayoutRank1,
      @NonNull LinearLayout linearLayoutRank2, @NonNull LinearLayout linearLayoutRank3,
      @NonNull LinearLayout linearLayoutRankList, @NonNull LinearLayout linearLayoutTop,
      @NonNull ImageView picNoDate, @NonNull LayoutRankTopBinding rankTop,
      @NonNull RecyclerView recyclerViewRanking, @NonNull TextView textViewGemsRank1,
      @NonNull TextView textViewGemsRank2, @NonNull TextView textViewGemsRank3,
      @NonNull TextView textViewLevelRank1, @NonNull TextView textViewLevelRank2,
      @NonNull TextView textViewLevelRank3, @NonNull TextView textViewUserNameRank1,
      @NonNull TextView textViewUserNameRank2, @NonNull TextView textViewUserNameRank3,
      @NonNull Toolbar toolbar) {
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
    this.imageButtonBack = imageButtonBack;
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
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root that bind received, now typed as LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActivityTopFansBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root is neither attached nor given container layout params; the
    // caller must add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view afterwards, so parent only supplies layout params during
    // inflation; attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_top_fans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopFansBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing, keeping its ID for the error.
    int id;
    missingId: {
      // The id is assigned before every lookup, so after a break it still holds the failing view's
      // ID; checks follow this fixed order, so if all three check boxes are absent, only
      // checkBoxFollowRank1 is reported.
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

      id = R.id.imageButtonBack;
      ImageButton imageButtonBack = rootView.findViewById(id);
      if (imageButtonBack == null) {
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
      // Found as a plain View because only its presence is checked here; instead of being stored,
      // the result is handed to LayoutRankTopBinding.bind below.
      View rankTop = rootView.findViewById(id);
      if (rankTop == null) {
        break missingId;
      }
      // Runs before the remaining checks and outside the break path, so anything this call throws
      // leaves bind at once; it then replaces the missing-ID message, even when a later view such
      // as the toolbar is also absent.
      LayoutRankTopBinding binding_rankTop = LayoutRankTopBinding.bind(rankTop);

      id = R.id.recyclerViewRanking;
      RecyclerView recyclerViewRanking = rootView.findViewById(id);
      if (recyclerViewRanking == null) {
        break missingId;
      }

      // Text views are checked by kind and then by rank: the three gems views first, then the
      // three levels, then the three user names. This is also the order in which a layout missing
      // several of them reports the first.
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

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes activity_top_fans has a LinearLayout root; the arguments follow the
      // constructor's order, and since many share a type, a swapped pair would still compile but
      // bind the wrong view to a field.
      return new ActivityTopFansBinding((LinearLayout) rootView, checkBoxFollowRank1,
          checkBoxFollowRank2, checkBoxFollowRank3, circleImageViewRank1, circleImageViewRank1Status,
          circleImageViewRank2, circleImageViewRank2Status, circleImageViewRank3,
          circleImageViewRank3Status, imageButtonBack, linearLayoutNoData, linearLayoutRank1,
          linearLayoutRank2, linearLayoutRank3, linearLayoutRankList, linearLayoutTop, picNoDate,
          binding_rankTop, recyclerViewRanking, textViewGemsRank1, textViewGemsRank2,
          textViewGemsRank3, textViewLevelRank1, textViewLevelRank2, textViewLevelRank3,
          textViewUserNameRank1, textViewUserNameRank2, textViewUserNameRank3, toolbar);
    }
    // The message carries the full resource name of the first missing view, for example "Missing
    // required view with ID: com.valtevio.android:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
