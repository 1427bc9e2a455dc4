/*
 * Holds typed references to twenty-three views under a FrameLayout root, taken from the
 * fragment_my_members layout. Callers either use inflate, which inflates the layout and passes its
 * root to bind, or call bind on a view tree that is already inflated. bind looks up each id in a
 * fixed order. It either builds the binding or throws, naming the first id it could not find. Once
 * built, the object is read-only, because the root and every view field are final and set once by
 * the private constructor.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentMyMembersBinding implements ViewBinding {
  /**
   * Private and typed as FrameLayout. getRoot is the only way to reach it, and bind casts whatever
   * view it receives to this type.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field below holds the view whose id matches its name. bind reaches the constructor
   * only after every lookup returned a view, so none of these fields is null in a binding that
   * bind returns.
   */
  @NonNull
  public final CircleImageView circleImageViewFounder;

  @NonNull
  public final CircleImageView clanLogo;

  @NonNull
  public final EditText editTextSearch;

  @NonNull
  public final ImageButton imageButtonBack;

  @NonNull
  public final ImageView imageViewEdit;

  @NonNull
  public final ImageView imageViewSearchMembers;

  @NonNull
  public final ImageView imageViewSwipe;

  @NonNull
  public final LinearLayout linearLayoutAdmins;

  @NonNull
  public final LinearLayout linearLayoutBackDrop;

  @NonNull
  public final LinearLayout linearLayoutFeaturedChummies;

  @NonNull
  public final LinearLayout linearLayoutHead;

  @NonNull
  public final LinearLayout linearLayoutSearchBar;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerViewAdmins;

  @NonNull
  public final RecyclerView recyclerViewClanMembers;

  @NonNull
  public final RecyclerView recyclerViewFeaturedChummies;

  @NonNull
  public final RecyclerView recyclerViewSearchResults;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textViewClanMembers;

  @NonNull
  public final TextView textViewClanName;

  @NonNull
  public final TextView textViewFounderName;

  @NonNull
  public final TextView textViewLeaveClan;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only place an instance is created, which keeps every field non-null.
   * The constructor only stores its arguments and does no checking of its own.
   */
  private FragmentMyMembersBinding(@NonNull FrameLayout rootView,
      @NonNull CircleImageView circleImageViewFounder, @NonNull CircleImageView clanLogo,
      @NonNull EditText editTextSearch, @NonNull ImageButton imageButtonBack,
      @NonNull ImageView imageViewEdit, @NonNull ImageView imageViewSearchMembers,
      @NonNull ImageView imageViewSwipe, @NonNull LinearLayout linearLayoutAdmins,
      @NonNull LinearLayout linearLayoutBackDrop,
      @NonNull LinearLayout linearLayoutFeaturedChummies, @NonNull LinearLayout linearLayoutHead,
      @NonNull LinearLayout linearLayoutSearchBar, @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView recyclerViewAdmins, @NonNull RecyclerView recyclerViewClanMembers,
      @NonNull RecyclerView recyclerViewFeaturedChummies,
      @NonNull RecyclerView recyclerViewSearchResults,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView textViewClanMembers,
      @NonNull TextView textViewClanName, @NonNull TextView textViewFounderName,
      @NonNull TextView textViewLeaveClan, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.circleImageViewFounder = circleImageViewFounder;
    this.clanLogo = clanLogo;
    this.editTextSearch = editTextSearch;
    this.imageButtonBack = imageButtonBack;
    this.imageViewEdit = imageViewEdit;
    this.imageViewSearchMembers = imageViewSearchMembers;
    this.imageViewSwipe = imageViewSwipe;
    this.linearLayoutAdmins = linearLayoutAdmins;
    this.linearLayoutBackDrop = linearLayoutBackDrop;
    this.linearLayoutFeaturedChummies = linearLayoutFeaturedChummies;
    this.linearLayoutHead = linearLayoutHead;
    this.linearLayoutSearchBar = linearLayoutSearchBar;
    this.nestedScrollView = nestedScrollView;
    this.recyclerViewAdmins = recyclerViewAdmins;
    this.recyclerViewClanMembers = recyclerViewClanMembers;
    this.recyclerViewFeaturedChummies = recyclerViewFeaturedChummies;
    this.recyclerViewSearchResults = recyclerViewSearchResults;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textViewClanMembers = textViewClanMembers;
    this.textViewClanName = textViewClanName;
    this.textViewFounderName = textViewFounderName;
    this.textViewLeaveClan = textViewLeaveClan;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyMembersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching. The parent still lets the inflater build layout params
    // for the root. Attaching is done by hand below so that bind receives the layout's own root,
    // not the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.fragment_my_members, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because addView is called on it
      // directly. With inflate(inflater) the flag is false, so a null parent is fine there.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyMembersBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below, with its id.
    int id;
    // id is reassigned before every lookup, so after a break the error path reads the id of the
    // lookup that failed, not an earlier one.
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

      id = R.id.editTextSearch;
      EditText editTextSearch = rootView.findViewById(id);
      if (editTextSearch == null) {
        break missingId;
      }

      id = R.id.imageButtonBack;
      ImageButton imageButtonBack = rootView.findViewById(id);
      if (imageButtonBack == null) {
        break missingId;
      }

      id = R.id.imageViewEdit;
      ImageView imageViewEdit = rootView.findViewById(id);
      if (imageViewEdit == null) {
        break missingId;
      }

      id = R.id.imageViewSearchMembers;
      ImageView imageViewSearchMembers = rootView.findViewById(id);
      if (imageViewSearchMembers == null) {
        break missingId;
      }

      id = R.id.imageViewSwipe;
      ImageView imageViewSwipe = rootView.findViewById(id);
      if (imageViewSwipe == null) {
        break missingId;
      }

      id = R.id.linearLayoutAdmins;
      LinearLayout linearLayoutAdmins = rootView.findViewById(id);
      if (linearLayoutAdmins == null) {
        break missingId;
      }

      id = R.id.linearLayoutBackDrop;
      LinearLayout linearLayoutBackDrop = rootView.findViewById(id);
      if (linearLayoutBackDrop == null) {
        break missingId;
      }

      id = R.id.linearLayoutFeaturedChummies;
      LinearLayout linearLayoutFeaturedChummies = rootView.findViewById(id);
      if (linearLayoutFeaturedChummies == null) {
        break missingId;
      }

      id = R.id.linearLayoutHead;
      LinearLayout linearLayoutHead = rootView.findViewById(id);
      if (linearLayoutHead == null) {
        break missingId;
      }

      id = R.id.linearLayoutSearchBar;
      LinearLayout linearLayoutSearchBar = rootView.findViewById(id);
      if (linearLayoutSearchBar == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recyclerViewAdmins;
      RecyclerView recyclerViewAdmins = rootView.findViewById(id);
      if (recyclerViewAdmins == null) {
        break missingId;
      }

      id = R.id.recyclerViewClanMembers;
      RecyclerView recyclerViewClanMembers = rootView.findViewById(id);
      if (recyclerViewClanMembers == null) {
        break missingId;
      }

      id = R.id.recyclerViewFeaturedChummies;
      RecyclerView recyclerViewFeaturedChummies = rootView.findViewById(id);
      if (recyclerViewFeaturedChummies == null) {
        break missingId;
      }

      id = R.id.recyclerViewSearchResults;
      RecyclerView recyclerViewSearchResults = rootView.findViewById(id);
      if (recyclerViewSearchResults == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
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

      id = R.id.textViewLeaveClan;
      TextView textViewLeaveClan = rootView.findViewById(id);
      if (textViewLeaveClan == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the root passed in to be a FrameLayout itself. A tree whose top view is
      // another type fails here with ClassCastException, even though every child was found.
      return new FragmentMyMembersBinding((FrameLayout) rootView, circleImageViewFounder, clanLogo,
          editTextSearch, imageButtonBack, imageViewEdit, imageViewSearchMembers, imageViewSwipe,
          linearLayoutAdmins, linearLayoutBackDrop, linearLayoutFeaturedChummies, linearLayoutHead,
          linearLayoutSearchBar, nestedScrollView, recyclerViewAdmins, recyclerViewClanMembers,
          recyclerViewFeaturedChummies, recyclerViewSearchResults, swipeRefreshLayout,
          textViewClanMembers, textViewClanName, textViewFounderName, textViewLeaveClan, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/name text, so the message names
    // the view, for example ending in id/toolbar, rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so the type alone does not set it apart from other null
    // errors. The message is the only place the failed id appears.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
