/*
 * Wraps the activity_webview layout so callers reach its WebView, back ImageButton, title TextView
 * and Toolbar as typed final fields instead of repeated lookups. Both inflate overloads end in
 * bind, which finds every child by ID and builds the instance through the private constructor.
 * getRoot returns the top LinearLayout, for example to set it as an activity's content view.
 */
package com.valtevio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.valtevio.android.R;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView exchangeWebview;

  @NonNull
  public final ImageButton imageButtonBack;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private so every instance comes from bind, which has already checked that each argument was
   * found and is non-null.
   */
  private ActivityWebviewBinding(@NonNull LinearLayout rootView, @NonNull WebView exchangeWebview,
      @NonNull ImageButton imageButtonBack, @NonNull TextView textViewTitle,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.exchangeWebview = exchangeWebview;
    this.imageButtonBack = imageButtonBack;
    this.textViewTitle = textViewTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the root gets no parent-derived layout params and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflated root itself is returned and handed to bind.
    // The parent only supplies layout params, and attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.exchange_webview;
      WebView exchangeWebview = rootView.findViewById(id);
      if (exchangeWebview == null) {
        break missingId;
      }

      id = R.id.imageButtonBack;
      ImageButton imageButtonBack = rootView.findViewById(id);
      if (imageButtonBack == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; any other root type fails
      // here with ClassCastException.
      return new ActivityWebviewBinding((LinearLayout) rootView, exchangeWebview, imageButtonBack,
          textViewTitle, toolbar);
    }
    // getResourceName turns the numeric ID left by the break into a readable package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
