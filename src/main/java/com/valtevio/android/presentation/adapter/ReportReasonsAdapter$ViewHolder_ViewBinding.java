/*
 * Finds the three ReportReasonsAdapter.ViewHolder views by id in the inflated card, casts each to
 * its field's type, and nulls them in unbind. The layout must hold all three ids with matching
 * types, or construction throws an error quoting the field name. unbind clears the target first,
 * so a second call throws IllegalStateException.
 */
package com.valtevio.android.presentation.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtevio.android.R;

public class ReportReasonsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReportReasonsAdapter.ViewHolder target;

  @UiThread
  public ReportReasonsAdapter$ViewHolder_ViewBinding(ReportReasonsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mLnrLayoutReport = Utils.findRequiredViewAsType(source, R.id.linearLayoutReport, "field 'mLnrLayoutReport'", LinearLayout.class);
    target.mTxtViewReport = Utils.findRequiredViewAsType(source, R.id.textViewReport, "field 'mTxtViewReport'", TextView.class);
    target.mRdButtonReport = Utils.findRequiredViewAsType(source, R.id.radioButtonReport, "field 'mRdButtonReport'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportReasonsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLnrLayoutReport = null;
    target.mTxtViewReport = null;
    target.mRdButtonReport = null;
  }
}
