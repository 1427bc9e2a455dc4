/*
 * Fills the area-code database as the splash screen would, opens AreaCodeActivity and checks that
 * its list is grouped by section letter. It then checks that tapping a row finishes the screen
 * with RESULT_OK and the row's text in the "result" extra.
 */
package com.valtevio.android.presentation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.valtevio.android.R;
import com.valtevio.android.presentation.model.SortModel;
import com.valtevio.android.presentation.utilities.DBAreaCodes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AreaCodeActivityTest {

    @Test
    public void listsTheStoredCodesBySectionAndReturnsTheTappedOne() {
        // Filled as SplashActivity.initCountryCodes does.
        DBAreaCodes db = new DBAreaCodes(RuntimeEnvironment.getApplication());
        db.insertCountryCode("Singapore", "+65");
        // This name begins with a letter outside A to Z. It is inserted second, yet it must sort
        // last under "#".
        db.insertCountryCode("Åland Islands", "+358");
        db.insertCountryCode("Japan", "+81");

        Activity activity = Robolectric.buildActivity(AreaCodeActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.country_lvcountry);

        // Sorted by section letter, names outside A to Z last under "#".
        assertEquals(3, list.getAdapter().getCount());
        // Each row's name joins the country and its code with a space.
        assertEquals("Japan +81", ((SortModel) list.getAdapter().getItem(0)).getName());
        assertEquals("Singapore +65", ((SortModel) list.getAdapter().getItem(1)).getName());
        assertEquals("#", ((SortModel) list.getAdapter().getItem(2)).getSortLetters());
        // getChildAt(0) has a row to return because setup() has already laid the list out.
        TextView firstRow = list.getChildAt(0).findViewById(R.id.title);
        assertEquals("Japan +81", firstRow.getText().toString());

        // Position 1 is Singapore in the sorted order, so its text is the expected result.
        shadowOf(list).performItemClick(1);

        // MobileActivity and ChangePhoneActivity read the "result" extra in onActivityResult.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Singapore +65", shadowOf(activity).getResultIntent().getStringExtra("result"));
    }
}
