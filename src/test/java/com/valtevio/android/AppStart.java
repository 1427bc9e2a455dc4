package com.valtevio.android;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevio.android.presentation.activity.AreaCodeActivity;
import com.valtevio.android.presentation.activity.GoLiveActivity;
import com.valtevio.android.presentation.model.SortModel;
import com.valtevio.android.presentation.utilities.SharePrefsUtils;

import com.valtevio.android.data.restful.Client;
import com.valtevio.android.presentation.activity.MyApplication;
import com.valtevio.android.presentation.activity.SplashActivity;
import com.valtevio.android.utilities.GenerateTestUserSig;

import backend.BackendServer;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonObject;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The start: runs the app from its launcher as a device would, against the backend replacement
 * started in-process. It launches SplashActivity and follows every activity the app itself
 * starts, printing each screen ("screen: X"), and saves a picture of the last one under target/.
 * Run it with {@code mvn -B test -Dtest=AppStart}.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /** App time that must pass with no new screen before the app counts as settled. */
    private static final long QUIET_MS = 10_000;
    private static final long STEP_MS = 100;
    /** Real-time bound on the wait for one screen. */
    private static final long REAL_LIMIT_MS = 20_000;
    /** Bound on the activity starts followed in one call of follow. */
    private static final int MAX_STEPS = 20;
    /** The password of the accounts that tests register. */
    public static final String PASSWORD = "secret123";
    private static final long WAIT_MS = 10_000;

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
    public void withoutSessionGoesToLogin() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        List<String> screens = new ArrayList<>();
        ActivityController<? extends Activity> last = launch(SplashActivity.class, launcherIntent(), screens);
        if (last.get() instanceof SplashActivity
                && last.get().findViewById(R.id.buttonProceed).getVisibility() == View.VISIBLE) {
            // The splash carousel waits for the user: tap the proceed button it has shown.
            System.out.println("tap: buttonProceed");
            last.get().findViewById(R.id.buttonProceed).performClick();
            last = follow(last, screens);
        }
        savePicture(last.get(), "app-start.png");
        assertEquals(Arrays.asList("SplashActivity", "GiftActivity", "LoginActivity"), screens);
    }

    /**
     * Starts the backend replacement and points the app's REST client at it. Call it before the
     * app's first REST call: it also makes Retrofit deliver answers on the main thread.
     */
    public static BackendServer startBackend() throws Exception {
        retrofitOnMainThread();
        BackendServer server = new BackendServer().start();
        Client.HOST = server.url();
        return server;
    }

    /**
     * Retrofit hands answers to the main looper, as the app expects, only when it finds itself on
     * Android's VM; on the JVM it calls back on OkHttp's threads. Its platform is chosen once, when
     * its class loads, so it is loaded here with the VM name a device gives.
     */
    private static void retrofitOnMainThread() throws ClassNotFoundException {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /** Grants the runtime permissions the manifest asks for, as an install with -g does. */
    public static void grantPermissions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String[] requested = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(requested);
    }

    /** The intent the launcher sends. */
    private static Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
    }

    /** Sets up the activity with the intent, shows it and follows the app from there. */
    public static ActivityController<? extends Activity> launch(Class<? extends Activity> type, Intent intent,
                                                                List<String> screens) throws Exception {
        ActivityController<? extends Activity> first = Robolectric.buildActivity(type, intent).setup();
        show(first.get(), screens);
        return follow(first, screens);
    }

    /**
     * Follows the app from an activity already showing: each activity the app starts is built
     * with the app's intent and set up, the one it leaves is stopped (destroyed if it finished),
     * and an activity that finishes with nothing new started hands its result back to the one
     * below, which comes back to the front. Adds each screen's simple name to screens as it shows
     * and returns the controller of the activity showing when the app starts nothing more.
     */
    public static ActivityController<? extends Activity> follow(ActivityController<? extends Activity> first,
                                                                List<String> screens) throws Exception {
        Deque<Screen> stack = new ArrayDeque<>();
        stack.push(new Screen(first, -1, first.get().getIntent()));
        for (int step = 0; step < MAX_STEPS; step++) {
            Screen top = stack.peek();
            ShadowActivity.IntentForResult next = settle(top.controller.get());
            if (next != null) {
                ComponentName component = next.intent.getComponent();
                if (component == null || !component.getPackageName().equals(top.controller.get().getPackageName())) {
                    System.out.println("outside the app: " + next.intent);
                    continue;
                }
                Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
                top.controller.pause();
                ActivityController<? extends Activity> started = Robolectric.buildActivity(type, next.intent).setup();
                if (top.controller.get().isFinishing()) {
                    stack.pop().controller.stop().destroy();
                } else {
                    top.controller.stop();
                }
                stack.push(new Screen(started, next.requestCode, next.intent));
                show(started.get(), screens);
            } else if (top.controller.get().isFinishing() && stack.size() > 1) {
                Screen done = stack.pop();
                done.controller.pause();
                Screen back = stack.peek();
                back.controller.restart();
                if (done.requestCode >= 0) {
                    ShadowActivity shadow = shadowOf(done.controller.get());
                    shadowOf(back.controller.get()).receiveResult(done.intent, shadow.getResultCode(), shadow.getResultIntent());
                }
                back.controller.resume();
                done.controller.stop().destroy();
                show(back.controller.get(), screens);
            } else {
                break;
            }
        }
        return stack.peek().controller;
    }

    /** Saves a picture of the activity's window under target/. */
    public static File savePicture(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target", name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + file.getPath() + " (" + activity.getClass().getSimpleName() + ")");
        return file;
    }

    private static void show(Activity activity, List<String> screens) {
        screens.add(activity.getClass().getSimpleName());
        System.out.println("screen: " + activity.getClass().getSimpleName());
    }

    /**
     * Runs the main looper until the app starts an activity, the top one finishes, or QUIET_MS of
     * app time pass with neither. App time stands still while a call is under way, so answers
     * arrive before the app's own timers move on.
     */
    private static ShadowActivity.IntentForResult settle(Activity top) throws InterruptedException {
        long quiet = 0;
        long deadline = System.currentTimeMillis() + REAL_LIMIT_MS;
        while (quiet < QUIET_MS && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle();
            ShadowActivity.IntentForResult next = shadowOf(top).getNextStartedActivityForResult();
            if (next != null || top.isFinishing()) {
                // The latest start is the one on top; earlier ones of the same step are dropped.
                shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
                return next;
            }
            if (callInFlight()) {
                Thread.sleep(10);
            } else {
                ShadowLooper.idleMainLooper(STEP_MS, TimeUnit.MILLISECONDS);
                quiet += STEP_MS;
            }
        }
        return null;
    }

    /**
     * A REST call is under way (OkHttp names its thread after the URL while it runs a call) or
     * Glide is fetching a file (a source thread is running rather than waiting for work).
     */
    private static boolean callInFlight() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            String name = thread.getName();
            if (name.startsWith("OkHttp http")
                    || name.startsWith("glide-source") && thread.getState() == Thread.State.RUNNABLE) {
                return true;
            }
        }
        return false;
    }

    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final int requestCode;
        final Intent intent;

        Screen(ActivityController<? extends Activity> controller, int requestCode, Intent intent) {
            this.controller = controller;
            this.requestCode = requestCode;
            this.intent = intent;
        }
    }
    /** Sends a JSON call to the backend replacement as a client would; expects 200 and returns the answer. */
    public static JsonObject http(BackendServer backend, String method, String path, String auth, JsonObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Content-Type", "application/json");
        if (auth != null) c.setRequestProperty("Authorization", auth);
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        assertEquals(path, 200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Launches the app as the launcher does and follows it; taps the splash carousel's proceed. */
    public static ActivityController<? extends Activity> start(List<String> screens) throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        ActivityController<? extends Activity> screen = AppStart.launch(SplashActivity.class, launcher, screens);
        if (screen.get() instanceof SplashActivity
                && screen.get().findViewById(R.id.buttonProceed).getVisibility() == View.VISIBLE) {
            screen = tap(screen, R.id.buttonProceed, screens);
        }
        return screen;
    }

    /** Taps the area code label, then the country in the list it opens. */
    public static ActivityController<? extends Activity> pickAreaCode(ActivityController<? extends Activity> screen,
            int labelId, String country, List<String> screens) throws Exception {
        return pickAreaCode(screen, labelId, labelId, country, screens);
    }

    /** The same, where the list opens from another view (tapId) than the label. */
    public static ActivityController<? extends Activity> pickAreaCode(ActivityController<? extends Activity> screen,
            int tapId, int labelId, String country, List<String> screens) throws Exception {
        ActivityController<? extends Activity> picker = tap(screen, tapId, screens);
        assertTrue(picker.get() instanceof AreaCodeActivity);
        ListView countries = picker.get().findViewById(R.id.country_lvcountry);
        int position = -1;
        for (int i = 0; i < countries.getAdapter().getCount(); i++) {
            if (country.equals(((SortModel) countries.getAdapter().getItem(i)).getName())) {
                position = i;
            }
        }
        assertTrue("no " + country + " in the list", position >= 0);
        countries.performItemClick(countries.getAdapter().getView(position, null, countries), position, position);
        assertTrue(picker.get().isFinishing());
        // The list finished with the pick: the phone screen comes back with it.
        picker.pause();
        screen.restart();
        ShadowActivity shadow = shadowOf(picker.get());
        shadowOf(screen.get()).receiveResult(picker.get().getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        screen.resume();
        picker.stop().destroy();
        screens.add(screen.get().getClass().getSimpleName());
        screen = AppStart.follow(screen, screens);
        TextView label = screen.get().findViewById(labelId);
        assertEquals(country, label.getText().toString());
        return screen;
    }

    /** The code the Firebase stand-in logged for the number. */
    public static String smsCode(String phone) {
        Pattern p = Pattern.compile("code for " + Pattern.quote(phone) + ": (\\d{6})");
        String code = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PhoneAuthProvider")) {
            Matcher m = p.matcher(item.msg);
            if (m.find()) code = m.group(1);
        }
        assertNotNull("no code logged for " + phone, code);
        return code;
    }

    /** Taps the view as a user would and follows the app to the screen it leads to. */
    public static ActivityController<? extends Activity> tap(ActivityController<? extends Activity> screen, int id,
            List<String> screens) throws Exception {
        View view = screen.get().findViewById(id);
        assertNotNull(view);
        assertTrue(view.performClick());
        return AppStart.follow(screen, screens);
    }

    public static void text(ActivityController<? extends Activity> screen, int id, String text) {
        EditText view = screen.get().findViewById(id);
        view.setText(text);
    }

    public static String last(List<String> screens) {
        return screens.get(screens.size() - 1);
    }

    /** The screens with repeats in a row taken as one: a screen the app opens twice in a row counts once. */
    public static List<String> collapse(List<String> screens) {
        List<String> shown = new ArrayList<>();
        for (String name : screens) {
            if (shown.isEmpty() || !last(shown).equals(name)) {
                shown.add(name);
            }
        }
        return shown;
    }

    /**
     * Registers a phone account over HTTP (a number under +60, which the login screen's Malaysia
     * area code gives) and returns its profile, with the token under "token".
     */
    public static JsonObject register(BackendServer backend, String phone) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("password", PASSWORD);
        body.addProperty("password_confirmation", PASSWORD);
        String token = "Bearer " + AppStart.http(backend, "POST", "api/auth/register/register/mobile/local-token:" + phone.substring(1)
                + ":" + phone.replace("+", "%2B"), null, body).get("access_token").getAsString();
        JsonObject profile = AppStart.http(backend, "GET", "api/profile", token, null).getAsJsonObject("data");
        profile.addProperty("token", token);
        return profile;
    }

    /** The user asks over HTTP to join the clan. */
    public static void joinClan(BackendServer backend, JsonObject user, int clan) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("clan_id", clan);
        http(backend, "POST", "api/clan/join", user.get("token").getAsString(), body);
    }

    /** The head approves the user's request over HTTP; returns the body naming clan and user. */
    public static JsonObject approveMember(BackendServer backend, JsonObject head, int clan, JsonObject user) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("clan_id", clan);
        body.addProperty("user_id", user.get("id").getAsInt());
        http(backend, "POST", "api/clan/user/approve", head.get("token").getAsString(), body);
        return body;
    }

    /** Creates a clan as the user over HTTP; returns its id. */
    public static int createClan(BackendServer backend, JsonObject user, String name, String prefix) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("name", name);
        body.addProperty("prefix", prefix);
        String token = user.get("token").getAsString();
        http(backend, "POST", "api/clan/create", token, body);
        return http(backend, "GET", "api/clan/getmyclan", token, null).getAsJsonObject("data").get("id").getAsInt();
    }

    /** The fan sends gift 2 to the broadcaster in the broadcast over HTTP. */
    public static void gift(BackendServer backend, JsonObject fan, JsonObject broadcaster, int broadcastId) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("broadcast_id", broadcastId);
        body.addProperty("broadcaster_user_id", broadcaster.get("id").getAsInt());
        body.addProperty("gift_id", 2);
        http(backend, "POST", "api/gift/send", fan.get("token").getAsString(), body);
    }

    /**
     * Logs the account of {@code register(backend, "+60" + number)} in on the app's own screens:
     * the app's start, the login screen's phone button, the area code, number and password, and
     * the login button. Returns MainActivity.
     */
    public static ActivityController<? extends Activity> phoneLogin(String number, List<String> screens) throws Exception {
        ActivityController<? extends Activity> screen = start(screens);
        screen = tap(screen, R.id.imageButtonMobile, screens);
        screen = pickAreaCode(screen, R.id.textViewLoginCode, "Malaysia +60", screens);
        text(screen, R.id.editTextLoginMobile, number);
        text(screen, R.id.editTextLoginPassword, PASSWORD);
        screen = tap(screen, R.id.buttonLogin, screens);
        assertEquals("MainActivity", last(screens));
        return screen;
    }

    /**
     * Taps the login screen's Google button, answers the sign-in screen it opens for a result (the
     * stand-in's account, from the stub.signin.* properties) and follows the app.
     */
    public static ActivityController<? extends Activity> googleLogin(ActivityController<? extends Activity> screen,
            List<String> screens) throws Exception {
        assertTrue(screen.get().findViewById(R.id.imageButtonGoogle).performClick());
        shadowOf(getMainLooper()).idle();
        ShadowActivity.IntentForResult signIn = shadowOf(screen.get()).getNextStartedActivityForResult();
        assertNotNull(signIn);
        shadowOf(screen.get()).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent());
        return confirmLogin(screen, screens);
    }

    /**
     * Follows a login under way on the login screen; when the screen shows the backend's answer
     * in a dialog (LoginActivity does so when the answer has a message), taps its button and
     * follows the app on.
     */
    public static ActivityController<? extends Activity> confirmLogin(ActivityController<? extends Activity> screen,
            List<String> screens) throws Exception {
        screen = follow(screen, screens);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.confirmButton) != null) {
            assertTrue(dialog.findViewById(R.id.confirmButton).performClick());
            screen = follow(screen, screens);
        }
        return screen;
    }

    /**
     * Taps a go-live mode on GoLiveActivity and follows the app; when the start-broadcast popup
     * that the backend's widget turns on shows, the broadcaster stays (its cancel) and the app is
     * followed on.
     */
    public static ActivityController<? extends Activity> goLiveMode(ActivityController<? extends Activity> screen, int id,
            List<String> screens) throws Exception {
        screen = tap(screen, id, screens);
        Dialog popup = ShadowDialog.getLatestDialog();
        if (popup != null && popup.isShowing() && popup.findViewById(R.id.tv_cancel) != null) {
            assertTrue(popup.findViewById(R.id.tv_cancel).performClick());
            screen = follow(screen, screens);
        }
        return screen;
    }

    /**
     * Goes live from the home screen: the go-live button, the title, the mode's button (e.g.
     * R.id.textViewPublicBroadcast), past the notice before a broadcast and, for a private live,
     * the notice of its price. Returns the screen the app opens for the live.
     */
    public static ActivityController<? extends Activity> goLive(ActivityController<? extends Activity> home, int mode,
            String title, List<String> screens) throws Exception {
        ActivityController<? extends Activity> screen = tap(home, R.id.circleImageViewGoLive, screens);
        assertEquals("GoLiveActivity", last(screens));
        text(screen, R.id.editTextTopic, title);
        screen = tap(screen, mode, screens);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        if (mode == R.id.textViewPrivateBroadcast) {
            settle();
            ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        }
        return follow(screen, screens);
    }

    /** Taps the first live's card on the home list and follows the app into the room. */
    public static ActivityController<? extends Activity> enterLive(ActivityController<? extends Activity> home,
            List<String> screens) throws Exception {
        RecyclerView cards = home.get().findViewById(R.id.recyclerViewStars);
        cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.linearLayoutContainer).performClick();
        return follow(home, screens);
    }

    /**
     * A viewer's device in a live-room test: signed in as the viewer, the app's start, the live's
     * card, then "Hello from <name>" in the room's chat. The room is left paused, so that the
     * screen that acts next logs its own user in to the IM stand-in again as it resumes.
     */
    public static ActivityController<? extends Activity> watchAndSayHello(JsonObject viewer, List<String> screens)
            throws Exception {
        signIn(viewer);
        ActivityController<? extends Activity> room = enterLive(start(screens), screens);
        room.get().findViewById(R.id.imageButtonChat).performClick();
        shadowOf(getMainLooper()).idle();
        ((EditText) room.get().findViewById(R.id.editTextMessageBox)).setText("Hello from " + viewer.get("name").getAsString());
        room.get().findViewById(R.id.buttonSend).performClick();
        settle();
        room.pause();
        return room;
    }

    /** The host taps the viewer's hello in the room's chat, then the view with that id on the profile it opens. */
    public static void profileAction(Activity live, JsonObject viewer, int action) {
        RecyclerView messages = live.findViewById(R.id.recyclerViewMessages);
        String hello = "Hello from " + viewer.get("name").getAsString();
        for (int i = 0; i < messages.getAdapter().getItemCount(); i++) {
            // The row is scrolled to and laid out, as the next frame would.
            messages.scrollToPosition(i);
            messages.measure(View.MeasureSpec.makeMeasureSpec(messages.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(messages.getHeight(), View.MeasureSpec.EXACTLY));
            messages.layout(messages.getLeft(), messages.getTop(), messages.getRight(), messages.getBottom());
            RecyclerView.ViewHolder row = messages.findViewHolderForAdapterPosition(i);
            if (((TextView) row.itemView.findViewById(R.id.textViewMessage)).getText().toString().equals(hello)) {
                row.itemView.findViewById(R.id.linearLayoutChat).performClick();
                settle();
                ShadowDialog.getLatestDialog().findViewById(action).performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no " + hello + " in the host's chat");
    }

    /**
     * The session a phone login leaves in the "user" preferences (as MobileActivity.initMain writes
     * it, with the number and password the splash screen logs in with again).
     */
    public static void signIn(JsonObject user) {
        SharePrefsUtils.put(RuntimeEnvironment.getApplication(), "user", "token", user.get("token").getAsString());
        SharePrefsUtils.put(RuntimeEnvironment.getApplication(), "user", "isGuest", false);
        SharePrefsUtils.put(RuntimeEnvironment.getApplication(), "user", "userID", user.get("id").getAsInt());
        SharePrefsUtils.put(RuntimeEnvironment.getApplication(), "user", "name", user.get("name").getAsString());
        SharePrefsUtils.put(RuntimeEnvironment.getApplication(), "user", "chumsID", user.get("chums_id").getAsInt());
        SharePrefsUtils.put(RuntimeEnvironment.getApplication(), "user", "avatar", string(user, "avatar"));
        SharePrefsUtils.put(RuntimeEnvironment.getApplication(), "user", "broadcastphoto", string(user, "broadcast_photo"));
        SharePrefsUtils.put(RuntimeEnvironment.getApplication(), "user", "following", user.get("following").getAsInt());
        SharePrefsUtils.put(RuntimeEnvironment.getApplication(), "user", "followers", user.get("followers").getAsInt());
        SharePrefsUtils.put(RuntimeEnvironment.getApplication(), "user", "gems", user.get("gems").getAsInt());
        SharePrefsUtils.put(RuntimeEnvironment.getApplication(), "user", "broadcasterlevel", user.get("broadcaster_level").getAsInt());
        SharePrefsUtils.put(RuntimeEnvironment.getApplication(), "user", "viewerlevel", user.get("viewer_level").getAsInt());
        SharePrefsUtils.put(RuntimeEnvironment.getApplication(), "user", "vipsubscription", user.get("vip_subscription").getAsInt());
        SharePrefsUtils.put(RuntimeEnvironment.getApplication(), "user", "loginmethod", "mobile");
        SharePrefsUtils.put(RuntimeEnvironment.getApplication(), "user", "loginname", user.get("phone_no").getAsString());
        SharePrefsUtils.put(RuntimeEnvironment.getApplication(), "user", "loginpassword", PASSWORD);
    }

    /** The IM login MainActivity's presenter makes after the app's login. */
    public static void imLogin(JsonObject user) {
        String id = user.get("chums_id").getAsString();
        AtomicReference<String> result = new AtomicReference<>();
        TUIKit.login(id, GenerateTestUserSig.genTestUserSig(id), new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                result.set("ok");
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                result.set(module + " " + errCode + " " + errMsg);
            }
        });
        waitFor(() -> result.get() != null);
        assertEquals("ok", result.get());
    }

    /**
     * The user's room comes to the front and is closed; its onDestroy deletes its IM group as its
     * own user, so the IM stand-in, which lives as long as the JVM, holds no room for a later test.
     */
    public static void leave(ActivityController<? extends Activity> room, JsonObject user) {
        room.resume();
        signIn(user);
        settle();
        room.pause().stop().destroy();
        settle();
    }

    /** The groups the user logged in to IM now is in. */
    public static List<String> myGroups() {
        List<String> ids = new ArrayList<>();
        TIMGroupManager.getInstance().getGroupList(new TIMValueCallBack<List<TIMGroupBaseInfo>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMGroupBaseInfo> groups) {
                for (TIMGroupBaseInfo group : groups) {
                    ids.add(group.getGroupId());
                }
            }
        });
        return ids;
    }

    /** Writes a viewer's entry under viewers/<broadcast id>/<chums id>, as a live's viewer enters; returns it. */
    public static DatabaseReference enterViewers(int broadcastId, int userId, int chumsId) {
        Map<String, Object> viewer = new HashMap<>();
        viewer.put("viewer_user_id", userId);
        viewer.put("viewer_chums_id", chumsId);
        viewer.put("viewer_vip_subscription", 0);
        DatabaseReference entry = FirebaseDatabase.getInstance().getReference().child("viewers")
                .child(String.valueOf(broadcastId)).child(String.valueOf(chumsId));
        entry.setValue(viewer);
        return entry;
    }

    /**
     * Signs the user in on this device, opens GoLiveActivity as the home screen's go-live button
     * does, types a title and taps the broadcast choice (choiceId); where the app first shows the
     * widget popup that the home screen's settings ask for, taps its Continue. Returns the screen
     * the app then shows.
     */
    public static ActivityController<? extends Activity> goLive(JsonObject user, int choiceId, List<String> screens)
            throws Exception {
        signIn(user);
        imLogin(user);
        ActivityController<? extends Activity> screen = launch(GoLiveActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoLiveActivity.class), screens);
        text(screen, R.id.editTextTopic, "Live now");
        return goLiveMode(screen, choiceId, screens);
    }

    /** Runs the main looper until the condition holds, giving REST calls time, up to WAIT_MS. */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + WAIT_MS;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets posted work and REST answers that are under way arrive. */
    public static void settle() {
        long until = System.currentTimeMillis() + 1_000;
        while (System.currentTimeMillis() < until) {
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The list's row at the position, created and bound as the list binds it. */
    public static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    static String string(JsonObject o, String key) {
        return o.get(key) == null || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

}
