/*
 * Holds the inflated layout_tutorial_msg_11 tree: a LinearLayout root with a Button, a
 * LinearLayout bubble, a TextView and an included view that is wrapped in its own
 * LayoutTutorial3Binding. bind resolves tuts_btn_next, tuts_bubble_message1, tuts_vip and
 * txt_bubble_msg1 in that order, and binding the included view runs LayoutTutorial3Binding.bind,
 * whose own checks must pass before the text view is looked up.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class LayoutTutorialMsg11Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button tutsBtnNext;

  @NonNull
  public final LinearLayout tutsBubbleMessage1;

  /**
   * A nested holder, not a View; its root is the view with id tuts_vip, reached through getRoot.
   */
  @NonNull
  public final LayoutTutorial3Binding tutsVip;

  @NonNull
  public final TextView txtBubbleMsg1;

  private LayoutTutorialMsg11Binding(@NonNull LinearLayout rootView, @NonNull Button tutsBtnNext,
      @NonNull LinearLayout tutsBubbleMessage1, @NonNull LayoutTutorial3Binding tutsVip,
      @NonNull TextView txtBubbleMsg1) {
    this.rootView = rootView;
    this.tutsBtnNext = tutsBtnNext;
    this.tutsBubbleMessage1 = tutsBubbleMessage1;
    this.tutsVip = tutsVip;
    this.txtBubbleMsg1 = txtBubbleMsg1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTutorialMsg11Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTutorialMsg11Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_tutorial_msg_11, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTutorialMsg11Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tuts_btn_next;
      Button tutsBtnNext = rootView.findViewById(id);
      if (tutsBtnNext == null) {
        break missingId;
      }

      id = R.id.tuts_bubble_message1;
      LinearLayout tutsBubbleMessage1 = rootView.findViewById(id);
      if (tutsBubbleMessage1 == null) {
        break missingId;
      }

      id = R.id.tuts_vip;
      // Fetched as a plain View since only the nested bind below needs its concrete type.
      View tutsVip = rootView.findViewById(id);
      if (tutsVip == null) {
        break missingId;
      }
      // If the included tree lacks tut_profile_arrow or its root is not a RelativeLayout, the
      // nested bind throws here and the error names that inner view, even when txt_bubble_msg1 is
      // missing too.
      LayoutTutorial3Binding binding_tutsVip = LayoutTutorial3Binding.bind(tutsVip);

      id = R.id.txt_bubble_msg1;
      TextView txtBubbleMsg1 = rootView.findViewById(id);
      if (txtBubbleMsg1 == null) {
        break missingId;
      }

      return new LayoutTutorialMsg11Binding((LinearLayout) rootView, tutsBtnNext, tutsBubbleMessage1,
          binding_tutsVip, txtBubbleMsg1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
