/*
 * Wraps the layout_vip_top view tree, a RadioGroup root, in references to three RadioButton
 * children. The inflate overloads build the tree and pass it to bind. bind looks up
 * rb_congressman, rb_governor and rb_vip_mayor in that order and constructs the binding only after
 * all three are found.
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

public final class LayoutVipTopBinding implements ViewBinding {
  /**
   * The RadioGroup returned by getRoot; the cast in bind throws ClassCastException for any other
   * root view.
   */
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final RadioButton rbCongressman;

  @NonNull
  public final RadioButton rbGovernor;

  @NonNull
  public final RadioButton rbVipMayor;

  private LayoutVipTopBinding(@NonNull RadioGroup rootView, @NonNull RadioButton rbCongressman,
      @NonNull RadioButton rbGovernor, @NonNull RadioButton rbVipMayor) {
    this.rootView = rootView;
    this.rbCongressman = rbCongressman;
    this.rbGovernor = rbGovernor;
    this.rbVipMayor = rbVipMayor;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; with attachToParent true the root is added by hand,
    // so a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_vip_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipTopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rb_congressman;
      RadioButton rbCongressman = rootView.findViewById(id);
      if (rbCongressman == null) {
        break missingId;
      }

      id = R.id.rb_governor;
      RadioButton rbGovernor = rootView.findViewById(id);
      if (rbGovernor == null) {
        break missingId;
      }

      id = R.id.rb_vip_mayor;
      RadioButton rbVipMayor = rootView.findViewById(id);
      if (rbVipMayor == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view.
      return new LayoutVipTopBinding((RadioGroup) rootView, rbCongressman, rbGovernor, rbVipMayor);
    }
    // Example: with rb_governor missing, id still holds R.id.rb_governor, whose name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
