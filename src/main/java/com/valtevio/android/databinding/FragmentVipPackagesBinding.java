/*
 * Binds the fragment_vip_packages layout, whose root is a NestedScrollView, to typed fields. One
 * of those fields is itself a binding for an included layout and not a View. inflate builds the
 * tree from the layout and passes the root to bind. bind checks each id in order and wraps the
 * included view with LayoutVipPackageDetailBinding.bind as soon as it is found. A complete set of
 * views yields a new instance, and the first missing one ends in a NullPointerException that names
 * its id.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class FragmentVipPackagesBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it as a NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button buttonSubscribe;

  @NonNull
  public final FrameLayout frameLayoutSubscribe;

  /**
   * Holds the binding built from the included layout's view, so the views inside that layout are
   * reached through this object and not through fields of this class.
   */
  @NonNull
  public final LayoutVipPackageDetailBinding layoutVipPackageDetail;

  @NonNull
  public final LinearLayout linearLayoutVIP;

  @NonNull
  public final LinearLayout linearLayoutVipPackage;

  @NonNull
  public final RecyclerView recyclerViewVipChoice;

  @NonNull
  public final Spinner spinner;

  private FragmentVipPackagesBinding(@NonNull NestedScrollView rootView,
      @NonNull Button buttonSubscribe, @NonNull FrameLayout frameLayoutSubscribe,
      @NonNull LayoutVipPackageDetailBinding layoutVipPackageDetail,
      @NonNull LinearLayout linearLayoutVIP, @NonNull LinearLayout linearLayoutVipPackage,
      @NonNull RecyclerView recyclerViewVipChoice, @NonNull Spinner spinner) {
    this.rootView = rootView;
    this.buttonSubscribe = buttonSubscribe;
    this.frameLayoutSubscribe = frameLayoutSubscribe;
    this.layoutVipPackageDetail = layoutVipPackageDetail;
    this.linearLayoutVIP = linearLayoutVIP;
    this.linearLayoutVipPackage = linearLayoutVipPackage;
    this.recyclerViewVipChoice = recyclerViewVipChoice;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipPackagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipPackagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root layout params from that parent
    // without attaching it; attaching happens only in the branch below.
    View root = inflater.inflate(R.layout.fragment_vip_packages, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipPackagesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups stop at the first null; with frameLayoutSubscribe and spinner both absent, only
    // frameLayoutSubscribe is reported.
    missingId: {
      id = R.id.buttonSubscribe;
      Button buttonSubscribe = rootView.findViewById(id);
      if (buttonSubscribe == null) {
        break missingId;
      }

      id = R.id.frameLayoutSubscribe;
      FrameLayout frameLayoutSubscribe = rootView.findViewById(id);
      if (frameLayoutSubscribe == null) {
        break missingId;
      }

      id = R.id.layoutVipPackageDetail;
      // Kept as a plain View because only its presence by id is checked here; typed access comes
      // from the binding built next.
      View layoutVipPackageDetail = rootView.findViewById(id);
      if (layoutVipPackageDetail == null) {
        break missingId;
      }
      // The nested binding is built right after the include is found and before the remaining ids
      // are checked, so it is created and then discarded if a later lookup breaks out.
      LayoutVipPackageDetailBinding binding_layoutVipPackageDetail = LayoutVipPackageDetailBinding.bind(layoutVipPackageDetail);

      id = R.id.linearLayoutVIP;
      LinearLayout linearLayoutVIP = rootView.findViewById(id);
      if (linearLayoutVIP == null) {
        break missingId;
      }

      id = R.id.linearLayoutVipPackage;
      LinearLayout linearLayoutVipPackage = rootView.findViewById(id);
      if (linearLayoutVipPackage == null) {
        break missingId;
      }

      id = R.id.recyclerViewVipChoice;
      RecyclerView recyclerViewVipChoice = rootView.findViewById(id);
      if (recyclerViewVipChoice == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = rootView.findViewById(id);
      if (spinner == null) {
        break missingId;
      }

      // Only reached when every lookup succeeded; the cast throws ClassCastException if the root
      // is not a NestedScrollView.
      return new FragmentVipPackagesBinding((NestedScrollView) rootView, buttonSubscribe,
          frameLayoutSubscribe, binding_layoutVipPackageDetail, linearLayoutVIP,
          linearLayoutVipPackage, recyclerViewVipChoice, spinner);
    }
    // For a missing spinner this yields com.valtevio.android:id/spinner.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, since a full pass returns from inside the labeled block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
