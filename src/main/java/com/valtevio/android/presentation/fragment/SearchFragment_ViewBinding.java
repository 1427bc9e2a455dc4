/*
 * Connects SearchFragment's annotated fields and click handler to views in the inflated layout,
 * and undoes that on unbind. The backdrop layout is both a field and a click source, while the
 * back button only routes clicks; both reach onViewClicked through debouncing listeners.
 */
package com.valtevio.android.presentation.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtevio.android.R;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  private View linearLayoutBackDropView;

  private View imageButtonBackView;

  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup throw, and the quoted text names the field and method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.linearLayoutBackDrop, "field 'mLnrLayoutBackDrop' and method 'onViewClicked'");
    target.mLnrLayoutBackDrop = Utils.castView(view, R.id.linearLayoutBackDrop, "field 'mLnrLayoutBackDrop'", LinearLayout.class);
    linearLayoutBackDropView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRcylrView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRcylrView'", RecyclerView.class);
    target.mTxtViewNoData = Utils.findRequiredViewAsType(source, R.id.textViewNoData, "field 'mTxtViewNoData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageButtonBack, "method 'onViewClicked'");
    // Kept only so unbind can detach its listener.
    imageButtonBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    // Unbinding works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLnrLayoutBackDrop = null;
    target.mRcylrView = null;
    target.mTxtViewNoData = null;

    // Listeners are removed so the views can no longer call into the fragment.
    linearLayoutBackDropView.setOnClickListener(null);
    linearLayoutBackDropView = null;
    imageButtonBackView.setOnClickListener(null);
    imageButtonBackView = null;
  }
}
