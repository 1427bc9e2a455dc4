/*
 * Finds the single title view by id for a SettingsAdapter.SettingsViewHolder and clears it on
 * unbind. If textViewSettings is missing or is not a TextView, the lookup throws. A second unbind
 * throws IllegalStateException.
 */
package com.valtevio.android.presentation.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtevio.android.R;

public class SettingsAdapter$SettingsViewHolder_ViewBinding implements Unbinder {
  private SettingsAdapter.SettingsViewHolder target;

  public SettingsAdapter$SettingsViewHolder_ViewBinding(
      SettingsAdapter.SettingsViewHolder target, View source) {
    this.target = target;

    target.mTxtViewSettings = Utils.findRequiredViewAsType(source, R.id.textViewSettings, "field 'mTxtViewSettings'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingsAdapter.SettingsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping this reference lets the card's text view be collected while the holder object stays
    // alive.
    target.mTxtViewSettings = null;
  }
}
