/*
 * Drives the VIP screen, reached from the drawer's VIP link, against a backend server that setUp
 * starts and tearDown stops for each test. Each test registers a user, sets the user's coins
 * directly in the backend's store, logs in by phone and opens VIP. The tests then check both what
 * the screen shows and what the backend records. They wait on conditions rather than asserting at
 * once, because package lists, subscription rows and toasts arrive only after backend replies.
 */
package com.valtevio.android;

import static com.valtevio.android.AppStart.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevio.android.presentation.fragment.MySubscriptionFragment;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** The VIP jobs, from the drawer's VIP link: packages and a subscription paid with coins (D3), my subscription (D5). */
@RunWith(RobolectricTestRunner.class)
public class VipJobsTest {

    /**
     * Started in setUp and stopped in tearDown around every test.
     */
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

    /** D3: the Mayor package shows; a month pass with too few coins is refused, a week pass is paid with coins. */
    @Test
    public void d3SubscribeWithCoins() throws Exception {
        JsonObject user = register(backend, "+60113003001");
        // A balance of 500 is too little for the 1000-coin month pass but enough for the 300-coin
        // week pass.
        backend.store.user(user.get("id").getAsInt()).coins = 500;
        List<String> screens = new ArrayList<>();
        ActivityController<? extends Activity> vip = tap(phoneLogin("113003001", screens), R.id.goToVIP, screens);
        assertEquals("VIPActivity", last(screens));
        RecyclerView packages = vip.get().findViewById(R.id.recyclerViewVipChoice);
        // The package list fills only after the backend replies, so the test waits until all three
        // packages are in the adapter before tapping subscribe.
        waitFor(() -> packages.getAdapter() != null && packages.getAdapter().getItemCount() == 3);
        View subscribe = vip.get().findViewById(R.id.buttonSubscribe);
        assertEquals(View.VISIBLE, subscribe.getVisibility());

        // The month pass costs 1000 coins: refused, nothing spent.
        assertTrue(subscribe.performClick());
        // The latest alert dialog is the price picker that the subscribe tap just opened.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("1000", ((TextView) dialog.findViewById(R.id.textViewMonthly)).getText().toString());
        assertTrue(dialog.findViewById(R.id.imageButtonMonthly).performClick());
        waitFor(() -> "Your balance coin is insufficient.".equals(ShadowToast.getTextOfLatestToast()));
        // Reading the backend's store after the refusal shows that nothing was deducted.
        assertEquals(500, backend.store.user(user.get("id").getAsInt()).coins);

        // The week pass costs 300: paid, and the screen turns to my subscription.
        assertTrue(subscribe.performClick());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.imageButtonWeekly).performClick());
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Payment Successful"));
        // 500 - 300 leaves 200 coins.
        assertEquals(200, backend.store.user(user.get("id").getAsInt()).coins);
        assertTrue(((RadioButton) vip.get().findViewById(R.id.radioButtonSubscription)).isChecked());
        // Checks the backend side too: the subscription list for this user's token holds exactly
        // the one subscription just paid.
        JsonObject mine = http(backend, "GET", "api/subscription/mysubscription", user.get("token").getAsString(), null);
        assertEquals(1, mine.getAsJsonArray("data").size());
    }

    /** D5: the second tab shows the running subscription: its end date and the package's perks. */
    @Test
    public void d5MySubscription() throws Exception {
        JsonObject user = register(backend, "+60113005001");
        // The coins are set before the API subscribe call below, so the user has a balance to pay
        // with.
        backend.store.user(user.get("id").getAsInt()).coins = 1000;
        // The subscription is made through the API before the app logs in, so the second tab has a
        // running subscription to show.
        JsonObject body = new JsonObject();
        body.addProperty("subscription_option_id", 1);
        body.addProperty("type", 2);
        // The end_at from the reply is kept to compare with the validity date the screen displays.
        String endAt = http(backend, "POST", "api/subscription/subscribe", user.get("token").getAsString(), body)
                .getAsJsonObject("data").get("end_at").getAsString();
        List<String> screens = new ArrayList<>();
        ActivityController<? extends Activity> vip = tap(phoneLogin("113005001", screens), R.id.goToVIP, screens);
        RadioButton tab = vip.get().findViewById(R.id.radioButtonSubscription);
        tab.performClick();
        assertTrue(tab.isChecked());
        // The tab's page is found among the fragment manager's fragments by its type; requireView
        // throws if that fragment has no view yet.
        View page = ((FragmentActivity) vip.get()).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MySubscriptionFragment).findFirst().get().requireView();
        RecyclerView mine = page.findViewById(R.id.recyclerViewMySubscription);
        RecyclerView perks = page.findViewById(R.id.recyclerViewVipPackageItems);
        // Both lists fill after backend calls, so the wait ends only with one subscription row and
        // two perks.
        waitFor(() -> mine.getAdapter().getItemCount() == 1 && perks.getAdapter().getItemCount() == 2);
        assertEquals(endAt, ((TextView) row(mine, 0).findViewById(R.id.textViewValidity)).getText().toString());
        // With a subscription present, the VIP layout shows and the no-data layout stays hidden.
        assertEquals(View.VISIBLE, page.findViewById(R.id.linearLayoutVIP).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.linearLayoutNoData).getVisibility());
    }
}
