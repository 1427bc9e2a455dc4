/*
 * Lets the user pick a country code for a phone number. The countries come from DBAreaCodes, which
 * SplashActivity fills, each as one "name code" string such as "Japan +81". They are listed in
 * alphabetical sections, and touching a letter on the SideBar jumps to its section while the
 * dialog view shows that letter. Tapping a row finishes the screen with the row's string under the
 * "result" extra; ChangePhoneActivity, MobileActivity and ResetPasswordActivity show it as the area
 * code label and keep the part from its '+' on. Back finishes without a result.
 */
package com.valtevio.android.presentation.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.valtevio.android.databinding.ActivityAreaCodeBinding;
import com.valtevio.android.presentation.adapter.SortAdapter;
import com.valtevio.android.presentation.model.SortModel;
import com.valtevio.android.presentation.utilities.DBAreaCodes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class AreaCodeActivity extends AppCompatActivity {

    private ActivityAreaCodeBinding binding;
    private SortAdapter mAdapter;
    private final List<SortModel> mCountryList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityAreaCodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.imageButtonBack.setOnClickListener(view -> finish());

        initCountryList(new DBAreaCodes(this).getAllCountryCodes());
        mAdapter = new SortAdapter(this, mCountryList);
        binding.countryLvcountry.setAdapter(mAdapter);

        binding.sidebar.setTextView(binding.dialog);
        binding.sidebar.setOnTouchingLetterChangedListener(letter -> {
            // -1 means no country starts with the letter, and the list stays where it is.
            int position = mAdapter.getPositionForSection(letter.charAt(0));
            if (position != -1) {
                binding.countryLvcountry.setSelection(position);
            }
        });

        binding.countryLvcountry.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent();
            intent.putExtra("result", mCountryList.get(position).getName());
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    /**
     * Each country's section is its upper-cased first letter, or "#" when that is not A to Z. The
     * list is sorted by section, "#" last, then by name, as SortAdapter's headers need.
     */
    private void initCountryList(List<String> countries) {
        for (String country : countries) {
            SortModel model = new SortModel();
            model.setName(country);
            String letter = country.isEmpty() ? "#" : country.substring(0, 1).toUpperCase(Locale.ENGLISH);
            model.setSortLetters(letter.matches("[A-Z]") ? letter : "#");
            mCountryList.add(model);
        }
        Collections.sort(mCountryList, (a, b) -> {
            boolean aOther = a.getSortLetters().equals("#");
            boolean bOther = b.getSortLetters().equals("#");
            if (aOther != bOther) {
                return aOther ? 1 : -1;
            }
            int bySection = a.getSortLetters().compareTo(b.getSortLetters());
            return bySection != 0 ? bySection : a.getName().compareToIgnoreCase(b.getName());
        });
    }
}
