package com.valtevio.android.presentation.utilities;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LevelGuideTest {

    @Test
    public void mapsXpToLevelBandsAndProgress() {
        Context context = RuntimeEnvironment.getApplication();

        // Level N holds 50 * (N - 1) * N .. 50 * N * (N + 1) - 1 xp, bounds included; every one of
        // the 51 branches of getLevel, getMaxRange and getMinRange must name its own band.
        for (int n = 1; n <= 51; n++) {
            int min = 50 * (n - 1) * n;
            int max = 50 * n * (n + 1) - 1;
            assertEquals("level of " + min, n, LevelGuide.getLevel(min, context));
            assertEquals("level of " + max, n, LevelGuide.getLevel(max, context));
            assertEquals("max of level " + n, max, LevelGuide.getMaxRange(n, context));
            assertEquals("min of level " + n, min, LevelGuide.getMinRange(n, context));
        }
        // Outside every band: level 0, whose range 0 makes the profile screens show a fixed bar.
        assertEquals(0, LevelGuide.getLevel(-1, context));
        assertEquals(0, LevelGuide.getLevel(132600, context));
        assertEquals(0, LevelGuide.getMaxRange(0, context));

        // Progress is xp against the band's upper bound, rounded: 149 / 299 -> 49.8 -> 50 %.
        assertEquals(50, LevelGuide.getProgress(149, 2, context));
        // The PK bars scale both players against the higher level the same way.
        assertEquals(50, LevelGuide.getPoweress(150, 2, context));
    }
}
