package com.valtevio.android.presentation.activity;

import static com.valtevio.android.AppStart.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ProgressBar;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * B11: the daily check-in from the drawer. Today's button plays the rewarded ad, whose reward
 * claims the day: the backend credits the day's coins, the screen shows them and the button turns
 * claimed; a second tap is told that today is already claimed and credits nothing.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DailyCheckInTest {

    private static final int[] DAYS = {R.id.ib_daily_quest_day_1, R.id.ib_daily_quest_day_2, R.id.ib_daily_quest_day_3,
            R.id.ib_daily_quest_day_4, R.id.ib_daily_quest_day_5, R.id.ib_daily_quest_day_6, R.id.ib_daily_quest_day_7};
    private static final int[] COINS = {R.id.daily_quest_1_coin, R.id.daily_quest_2_coin, R.id.daily_quest_3_coin,
            R.id.daily_quest_4_coin, R.id.daily_quest_5_coin, R.id.daily_quest_6_coin, R.id.daily_quest_7_coin};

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
    public void todayIsClaimedOnceWithTheBackendsCoins() throws Exception {
        JsonObject user = register(backend, "+60123451101");
        String token = user.get("token").getAsString();
        long before = balance(token);
        List<String> screens = new ArrayList<>();
        ActivityController<? extends Activity> screen = phoneLogin("123451101", screens);
        screen = tap(screen, R.id.daily_quest, screens);
        assertEquals("DailyQuestActivity", last(screens));
        settle();

        // The week runs Monday to Sunday; today's button is the one still open, under the coins
        // the backend gives for the day.
        int today = LocalDate.now().getDayOfWeek().getValue() - 1;
        int reward = Integer.parseInt(((TextView) screen.get().findViewById(COINS[today])).getText().toString());
        assertTrue(screen.get().findViewById(DAYS[today]).isEnabled());
        assertTrue(screen.get().findViewById(DAYS[today]).performClick());
        settle();
        // The ad's reward claimed the day: the backend credited the coins, and the button shows
        // the day claimed.
        assertEquals(before + reward, balance(token));
        assertEquals(reward + " COINS", ((TextView) screen.get().findViewById(R.id.daily_quest_total_coin)).getText().toString());
        assertFalse(screen.get().findViewById(DAYS[today]).isEnabled());
        // The week bar shows the coins claimed so far against the week's total.
        ProgressBar bar = screen.get().findViewById(R.id.daily_quest_progress);
        int week = 0;
        for (int id : COINS) week += Integer.parseInt(((TextView) screen.get().findViewById(id)).getText().toString());
        assertFalse(bar.isIndeterminate());
        assertEquals(week, bar.getMax());
        assertEquals(reward, bar.getProgress());

        // A second tap that reaches the button claims again, which the backend refuses.
        assertTrue(screen.get().findViewById(DAYS[today]).performClick());
        settle();
        assertEquals("Reward for today is already claimed.", ShadowToast.getTextOfLatestToast());
        assertEquals(before + reward, balance(token));
    }

    private long balance(String token) throws Exception {
        return Long.parseLong(http(backend, "GET", "api/wallet/getone_by_user_id", token, null)
                .getAsJsonObject("data").get("balance_coin").getAsString());
    }
}
