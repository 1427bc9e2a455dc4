/*
 * Binds the fragment_search layout, whose root is a FrameLayout, to seven typed child fields. The
 * inflate overloads build the tree from that layout, optionally add it to a parent, and then hand
 * the root to bind. bind finds each child by id in a fixed order and builds the instance only when
 * all seven are present. Otherwise it throws with the name of the first id it could not find. The
 * binding holds references into the tree and does no further lookups after construction.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class FragmentSearchBinding implements ViewBinding {
  /**
   * Private, and exposed as a FrameLayout through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText editTextSearch;

  @NonNull
  public final ImageButton imageButtonBack;

  @NonNull
  public final LinearLayout linearLayoutBackDrop;

  /**
   * recyclerView and recyclerViewSearchResults come from two separate ids, and bind checks each of
   * them on its own.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewSearchResults;

  @NonNull
  public final TextView textViewNoData;

  /**
   * This is the androidx.appcompat Toolbar, so the view with this id must be that class.
   * findViewById is generic, so a view of another class fails with ClassCastException at the
   * assignment in bind, not with the missing-view error.
   */
  @NonNull
  public final Toolbar toolbar;

  private FragmentSearchBinding(@NonNull FrameLayout rootView,
      @NonNull EditText editTextSearch, @NonNull ImageButton imageButtonBack,
      @NonNull LinearLayout linearLayoutBackDrop, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewSearchResults, @NonNull TextView textViewNoData,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.editTextSearch = editTextSearch;
    this.imageButtonBack = imageButtonBack;
    this.linearLayoutBackDrop = linearLayoutBackDrop;
    this.recyclerView = recyclerView;
    this.recyclerViewSearchResults = recyclerViewSearchResults;
    this.textViewNoData = textViewNoData;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to the explicit addView
    // below.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    // A null parent with attachToParent true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Order matters for the report: toolbar is checked last, so a layout missing both
    // textViewNoData and toolbar reports textViewNoData.
    missingId: {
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

      id = R.id.recyclerViewSearchResults;
      RecyclerView recyclerViewSearchResults = rootView.findViewById(id);
      if (recyclerViewSearchResults == null) {
        break missingId;
      }

      id = R.id.textViewNoData;
      TextView textViewNoData = rootView.findViewById(id);
      if (textViewNoData == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view; the cast throws ClassCastException if
      // the root is not a FrameLayout.
      return new FragmentSearchBinding((FrameLayout) rootView, editTextSearch, imageButtonBack,
          linearLayoutBackDrop, recyclerView, recyclerViewSearchResults, textViewNoData, toolbar);
    }
    // id holds the last id assigned, which is always the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, e.g. "Missing required view with ID:
    // com.valtevio.android:id/toolbar".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
