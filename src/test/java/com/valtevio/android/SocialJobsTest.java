package com.valtevio.android;

import static com.valtevio.android.AppStart.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevio.android.presentation.fragment.HomeFragment;
import com.valtevio.android.presentation.fragment.PopStarsFragment;
import com.valtevio.android.presentation.utilities.DBFollowingList;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;
import backend.Store;

/**
 * The social jobs of ../shared/jobs.md (B1, B4 to B7, B10), each run from the screen where a user
 * starts it, after a login on the app's own screens.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialJobsTest {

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
     * B1: the home lists show the live broadcasts of other users, each in its own order: Pop by
     * viewers, Rising newest first, Hot by the gems the broadcast has earned.
     */
    @Test
    public void b1BrowseLiveBroadcasters() throws Exception {
        JsonObject watched = goLive("+60120000101", "Watched show");
        JsonObject earning = goLive("+60120000102", "Earning show");
        goLive("+60120000103", "Newest show");
        JsonObject viewer = register(backend, "+60120000104");
        http(backend, "POST", "api/broadcast/broadcast/" + watched.get("id").getAsInt() + "/save-viewer",
                viewer.get("token").getAsString(), new JsonObject());
        backend.store.users.get(earning.get("user_id").getAsInt()).gems += 50; // as a gift paid to it would

        register(backend, "+60120000100");
        ActivityController<? extends Activity> main = phoneLogin("120000100", new ArrayList<>());
        assertEquals(Arrays.asList("Watched show", "Newest show", "Earning show"), shownTab(main, R.id.radioButtonPopstars));
        assertEquals(Arrays.asList("Newest show", "Earning show", "Watched show"), shownTab(main, R.id.radioButtonRisingstars));
        assertEquals(Arrays.asList("Earning show", "Newest show", "Watched show"), shownTab(main, R.id.radioButtonHotstars));
    }

    /**
     * B4: the search tab finds a user by chums id; the result's follow box follows and unfollows,
     * its block button blocks, and the backend holds each change. Searching one's own id shows no
     * result.
     */
    @Test
    public void b4SearchFollowUnfollowBlock() throws Exception {
        JsonObject other = register(backend, "+60120000402");
        register(backend, "+60120000401");
        List<String> screens = new ArrayList<>();
        ActivityController<? extends Activity> main = tap(phoneLogin("120000401", screens), R.id.imageViewSearch, screens);
        int me = (int) SharePrefsUtils.get(main.get(), "user", "userID", 0);
        search(main, other.get("chums_id").getAsString());
        RecyclerView results = main.get().findViewById(R.id.recyclerViewSearchResults);
        assertEquals(1, results.getChildCount());
        View row = results.getChildAt(0);
        assertEquals(other.get("name").getAsString(), ((TextView) row.findViewById(R.id.textViewUserName)).getText().toString());
        row.findViewById(R.id.checkBoxFollow).performClick();
        settle();
        assertEquals("You are now following " + other.get("name").getAsString() + ".", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.store.follows.stream().anyMatch(f -> f.userId == me && f.followUserId == other.get("id").getAsInt()));
        row.findViewById(R.id.checkBoxFollow).performClick();
        settle();
        assertTrue(backend.store.follows.isEmpty());

        row.findViewById(R.id.imageViewBlock).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        settle();
        assertEquals("You have successfully blocked " + other.get("name").getAsString(), ShadowToast.getTextOfLatestToast());
        assertTrue(backend.store.blocks(me).containsKey(other.get("id").getAsInt()));
        assertEquals(View.INVISIBLE, results.getChildAt(0).findViewById(R.id.imageViewBlock).getVisibility());

        search(main, String.valueOf(Store.chumsId(me)));
        assertEquals(0, results.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.textViewNoData).getVisibility());
    }

    /**
     * B5: the follow tab lists whom the user follows and, on its followers tab, who follows the
     * user; a row's follow box unfollows or follows back, and the backend holds it.
     */
    @Test
    public void b5FollowingAndFollowers() throws Exception {
        JsonObject followed = register(backend, "+60120000502");
        JsonObject follower = register(backend, "+60120000503");
        JsonObject kept = register(backend, "+60120000504");
        JsonObject me = register(backend, "+60120000501");
        followOverHttp(me, followed);
        followOverHttp(me, kept);
        followOverHttp(follower, me);
        List<String> screens = new ArrayList<>();
        ActivityController<? extends Activity> main = tap(phoneLogin("120000501", screens), R.id.imageViewFollow, screens);
        row(main, R.id.recyclerViewFollow, followed.get("name").getAsString()).findViewById(R.id.checkBoxFollow).performClick();
        settle();
        assertTrue(backend.store.follows.stream()
                .noneMatch(f -> f.userId == me.get("id").getAsInt() && f.followUserId == followed.get("id").getAsInt()));
        // Only the unfollowed user leaves the local following table.
        assertFalse(new DBFollowingList(main.get()).checkDuplicate(followed.get("id").getAsInt()));
        assertTrue(new DBFollowingList(main.get()).checkDuplicate(kept.get("id").getAsInt()));

        main.get().findViewById(R.id.radioButtonFollowers).performClick();
        settle();
        row(main, R.id.recyclerViewFollow, follower.get("name").getAsString()).findViewById(R.id.checkBoxFollow).performClick();
        settle();
        assertTrue(backend.store.follows.stream()
                .anyMatch(f -> f.userId == me.get("id").getAsInt() && f.followUserId == follower.get("id").getAsInt()));
    }

    /**
     * B6: a search result opens the user's profile, which shows the user; its follow button
     * follows and its following label unfollows, each held by the backend, and its message button
     * opens a chat with the user.
     */
    @Test
    public void b6UserProfileFollowUnfollowMessage() throws Exception {
        JsonObject other = register(backend, "+60120000602");
        JsonObject me = register(backend, "+60120000601");
        List<String> screens = new ArrayList<>();
        ActivityController<? extends Activity> main = tap(phoneLogin("120000601", screens), R.id.imageViewSearch, screens);
        search(main, other.get("chums_id").getAsString());
        row(main, R.id.recyclerViewSearchResults, other.get("name").getAsString()).findViewById(R.id.linearLayoutInfo).performClick();
        ActivityController<? extends Activity> profile = follow(main, screens);
        assertEquals("UserMainActivity", last(screens));
        assertEquals(other.get("name").getAsString(), ((TextView) profile.get().findViewById(R.id.textViewName)).getText().toString());

        profile = tap(profile, R.id.linearLayoutFollow, screens);
        assertTrue(backend.store.follows.stream()
                .anyMatch(f -> f.userId == me.get("id").getAsInt() && f.followUserId == other.get("id").getAsInt()));
        assertEquals(View.VISIBLE, profile.get().findViewById(R.id.textViewFollowing).getVisibility());
        profile = tap(profile, R.id.textViewFollowing, screens);
        assertTrue(backend.store.follows.isEmpty());
        assertEquals(View.VISIBLE, profile.get().findViewById(R.id.linearLayoutFollow).getVisibility());

        tap(profile, R.id.linearLayoutPrivateMessage, screens);
        assertEquals("PrivateMessageActivity", last(screens));
    }

    /**
     * B7: the drawer's edit-profile view opens the profile form. A too short name is refused on
     * the screen; a new name (confirmed in the dialog) and status are saved on the backend. The
     * delete button asks for the chums id and stays off until it is typed right; the deletion
     * removes the account from the backend and the app returns to the login screen.
     */
    @Test
    public void b7EditProfileAndDeleteAccount() throws Exception {
        JsonObject me = register(backend, "+60120000701");
        Store.User user = backend.store.users.get(me.get("id").getAsInt());
        user.broadcastPhoto = "http://127.0.0.1/broadcast.jpg";
        List<String> screens = new ArrayList<>();
        ActivityController<? extends Activity> profile = tap(phoneLogin("120000701", screens), R.id.goToEditProfile, screens);
        assertEquals("EditProfileActivity", last(screens));
        text(profile, R.id.editTextUserName, "abc");
        profile = tap(profile, R.id.buttonSave, screens);
        assertEquals("Username character count has a minimum of 6 and maximum of 16 characters.", ShadowToast.getTextOfLatestToast());
        assertEquals(me.get("name").getAsString(), user.name);

        text(profile, R.id.editTextUserName, "Stargazer");
        text(profile, R.id.editTextStatus, "Live every night");
        profile = tap(profile, R.id.buttonSave, screens);
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        settle();
        assertEquals("Stargazer", user.name);
        assertEquals("Live every night", user.myStatus);
        // No photo was picked, so the broadcast photo is not uploaded again.
        assertEquals("http://127.0.0.1/broadcast.jpg", user.broadcastPhoto);

        profile = tap(profile, R.id.btnDeleteAccount, screens);
        Dialog delete = ShadowDialog.getLatestDialog();
        ((EditText) delete.findViewById(R.id.edtChumsIDConfirm)).setText("1" + me.get("chums_id").getAsString());
        assertFalse(delete.findViewById(R.id.positiveButton).isEnabled());
        ((EditText) delete.findViewById(R.id.edtChumsIDConfirm)).setText(me.get("chums_id").getAsString());
        assertTrue(delete.findViewById(R.id.positiveButton).isEnabled());
        assertTrue(delete.findViewById(R.id.positiveButton).performClick());
        follow(profile, screens);
        assertEquals("Your account has been deleted.", ShadowToast.getTextOfLatestToast());
        assertEquals("LoginActivity", last(screens));
        assertFalse(backend.store.users.containsKey(user.id));
    }

    /**
     * B10: the drawer's events view lists the ongoing events and all events; an ongoing event's
     * banner opens its page.
     */
    @Test
    public void b10Events() throws Exception {
        register(backend, "+60120001001");
        List<String> screens = new ArrayList<>();
        ActivityController<? extends Activity> events = tap(phoneLogin("120001001", screens), R.id.goToAnnouncement, screens);
        assertEquals("EventsActivity", last(screens));
        RecyclerView ongoing = events.get().findViewById(R.id.recyclerViewOngoingEvents);
        assertEquals(2, ongoing.getChildCount());
        assertEquals(3, ((RecyclerView) events.get().findViewById(R.id.recyclerViewPastEvents)).getChildCount());
        assertEquals(View.GONE, events.get().findViewById(R.id.textViewNoOngoingEvents).getVisibility());
        ongoing.getChildAt(0).findViewById(R.id.imageViewEventBanner).performClick();
        ActivityController<? extends Activity> page = follow(events, screens);
        assertEquals("WebviewActivity", last(screens));
        assertEquals("Weekend PK tournament", ((TextView) page.get().findViewById(R.id.textViewTitle)).getText().toString());
    }

    /** The user follows the other over HTTP, as the app does. */
    private void followOverHttp(JsonObject user, JsonObject other) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("follow_user_id", other.get("id").getAsString());
        http(backend, "POST", "api/user_follow/follow", user.get("token").getAsString(), body);
    }

    /** The shown row of the list whose user name is the given one. */
    private static View row(ActivityController<? extends Activity> screen, int listId, String name) {
        RecyclerView list = screen.get().findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.textViewUserName)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + name);
    }

    /** Types the text in the search tab's field and presses Enter. */
    private static void search(ActivityController<? extends Activity> main, String text) {
        text(main, R.id.editTextSearch, text);
        main.get().findViewById(R.id.editTextSearch).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        settle();
    }

    /** Taps the home tab and returns the broadcast titles its list's rows show, top to bottom. */
    private static List<String> shownTab(ActivityController<? extends Activity> main, int tab) {
        main.get().findViewById(tab).performClick();
        settle();
        Fragment page = ((FragmentPagerAdapter) HomeFragment.mViewPager.getAdapter()).getItem(HomeFragment.mViewPager.getCurrentItem());
        RecyclerView list = page.requireView().findViewById(R.id.recyclerViewStars);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
            list.getAdapter().bindViewHolder(row, i);
            TextView title = row.itemView.findViewById(R.id.textViewBroadcastTitle);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    /** Starts a broadcast with the title as a new user of that phone; returns the broadcast. */
    private JsonObject goLive(String phone, String title) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("title", title);
        body.addProperty("description", "live");
        return http(backend, "POST", "api/broadcast/broadcast", register(backend, phone).get("token").getAsString(), body)
                .getAsJsonObject("data");
    }

    /**
     * B4: a search whose page lists another user and then the user's own account shows the other
     * user, and the no-data text stays hidden over that result.
     */
    @Test
    public void b4SearchListingOwnAccountLastHidesNoDataText() throws Exception {
        JsonObject other = register(backend, "+60120000404");
        register(backend, "+60120000403");
        List<String> screens = new ArrayList<>();
        ActivityController<? extends Activity> main = tap(phoneLogin("120000403", screens), R.id.imageViewSearch, screens);
        search(main, "User");
        RecyclerView results = main.get().findViewById(R.id.recyclerViewSearchResults);
        assertEquals(1, results.getAdapter().getItemCount());
        assertEquals(other.get("name").getAsString(), ((TextView) AppStart.row(results, 0).findViewById(R.id.textViewUserName)).getText().toString());
        assertEquals(View.INVISIBLE, main.get().findViewById(R.id.textViewNoData).getVisibility());
    }

    /** B1 after an offline start with a saved session: the Pop list loads once the network comes back. */
    @Test
    public void b1PopListLoadsWhenTheNetworkReturns() throws Exception {
        goLive("+60120000201", "Back online show");
        signIn(register(backend, "+60120000200"));
        PopStarsFragment.mChummyLists.clear(); // a static an earlier test may fill
        ConnectivityManager network = RuntimeEnvironment.getApplication()
                .getSystemService(ConnectivityManager.class);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        List<String> screens = new ArrayList<>();
        ActivityController<? extends Activity> main = start(screens);
        assertEquals("MainActivity", last(screens));
        waitFor(() -> !shadowOf(network).getNetworkCallbacks().isEmpty());
        shadowOf(network).setActiveNetworkInfo(online);
        for (ConnectivityManager.NetworkCallback callback
                : new ArrayList<>(shadowOf(network).getNetworkCallbacks())) {
            callback.onAvailable(network.getActiveNetwork());
        }
        settle();
        assertEquals(Arrays.asList("Back online show"), shownTab(main, R.id.radioButtonPopstars));
    }
}
