/*
 * Shows the About Us screen that SettingsActivity opens: the app's version, an email row that
 * opens a mail composer to the support address and a website row that opens the website. The
 * back button finishes the activity.
 */
package com.valtevio.android.presentation.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.valtevio.android.BuildConfig;
import com.valtevio.android.databinding.ActivityAboutUsBinding;

public class AboutUsActivity extends AppCompatActivity {

    private static final String SUPPORT_EMAIL = "help@support.example";
    private static final String WEBSITE = "https://streamapp.example";

    private ActivityAboutUsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityAboutUsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Same form as the version entry in the settings list, e.g. "Version V903.3.0".
        binding.textViewVersionCode.setText("Version V" + BuildConfig.VERSION_NAME);

        binding.imageButtonBack.setOnClickListener(view -> finish());
        binding.rlEmail.setOnClickListener(view ->
                startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + SUPPORT_EMAIL))));
        binding.rlWebsite.setOnClickListener(view ->
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(WEBSITE))));
    }
}
