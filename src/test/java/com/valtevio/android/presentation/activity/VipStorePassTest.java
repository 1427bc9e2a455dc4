package com.valtevio.android.presentation.activity;

import static com.valtevio.android.AppStart.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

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
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;

/**
 * D4: a VIP pass bought through the store. On VIPActivity's packages page the subscribe button's
 * payment dialog, switched to the store, takes a weekly pass; the store's purchase opens and its
 * spinner ends, and the store stand-in answers unpaid, so no subscription starts and no coins go.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VipStorePassTest {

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
    public void storePassOpensThePurchaseAndStaysUnpaid() throws Exception {
        JsonObject user = register(backend, "+60123450401");
        String token = user.get("token").getAsString();
        String coins = http(backend, "GET", "api/wallet/getone_by_user_id", token, null)
                .getAsJsonObject("data").get("balance_coin").getAsString();
        List<String> screens = new ArrayList<>();
        ActivityController<? extends Activity> screen = phoneLogin("123450401", screens);
        screen = tap(screen, R.id.goToVIP, screens);
        assertEquals("VIPActivity", last(screens));
        settle();

        assertTrue(screen.get().findViewById(R.id.buttonSubscribe).performClick());
        Dialog payment = ShadowDialog.getLatestDialog();
        assertTrue(payment.findViewById(R.id.textViewGooglePay).performClick());
        assertTrue(payment.findViewById(R.id.imageButtonWeekly).performClick());
        Dialog spinner = ShadowDialog.getLatestDialog();
        assertNotSame(payment, spinner);
        assertTrue(spinner.isShowing());
        // The backend's order for the pass, then the store's purchase of it, which ends unpaid;
        // the spinner closes half a second after the purchase opens.
        settle();
        assertEquals(1, ShadowLog.getLogsForTag("BillingClient").stream().filter(item -> item.msg.matches(
                "purchase of mayorweek \\(\\$2\\.99\\) for account SB\\d+: not paid")).count());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertFalse(spinner.isShowing());

        assertEquals(0, http(backend, "GET", "api/subscription/mysubscription", token, null).getAsJsonArray("data").size());
        assertEquals(coins, http(backend, "GET", "api/wallet/getone_by_user_id", token, null)
                .getAsJsonObject("data").get("balance_coin").getAsString());
    }
}
