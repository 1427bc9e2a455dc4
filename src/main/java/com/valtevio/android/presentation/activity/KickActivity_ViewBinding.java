/*
 * Wires KickActivity's buttonBack and buttonSeeVipPackages to its onViewClicked(View) method with
 * debounced click listeners and removes them on unbind. The activity has no bound fields, so the
 * two view7f... fields only keep the buttons for listener removal.
 */
package com.valtevio.android.presentation.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtevio.android.R;

public class KickActivity_ViewBinding implements Unbinder {
  private KickActivity target;

  private View view7f0a00b4;

  private View view7f0a00cd;

  public KickActivity_ViewBinding(KickActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KickActivity_ViewBinding(final KickActivity target, View source) {
    this.target = target;

    View view;
    // Both lookups are required, so a layout without either button throws here.
    view = Utils.findRequiredView(source, R.id.buttonBack, "method 'onViewClicked'");
    view7f0a00b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonSeeVipPackages, "method 'onViewClicked'");
    view7f0a00cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // target is checked and cleared directly because no activity fields need nulling afterwards; a
    // second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0a00b4.setOnClickListener(null);
    view7f0a00b4 = null;
    view7f0a00cd.setOnClickListener(null);
    view7f0a00cd = null;
  }
}
