/*
 * Wraps the summary-details layout in a holder with typed references to a back button, a result
 * image, a date label, a toolbar and fifteen text views, most of them paired with a matching label
 * view. inflate creates the tree from R.layout.layout_coc_summary_details and optionally adds it
 * to a parent. bind then resolves all nineteen children by ID and passes them to the private
 * constructor. Callers read the public final fields to fill in values. The root is available only
 * through getRoot.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class LayoutCocSummaryDetailsBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the supplied root to that class before constructing.
   * A root of any other type fails in bind, so no instance can be built from one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imageButtonBack;

  @NonNull
  public final ImageView resultImg;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtViewChallenger;

  @NonNull
  public final TextView txtViewChallengerEarning;

  @NonNull
  public final TextView txtViewChallengerEarningLabel;

  @NonNull
  public final TextView txtViewChallengerLabel;

  @NonNull
  public final TextView txtViewDuration;

  @NonNull
  public final TextView txtViewDurationLabel;

  @NonNull
  public final TextView txtViewEndAt;

  @NonNull
  public final TextView txtViewEndAtLabel;

  @NonNull
  public final TextView txtViewHost;

  @NonNull
  public final TextView txtViewHostEarning;

  @NonNull
  public final TextView txtViewHostEarningLabel;

  @NonNull
  public final TextView txtViewHostLabel;

  @NonNull
  public final TextView txtViewResult;

  @NonNull
  public final TextView txtViewStartAt;

  @NonNull
  public final TextView txtViewStartAtLabel;

  /**
   * Private, so bind is the only way to obtain an instance. The argument order must match the call
   * in bind, because many adjacent parameters share the TextView type, and a swap would compile
   * but put the wrong view behind a field.
   */
  private LayoutCocSummaryDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton imageButtonBack, @NonNull ImageView resultImg,
      @NonNull TextView textViewDate, @NonNull Toolbar toolbar,
      @NonNull TextView txtViewChallenger, @NonNull TextView txtViewChallengerEarning,
      @NonNull TextView txtViewChallengerEarningLabel, @NonNull TextView txtViewChallengerLabel,
      @NonNull TextView txtViewDuration, @NonNull TextView txtViewDurationLabel,
      @NonNull TextView txtViewEndAt, @NonNull TextView txtViewEndAtLabel,
      @NonNull TextView txtViewHost, @NonNull TextView txtViewHostEarning,
      @NonNull TextView txtViewHostEarningLabel, @NonNull TextView txtViewHostLabel,
      @NonNull TextView txtViewResult, @NonNull TextView txtViewStartAt,
      @NonNull TextView txtViewStartAtLabel) {
    this.rootView = rootView;
    this.imageButtonBack = imageButtonBack;
    this.resultImg = resultImg;
    this.textViewDate = textViewDate;
    this.toolbar = toolbar;
    this.txtViewChallenger = txtViewChallenger;
    this.txtViewChallengerEarning = txtViewChallengerEarning;
    this.txtViewChallengerEarningLabel = txtViewChallengerEarningLabel;
    this.txtViewChallengerLabel = txtViewChallengerLabel;
    this.txtViewDuration = txtViewDuration;
    this.txtViewDurationLabel = txtViewDurationLabel;
    this.txtViewEndAt = txtViewEndAt;
    this.txtViewEndAtLabel = txtViewEndAtLabel;
    this.txtViewHost = txtViewHost;
    this.txtViewHostEarning = txtViewHostEarning;
    this.txtViewHostEarningLabel = txtViewHostEarningLabel;
    this.txtViewHostLabel = txtViewHostLabel;
    this.txtViewResult = txtViewResult;
    this.txtViewStartAt = txtViewStartAt;
    this.txtViewStartAtLabel = txtViewStartAtLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCocSummaryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false. The caller then decides where the
    // returned root goes, for example through setContentView(binding.getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCocSummaryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater never attaches the root on its own. The
    // parent only supplies layout params, and the optional attach is done explicitly just below.
    View root = inflater.inflate(R.layout.layout_coc_summary_details, parent, false);
    // addView runs only after inflation succeeds and before the children are bound. A missing
    // child therefore throws from bind with the root already added to parent. Passing true with a
    // null parent fails at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCocSummaryDetailsBinding bind(@NonNull View rootView) {
    // Shared with the code after the labeled block. Each lookup overwrites it first, so a break
    // leaves it set to exactly the ID whose view was not found.
    int id;
    // Lookups follow field order. If txtViewDuration and txtViewResult are both missing, the
    // exception names txtViewDuration because it is checked first. Any failed check skips the
    // constructor call.
    missingId: {
      id = R.id.imageButtonBack;
      ImageButton imageButtonBack = (ImageButton) rootView.findViewById(id);
      if (imageButtonBack == null) {
        break missingId;
      }

      // The resource ID is result_img, while the field is resultImg. Renaming the ID in the layout
      // requires changing this lookup.
      id = R.id.result_img;
      ImageView resultImg = (ImageView) rootView.findViewById(id);
      if (resultImg == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      TextView textViewDate = (TextView) rootView.findViewById(id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtViewChallenger;
      TextView txtViewChallenger = (TextView) rootView.findViewById(id);
      if (txtViewChallenger == null) {
        break missingId;
      }

      id = R.id.txtViewChallengerEarning;
      TextView txtViewChallengerEarning = (TextView) rootView.findViewById(id);
      if (txtViewChallengerEarning == null) {
        break missingId;
      }

      id = R.id.txtViewChallengerEarningLabel;
      TextView txtViewChallengerEarningLabel = (TextView) rootView.findViewById(id);
      if (txtViewChallengerEarningLabel == null) {
        break missingId;
      }

      id = R.id.txtViewChallengerLabel;
      TextView txtViewChallengerLabel = (TextView) rootView.findViewById(id);
      if (txtViewChallengerLabel == null) {
        break missingId;
      }

      id = R.id.txtViewDuration;
      TextView txtViewDuration = (TextView) rootView.findViewById(id);
      if (txtViewDuration == null) {
        break missingId;
      }

      id = R.id.txtViewDurationLabel;
      TextView txtViewDurationLabel = (TextView) rootView.findViewById(id);
      if (txtViewDurationLabel == null) {
        break missingId;
      }

      id = R.id.txtViewEndAt;
      TextView txtViewEndAt = (TextView) rootView.findViewById(id);
      if (txtViewEndAt == null) {
        break missingId;
      }

      id = R.id.txtViewEndAtLabel;
      TextView txtViewEndAtLabel = (TextView) rootView.findViewById(id);
      if (txtViewEndAtLabel == null) {
        break missingId;
      }

      id = R.id.txtViewHost;
      TextView txtViewHost = (TextView) rootView.findViewById(id);
      if (txtViewHost == null) {
        break missingId;
      }

      id = R.id.txtViewHostEarning;
      TextView txtViewHostEarning = (TextView) rootView.findViewById(id);
      if (txtViewHostEarning == null) {
        break missingId;
      }

      id = R.id.txtViewHostEarningLabel;
      TextView txtViewHostEarningLabel = (TextView) rootView.findViewById(id);
      if (txtViewHostEarningLabel == null) {
        break missingId;
      }

      id = R.id.txtViewHostLabel;
      TextView txtViewHostLabel = (TextView) rootView.findViewById(id);
      if (txtViewHostLabel == null) {
        break missingId;
      }

      id = R.id.txtViewResult;
      TextView txtViewResult = (TextView) rootView.findViewById(id);
      if (txtViewResult == null) {
        break missingId;
      }

      id = R.id.txtViewStartAt;
      TextView txtViewStartAt = (TextView) rootView.findViewById(id);
      if (txtViewStartAt == null) {
        break missingId;
      }

      id = R.id.txtViewStartAtLabel;
      TextView txtViewStartAtLabel = (TextView) rootView.findViewById(id);
      if (txtViewStartAtLabel == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null views.
      return new LayoutCocSummaryDetailsBinding((LinearLayout) rootView, imageButtonBack,
          resultImg, textViewDate, toolbar, txtViewChallenger, txtViewChallengerEarning,
          txtViewChallengerEarningLabel, txtViewChallengerLabel, txtViewDuration,
          txtViewDurationLabel, txtViewEndAt, txtViewEndAtLabel, txtViewHost, txtViewHostEarning,
          txtViewHostEarningLabel, txtViewHostLabel, txtViewResult, txtViewStartAt,
          txtViewStartAtLabel);
    }
    // getResourceName gives the full package:type/entry name for the ID, which makes the message
    // more useful than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException message ends with the resolved name of the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
