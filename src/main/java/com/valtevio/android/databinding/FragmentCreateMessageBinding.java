/*
 * Binds the fragment_create_message layout, whose root is a CoordinatorLayout rather than a
 * LinearLayout, to fifteen required child views. These are six LinearLayouts, three RecyclerViews,
 * two TextViews, an EditText, a Button, a RelativeLayout and an AdView. Either inflate overload
 * builds the tree and passes it to bind. bind looks every id up in order and only then calls the
 * private constructor, so each field of a returned instance is set.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;
import com.google.android.gms.ads.AdView;

public final class FragmentCreateMessageBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout, so getRoot hands callers a CoordinatorLayout without a cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout adContainerOwn;

  @NonNull
  public final AdView adViewOwn;

  @NonNull
  public final Button btnCreateNewGroup;

  @NonNull
  public final EditText edtTxtSearchCreate;

  @NonNull
  public final LinearLayout lnrCreateMessage;

  @NonNull
  public final LinearLayout lnrGroupMember;

  @NonNull
  public final LinearLayout lnrMain;

  @NonNull
  public final LinearLayout lnrSearchResult;

  @NonNull
  public final LinearLayout lnrSuggested;

  @NonNull
  public final LinearLayout lnrSuggestedResult;

  @NonNull
  public final RecyclerView recyclerGroupMember;

  @NonNull
  public final RecyclerView recyclerViewSearchResults;

  @NonNull
  public final RecyclerView recyclerViewSuggestedResults;

  @NonNull
  public final TextView textViewNoData;

  @NonNull
  public final TextView txtCreateNxt;

  /**
   * Stores the sixteen references unchanged. It is private, so the checks in bind are the only
   * route here.
   */
  private FragmentCreateMessageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout adContainerOwn, @NonNull AdView adViewOwn,
      @NonNull Button btnCreateNewGroup, @NonNull EditText edtTxtSearchCreate,
      @NonNull LinearLayout lnrCreateMessage, @NonNull LinearLayout lnrGroupMember,
      @NonNull LinearLayout lnrMain, @NonNull LinearLayout lnrSearchResult,
      @NonNull LinearLayout lnrSuggested, @NonNull LinearLayout lnrSuggestedResult,
      @NonNull RecyclerView recyclerGroupMember, @NonNull RecyclerView recyclerViewSearchResults,
      @NonNull RecyclerView recyclerViewSuggestedResults, @NonNull TextView textViewNoData,
      @NonNull TextView txtCreateNxt) {
    this.rootView = rootView;
    this.adContainerOwn = adContainerOwn;
    this.adViewOwn = adViewOwn;
    this.btnCreateNewGroup = btnCreateNewGroup;
    this.edtTxtSearchCreate = edtTxtSearchCreate;
    this.lnrCreateMessage = lnrCreateMessage;
    this.lnrGroupMember = lnrGroupMember;
    this.lnrMain = lnrMain;
    this.lnrSearchResult = lnrSearchResult;
    this.lnrSuggested = lnrSuggested;
    this.lnrSuggestedResult = lnrSuggestedResult;
    this.recyclerGroupMember = recyclerGroupMember;
    this.recyclerViewSearchResults = recyclerViewSearchResults;
    this.recyclerViewSuggestedResults = recyclerViewSuggestedResults;
    this.textViewNoData = textViewNoData;
    this.txtCreateNxt = txtCreateNxt;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the flag is applied right after. A true flag with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_create_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // With fifteen lookups, the order decides which absence is reported. If lnrMain (seventh) and
    // txtCreateNxt (fifteenth) are both missing, the break happens at lnrMain and txtCreateNxt is
    // never searched. Each findViewById searches rootView and all its descendants.
    missingId: {
      id = R.id.adContainer_own;
      RelativeLayout adContainerOwn = rootView.findViewById(id);
      if (adContainerOwn == null) {
        break missingId;
      }

      id = R.id.ad_view_own;
      AdView adViewOwn = rootView.findViewById(id);
      if (adViewOwn == null) {
        break missingId;
      }

      id = R.id.btnCreateNewGroup;
      Button btnCreateNewGroup = rootView.findViewById(id);
      if (btnCreateNewGroup == null) {
        break missingId;
      }

      id = R.id.edtTxtSearchCreate;
      EditText edtTxtSearchCreate = rootView.findViewById(id);
      if (edtTxtSearchCreate == null) {
        break missingId;
      }

      id = R.id.lnrCreateMessage;
      LinearLayout lnrCreateMessage = rootView.findViewById(id);
      if (lnrCreateMessage == null) {
        break missingId;
      }

      id = R.id.lnrGroupMember;
      LinearLayout lnrGroupMember = rootView.findViewById(id);
      if (lnrGroupMember == null) {
        break missingId;
      }

      id = R.id.lnrMain;
      LinearLayout lnrMain = rootView.findViewById(id);
      if (lnrMain == null) {
        break missingId;
      }

      id = R.id.lnrSearchResult;
      LinearLayout lnrSearchResult = rootView.findViewById(id);
      if (lnrSearchResult == null) {
        break missingId;
      }

      id = R.id.lnrSuggested;
      LinearLayout lnrSuggested = rootView.findViewById(id);
      if (lnrSuggested == null) {
        break missingId;
      }

      id = R.id.lnrSuggestedResult;
      LinearLayout lnrSuggestedResult = rootView.findViewById(id);
      if (lnrSuggestedResult == null) {
        break missingId;
      }

      id = R.id.recyclerGroupMember;
      RecyclerView recyclerGroupMember = rootView.findViewById(id);
      if (recyclerGroupMember == null) {
        break missingId;
      }

      id = R.id.recyclerViewSearchResults;
      RecyclerView recyclerViewSearchResults = rootView.findViewById(id);
      if (recyclerViewSearchResults == null) {
        break missingId;
      }

      id = R.id.recyclerViewSuggestedResults;
      RecyclerView recyclerViewSuggestedResults = rootView.findViewById(id);
      if (recyclerViewSuggestedResults == null) {
        break missingId;
      }

      // R.id.textViewNoData is the same constant the coc history binding uses. findViewById limits
      // each lookup to this root's own tree, so the two layouts do not interfere.
      id = R.id.textViewNoData;
      TextView textViewNoData = rootView.findViewById(id);
      if (textViewNoData == null) {
        break missingId;
      }

      id = R.id.txtCreateNxt;
      TextView txtCreateNxt = rootView.findViewById(id);
      if (txtCreateNxt == null) {
        break missingId;
      }

      // The cast needs the layout root to be a CoordinatorLayout. Any other root type throws
      // ClassCastException here, after every lookup has passed.
      return new FragmentCreateMessageBinding((CoordinatorLayout) rootView, adContainerOwn,
          adViewOwn, btnCreateNewGroup, edtTxtSearchCreate, lnrCreateMessage, lnrGroupMember,
          lnrMain, lnrSearchResult, lnrSuggested, lnrSuggestedResult, recyclerGroupMember,
          recyclerViewSearchResults, recyclerViewSuggestedResults, textViewNoData, txtCreateNxt);
    }
    // Converts the failed id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
