/*
 * Finds the clan-creation screen's views inside a given root view and stores them in the
 * activity's fields. Clicks on the image area, the submit text and the back button all go to the
 * activity's single onViewClicked handler. The three clicked views are also kept here so that
 * unbind can later detach their listeners. Unbind also drops every reference in one step, after
 * which this object cannot be used again.
 */
package com.valtevio.android.presentation.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtevio.android.R;
import com.google.android.gms.ads.AdView;

import de.hdodenhof.circleimageview.CircleImageView;

public class CreateClanActivity_ViewBinding implements Unbinder {
  private CreateClanActivity target;

  private View view2131296282;

  private View view2131296738;

  private View view2131296257;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * when this runs.
   */
  public CreateClanActivity_ViewBinding(CreateClanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateClanActivity_ViewBinding(final CreateClanActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or has the wrong type; the quoted
    // description only names the field in that error message.
    target.mCrcleImageClan = Utils.findRequiredViewAsType(source, R.id.clanImage, "field 'mCrcleImageClan'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.linearLayoutCreateClanImage, "field 'layoutCreateClanImage' and method 'onViewClicked'");
    target.layoutCreateClanImage = Utils.castView(view, R.id.linearLayoutCreateClanImage, "field 'layoutCreateClanImage'", LinearLayout.class);
    // Kept so unbind can clear this listener. The debouncing wrapper ignores repeat clicks until
    // the main thread has handled the first one, so a double tap calls onViewClicked once.
    view2131296282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEdtTextClanName = Utils.findRequiredViewAsType(source, R.id.editTextClanName, "field 'mEdtTextClanName'", EditText.class);
    target.mEdtTextClanPrefix = Utils.findRequiredViewAsType(source, R.id.editTextPrefix, "field 'mEdtTextClanPrefix'", EditText.class);
    view = Utils.findRequiredView(source, R.id.textViewSubmit, "field 'mTxtViewSubmit' and method 'onViewClicked'");
    target.mTxtViewSubmit = Utils.castView(view, R.id.textViewSubmit, "field 'mTxtViewSubmit'", TextView.class);
    view2131296738 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.ad_view_my_clan, "field 'mAdView'", AdView.class);
    target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.ad_container_my_clan, "field 'mAdContainer'", RelativeLayout.class);
    // The back button is wired only for clicks and gets no activity field, so unbind has no field
    // to null for it.
    view = Utils.findRequiredView(source, R.id.imageButtonBack, "method 'onViewClicked'");
    view2131296257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreateClanActivity target = this.target;
    // A second unbind fails here, and target is cleared before the views so this check holds even
    // if a later step throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCrcleImageClan = null;
    target.layoutCreateClanImage = null;
    target.mEdtTextClanName = null;
    target.mEdtTextClanPrefix = null;
    target.mTxtViewSubmit = null;
    target.mAdView = null;
    target.mAdContainer = null;

    view2131296282.setOnClickListener(null);
    view2131296282 = null;
    view2131296738.setOnClickListener(null);
    view2131296738 = null;
    view2131296257.setOnClickListener(null);
    view2131296257 = null;
  }
}
