/*
 * Binds the activity_gift layout, whose root must be a FrameLayout, and exposes its
 * seekBarDownload and textViewPercent views as typed fields. inflate builds the tree and passes
 * its root to bind, which looks up both ids and throws if either is absent.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class ActivityGiftBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SeekBar seekBarDownload;

  @NonNull
  public final TextView textViewPercent;

  private ActivityGiftBinding(@NonNull FrameLayout rootView, @NonNull SeekBar seekBarDownload,
      @NonNull TextView textViewPercent) {
    this.rootView = rootView;
    this.seekBarDownload = seekBarDownload;
    this.textViewPercent = textViewPercent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's own root; parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGiftBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.seekBarDownload;
      SeekBar seekBarDownload = rootView.findViewById(id);
      if (seekBarDownload == null) {
        break missingId;
      }

      id = R.id.textViewPercent;
      TextView textViewPercent = rootView.findViewById(id);
      if (textViewPercent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new ActivityGiftBinding((FrameLayout) rootView, seekBarDownload, textViewPercent);
    }
    // Reached only by a break; id then holds R.id.seekBarDownload if the first lookup failed,
    // otherwise R.id.textViewPercent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
