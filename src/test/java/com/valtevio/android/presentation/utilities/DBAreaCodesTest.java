/*
 * Checks that DBAreaCodes stores countries, finds one by its exact name, lists all as "name code"
 * in insertion order, and deletes by name.
 */
package com.valtevio.android.presentation.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DBAreaCodesTest {

    @Test
    public void storesCountriesAndListsThemAsNameAndCode() {
        DBAreaCodes db = new DBAreaCodes(RuntimeEnvironment.getApplication());
        db.insertCountryCode("Japan", "+81");
        db.insertCountryCode("Côte d'Ivoire", "+225");

        assertTrue(db.checkIfExist("Côte d'Ivoire"));
        // "Japa" is only a prefix of a stored name, so the lookup needs the whole name.
        assertFalse(db.checkIfExist("Japa"));
        // Each entry reads name, a space, then dial code.
        assertEquals(Arrays.asList("Japan +81", "Côte d'Ivoire +225"), db.getAllCountryCodes());

        db.deleteCountry("Japan");
        assertEquals(1, db.numberOfRows());
    }
}
