/*
 * Binds the fragment_message_list layout under a LinearLayout root. Its five required children
 * include an AdView and a ConversationLayout from the imported UI kit. inflate builds the tree and
 * hands the root to bind. bind looks the children up by ID in a fixed order, then either builds
 * the binding or throws NullPointerException naming the first ID it could not find.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;
import com.google.android.gms.ads.AdView;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;

public final class FragmentMessageListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout adContainerOwn;

  @NonNull
  public final AdView adViewOwn;

  @NonNull
  public final ConversationLayout conversationLayout;

  @NonNull
  public final LinearLayout linearLayoutNoData;

  @NonNull
  public final TextView noResult;

  private FragmentMessageListBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout adContainerOwn, @NonNull AdView adViewOwn,
      @NonNull ConversationLayout conversationLayout, @NonNull LinearLayout linearLayoutNoData,
      @NonNull TextView noResult) {
    this.rootView = rootView;
    this.adContainerOwn = adContainerOwn;
    this.adViewOwn = adViewOwn;
    this.conversationLayout = conversationLayout;
    this.linearLayoutNoData = linearLayoutNoData;
    this.noResult = noResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Adding the view is left to the check below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and is reported.
    int id;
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

      id = R.id.conversation_layout;
      ConversationLayout conversationLayout = rootView.findViewById(id);
      if (conversationLayout == null) {
        break missingId;
      }

      id = R.id.linearLayoutNoData;
      LinearLayout linearLayoutNoData = rootView.findViewById(id);
      if (linearLayoutNoData == null) {
        break missingId;
      }

      id = R.id.no_result;
      TextView noResult = rootView.findViewById(id);
      if (noResult == null) {
        break missingId;
      }

      // Reached only when all five views were found, so every field is non-null.
      return new FragmentMessageListBinding((LinearLayout) rootView, adContainerOwn, adViewOwn,
          conversationLayout, linearLayoutNoData, noResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
