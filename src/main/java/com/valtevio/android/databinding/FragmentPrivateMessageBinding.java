/*
 * Binds the fragment_private_message layout. inflate creates the view tree from that layout and
 * hands its root to bind. bind resolves six child views by id, including an AdView and a
 * ConversationLayout, and passes them with the root to the private constructor. All fields are
 * final and set once per instance. If any of the six ids is absent, bind throws with that id's
 * resource name rather than returning a partial binding.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;
import com.google.android.gms.ads.AdView;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;

public final class FragmentPrivateMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by the id adContainer_own. It and ad_view_own are each looked up from the root
   * independently, so bind does not check that the AdView sits inside this container.
   */
  @NonNull
  public final RelativeLayout adContainerOwn;

  @NonNull
  public final AdView adViewOwn;

  /**
   * Typed as ConversationLayout, so the layout must use that class or a subclass for the typed
   * lookup to succeed.
   */
  @NonNull
  public final ConversationLayout conversationLayout;

  @NonNull
  public final ImageButton imageButtonBack;

  @NonNull
  public final LinearLayout linearLayoutNoData;

  /**
   * The androidx appcompat Toolbar rather than android.widget.Toolbar, so the layout must declare
   * that class.
   */
  @NonNull
  public final Toolbar toolbar;

  private FragmentPrivateMessageBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout adContainerOwn, @NonNull AdView adViewOwn,
      @NonNull ConversationLayout conversationLayout, @NonNull ImageButton imageButtonBack,
      @NonNull LinearLayout linearLayoutNoData, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.adContainerOwn = adContainerOwn;
    this.adViewOwn = adViewOwn;
    this.conversationLayout = conversationLayout;
    this.imageButtonBack = imageButtonBack;
    this.linearLayoutNoData = linearLayoutNoData;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivateMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivateMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the result is the layout's own root; the parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.fragment_private_message, parent, false);
    // Callers passing true must also pass a parent, since addView is called on it without a null
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivateMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The ids here mix underscores and camel case; each R.id constant matches its layout id as
      // written, while the field names are camel-cased.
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

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all six views exist; the root must be a LinearLayout for the cast.
      return new FragmentPrivateMessageBinding((LinearLayout) rootView, adContainerOwn, adViewOwn,
          conversationLayout, imageButtonBack, linearLayoutNoData, toolbar);
    }
    // Runs only on failure, turning the id that broke out of the block into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
