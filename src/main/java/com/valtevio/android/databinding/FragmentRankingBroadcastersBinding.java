/*
 * Looks up every required child of the ranking layout once and keeps each in a typed final field,
 * so callers avoid repeated searches. Inflate turns the layout resource into a view tree,
 * optionally adds it to a parent, and hands the root to bind. Bind searches for each child by id
 * in a fixed sequence and throws at the first one that is absent; otherwise it builds one holder
 * through the private constructor. The rank_top subtree is not kept as a view but wrapped in its
 * own LayoutRankTopBinding.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * An instance keeps strong references to all these views, so holding it longer than the view tree
 * keeps that tree reachable.
 */
public final class FragmentRankingBroadcastersBinding implements ViewBinding {

    /**
     * Private, so callers reach it only through getRoot; it is typed LinearLayout because bind
     * casts the root to that class.
     */
    private final LinearLayout rootView;

    /**
     * Most fields come in sets numbered 1 to 3, and bind checks each member separately, so a
     * layout lacking any single one fails the whole bind.
     */
    public final CheckBox checkBoxFollowRank1;

    public final CheckBox checkBoxFollowRank2;

    public final CheckBox checkBoxFollowRank3;

    public final CircleImageView circleImageViewRank1;

    public final CircleImageView circleImageViewRank1Status;

    public final CircleImageView circleImageViewRank2;

    public final CircleImageView circleImageViewRank2Status;

    public final CircleImageView circleImageViewRank3;

    public final CircleImageView circleImageViewRank3Status;

    public final LinearLayout linearLayoutNoData;

    public final LinearLayout linearLayoutRank1;

    public final LinearLayout linearLayoutRank2;

    public final LinearLayout linearLayoutRank3;

    public final LinearLayout linearLayoutRankList;

    public final LinearLayout linearLayoutTop;

    public final ImageView picNoDate;

    /**
     * A nested binding rather than a view, so the children of rank_top are reached as fields of
     * this object.
     */
    public final LayoutRankTopBinding rankTop;

    public final RecyclerView recyclerViewRanking;

    public final TextView textViewGemsRank1;

    public final TextView textViewGemsRank2;

    public final TextView textViewGemsRank3;

    public final TextView textViewLevelRank1;

    public final TextView textViewLevelRank2;

    public final TextView textViewLevelRank3;

    public final TextView textViewUserNameRank1;

    public final TextView textViewUserNameRank2;

    public final TextView textViewUserNameRank3;

    /**
     * Stores references without checking them; bind passes only views it has found. Several
     * parameters share a type, so swapping two of them, for example textViewGemsRank1 and
     * textViewGemsRank2, would still compile but fill the wrong fields. The call in bind must list
     * its arguments in exactly this order.
     */
    private FragmentRankingBroadcastersBinding(LinearLayout rootView, CheckBox checkBoxFollowRank1,
            CheckBox checkBoxFollowRank2, CheckBox checkBoxFollowRank3,
            CircleImageView circleImageViewRank1, CircleImageView circleImageViewRank1Status,
            CircleImageView circleImageViewRank2, CircleImageView circleImageViewRank2Status,
            CircleImageView circleImageViewRank3, CircleImageView circleImageViewRank3Status,
            LinearLayout linearLayoutNoData, LinearLayout linearLayoutRank1,
            LinearLayout linearLayoutRank2, LinearLayout linearLayoutRank3,
            LinearLayout linearLayoutRankList, LinearLayout linearLayoutTop, ImageView picNoDate,
            LayoutRankTopBinding rankTop, RecyclerView recyclerViewRanking,
            TextView textViewGemsRank1, TextView textViewGemsRank2, TextView textViewGemsRank3,
            TextView textViewLevelRank1, TextView textViewLevelRank2, TextView textViewLevelRank3,
            TextView textViewUserNameRank1, TextView textViewUserNameRank2,
            TextView textViewUserNameRank3) {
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
     * Returns the same object that bind was given: the top of the tree that inflate produced, or a
     * tree the caller inflated itself.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout attributes are not turned into LayoutParams, and the tree
     * is not attached anywhere.
     */
    public static FragmentRankingBroadcastersBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentRankingBroadcastersBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToRoot) {
        // Always passes false for attaching, because LayoutInflater returns the parent instead of
        // the layout's root when it attaches, and bind needs the root. A non-null parent is still
        // used to build the root's LayoutParams.
        View root = inflater.inflate(R.layout.fragment_ranking_broadcasters, parent, false);
        if (attachToRoot) {
            // Attaching is done by hand, so attachToRoot set to true needs a non-null parent; with
            // a null parent this call fails before bind runs.
            parent.addView(root);
        }
        // Bind runs after any addView, so a missing view throws while the root already sits in the
        // parent.
        return bind(root);
    }

    /**
     * Usable on a tree inflated elsewhere. If all lookups succeed but the root is not a
     * LinearLayout, the cast at the return throws ClassCastException.
     */
    public static FragmentRankingBroadcastersBinding bind(View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Each step stores its id before searching, which is what lets a break report that id. If
        // several views are absent, only the earliest in this sequence is named. findViewById also
        // checks descendants, so a match anywhere under the root passes, including inside
        // rank_top.
        missingId: {
            id = R.id.checkBoxFollowRank1;
            // The view's type comes from the variable it is assigned to, so a view with this id
            // but another class throws ClassCastException here rather than the missing-view error.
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

            // The id resource uses underscores while the field is camel case, so a search for the
            // field name would not find this id.
            id = R.id.pic_no_date;
            ImageView picNoDate = rootView.findViewById(id);
            if (picNoDate == null) {
                break missingId;
            }

            id = R.id.rank_top;
            // Fetched as a plain View because it is handed to the nested binding rather than
            // stored.
            View rankTop = rootView.findViewById(id);
            if (rankTop == null) {
                break missingId;
            }
            // Runs in the middle of the sequence, so whatever LayoutRankTopBinding.bind does with
            // its subtree happens before the checks for recyclerViewRanking and the text views
            // below.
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

            // The user-name views are looked up last, so their absence is reported only when every
            // earlier view was found.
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

            // Reached only when every lookup above returned a view, so no field of the new object
            // is null. The arguments follow the constructor's parameter order, which is
            // alphabetical by field name after the root.
            return new FragmentRankingBroadcastersBinding((LinearLayout) rootView,
                    checkBoxFollowRank1, checkBoxFollowRank2, checkBoxFollowRank3,
                    circleImageViewRank1, circleImageViewRank1Status, circleImageViewRank2,
                    circleImageViewRank2Status, circleImageViewRank3, circleImageViewRank3Status,
                    linearLayoutNoData, linearLayoutRank1, linearLayoutRank2, linearLayoutRank3,
                    linearLayoutRankList, linearLayoutTop, picNoDate, binding_rankTop,
                    recyclerViewRanking, textViewGemsRank1, textViewGemsRank2, textViewGemsRank3,
                    textViewLevelRank1, textViewLevelRank2, textViewLevelRank3,
                    textViewUserNameRank1, textViewUserNameRank2, textViewUserNameRank3);
        }
        // Turns the numeric id back into its full resource name for the message. For example, if
        // textViewLevelRank2 is absent, the message ends in id/textViewLevelRank2.
        String missingId = rootView.getResources().getResourceName(id);
        // Reached only through a break, so this path never returns a binding. Callers catching
        // only other exception types will not intercept it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
