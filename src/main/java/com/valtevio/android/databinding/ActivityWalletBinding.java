/*
 * Binds the wallet layout, whose root is a LinearLayout, to typed references for an ad container,
 * an ad view, a back button, a recycler view, a coin balance text view and a toolbar. Instances
 * come only from bind, called directly or through either inflate method. bind looks up six ids in
 * a fixed order and throws, naming the first that is absent. Otherwise it passes all six views and
 * the root to the private constructor, so no field of an instance is null.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;
import com.google.android.gms.ads.AdView;

public final class ActivityWalletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout adContainerOwn;

  @NonNull
  public final AdView adViewOwn;

  @NonNull
  public final ImageButton imageButtonBack;

  @NonNull
  public final RecyclerView recyclerViewWallet;

  @NonNull
  public final TextView textViewCoinBalance;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private and called only from bind, which has already checked every reference, so this
   * constructor only stores them as given.
   */
  private ActivityWalletBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout adContainerOwn, @NonNull AdView adViewOwn,
      @NonNull ImageButton imageButtonBack, @NonNull RecyclerView recyclerViewWallet,
      @NonNull TextView textViewCoinBalance, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.adContainerOwn = adContainerOwn;
    this.adViewOwn = adViewOwn;
    this.imageButtonBack = imageButtonBack;
    this.recyclerViewWallet = recyclerViewWallet;
    this.textViewCoinBalance = textViewCoinBalance;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; passing the parent still yields layout params of its type,
    // and attachToParent controls a separate addView that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    // If adContainer_own and ad_view_own are found but imageButtonBack is not, the break leaves id
    // set to R.id.imageButtonBack, and the throw below reports that entry's name; later ids are
    // not checked.
    missingId: {
      id = R.id.adContainer_own;
      // The assignment casts the found view to RelativeLayout, so a view of another type under
      // this id throws ClassCastException rather than taking the break.
      RelativeLayout adContainerOwn = rootView.findViewById(id);
      if (adContainerOwn == null) {
        break missingId;
      }

      id = R.id.ad_view_own;
      AdView adViewOwn = rootView.findViewById(id);
      if (adViewOwn == null) {
        break missingId;
      }

      id = R.id.imageButtonBack;
      ImageButton imageButtonBack = rootView.findViewById(id);
      if (imageButtonBack == null) {
        break missingId;
      }

      id = R.id.recyclerViewWallet;
      RecyclerView recyclerViewWallet = rootView.findViewById(id);
      if (recyclerViewWallet == null) {
        break missingId;
      }

      id = R.id.textViewCoinBalance;
      TextView textViewCoinBalance = rootView.findViewById(id);
      if (textViewCoinBalance == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast to LinearLayout throws
      // ClassCastException if the root is of another type.
      return new ActivityWalletBinding((LinearLayout) rootView, adContainerOwn, adViewOwn,
          imageButtonBack, recyclerViewWallet, textViewCoinBalance, toolbar);
    }
    // getResourceName resolves the failed id to its full resource name for the message, and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
