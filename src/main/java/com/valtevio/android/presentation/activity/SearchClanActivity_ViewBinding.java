/*
 * Looks up five required views in a SearchClanActivity's layout and stores them in its fields,
 * then clears those fields again on unbind. The one-argument constructor searches the window's
 * decor view, so the activity's content view must already be set. The two-argument form searches
 * any root it is given. Each binding can be unbound only once.
 */
package com.valtevio.android.presentation.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtevio.android.R;

public class SearchClanActivity_ViewBinding implements Unbinder {
  private SearchClanActivity target;

  public SearchClanActivity_ViewBinding(SearchClanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchClanActivity_ViewBinding(SearchClanActivity target, View source) {
    this.target = target;

    // Each lookup puts the field name in its message, so a missing id or a view of the wrong type
    // fails naming that field; note that mImgButtonBack is read from imageButtonCancel.
    target.mLnrLayoutBackDrop = Utils.findRequiredViewAsType(source, R.id.linearLayoutBackDrop, "field 'mLnrLayoutBackDrop'", LinearLayout.class);
    target.mEdtTextSearchClan = Utils.findRequiredViewAsType(source, R.id.editTextSearchClan, "field 'mEdtTextSearchClan'", EditText.class);
    target.mRcylrView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRcylrView'", RecyclerView.class);
    target.mRcyclerViewSearchClan = Utils.findRequiredViewAsType(source, R.id.recyclerViewSearchClan, "field 'mRcyclerViewSearchClan'", RecyclerView.class);
    target.mImgButtonBack = Utils.findRequiredViewAsType(source, R.id.imageButtonCancel, "field 'mImgButtonBack'", ImageButton.class);
  }

  @Override
  public void unbind() {
    SearchClanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLnrLayoutBackDrop = null;
    target.mEdtTextSearchClan = null;
    target.mRcylrView = null;
    target.mRcyclerViewSearchClan = null;
    target.mImgButtonBack = null;
  }
}
