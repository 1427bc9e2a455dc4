/*
 * Binds four RadioButton views from the layout_rank_top layout. Its root is a RadioGroup, so
 * getRoot hands back the group itself. inflate creates the layout and passes the root to bind.
 * bind looks up rb_month, rb_overall, rb_today and rb_week in that order and throws a
 * NullPointerException naming the first one not found.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class LayoutRankTopBinding implements ViewBinding {
  /**
   * Typed RadioGroup because bind casts the bound view to RadioGroup. Binding a view of another
   * class throws ClassCastException after the four lookups.
   */
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final RadioButton rbMonth;

  @NonNull
  public final RadioButton rbOverall;

  @NonNull
  public final RadioButton rbToday;

  @NonNull
  public final RadioButton rbWeek;

  private LayoutRankTopBinding(@NonNull RadioGroup rootView, @NonNull RadioButton rbMonth,
      @NonNull RadioButton rbOverall, @NonNull RadioButton rbToday, @NonNull RadioButton rbWeek) {
    this.rootView = rootView;
    this.rbMonth = rbMonth;
    this.rbOverall = rbOverall;
    this.rbToday = rbToday;
    this.rbWeek = rbWeek;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRankTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRankTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the RadioGroup itself rather than parent. attachToParent true
    // then adds it through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_rank_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRankTopBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rb_month;
      RadioButton rbMonth = rootView.findViewById(id);
      if (rbMonth == null) {
        break missingId;
      }

      id = R.id.rb_overall;
      RadioButton rbOverall = rootView.findViewById(id);
      if (rbOverall == null) {
        break missingId;
      }

      id = R.id.rb_today;
      RadioButton rbToday = rootView.findViewById(id);
      if (rbToday == null) {
        break missingId;
      }

      id = R.id.rb_week;
      RadioButton rbWeek = rootView.findViewById(id);
      if (rbWeek == null) {
        break missingId;
      }

      // Arguments follow the constructor's month, overall, today, week order. Because all four are
      // RadioButton, reordering them compiles yet swaps the fields.
      return new LayoutRankTopBinding((RadioGroup) rootView, rbMonth, rbOverall, rbToday, rbWeek);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
