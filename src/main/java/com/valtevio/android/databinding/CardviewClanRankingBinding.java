/*
 * Binds a cardview_clan_ranking row, a LinearLayout holding a clan logo and name, member count,
 * rank and join text, to typed final fields. inflate creates the tree and passes it to bind. bind
 * fills each field by ID lookup, except linearLayoutClanRanking, which is the root itself, then
 * calls the private constructor. Any missing child makes bind throw a NullPointerException naming
 * that child's resource.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CardviewClanRankingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView clanLogo;

  /**
   * The same object as rootView, taken by casting the root rather than by lookup.
   */
  @NonNull
  public final LinearLayout linearLayoutClanRanking;

  @NonNull
  public final TextView textViewClanMembers;

  @NonNull
  public final TextView textViewClanName;

  @NonNull
  public final TextView textViewClanRank;

  @NonNull
  public final TextView textViewJoin;

  private CardviewClanRankingBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView clanLogo, @NonNull LinearLayout linearLayoutClanRanking,
      @NonNull TextView textViewClanMembers, @NonNull TextView textViewClanName,
      @NonNull TextView textViewClanRank, @NonNull TextView textViewJoin) {
    this.rootView = rootView;
    this.clanLogo = clanLogo;
    this.linearLayoutClanRanking = linearLayoutClanRanking;
    this.textViewClanMembers = textViewClanMembers;
    this.textViewClanName = textViewClanName;
    this.textViewClanRank = textViewClanRank;
    this.textViewJoin = textViewJoin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewClanRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row stays detached until the caller adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewClanRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. addView below does it when attachToParent is true, and then
    // parent must not be null.
    View root = inflater.inflate(R.layout.cardview_clan_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewClanRankingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup under way. A break jumps past the return with id set to the missing
    // view's ID for the message.
    missingId: {
      id = R.id.clanLogo;
      CircleImageView clanLogo = rootView.findViewById(id);
      if (clanLogo == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a LinearLayout, before the text lookups.
      LinearLayout linearLayoutClanRanking = (LinearLayout) rootView;

      id = R.id.textViewClanMembers;
      TextView textViewClanMembers = rootView.findViewById(id);
      if (textViewClanMembers == null) {
        break missingId;
      }

      id = R.id.textViewClanName;
      TextView textViewClanName = rootView.findViewById(id);
      if (textViewClanName == null) {
        break missingId;
      }

      id = R.id.textViewClanRank;
      TextView textViewClanRank = rootView.findViewById(id);
      if (textViewClanRank == null) {
        break missingId;
      }

      // The join label is the final required view. Only after it is found does bind build the
      // instance.
      id = R.id.textViewJoin;
      TextView textViewJoin = rootView.findViewById(id);
      if (textViewJoin == null) {
        break missingId;
      }

      return new CardviewClanRankingBinding((LinearLayout) rootView, clanLogo,
          linearLayoutClanRanking, textViewClanMembers, textViewClanName, textViewClanRank,
          textViewJoin);
    }
    // Turns the missing numeric ID into its resource name so the NullPointerException names the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
