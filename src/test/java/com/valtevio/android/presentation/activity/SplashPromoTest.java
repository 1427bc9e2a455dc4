package com.valtevio.android.presentation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.valtevio.android.AppStart.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.valtevio.android.AppStart;
import com.valtevio.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

/**
 * A2: the splash promo carousel. Proceed starts hidden and shows once the carousel has run; the
 * close view sits in the panel that close hides, "don't show today" shows under the carousel;
 * proceed goes on to the login path; with "don't show today" checked, the next start skips the
 * carousel.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SplashPromoTest {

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
    public void closeDontShowTodayAndProceed() throws Exception {
        List<String> screens = new ArrayList<>();
        ActivityController<? extends Activity> splash = Robolectric.buildActivity(SplashActivity.class, launcher()).setup();
        screens.add("SplashActivity");
        View panel = splash.get().findViewById(R.id.ll_down);
        CheckBox dontShow = splash.get().findViewById(R.id.cb_show);
        assertEquals(View.INVISIBLE, splash.get().findViewById(R.id.buttonProceed).getVisibility());
        assertTrue(splash.get().findViewById(R.id.imageViewClose).getParent() == panel);

        dontShow.performClick();
        assertTrue(dontShow.isChecked());
        assertTrue(splash.get().findViewById(R.id.imageViewClose).performClick());
        assertEquals(View.INVISIBLE, panel.getVisibility());

        // The carousel runs its pages, then shows proceed, which goes on to the login path.
        splash = follow(splash, screens);
        assertEquals(View.VISIBLE, splash.get().findViewById(R.id.buttonProceed).getVisibility());
        tap(splash, R.id.buttonProceed, screens);
        assertEquals(Arrays.asList("SplashActivity", "GiftActivity", "LoginActivity"), collapse(screens));

        // Don't show today: the next start goes straight on without the carousel.
        screens.clear();
        splash = launch(SplashActivity.class, launcher(), screens);
        assertEquals(Arrays.asList("SplashActivity", "GiftActivity", "LoginActivity"), collapse(screens));
    }

    @Test
    public void dontShowTodayShownDuringCarousel() throws Exception {
        ActivityController<? extends Activity> splash = Robolectric.buildActivity(SplashActivity.class, launcher()).setup();
        View panel = splash.get().findViewById(R.id.ll_down);
        waitFor(() -> panel.getVisibility() == View.INVISIBLE);
        assertTrue(splash.get().findViewById(R.id.cb_show).isShown());
    }

    private static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
    }
}
