/*
 * Wraps the clan-title layout in a holder with typed references to its back button, search icon,
 * four text labels and toolbar. Both inflate overloads build the view tree from
 * R.layout.layout_clan_title and pass it to bind, which finds each child by ID and calls the
 * private constructor. bind can also be called directly on a tree that is already inflated. Each
 * call returns a new holder, and its final fields never change after construction.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class LayoutClanTitleBinding implements ViewBinding {
  /**
   * The root is private and reachable only through getRoot, which narrows the ViewBinding return
   * type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imageButtonBack;

  @NonNull
  public final ImageView imageViewSearchMyClan;

  @NonNull
  public final TextView textViewAllClans;

  @NonNull
  public final TextView textViewMyMembers;

  @NonNull
  public final TextView textViewRanking;

  @NonNull
  public final TextView textViewRequests;

  @NonNull
  public final Toolbar toolbar;

  private LayoutClanTitleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton imageButtonBack, @NonNull ImageView imageViewSearchMyClan,
      @NonNull TextView textViewAllClans, @NonNull TextView textViewMyMembers,
      @NonNull TextView textViewRanking, @NonNull TextView textViewRequests,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.imageButtonBack = imageButtonBack;
    this.imageViewSearchMyClan = imageViewSearchMyClan;
    this.textViewAllClans = textViewAllClans;
    this.textViewMyMembers = textViewMyMembers;
    this.textViewRanking = textViewRanking;
    this.textViewRequests = textViewRequests;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutClanTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the inflater produces a root with no layout params from a container,
    // and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutClanTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can derive layout params, and attachToRoot stays
    // false so that attaching happens in the next step. If attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.layout_clan_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutClanTitleBinding bind(@NonNull View rootView) {
    // While the block runs, id holds the ID currently being checked. After a break it is the first
    // ID that was not found.
    int id;
    // Lookups run in field order and stop at the first null. If both textViewRanking and toolbar
    // are absent, only textViewRanking is reported. A view found under the right ID but with the
    // wrong type throws ClassCastException at its cast instead.
    missingId: {
      id = R.id.imageButtonBack;
      ImageButton imageButtonBack = (ImageButton) rootView.findViewById(id);
      if (imageButtonBack == null) {
        break missingId;
      }

      id = R.id.imageViewSearchMyClan;
      ImageView imageViewSearchMyClan = (ImageView) rootView.findViewById(id);
      if (imageViewSearchMyClan == null) {
        break missingId;
      }

      id = R.id.textViewAllClans;
      TextView textViewAllClans = (TextView) rootView.findViewById(id);
      if (textViewAllClans == null) {
        break missingId;
      }

      id = R.id.textViewMyMembers;
      TextView textViewMyMembers = (TextView) rootView.findViewById(id);
      if (textViewMyMembers == null) {
        break missingId;
      }

      id = R.id.textViewRanking;
      TextView textViewRanking = (TextView) rootView.findViewById(id);
      if (textViewRanking == null) {
        break missingId;
      }

      id = R.id.textViewRequests;
      TextView textViewRequests = (TextView) rootView.findViewById(id);
      if (textViewRequests == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. rootView itself must be a LinearLayout, or
      // this cast fails.
      return new LayoutClanTitleBinding((LinearLayout) rootView, imageButtonBack,
          imageViewSearchMyClan, textViewAllClans, textViewMyMembers, textViewRanking,
          textViewRequests, toolbar);
    }
    // Converts the numeric ID into its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
