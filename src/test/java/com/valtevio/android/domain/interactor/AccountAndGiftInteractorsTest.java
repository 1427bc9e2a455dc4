/*
 * Checks the domain interactors for registration, phone login, profile, gift sending, the tutorial
 * reward and the wallet against a BackendServer started before each test and stopped after it,
 * reached by setting the static Client.HOST. Each interactor gets a Reply, a dynamic-proxy
 * listener that records the name and first argument of whichever callback fires. Reply.await then
 * pumps the Robolectric main looper until a callback arrives and asserts which one it was.
 * Sessions are passed as "Bearer " plus the access token. The gift test depends on seeded backend
 * prices and rewards.
 */
package com.valtevio.android.domain.interactor;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.valtevio.android.data.restful.Client;
import com.valtevio.android.data.restful.request.CompleteTutorialParam;
import com.valtevio.android.data.restful.request.GiftSendParams;
import com.valtevio.android.data.restful.request.LoginPhoneParams;
import com.valtevio.android.data.restful.request.MyProfileParams;
import com.valtevio.android.data.restful.request.RegisterPhoneParams;
import com.valtevio.android.data.restful.request.UserWalletParams;
import com.valtevio.android.data.restful.response.GiftSendSuccess;
import com.valtevio.android.data.restful.response.LoginPhoneSuccess;
import com.valtevio.android.data.restful.response.MyProfileSuccess;
import com.valtevio.android.data.restful.response.RegisterPhoneSuccess;
import com.valtevio.android.data.restful.response.UserWalletSuccess;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

import backend.BackendServer;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class AccountAndGiftInteractorsTest {

    /**
     * Registration passes this as both password and confirmation so they match; the wrong-password
     * case prefixes "not-" to it.
     */
    private static final String PASSWORD = "secret123";

    private BackendServer server;
    private Context context;

    @Before
    public void startBackend() throws Exception {
        // A new server is started for every test.
        server = new BackendServer().start();
        // Client.HOST is static, so it has to point at this server before any interactor builds
        // its request.
        Client.HOST = server.url();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopBackend() {
        // Runs after every test, failed or not, to stop the server that startBackend started.
        server.stop();
    }

    @Test
    public void registersLogsInAndLoadsTheProfileByPhone() throws Exception {
        Reply<RegisterInt.registerListener> registered = new Reply<>(RegisterInt.registerListener.class);
        new RegisterImpl().requestRegister(registered.listener, context,
                new RegisterPhoneParams(idToken("+15550100"), PASSWORD, PASSWORD));
        // await fails the test unless onSuccess was the callback that fired, then returns its
        // argument cast to the response type.
        RegisterPhoneSuccess registration = registered.await("onSuccess");
        assertEquals(200, (int) registration.getStatus());
        assertNotNull(registration.getAccessToken());

        Reply<LoginPhoneInt.loginPhoneListener> loggedIn = new Reply<>(LoginPhoneInt.loginPhoneListener.class);
        new LoginPhoneImpl().requestLoginPhone(loggedIn.listener, context,
                new LoginPhoneParams("+15550100", PASSWORD, "Pixel", "Manila", "fcm-token"));
        LoginPhoneSuccess login = loggedIn.await("onSuccess");
        assertEquals(200, (int) login.getStatus());

        // LoginActivity and MobileActivity keep "Bearer " + access_token as the session.
        Reply<MyProfileInt.myProfileListener> loaded = new Reply<>(MyProfileInt.myProfileListener.class);
        new MyProfileImpl().requestMyProfile(loaded.listener, context,
                new MyProfileParams("Bearer " + login.getAccessToken()));
        MyProfileSuccess profile = loaded.await("onSuccess");
        assertEquals(200, (int) profile.getStatus());
        // The phone comes back from the profile, so the phone part of the ID token became the
        // account's number.
        assertEquals("+15550100", profile.getData().getPhoneNo());
        assertNotNull(profile.getData().getChumsId());
    }

    @Test
    public void refusesAWrongPasswordAndACallWithoutASession() throws Exception {
        register("+15550101");

        Reply<LoginPhoneInt.loginPhoneListener> wrongPassword = new Reply<>(LoginPhoneInt.loginPhoneListener.class);
        new LoginPhoneImpl().requestLoginPhone(wrongPassword.listener, context,
                new LoginPhoneParams("+15550101", "not-" + PASSWORD, "Pixel", "Manila", "fcm-token"));
        // On failure the listener gets the raw error body; status reads its JSON "status" field,
        // here 401.
        assertEquals(401, status(wrongPassword.<ResponseBody>await("onFailed")));

        Reply<MyProfileInt.myProfileListener> noSession = new Reply<>(MyProfileInt.myProfileListener.class);
        // A bearer value the server never issued, so the profile call is refused.
        new MyProfileImpl().requestMyProfile(noSession.listener, context, new MyProfileParams("Bearer no-such-session"));
        assertEquals(401, status(noSession.<ResponseBody>await("onFailed")));
    }

    @Test
    public void aGiftNeedsTheCoinsAndPaysThemToTheBroadcaster() throws Exception {
        String viewer = register("+15550102");
        String broadcaster = register("+15550103");
        // The broadcaster's numeric id is the gift's receiver, so it is read from that account's
        // own profile.
        int broadcasterId = profile(broadcaster).getData().getId();
        // Seed gift 2, "Heart", costs 10 coins; GiftFragment sends kill id 0 and the price as amount.
        GiftSendParams heart = new GiftSendParams(viewer, 1, broadcasterId, 0, 2, 10);

        Reply<GiftSendInt.giftSendListener> unpaid = new Reply<>(GiftSendInt.giftSendListener.class);
        new GiftSendImpl().requestGiftSend(unpaid.listener, context, heart);
        // The new viewer cannot pay the 10 coins yet, so the backend refuses with 422.
        assertEquals(422, status(unpaid.<ResponseBody>await("onFailed")));

        // The tutorial's reward (seed: 20 coins) is the coins a new account can get without paying.
        CompleteTutorialParam tutorial = new CompleteTutorialParam();
        tutorial.setAuthorization(viewer);
        Reply<DailyRewardCompleteTutorialInt.dailyRewardCompleteTutorialListener> rewarded =
                new Reply<>(DailyRewardCompleteTutorialInt.dailyRewardCompleteTutorialListener.class);
        new DailyRewardCompleteTutorialImpl().requestCompleteTutorial(rewarded.listener, context, tutorial);
        // Waiting here makes the reward land before the second send; the returned profile is not
        // used.
        rewarded.<MyProfileSuccess>await("onSuccess");

        Reply<GiftSendInt.giftSendListener> paid = new Reply<>(GiftSendInt.giftSendListener.class);
        new GiftSendImpl().requestGiftSend(paid.listener, context, heart);
        GiftSendSuccess sent = paid.await("onSuccess");
        // The success response echoes the gift id that was sent.
        assertEquals(2, (int) sent.getData().getGiftId());

        Reply<UserWalletInt.userWalletListener> wallet = new Reply<>(UserWalletInt.userWalletListener.class);
        new UserWalletImpl().requestUserWallet(wallet.listener, context, new UserWalletParams(viewer));
        // Worked numbers: the 20-coin reward minus the 10-coin price leaves a balance of "10". The
        // balance is compared as a string because that is the type the wallet response gives.
        assertEquals("10", wallet.<UserWalletSuccess>await("onSuccess").getData().getBalanceCoin());
        // The broadcaster receives the price as 10 gems.
        assertEquals(10, (int) profile(broadcaster).getData().getGems());
    }

    /** The FirebaseUser stand-in's ID token for a phone account: "local-token:<uid>:<phone>". */
    private static String idToken(String phone) {
        // Example: "+15550100" becomes "local-token:uid15550100:+15550100". substring(1) drops the
        // leading '+' for the uid part.
        return "local-token:uid" + phone.substring(1) + ":" + phone;
    }

    /** Registers a phone account and returns its session as the app keeps it. */
    private String register(String phone) throws InterruptedException {
        Reply<RegisterInt.registerListener> registered = new Reply<>(RegisterInt.registerListener.class);
        new RegisterImpl().requestRegister(registered.listener, context,
                new RegisterPhoneParams(idToken(phone), PASSWORD, PASSWORD));
        // The "Bearer " prefix gives the form that the profile, wallet, tutorial and gift calls
        // take as authorization.
        return "Bearer " + registered.<RegisterPhoneSuccess>await("onSuccess").getAccessToken();
    }

    /**
     * Any failure callback fails the test inside await, so callers only ever see a successful
     * profile.
     */
    private MyProfileSuccess profile(String session) throws InterruptedException {
        Reply<MyProfileInt.myProfileListener> loaded = new Reply<>(MyProfileInt.myProfileListener.class);
        new MyProfileImpl().requestMyProfile(loaded.listener, context, new MyProfileParams(session));
        return loaded.await("onSuccess");
    }

    /** The status an error body carries. */
    private static int status(ResponseBody errorBody) throws Exception {
        // ResponseBody.string() reads and consumes the body, so each error body can be passed here
        // only once.
        return new JSONObject(errorBody.string()).getInt("status");
    }

    /** A listener of any interactor that records which of its methods was called, and with what. */
    private static final class Reply<L> {
        final L listener;
        /**
         * Both fields are written in the proxy handler and read by await's loop. volatile makes a
         * write from any thread visible to that loop.
         */
        private volatile String method;
        private volatile Object value;

        Reply(Class<L> type) {
            // The proxy implements the listener interface, so every call on it, whichever
            // callback, is recorded and answered with null, which suits the void callback methods.
            listener = type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                    (proxy, called, args) -> {
                        method = called.getName();
                        // args is null for a method with no parameters; otherwise only the first
                        // argument is kept.
                        value = args == null ? null : args[0];
                        return null;
                    }));
        }

        /** Runs the main looper, where Retrofit delivers, until the listener is called (10 s at most). */
        @SuppressWarnings("unchecked")
        <T> T await(String expected) throws InterruptedException {
            // The wait is at most 10,000 ms. Each round runs the queued main-looper work and then
            // sleeps 20 ms, so there are about 500 rounds at most.
            long deadline = System.currentTimeMillis() + 10_000;
            while (method == null && System.currentTimeMillis() < deadline) {
                shadowOf(getMainLooper()).idle();
                Thread.sleep(20);
            }
            // If time runs out, method is still null and this assertion fails. It also fails when
            // the other callback fired, such as onFailed instead of onSuccess.
            assertEquals(expected, method);
            // The cast is unchecked. A wrong type argument at the call site surfaces as a
            // ClassCastException where the result is assigned.
            return (T) value;
        }
    }
}
