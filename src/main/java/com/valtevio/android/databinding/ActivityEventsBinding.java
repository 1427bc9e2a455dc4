/*
 * Binds the activity_events layout, whose FrameLayout root holds a toolbar with a back button, two
 * RecyclerViews and the empty-state views that go with them. Both inflate methods end in bind,
 * which looks up each of the eight children by ID in a fixed order. It throws a
 * NullPointerException naming the first ID that is absent, so a returned instance never carries a
 * null field.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class ActivityEventsBinding implements ViewBinding {
  /**
   * This is private and typed as FrameLayout so that getRoot returns the narrower type. Callers
   * reach the root only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton imageButtonBack;

  @NonNull
  public final LinearLayout linearLayoutNoData;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Two separate lists share the NestedScrollView, each with its own empty-state text, so either
   * list can be empty without affecting the other.
   */
  @NonNull
  public final RecyclerView recyclerViewOngoingEvents;

  @NonNull
  public final RecyclerView recyclerViewPastEvents;

  @NonNull
  public final TextView textViewNoOngoingEvents;

  @NonNull
  public final TextView textViewNoPastEvents;

  @NonNull
  public final Toolbar toolbar;

  private ActivityEventsBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton imageButtonBack, @NonNull LinearLayout linearLayoutNoData,
      @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView recyclerViewOngoingEvents,
      @NonNull RecyclerView recyclerViewPastEvents,
      @NonNull TextView textViewNoOngoingEvents, @NonNull TextView textViewNoPastEvents,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.imageButtonBack = imageButtonBack;
    this.linearLayoutNoData = linearLayoutNoData;
    this.nestedScrollView = nestedScrollView;
    this.recyclerViewOngoingEvents = recyclerViewOngoingEvents;
    this.recyclerViewPastEvents = recyclerViewPastEvents;
    this.textViewNoOngoingEvents = textViewNoOngoingEvents;
    this.textViewNoPastEvents = textViewNoPastEvents;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventsBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the root is neither attached nor given container layout parameters.
    // Attaching it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to derive layout parameters for the root, and adding the root
    // happens below. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventsBinding bind(@NonNull View rootView) {
    // This holds the ID of the lookup in progress, so the error path below can report which view
    // was missing.
    int id;
    // A break from any null check skips the constructor call at the end and falls through to the
    // exception. If, for example, only toolbar is missing, all seven earlier lookups succeed and
    // the message names toolbar.
    missingId: {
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

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recyclerViewOngoingEvents;
      RecyclerView recyclerViewOngoingEvents = rootView.findViewById(id);
      if (recyclerViewOngoingEvents == null) {
        break missingId;
      }

      id = R.id.recyclerViewPastEvents;
      RecyclerView recyclerViewPastEvents = rootView.findViewById(id);
      if (recyclerViewPastEvents == null) {
        break missingId;
      }

      id = R.id.textViewNoOngoingEvents;
      TextView textViewNoOngoingEvents = rootView.findViewById(id);
      if (textViewNoOngoingEvents == null) {
        break missingId;
      }

      id = R.id.textViewNoPastEvents;
      TextView textViewNoPastEvents = rootView.findViewById(id);
      if (textViewNoPastEvents == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a FrameLayout. Binding any other view tree with
      // these IDs throws ClassCastException here.
      return new ActivityEventsBinding((FrameLayout) rootView, imageButtonBack, linearLayoutNoData,
          nestedScrollView, recyclerViewOngoingEvents, recyclerViewPastEvents, textViewNoOngoingEvents,
          textViewNoPastEvents, toolbar);
    }
    // The qualified resource name turns the numeric ID into a readable one for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
