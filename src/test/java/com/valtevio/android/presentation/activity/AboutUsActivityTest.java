/*
 * Runs AboutUsActivity through its lifecycle and checks three things: the version label built from
 * BuildConfig.VERSION_NAME, the email row starting a mailto ACTION_SENDTO intent, and the back
 * button finishing the screen.
 */
package com.valtevio.android.presentation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.valtevio.android.BuildConfig;
import com.valtevio.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Test
    public void showsTheVersionAndOpensMailToSupport() {
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();

        TextView version = activity.findViewById(R.id.textViewVersionCode);
        assertEquals("Version V" + BuildConfig.VERSION_NAME, version.getText().toString());

        activity.findViewById(R.id.rl_email).performClick();
        // Robolectric records the intent the click tried to start without launching anything, and
        // this returns it.
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());

        activity.findViewById(R.id.imageButtonBack).performClick();
        assertTrue(activity.isFinishing());
    }
}
