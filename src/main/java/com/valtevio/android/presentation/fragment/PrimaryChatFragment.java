/*
 * Shows the primary chat screen by inflating `fragment_primary_chat`. It pops a long "TEST" toast
 * every time the view is created.
 */
package com.valtevio.android.presentation.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.valtevio.android.R;

public class PrimaryChatFragment  extends Fragment {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getArguments();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // This runs on every view creation, including after the fragment is recreated, so the toast
    // can appear repeatedly.
    Toast.makeText(getContext(), "TEST", Toast.LENGTH_LONG).show();
    View view = inflater.inflate(R.layout.fragment_primary_chat, container, false);

    return view;
  }
}
