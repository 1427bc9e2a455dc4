/*
 * Gives typed access to the activity_search_clan layout, all under a FrameLayout root: a search
 * EditText, a cancel image button, a backdrop LinearLayout, two RecyclerViews and a Toolbar. The
 * inflate overloads build the tree and pass its root to bind. bind looks up all six children in a
 * fixed order and either constructs the binding or throws a NullPointerException naming the first
 * missing resource.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

/**
 * Instances come only from bind, so each public field is a view that bind has found under the root
 * that getRoot() returns.
 */
public final class ActivitySearchClanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText editTextSearchClan;

  @NonNull
  public final ImageButton imageButtonCancel;

  @NonNull
  public final LinearLayout linearLayoutBackDrop;

  /**
   * There are two distinct RecyclerViews, with IDs recyclerView and recyclerViewSearchClan. bind
   * requires both, so removing either from the layout makes bind throw.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewSearchClan;

  @NonNull
  public final Toolbar toolbar;

  private ActivitySearchClanBinding(@NonNull FrameLayout rootView,
      @NonNull EditText editTextSearchClan, @NonNull ImageButton imageButtonCancel,
      @NonNull LinearLayout linearLayoutBackDrop, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewSearchClan, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.editTextSearchClan = editTextSearchClan;
    this.imageButtonCancel = imageButtonCancel;
    this.linearLayoutBackDrop = linearLayoutBackDrop;
    this.recyclerView = recyclerView;
    this.recyclerViewSearchClan = recyclerViewSearchClan;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchClanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving layout parameters and attachment to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchClanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the FrameLayout root as the returned view, so bind can cast it; parent, if
    // given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_search_clan, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchClanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search so that a break reports the right view. For example, if
    // recyclerView is found but recyclerViewSearchClan is not, id holds
    // R.id.recyclerViewSearchClan and the toolbar is never searched.
    missingId: {
      id = R.id.editTextSearchClan;
      EditText editTextSearchClan = rootView.findViewById(id);
      if (editTextSearchClan == null) {
        break missingId;
      }

      id = R.id.imageButtonCancel;
      ImageButton imageButtonCancel = rootView.findViewById(id);
      if (imageButtonCancel == null) {
        break missingId;
      }

      id = R.id.linearLayoutBackDrop;
      LinearLayout linearLayoutBackDrop = rootView.findViewById(id);
      if (linearLayoutBackDrop == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewSearchClan;
      RecyclerView recyclerViewSearchClan = rootView.findViewById(id);
      if (recyclerViewSearchClan == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException after all six
      // lookups have passed.
      return new ActivitySearchClanBinding((FrameLayout) rootView, editTextSearchClan,
          imageButtonCancel, linearLayoutBackDrop, recyclerView, recyclerViewSearchClan, toolbar);
    }
    // Reached only through a break, so id is the ID whose lookup returned null, turned into its
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
