/*
 * Connects the five view fields of a quest row holder to the views in its inflated row, and later
 * clears them. The constructor fills each field by id with a required, typed lookup. unbind drops
 * the holder reference before clearing, so the constructor must run first and unbind may run only
 * once.
 */
package com.valtevio.android.presentation.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtevio.android.R;

public class MyQuestAdapter$MyQuestViewHolder_ViewBinding implements Unbinder {
  private MyQuestAdapter.MyQuestViewHolder target;

  public MyQuestAdapter$MyQuestViewHolder_ViewBinding(MyQuestAdapter.MyQuestViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view has a different class, so
    // layout and field types must agree.
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txtQuestTitle, "field 'mTxtTitle'", TextView.class);
    target.mTxtQuestReward = Utils.findRequiredViewAsType(source, R.id.txtQuestReward, "field 'mTxtQuestReward'", TextView.class);
    target.mPbQuestBar = Utils.findRequiredViewAsType(source, R.id.quest_progress, "field 'mPbQuestBar'", ProgressBar.class);
    target.mTxtQuestProgressText = Utils.findRequiredViewAsType(source, R.id.quest_progress_text, "field 'mTxtQuestProgressText'", TextView.class);
    target.mBtnEnterQuest = Utils.findRequiredViewAsType(source, R.id.btnEnterQuest, "field 'mBtnEnterQuest'", ImageButton.class);
  }

  @Override
  public void unbind() {
    MyQuestAdapter.MyQuestViewHolder target = this.target;
    // A second unbind finds the reference already null and fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mTxtQuestReward = null;
    target.mPbQuestBar = null;
    target.mTxtQuestProgressText = null;
    target.mBtnEnterQuest = null;
  }
}
