/*
 * Binds the fragment_create_clan layout to ten required child views under a LinearLayout root.
 * Among them are two EditText fields, a CircleImageView, an ImageButton, an AdView and a Toolbar.
 * Instances come only from bind, reached directly or through either inflate overload. bind looks
 * the ids up one after another and throws on the first that does not resolve, so callers can use
 * every public field without null checks.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;
import com.google.android.gms.ads.AdView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentCreateClanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field and adViewMyClan use the ad_container_my_clan and ad_view_my_clan ids, not the
   * adContainer_own and ad_view_own ids used by the other bindings here, so they resolve against
   * different R.id entries.
   */
  @NonNull
  public final RelativeLayout adContainerMyClan;

  @NonNull
  public final AdView adViewMyClan;

  @NonNull
  public final Button buttonCreateClan;

  @NonNull
  public final CircleImageView clanImage;

  @NonNull
  public final EditText editTextClanName;

  @NonNull
  public final EditText editTextPrefix;

  @NonNull
  public final ImageButton imageButtonBack;

  @NonNull
  public final LinearLayout linearLayoutCreateClanImage;

  @NonNull
  public final TextView textViewSubmit;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Assigns the arguments unchanged. They are all non-null because bind calls this only after
   * every lookup has passed.
   */
  private FragmentCreateClanBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout adContainerMyClan, @NonNull AdView adViewMyClan,
      @NonNull Button buttonCreateClan, @NonNull CircleImageView clanImage,
      @NonNull EditText editTextClanName, @NonNull EditText editTextPrefix,
      @NonNull ImageButton imageButtonBack, @NonNull LinearLayout linearLayoutCreateClanImage,
      @NonNull TextView textViewSubmit, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.adContainerMyClan = adContainerMyClan;
    this.adViewMyClan = adViewMyClan;
    this.buttonCreateClan = buttonCreateClan;
    this.clanImage = clanImage;
    this.editTextClanName = editTextClanName;
    this.editTextPrefix = editTextPrefix;
    this.imageButtonBack = imageButtonBack;
    this.linearLayoutCreateClanImage = linearLayoutCreateClanImage;
    this.textViewSubmit = textViewSubmit;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateClanBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): nothing is attached, and the root's layout
    // attributes lack a parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateClanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. When attachToParent is true, the view is added by the
    // following addView call, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_create_clan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateClanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // Lookups run in field order and stop at the first miss. For example, a layout lacking both
    // clanImage and toolbar breaks at clanImage, the fourth check, and the later views are never
    // searched.
    missingId: {
      id = R.id.ad_container_my_clan;
      RelativeLayout adContainerMyClan = rootView.findViewById(id);
      if (adContainerMyClan == null) {
        break missingId;
      }

      id = R.id.ad_view_my_clan;
      AdView adViewMyClan = rootView.findViewById(id);
      if (adViewMyClan == null) {
        break missingId;
      }

      id = R.id.buttonCreateClan;
      Button buttonCreateClan = rootView.findViewById(id);
      if (buttonCreateClan == null) {
        break missingId;
      }

      id = R.id.clanImage;
      CircleImageView clanImage = rootView.findViewById(id);
      if (clanImage == null) {
        break missingId;
      }

      id = R.id.editTextClanName;
      EditText editTextClanName = rootView.findViewById(id);
      if (editTextClanName == null) {
        break missingId;
      }

      id = R.id.editTextPrefix;
      EditText editTextPrefix = rootView.findViewById(id);
      if (editTextPrefix == null) {
        break missingId;
      }

      id = R.id.imageButtonBack;
      ImageButton imageButtonBack = rootView.findViewById(id);
      if (imageButtonBack == null) {
        break missingId;
      }

      id = R.id.linearLayoutCreateClanImage;
      LinearLayout linearLayoutCreateClanImage = rootView.findViewById(id);
      if (linearLayoutCreateClanImage == null) {
        break missingId;
      }

      id = R.id.textViewSubmit;
      TextView textViewSubmit = rootView.findViewById(id);
      if (textViewSubmit == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws ClassCastException if the layout's root is another
      // type, even though all ten lookups have already succeeded.
      return new FragmentCreateClanBinding((LinearLayout) rootView, adContainerMyClan, adViewMyClan,
          buttonCreateClan, clanImage, editTextClanName, editTextPrefix, imageButtonBack,
          linearLayoutCreateClanImage, textViewSubmit, toolbar);
    }
    // getResourceName gives the full package:type/entry name for the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
