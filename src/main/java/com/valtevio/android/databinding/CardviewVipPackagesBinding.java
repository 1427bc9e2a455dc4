/*
 * Binds the cardview_vip_packages layout: a CardView whose only bound child is a Button. inflate
 * builds the tree and passes its root to bind, which finds the button by id. If the button is
 * missing, bind throws a NullPointerException naming its id instead of returning an instance.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class CardviewVipPackagesBinding implements ViewBinding {
  /**
   * The CardView root, reached through getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button buttonVipPackageName;

  private CardviewVipPackagesBinding(@NonNull CardView rootView,
      @NonNull Button buttonVipPackageName) {
    this.rootView = rootView;
    this.buttonVipPackageName = buttonVipPackageName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewVipPackagesBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back unattached because no parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewVipPackagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is set to false here, and the addView below attaches the root only when requested.
    // That requires a non-null parent.
    View root = inflater.inflate(R.layout.cardview_vip_packages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewVipPackagesBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // With one lookup, the only way out of this block without returning is a missing
    // buttonVipPackageName.
    missingId: {
      id = R.id.buttonVipPackageName;
      Button buttonVipPackageName = rootView.findViewById(id);
      if (buttonVipPackageName == null) {
        break missingId;
      }

      return new CardviewVipPackagesBinding((CardView) rootView, buttonVipPackageName);
    }
    // This point is reached only when the button was not found, so id is always
    // R.id.buttonVipPackageName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
