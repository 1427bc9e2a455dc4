/*
 * Tests the clan screen that the drawer opens, after building clans, join requests and memberships
 * through backend HTTP helpers. Each test logs in with the phone number of the account whose view
 * it checks. It reads the screen's fragments by tag and checks both the visible lists and the
 * backend's own records. waitFor is used for each change that depends on the list's contents, and
 * dialogMessage reads the text of the topmost dialog. One test skips the screen and calls
 * ClanDeleteImpl directly, collecting its callback result.
 */
package com.valtevio.android;

import static com.valtevio.android.AppStart.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevio.android.data.restful.request.ClanDeleteParams;
import com.valtevio.android.data.restful.response.ClanDeleteSuccess;
import com.valtevio.android.domain.interactor.ClanDeleteImpl;
import com.valtevio.android.domain.interactor.ClanDeleteInt;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;
import okhttp3.ResponseBody;

/** The clan jobs of a clan's members, from the drawer's clan link: my clan (E4), join requests (E5). */
@RunWith(RobolectricTestRunner.class)
public class ClanJobsTest {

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

    /**
     * E4: an admin sees the clan, its head, its admins and its members, removes a member from the
     * member's menu, then leaves the clan.
     */
    @Test
    public void e4MyClanMembersRemoveLeave() throws Exception {
        JsonObject head = register(backend, "+60112004001");
        JsonObject admin = register(backend, "+60112004002");
        JsonObject member = register(backend, "+60112004003");
        int clan = createClan(backend, head, "Night Owls", "NO");
        joinClan(backend, admin, clan);
        // The value approveMember returns is later sent to the admin/add endpoint to promote this
        // account.
        JsonObject adminIds = approveMember(backend, head, clan, admin);
        joinClan(backend, member, clan);
        approveMember(backend, head, clan, member);
        http(backend, "POST", "api/clan/admin/add", token(head), adminIds);

        // The number is the admin's phone number without its country code, so the screen is seen
        // as the admin.
        ActivityController<? extends Activity> screen = openClan("112004002");
        View page = fragmentView(screen, "My Clan Members");
        RecyclerView members = page.findViewById(R.id.recyclerViewClanMembers);
        // The list holds three entries: the head, the admin and the member.
        waitFor(() -> members.getAdapter().getItemCount() == 3);
        assertEquals("Night Owls", text(page, R.id.textViewClanName));
        // The founder line puts the clan's prefix "NO" and a space before the head's name.
        assertEquals("NO " + name(head), text(page, R.id.textViewFounderName));
        assertEquals(1, ((RecyclerView) page.findViewById(R.id.recyclerViewAdmins)).getAdapter().getItemCount());
        // Row 2 is the plain member, after the head and the admin.
        assertEquals("NO " + name(member), text(row(members, 2), R.id.textViewMemberName));

        // The member's menu: remove, and confirm.
        tapRow(members, 2, R.id.imageViewEdit);
        // The remove option sits in a popup window rather than in the activity's views, so the
        // application shadow's latest popup is used to reach it.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.linearLayoutRemove).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        // Removal takes the list from 3 entries to 2, and the backend's count is checked just
        // after.
        waitFor(() -> members.getAdapter().getItemCount() == 2);
        assertEquals(ctx().getString(R.string.alert_removed_user_to_clan), dialogMessage());
        assertEquals(2, clanMembers(head, clan).size());

        // Leave, and confirm.
        assertEquals(View.VISIBLE, page.findViewById(R.id.textViewLeaveClan).getVisibility());
        page.findViewById(R.id.textViewLeaveClan).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        waitFor(() -> ctx().getString(R.string.alert_left_clan).equals(dialogMessage()));
        // After the admin leaves, only the head remains: 2 members minus 1.
        JsonArray left = clanMembers(head, clan);
        assertEquals(1, left.size());
        assertEquals(head.get("id").getAsInt(), left.get(0).getAsJsonObject().get("user_id").getAsInt());
    }

    /** E4: a head whose name already starts with the clan prefix sees the prefix once. */
    @Test
    public void e4PrefixInTheHeadsNameIsShownOnce() throws Exception {
        JsonObject head = register(backend, "+60112004011");
        createClan(backend, head, "Night Owls", "[NO]");
        // The name is changed in the store so it already starts with "[NO] ". The founder line
        // must read "[NO] name", not "[NO] [NO] name".
        backend.store.users.get(head.get("id").getAsInt()).name = "[NO] " + name(head);

        View page = fragmentView(openClan("112004011"), "My Clan Members");
        RecyclerView members = page.findViewById(R.id.recyclerViewClanMembers);
        waitFor(() -> members.getAdapter().getItemCount() == 1);
        assertEquals("[NO] " + name(head), text(page, R.id.textViewFounderName));
    }

    /**
     * E5: the head's requests tab lists the join requests; one is approved, one rejected, and one
     * that lapsed meanwhile (its user joined another clan) is refused with the app's notice.
     */
    @Test
    public void e5ApproveOrRejectJoinRequests() throws Exception {
        JsonObject head = register(backend, "+60112005001");
        JsonObject approved = register(backend, "+60112005002");
        JsonObject rejected = register(backend, "+60112005003");
        JsonObject lapsed = register(backend, "+60112005004");
        JsonObject otherHead = register(backend, "+60112005005");
        int clan = createClan(backend, head, "Early Birds", "EB");
        // A second clan gives the lapsed user somewhere else to be accepted.
        int other = createClan(backend, otherHead, "Larks", "LK");
        joinClan(backend, approved, clan);
        joinClan(backend, rejected, clan);
        joinClan(backend, lapsed, clan);
        // The lapsed user has a pending request in both clans at once.
        joinClan(backend, lapsed, other);

        ActivityController<? extends Activity> screen = openClan("112005001");
        screen.get().findViewById(R.id.textViewRequests).performClick();
        settle();
        View page = fragmentView(screen, "Clan Requests");
        RecyclerView requests = page.findViewById(R.id.recyclerViewClanRequest);
        waitFor(() -> requests.getAdapter().getItemCount() == 3);
        // Row 0 holds the first requester to join, which the assertion takes to be the approved
        // account.
        assertEquals(name(approved), text(row(requests, 0), R.id.textViewMemberName));

        tapRow(requests, 0, R.id.textViewMemberAccept);
        waitFor(() -> requests.getAdapter().getItemCount() == 2);
        // Once the accepted row is removed, the rejected user moves up to row 0.
        assertEquals(name(rejected), text(row(requests, 0), R.id.textViewMemberName));
        tapRow(requests, 0, R.id.textViewMemberReject);
        waitFor(() -> requests.getAdapter().getItemCount() == 1);
        // The other clan's head accepts the lapsed user first, so this clan's request can no
        // longer be accepted.
        approveMember(backend, otherHead, other, lapsed);
        tapRow(requests, 0, R.id.textViewMemberAccept);
        // The failed accept still empties the list and brings up the app's notice, which the next
        // line waits for.
        waitFor(() -> requests.getAdapter().getItemCount() == 0);
        waitFor(() -> "There was a problem accepting the request. It may have been canceled or expired.".equals(dialogMessage()));
        assertEquals(View.VISIBLE, page.findViewById(R.id.textViewNoClanRequest).getVisibility());

        JsonArray members = clanMembers(head, clan);
        assertEquals(2, members.size());
        // Index 0 is taken to be the head and index 1 the approved user. The rejected and lapsed
        // users are not members.
        assertEquals(approved.get("id").getAsInt(), members.get(1).getAsJsonObject().get("user_id").getAsInt());
        // No request is left pending on the backend after the three taps.
        assertEquals(0, http(backend, "GET", "api/clan/user/pending/" + clan, token(head), null).getAsJsonArray("data").size());
    }

    /** E4: the head deletes the clan through the app's ClanDeleteImpl; the name is then free to found anew. */
    @Test
    public void e4HeadDeletesTheClan() throws Exception {
        JsonObject head = register(backend, "+60112004021");
        int clan = createClan(backend, head, "Night Owls", "NO");

        // Holds whichever callback fires. The failure paths store marker strings, so the assertion
        // message below shows which path was taken.
        AtomicReference<Object> result = new AtomicReference<>();
        new ClanDeleteImpl().requestClanDelete(new ClanDeleteInt.clanDeleteListener() {
            @Override
            public void onSuccess(ClanDeleteSuccess response) {
                result.set(response);
            }

            @Override
            public void onFailed(ResponseBody errorBody) {
                result.set("failed");
            }

            @Override
            public void onFailure() {
                result.set("failure");
            }
        }, ctx(), new ClanDeleteParams(token(head), clan));
        waitFor(() -> result.get() != null);
        assertTrue(String.valueOf(result.get()), result.get() instanceof ClanDeleteSuccess);
        // Founding a clan with the same name again succeeds and returns a new id, which shows the
        // old clan is gone.
        assertNotEquals(clan, createClan(backend, head, "Night Owls", "NO"));
    }

    /** Taps the view in the list's row at the position, as laid out on the screen. */
    private static void tapRow(RecyclerView list, int position, int id) {
        // performClick returns true only when the view has a click listener, so the assertion
        // fails on a row whose control does nothing.
        assertTrue(list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick());
    }

    /**
     * Logs the user in and opens the clan screen from the drawer; the backend's profile names the
     * user's clan, so the home screen opens it with no welcome dialog.
     */
    private ActivityController<? extends Activity> openClan(String number) throws Exception {
        List<String> screens = new ArrayList<>();
        ActivityController<? extends Activity> screen = tap(phoneLogin(number, screens), R.id.goToClan, screens);
        assertEquals("ClanActivity", last(screens));
        return screen;
    }

    /** The message of the dialog on top, if it has one. */
    private static String dialogMessage() {
        // findViewById on the dialog returns null when the view is absent, and the method then
        // returns null instead of throwing.
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.textViewMessage);
        return message == null ? null : message.getText().toString();
    }

    private static Context ctx() {
        return RuntimeEnvironment.getApplication();
    }

    private View fragmentView(ActivityController<? extends Activity> screen, String tag) {
        // findFragmentByTag returns null for an unknown tag, and requireView throws if the
        // fragment has no view yet. Either way the test fails at this call.
        return ((FragmentActivity) screen.get()).getSupportFragmentManager().findFragmentByTag(tag).requireView();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String name(JsonObject user) {
        return user.get("name").getAsString();
    }

    private static String token(JsonObject user) {
        return user.get("token").getAsString();
    }

    /** The clan's members as the backend holds them. */
    private JsonArray clanMembers(JsonObject user, int clan) {
        try {
            return http(backend, "GET", "api/clan/getmyclan/user/" + clan, token(user), null).getAsJsonArray("data");
        } catch (Exception e) {
            // A failed request becomes a test failure that carries the cause, and callers need not
            // declare the checked exception.
            throw new AssertionError(e);
        }
    }
}
