/*
 * Wraps the view tree of layout_tutorial_msg_9 in typed references to its children. Both inflate
 * overloads build the tree and hand it to bind. bind finds each required child by id, wraps the
 * tuts_vip child in LayoutTutorial2Binding, and only then calls the private constructor, so no
 * instance exists with a missing child.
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

public final class LayoutTutorialMsg9Binding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to LinearLayout, so a root of another type
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button tutsBtnNext;

  @NonNull
  public final LinearLayout tutsBubbleMessage1;

  @NonNull
  public final LayoutTutorial2Binding tutsVip;

  @NonNull
  public final TextView txtBubbleMsg1;

  private LayoutTutorialMsg9Binding(@NonNull LinearLayout rootView, @NonNull Button tutsBtnNext,
      @NonNull LinearLayout tutsBubbleMessage1, @NonNull LayoutTutorial2Binding tutsVip,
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
  public static LayoutTutorialMsg9Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTutorialMsg9Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here and attaching is done by hand, so attachToParent
    // true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_tutorial_msg_9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTutorialMsg9Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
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
      View tutsVip = rootView.findViewById(id);
      if (tutsVip == null) {
        break missingId;
      }
      // Runs before txt_bubble_msg1 is checked, so an exception from this nested bind is thrown
      // even if that later view is missing too.
      LayoutTutorial2Binding binding_tutsVip = LayoutTutorial2Binding.bind(tutsVip);

      id = R.id.txt_bubble_msg1;
      TextView txtBubbleMsg1 = rootView.findViewById(id);
      if (txtBubbleMsg1 == null) {
        break missingId;
      }

      return new LayoutTutorialMsg9Binding((LinearLayout) rootView, tutsBtnNext,
          tutsBubbleMessage1, binding_tutsVip, txtBubbleMsg1);
    }
    // Example: with tuts_btn_next present and tuts_bubble_message1 absent, id holds
    // R.id.tuts_bubble_message1 and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
