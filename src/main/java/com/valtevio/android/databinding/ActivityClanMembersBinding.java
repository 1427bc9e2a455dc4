/*
 * Binds the clan-members screen's layout to typed references: founder and clan images, back
 * button, swipe image, three section layouts, three lists, five labels and a toolbar. inflate
 * builds the view tree from the layout resource and delegates to bind, which looks up all sixteen
 * views by id in field order and passes them with the root to the private constructor. Any lookup
 * returning null stops bind and raises an exception naming that id, so a returned instance never
 * has a null field. getRoot gives the top-level LinearLayout to whatever displays the screen.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * All references are final and fixed at construction, so a binding always points at the one tree
 * it was built from.
 */
public final class ActivityClanMembersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * CircleImageView comes from the de.hdodenhof circleimageview library; bind finds it like any
   * other view, so the layout element under this id must be that class.
   */
  @NonNull
  public final CircleImageView circleImageViewFounder;

  @NonNull
  public final CircleImageView clanLogo;

  @NonNull
  public final ImageButton imageButtonBack;

  @NonNull
  public final ImageView imageViewSwipe;

  @NonNull
  public final LinearLayout linearLayoutAdmin;

  @NonNull
  public final LinearLayout linearLayoutFeatureChummies;

  @NonNull
  public final LinearLayout linearLayoutHead;

  /**
   * Three separate lists, each found only by its own id; if two of these ids were swapped in the
   * layout, bind would still succeed because the types match, but each field would hold the other
   * list.
   */
  @NonNull
  public final RecyclerView recyclerViewAdmins;

  @NonNull
  public final RecyclerView recyclerViewClanRanking;

  @NonNull
  public final RecyclerView recyclerViewFeaturedChummies;

  @NonNull
  public final TextView textViewCancel;

  @NonNull
  public final TextView textViewClanMembers;

  @NonNull
  public final TextView textViewClanName;

  @NonNull
  public final TextView textViewFounderName;

  @NonNull
  public final TextView textViewJoin;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private so that instances come only from bind, which has checked each of the sixteen views
   * before calling it.
   */
  private ActivityClanMembersBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView circleImageViewFounder, @NonNull CircleImageView clanLogo,
      @NonNull ImageButton imageButtonBack, @NonNull ImageView imageViewSwipe,
      @NonNull LinearLayout linearLayoutAdmin, @NonNull LinearLayout linearLayoutFeatureChummies,
      @NonNull LinearLayout linearLayoutHead, @NonNull RecyclerView recyclerViewAdmins,
      @NonNull RecyclerView recyclerViewClanRanking,
      @NonNull RecyclerView recyclerViewFeaturedChummies, @NonNull TextView textViewCancel,
      @NonNull TextView textViewClanMembers, @NonNull TextView textViewClanName,
      @NonNull TextView textViewFounderName, @NonNull TextView textViewJoin,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.circleImageViewFounder = circleImageViewFounder;
    this.clanLogo = clanLogo;
    this.imageButtonBack = imageButtonBack;
    this.imageViewSwipe = imageViewSwipe;
    this.linearLayoutAdmin = linearLayoutAdmin;
    this.linearLayoutFeatureChummies = linearLayoutFeatureChummies;
    this.linearLayoutHead = linearLayoutHead;
    this.recyclerViewAdmins = recyclerViewAdmins;
    this.recyclerViewClanRanking = recyclerViewClanRanking;
    this.recyclerViewFeaturedChummies = recyclerViewFeaturedChummies;
    this.textViewCancel = textViewCancel;
    this.textViewClanMembers = textViewClanMembers;
    this.textViewClanName = textViewClanName;
    this.textViewFounderName = textViewFounderName;
    this.textViewJoin = textViewJoin;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root passed to bind, cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActivityClanMembersBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClanMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the parent only supplies layout params, and
    // attaching is done by the following addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_clan_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root either way, so a layout missing a required id fails during
    // inflate.
    return bind(root);
  }

  @NonNull
  public static ActivityClanMembersBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the view it was after.
    // Example: a layout missing textViewJoin passes the first fourteen lookups, breaks with id at
    // R.id.textViewJoin, and toolbar is never looked up.
    missingId: {
      id = R.id.circleImageViewFounder;
      CircleImageView circleImageViewFounder = rootView.findViewById(id);
      if (circleImageViewFounder == null) {
        break missingId;
      }

      id = R.id.clanLogo;
      CircleImageView clanLogo = rootView.findViewById(id);
      if (clanLogo == null) {
        break missingId;
      }

      id = R.id.imageButtonBack;
      ImageButton imageButtonBack = rootView.findViewById(id);
      if (imageButtonBack == null) {
        break missingId;
      }

      id = R.id.imageViewSwipe;
      ImageView imageViewSwipe = rootView.findViewById(id);
      if (imageViewSwipe == null) {
        break missingId;
      }

      id = R.id.linearLayoutAdmin;
      LinearLayout linearLayoutAdmin = rootView.findViewById(id);
      if (linearLayoutAdmin == null) {
        break missingId;
      }

      id = R.id.linearLayoutFeatureChummies;
      LinearLayout linearLayoutFeatureChummies = rootView.findViewById(id);
      if (linearLayoutFeatureChummies == null) {
        break missingId;
      }

      id = R.id.linearLayoutHead;
      LinearLayout linearLayoutHead = rootView.findViewById(id);
      if (linearLayoutHead == null) {
        break missingId;
      }

      id = R.id.recyclerViewAdmins;
      // findViewById searches the root and its descendants; a view of another class under this id
      // fails here with a ClassCastException instead of the missing-view error.
      RecyclerView recyclerViewAdmins = rootView.findViewById(id);
      if (recyclerViewAdmins == null) {
        break missingId;
      }

      id = R.id.recyclerViewClanRanking;
      RecyclerView recyclerViewClanRanking = rootView.findViewById(id);
      if (recyclerViewClanRanking == null) {
        break missingId;
      }

      id = R.id.recyclerViewFeaturedChummies;
      RecyclerView recyclerViewFeaturedChummies = rootView.findViewById(id);
      if (recyclerViewFeaturedChummies == null) {
        break missingId;
      }

      id = R.id.textViewCancel;
      TextView textViewCancel = rootView.findViewById(id);
      if (textViewCancel == null) {
        break missingId;
      }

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

      id = R.id.textViewFounderName;
      TextView textViewFounderName = rootView.findViewById(id);
      if (textViewFounderName == null) {
        break missingId;
      }

      id = R.id.textViewJoin;
      TextView textViewJoin = rootView.findViewById(id);
      if (textViewJoin == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the root cast requires a LinearLayout top
      // element, otherwise ClassCastException is thrown here.
      return new ActivityClanMembersBinding((LinearLayout) rootView, circleImageViewFounder,
          clanLogo, imageButtonBack, imageViewSwipe, linearLayoutAdmin, linearLayoutFeatureChummies,
          linearLayoutHead, recyclerViewAdmins, recyclerViewClanRanking,
          recyclerViewFeaturedChummies, textViewCancel, textViewClanMembers, textViewClanName,
          textViewFounderName, textViewJoin, toolbar);
    }
    // Only reachable via break; getResourceName converts the failing id into its
    // package:type/entry name, throwing Resources.NotFoundException if it has none.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException whose message carries the resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
