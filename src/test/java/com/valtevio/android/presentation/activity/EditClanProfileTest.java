package com.valtevio.android.presentation.activity;

import static com.valtevio.android.AppStart.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.valtevio.android.R;
import com.valtevio.android.data.restful.request.ClanDetailsParams;
import com.valtevio.android.domain.model.ClanMemberInfo;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * E6: a clan head opens the clan profile editor as the members tab opens it, types a member's chums
 * id (the id the app shows) in the admin row and taps Save; the member is then the clan's admin on
 * the backend. A non-member's chums id is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class EditClanProfileTest {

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
    public void e6HeadAddsAnAdminByChumsId() throws Exception {
        JsonObject head = register(backend, "+60123450401");
        JsonObject member = register(backend, "+60123450402");
        JsonObject stranger = register(backend, "+60123450403");
        int clan = createClan(backend, head, "Night Owls", "OWL");
        joinClan(backend, member, clan);
        approveMember(backend, head, clan, member);
        ActivityController<EditClanProfileActivity> editor = openEditor(head);
        settle();
        text(editor, R.id.editTextAdmin1, stranger.get("chums_id").getAsString());
        assertTrue(editor.get().findViewById(R.id.textViewSave).performClick());
        waitFor(() -> "Not found".equals(ShadowToast.getTextOfLatestToast()));
        text(editor, R.id.editTextAdmin1, member.get("chums_id").getAsString());
        assertTrue(editor.get().findViewById(R.id.textViewSave).performClick());
        waitFor(() -> "successfully added leader".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", http(backend, "GET", "api/clan/user/role", member.get("token").getAsString(), null)
                .getAsJsonObject("data").get("role").getAsString());
    }

    /**
     * E6: a clan with two admins shows both in the editor; the head removes the second, and the
     * rows stay as they are when the editor comes back to the front.
     */
    @Test
    public void e6BothAdminsShownAndTheSecondRemoved() throws Exception {
        JsonObject head = register(backend, "+60123450411");
        JsonObject first = register(backend, "+60123450412");
        JsonObject second = register(backend, "+60123450413");
        int clanId = createClan(backend, head, "Larks", "LRK");
        for (JsonObject member : new JsonObject[] {first, second}) {
            joinClan(backend, member, clanId);
            http(backend, "POST", "api/clan/admin/add", head.get("token").getAsString(), approveMember(backend, head, clanId, member));
        }
        ActivityController<EditClanProfileActivity> editor = openEditor(head);
        waitFor(() -> !editor.get().findViewById(R.id.editTextAdmin2).isEnabled());
        assertTrue(editor.get().findViewById(R.id.imageViewAdmin2Remove).performClick());
        waitFor(() -> "successfully removed leader".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", http(backend, "GET", "api/clan/user/role", first.get("token").getAsString(), null)
                .getAsJsonObject("data").get("role").getAsString());
        assertEquals("0", http(backend, "GET", "api/clan/user/role", second.get("token").getAsString(), null)
                .getAsJsonObject("data").get("role").getAsString());

        editor.pause().stop().restart().start().resume();
        settle();
        assertTrue(editor.get().findViewById(R.id.editTextAdmin3).isEnabled());
    }

    /** The editor as MyMembersFragment opens it for the head, with the clan of getmyclan. */
    private ActivityController<EditClanProfileActivity> openEditor(JsonObject head) throws Exception {
        signIn(head);
        JsonObject myClan = http(backend, "GET", "api/clan/getmyclan", head.get("token").getAsString(), null).getAsJsonObject("data");
        Context ctx = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(ctx, EditClanProfileActivity.class);
        intent.putExtra(ctx.getString(R.string.params_clan_details),
                new ClanDetailsParams().getClanDetailParams(new Gson().fromJson(myClan, ClanMemberInfo.class)));
        return Robolectric.buildActivity(EditClanProfileActivity.class, intent).setup();
    }
}
