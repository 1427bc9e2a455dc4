/*
 * Wraps the layout_gift_top resource, a RadioGroup root holding five RadioButtons, in an object
 * with one final field per button. inflate inflates the resource and always delegates to bind,
 * which looks up the five ids in a fixed order and builds the instance only when all are present.
 * Otherwise it throws with the resource name of the first absent id.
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

public final class LayoutGiftTopBinding implements ViewBinding {
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final RadioButton giftEmogifts;

  @NonNull
  public final RadioButton giftGold;

  @NonNull
  public final RadioButton giftHot;

  @NonNull
  public final RadioButton giftNowpi;

  @NonNull
  public final RadioButton giftPlatinum;

  private LayoutGiftTopBinding(@NonNull RadioGroup rootView, @NonNull RadioButton giftEmogifts,
      @NonNull RadioButton giftGold, @NonNull RadioButton giftHot, @NonNull RadioButton giftNowpi,
      @NonNull RadioButton giftPlatinum) {
    this.rootView = rootView;
    this.giftEmogifts = giftEmogifts;
    this.giftGold = giftGold;
    this.giftHot = giftHot;
    this.giftNowpi = giftNowpi;
    this.giftPlatinum = giftPlatinum;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGiftTopBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload leaves the root detached and without layout params from a container, so the
    // caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGiftTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true calls addView on parent, so parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_gift_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGiftTopBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported. For example, if gift_gold and
      // gift_platinum are both absent, the loop stops at gift_gold and the message names only that
      // one.
      id = R.id.gift_emogifts;
      RadioButton giftEmogifts = rootView.findViewById(id);
      if (giftEmogifts == null) {
        break missingId;
      }

      id = R.id.gift_gold;
      RadioButton giftGold = rootView.findViewById(id);
      if (giftGold == null) {
        break missingId;
      }

      id = R.id.gift_hot;
      RadioButton giftHot = rootView.findViewById(id);
      if (giftHot == null) {
        break missingId;
      }

      id = R.id.gift_nowpi;
      RadioButton giftNowpi = rootView.findViewById(id);
      if (giftNowpi == null) {
        break missingId;
      }

      id = R.id.gift_platinum;
      RadioButton giftPlatinum = rootView.findViewById(id);
      if (giftPlatinum == null) {
        break missingId;
      }

      // The root must be a RadioGroup or this cast throws ClassCastException. The five buttons are
      // passed in the constructor's parameter order, where swapping two would still compile.
      return new LayoutGiftTopBinding((RadioGroup) rootView, giftEmogifts, giftGold, giftHot,
          giftNowpi, giftPlatinum);
    }
    // id here is whatever the last executed assignment set, which is the lookup that broke out of
    // the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
