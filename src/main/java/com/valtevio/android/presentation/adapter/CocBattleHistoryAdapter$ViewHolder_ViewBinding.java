/*
 * Binds the four views of one battle history row to a CocBattleHistoryAdapter.ViewHolder and later
 * clears them. The constructor throws on any missing or mistyped view. unbind may run only once,
 * because it nulls the stored target and throws if it finds the target already null.
 */
package com.valtevio.android.presentation.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtevio.android.R;

public class CocBattleHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CocBattleHistoryAdapter.ViewHolder target;

  public CocBattleHistoryAdapter$ViewHolder_ViewBinding(CocBattleHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTxtViewDate = Utils.findRequiredViewAsType(source, R.id.textViewDate, "field 'mTxtViewDate'", TextView.class);
    // The earnings view is found under txtViewEarning, which breaks the textView prefix the other
    // ids use.
    target.mTxtViewEarnings = Utils.findRequiredViewAsType(source, R.id.txtViewEarning, "field 'mTxtViewEarnings'", TextView.class);
    target.mTxtViewResult = Utils.findRequiredViewAsType(source, R.id.textViewResult, "field 'mTxtViewResult'", TextView.class);
    target.mLinearCocHistory = Utils.findRequiredViewAsType(source, R.id.linear_coc_history, "field 'mLinearCocHistory'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CocBattleHistoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtViewDate = null;
    target.mTxtViewEarnings = null;
    target.mTxtViewResult = null;
    target.mLinearCocHistory = null;
  }
}
