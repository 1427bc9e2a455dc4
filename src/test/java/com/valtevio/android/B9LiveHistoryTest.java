/*
 * Tests the live-history screen's date filter. A live is first created and then updated through
 * the backend's HTTP API. The host's app then opens the history screen from the drawer and filters
 * with two date ranges. pick drives the date picker that each date field opens, and settle runs
 * after each action so the list is updated before the assertions read it.
 */
package com.valtevio.android;

import static com.valtevio.android.AppStart.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * B9: a host with a live ended today opens live history from the drawer and picks dates: a range
 * that ends before today lists nothing, one that reaches today lists the live.
 */
@RunWith(RobolectricTestRunner.class)
public class B9LiveHistoryTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = startBackend();
        grantPermissions();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void historyListsOnlyThePickedRange() throws Exception {
        JsonObject host = register(backend, "+60123450901");
        JsonObject live = new JsonObject();
        live.addProperty("title", "Morning show");
        // The id comes from the POST response's data object, and the PUT below addresses the same
        // live by that id.
        int id = http(backend, "POST", "api/broadcast/broadcast", host.get("token").getAsString(), live)
                .getAsJsonObject("data").get("id").getAsInt();
        JsonObject end = new JsonObject();
        end.addProperty("status", "2");
        http(backend, "PUT", "api/broadcast/broadcast/" + id, host.get("token").getAsString(), end);

        List<String> screens = new ArrayList<>();
        ActivityController<? extends Activity> screen = phoneLogin("123450901", screens);
        screen = tap(screen, R.id.goToLiveHistory, screens);
        assertEquals("LiveHistoryActivity", last(screens));
        Activity history = screen.get();
        RecyclerView rows = history.findViewById(R.id.recyclerViewLiveHistory);

        LocalDate today = LocalDate.now();
        // A range from 60 to 30 days ago stops before today, so today's live must not appear, and
        // the no-data text must show instead.
        pick(history, R.id.editTextStartDate, today.minusDays(60));
        pick(history, R.id.editTextEndDate, today.minusDays(30));
        history.findViewById(R.id.buttonShow).performClick();
        settle();
        assertEquals(0, rows.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, history.findViewById(R.id.textViewNoData).getVisibility());

        // Only the end date moves. The start stays 60 days back, so the range now reaches today
        // and takes in the single live.
        pick(history, R.id.editTextEndDate, today);
        history.findViewById(R.id.buttonShow).performClick();
        settle();
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    /** Taps the date field and sets the date on the picker it opens. */
    private static void pick(Activity screen, int field, LocalDate date) {
        screen.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from 0 while LocalDate counts them from 1, so March (3)
        // is passed as 2.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        // Only the positive button commits the picked date to the field. Without it the field
        // keeps its old value.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }
}
