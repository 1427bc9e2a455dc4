/*
 * Exercises the ranking screens end to end against the backend replacement started fresh for each
 * test. Each test registers its own phone accounts, sets gift coins in the backend store and sends
 * gifts so that a known user or clan ends up first. It then either logs in and walks drawer, rank
 * entry and tab, or launches TopFansActivity directly with a broadcaster id. The static helpers
 * find a ranking page by fragment class among the activity's fragments and read the name shown at
 * a podium place.
 */
package com.valtevio.android.presentation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.valtevio.android.AppStart.*;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.valtevio.android.AppStart;
import com.valtevio.android.R;
import com.valtevio.android.domain.model.RankBroadcasterFansInfo;
import com.valtevio.android.domain.model.RankProfileInfo;
import com.valtevio.android.presentation.fragment.RankingClansFragment;
import com.valtevio.android.presentation.fragment.RankingPopStarsFragment;
import com.valtevio.android.presentation.fragment.RankingRockStarsFragment;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * B8: rankings from the drawer (pop stars, then the Rockstars tab with the givers) and a
 * broadcaster's top fans, opened as a room opens them; the Clans tab ranks clans by their members' gems.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RankingTest {

    private BackendServer backend;

    /**
     * Each test gets a new backend and the granted permissions, so the accounts and gifts of one
     * test never reach another.
     */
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
    public void rockstarsTabAndTopFans() throws Exception {
        // Each test registers distinct phone numbers, since all the accounts it makes live in the
        // one backend store.
        JsonObject star = register(backend, "+60123450801");
        JsonObject fan = register(backend, "+60123450802");
        JsonObject live = new JsonObject();
        live.addProperty("title", "Ranking night");
        live.addProperty("description", "live");
        // The broadcast is posted through the API as the star, and its id from the response's data
        // object ties the fan's gift to it.
        int broadcastId = http(backend, "POST", "api/broadcast/broadcast", star.get("token").getAsString(), live)
                .getAsJsonObject("data").get("id").getAsInt();
        // The fan gets 100 coins in the store so the gift can be paid; one gift makes the star the
        // only pop star and the fan the only giver.
        backend.store.users.get(fan.get("id").getAsInt()).coins = 100;
        gift(backend, fan, star, broadcastId);

        List<String> screens = new ArrayList<>();
        // Logs in with the fan's registered number minus its "+60" prefix; screens collects the
        // opened screens, whose last entry is checked against an activity name.
        ActivityController<? extends Activity> screen = phoneLogin("123450802", screens);
        screen = tap(screen, R.id.buttonDrawer, screens);
        screen = tap(screen, R.id.goToRank, screens);
        assertEquals("RankingActivity", last(screens));
        ViewPager pager = screen.get().findViewById(R.id.viewPager);
        // The pager starts on page 0, the pop stars tab.
        assertEquals(0, pager.getCurrentItem());
        assertTrue(rank1(screen, RankingPopStarsFragment.class).contains(star.get("name").getAsString()));

        // A radio tab has no click listener of its own: its group hears the check.
        screen.get().findViewById(R.id.radioButtonRockstars).performClick();
        // The check is handled by the radio group, so follow picks up whatever the click opened
        // before the pager is read at page 1.
        screen = follow(screen, screens);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(rank1(screen, RankingRockStarsFragment.class).contains(fan.get("name").getAsString()));

        // The broadcaster's top fans, with the extras a room gives the screen.
        Intent topFans = new Intent(RuntimeEnvironment.getApplication(), TopFansActivity.class);
        topFans.putExtra(RuntimeEnvironment.getApplication().getString(R.string.params_broadcaster_user_id), star.get("id").getAsInt());
        screen = launch(TopFansActivity.class, topFans, screens);
        assertTrue(((TextView) screen.get().findViewById(R.id.textViewUserNameRank1)).getText().toString()
                .contains(fan.get("name").getAsString()));
    }

    @Test
    public void topFanWithBracketedClanPrefixShowsItOnce() throws Exception {
        JsonObject star = register(backend, "+60123450806");
        JsonObject fan = register(backend, "+60123450807");
        // The clan's tag is "[K]" and the nickname already starts with "[K] ", so the exact match
        // below fails if the prefix is shown twice, as in "[K] [K] Fanny".
        createClan(backend, fan, "Knights", "[K]");
        JsonObject rename = new JsonObject();
        rename.addProperty("nickname", "[K] Fanny");
        http(backend, "POST", "api/profile/name", fan.get("token").getAsString(), rename);
        backend.store.users.get(fan.get("id").getAsInt()).coins = 100;
        gift(backend, fan, star, 1);
        // The top fans screen is launched directly rather than through login, so the star's
        // session has to be put in place first.
        signIn(star);

        Intent topFans = new Intent(RuntimeEnvironment.getApplication(), TopFansActivity.class);
        topFans.putExtra(RuntimeEnvironment.getApplication().getString(R.string.params_broadcaster_user_id), star.get("id").getAsInt());
        ActivityController<? extends Activity> screen = launch(TopFansActivity.class, topFans, new ArrayList<>());
        assertEquals("[K] Fanny", ((TextView) screen.get().findViewById(R.id.textViewUserNameRank1)).getText().toString());
    }

    @Test
    public void clansTabListsClansByGems() throws Exception {
        JsonObject alpha = register(backend, "+60123450803");
        JsonObject beta = register(backend, "+60123450804");
        JsonObject fan = register(backend, "+60123450805");
        backend.store.users.get(fan.get("id").getAsInt()).coins = 100;
        // Alpha is made first, but Beta's head gets two gifts to Alpha's one.
        createClan(backend, alpha, "Alpha", "ALP");
        createClan(backend, beta, "Beta", "BET");
        // The loop gives Alpha's head one gift and Beta's head two, so Beta ranks first and Alpha
        // second even though Alpha was created first.
        for (JsonObject head : new JsonObject[] {alpha, beta, beta}) {
            gift(backend, fan, head, 1);
        }

        List<String> screens = new ArrayList<>();
        ActivityController<? extends Activity> screen = clansTab("123450805", screens);
        // The Clans tab is page 2 after pop stars (0) and Rockstars (1).
        assertEquals(2, ((ViewPager) screen.get().findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals("Beta", rank1(screen, RankingClansFragment.class));
        assertEquals("Alpha", rank(screen, RankingClansFragment.class, R.id.textViewUserNameRank2));
    }

    @Test
    public void clansTabPodiumImageOpensTheClan() throws Exception {
        JsonObject head = register(backend, "+60123450808");
        JsonObject fan = register(backend, "+60123450809");
        backend.store.users.get(fan.get("id").getAsInt()).coins = 100;
        createClan(backend, head, "Gamma", "GAM");
        gift(backend, fan, head, 1);

        List<String> screens = new ArrayList<>();
        ActivityController<? extends Activity> screen = clansTab("123450809", screens);
        assertEquals("Gamma", rank1(screen, RankingClansFragment.class));
        // Tapping the first-place podium image opens the clan, which follow records as
        // ClanMembersActivity.
        page(screen, RankingClansFragment.class).findViewById(R.id.circleImageViewRank1).performClick();
        follow(screen, screens);
        assertEquals("ClanMembersActivity", last(screens));
    }

    /** A top-fan entry passed through a Parcel, as an Intent or Bundle carries it, keeps its user and rank. */
    @Test
    public void topFanEntrySurvivesAParcel() {
        RankProfileInfo user = new RankProfileInfo();
        user.setName("Fanny");
        Parcel parcel = Parcel.obtain();
        // Arguments are rank 3, then 7 and "120", then the user; only the rank and the user's name
        // are checked after the round trip.
        new RankBroadcasterFansInfo(3, 7, "120", user).writeToParcel(parcel, 0);
        // Rewinds the parcel so createFromParcel reads from the first written field; without it
        // the read would start past the end of the data.
        parcel.setDataPosition(0);
        RankBroadcasterFansInfo read = RankBroadcasterFansInfo.CREATOR.createFromParcel(parcel);
        // The parcel goes back to the pool only after the entry has been read out of it.
        parcel.recycle();
        assertEquals("Fanny", read.getUser().getName());
        assertEquals(3, read.getRank());
    }

    private static String rank1(ActivityController<? extends Activity> screen, Class<? extends Fragment> type) {
        return rank(screen, type, R.id.textViewUserNameRank1);
    }

    /**
     * Reads the text of the given name view on the page of the given fragment type, for example
     * textViewUserNameRank2 for second place.
     */
    private static String rank(ActivityController<? extends Activity> screen, Class<? extends Fragment> type, int id) {
        return ((TextView) page(screen, type).findViewById(id)).getText().toString();
    }

    private static View page(ActivityController<? extends Activity> screen, Class<? extends Fragment> type) {
        // Takes the first fragment of the type among the activity's fragments; requireView throws
        // if that fragment has no view yet.
        for (Fragment page : ((FragmentActivity) screen.get()).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(page)) {
                return page.requireView();
            }
        }
        // No fragment of the type means the expected tab never loaded, so the test fails here with
        // the type's name.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Logs in with the phone and opens the ranking's Clans tab from the drawer. */
    private static ActivityController<? extends Activity> clansTab(String phone, List<String> screens) throws Exception {
        ActivityController<? extends Activity> screen = phoneLogin(phone, screens);
        screen = tap(screen, R.id.buttonDrawer, screens);
        screen = tap(screen, R.id.goToRank, screens);
        // Like the Rockstars tab, the Clans radio button relies on its group's check listener, so
        // follow runs after the click to settle the switch.
        screen.get().findViewById(R.id.radioButtonClans).performClick();
        return follow(screen, screens);
    }
}
