package com.valtevio.android.presentation.activity;

import static com.valtevio.android.AppStart.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import com.valtevio.android.R;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * E3: on the clan screen a user at the create level opens "create a clan", submits a name and a
 * prefix and is told to upload a photo; tapping the photo then offers the photo choices, the user
 * picks a picture (the picker and the crop app answer as on a device), submits again and the
 * backend holds the new clan.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateClanTest {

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
    public void e3UserToldToUploadAPhotoPicksOneAndCreatesTheClan() throws Exception {
        String token = signInAtClanLevel("+60123450501");
        List<String> screens = new ArrayList<>();
        ActivityController<? extends Activity> screen = openCreateClan(screens);
        assertEquals("CreateClanActivity", last(screens));
        Activity create = screen.get();
        text(screen, R.id.editTextClanName, "Night Owls");
        text(screen, R.id.editTextPrefix, "OWL");
        assertTrue(create.findViewById(R.id.textViewSubmit).performClick());
        assertEquals("Please upload a clan photo.", message(ShadowDialog.getLatestDialog()));

        // With the message still up, the photo shows its choices; the picker gives a picture and
        // the crop app writes its crop where the app asks.
        settle();
        assertTrue(create.findViewById(R.id.linearLayoutCreateClanImage).performClick());
        TextView choosePic = ShadowDialog.getLatestDialog().findViewById(R.id.choose_pic);
        assertNotNull(choosePic);
        choosePic.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(create).getNextStartedActivityForResult();
        Uri picture = Uri.parse("content://com.android.externalstorage.documents/document/primary%3APictures%2Fowls.png");
        shadowOf(create).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
        ShadowActivity.IntentForResult crop = shadowOf(create).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        shadowOf(create.getContentResolver()).registerInputStreamSupplier(
                crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), CreateClanTest::png);
        shadowOf(create).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        settle();

        assertTrue(create.findViewById(R.id.textViewSubmit).performClick());
        waitFor(() -> create.getString(R.string.alert_reviewed_for_approval).equals(message(ShadowDialog.getLatestDialog())));
        assertEquals("Night Owls", http(backend, "GET", "api/clan/getmyclan", token, null)
                .getAsJsonObject("data").get("name").getAsString());
    }

    /**
     * E3: once a clan is made the form is empty again, so a second submit asks for a photo anew;
     * with a new photo the backend's refusal (one clan a user) is shown on the screen.
     */
    @Test
    public void e3SecondClanAsksForANewPhotoAndShowsTheRefusal() throws Exception {
        String token = signInAtClanLevel("+60123450502");
        ActivityController<? extends Activity> screen = openCreateClan(new ArrayList<>());
        Activity create = screen.get();
        text(screen, R.id.editTextClanName, "Night Owls");
        text(screen, R.id.editTextPrefix, "OWL");
        pickPhoto(create);
        assertTrue(create.findViewById(R.id.textViewSubmit).performClick());
        waitFor(() -> create.getString(R.string.alert_reviewed_for_approval).equals(message(ShadowDialog.getLatestDialog())));

        text(screen, R.id.editTextClanName, "Early Birds");
        text(screen, R.id.editTextPrefix, "EBD");
        assertTrue(create.findViewById(R.id.textViewSubmit).performClick());
        assertEquals("Please upload a clan photo.", message(ShadowDialog.getLatestDialog()));
        pickPhoto(create);
        assertTrue(create.findViewById(R.id.textViewSubmit).performClick());
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("You already have a clan."));
        assertEquals("Night Owls", http(backend, "GET", "api/clan/getmyclan", token, null)
                .getAsJsonObject("data").get("name").getAsString());
    }

    /** Registers a user at the clan create level (10: the viewer level of 4500 points) and signs in. */
    private String signInAtClanLevel(String number) throws Exception {
        String token = register(backend, number).get("token").getAsString();
        JsonObject user = http(backend, "GET", "api/profile", token, null).getAsJsonObject("data");
        backend.store.user(user.get("id").getAsInt()).exp = 4500;
        user = http(backend, "GET", "api/profile", token, null).getAsJsonObject("data");
        user.addProperty("token", token);
        signIn(user);
        return token;
    }

    /** Opens the clans screen and taps Create Clan there. */
    private static ActivityController<? extends Activity> openCreateClan(List<String> screens) throws Exception {
        ActivityController<? extends Activity> screen =
                launch(ClanActivity.class, new Intent(RuntimeEnvironment.getApplication(), ClanActivity.class), screens);
        return tap(screen, R.id.buttonCreateClan, screens);
    }

    /** Taps the photo, picks a picture in the picker and lets the crop app write its crop. */
    private static void pickPhoto(Activity create) {
        settle();
        assertTrue(create.findViewById(R.id.linearLayoutCreateClanImage).performClick());
        ShadowDialog.getLatestDialog().findViewById(R.id.choose_pic).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(create).getNextStartedActivityForResult();
        Uri picture = Uri.parse("content://com.android.externalstorage.documents/document/primary%3APictures%2Fowls.png");
        shadowOf(create).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
        ShadowActivity.IntentForResult crop = shadowOf(create).getNextStartedActivityForResult();
        shadowOf(create.getContentResolver()).registerInputStreamSupplier(
                crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), CreateClanTest::png);
        shadowOf(create).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        settle();
    }

    private static String message(Dialog dialog) {
        TextView text = dialog.findViewById(R.id.textViewMessage);
        return text == null ? null : text.getText().toString();
    }

    /** A small picture, as a PNG file holds it. */
    private static ByteArrayInputStream png() {
        Bitmap bitmap = Bitmap.createBitmap(250, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF336699);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return new ByteArrayInputStream(out.toByteArray());
    }
}
