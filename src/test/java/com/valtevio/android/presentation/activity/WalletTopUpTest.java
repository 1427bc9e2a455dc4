package com.valtevio.android.presentation.activity;

import static com.valtevio.android.AppStart.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevio.android.AppStart;
import com.valtevio.android.R;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

/**
 * D1: the wallet from the drawer lists the backend's top-up options with the store's prices; a
 * tap starts a store purchase, which the store stand-in answers unpaid, so the balance stays.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WalletTopUpTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppStart.startBackend();
        AppStart.grantPermissions();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void walletListsTopUpsAndAPurchaseStaysUnpaid() throws Exception {
        JsonObject user = register(backend, "+60123450101");
        List<String> screens = new ArrayList<>();
        ActivityController<? extends Activity> screen = phoneLogin("123450101", screens);
        screen = tap(screen, R.id.goToWallet, screens);
        assertEquals("WalletActivity", last(screens));
        settle();

        RecyclerView list = screen.get().findViewById(R.id.recyclerViewWallet);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.textViewAmount)).getText() + " "
                    + ((TextView) list.getChildAt(i).findViewById(R.id.textViewPrice)).getText());
        }
        assertEquals(Arrays.asList("100 ₱50.00", "500 ₱250.00", "1000 ₱500.00"), rows);
        TextView balance = screen.get().findViewById(R.id.textViewCoinBalance);
        String before = balance.getText().toString();

        // The tap asks the backend for an order, then opens the store's purchase of that option
        // for the order (the store stand-in logs what its sheet shows), which ends unpaid.
        assertTrue(list.getChildAt(1).findViewById(R.id.linearLayoutWallet).performClick());
        settle();
        assertEquals(1, ShadowLog.getLogsForTag("BillingClient").stream().filter(item -> item.msg.matches(
                "purchase of clv4_coins_500 \\(₱250\\.00\\) for account TU\\d+: not paid")).count());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(before, balance.getText().toString());
        assertEquals(before, http(backend, "GET", "api/wallet/getone_by_user_id", user.get("token").getAsString(), null)
                .getAsJsonObject("data").get("balance_coin").getAsString());
    }
}
