/*
 * Part of the backend stand-in (see BackendServer): the state that every service shares, users and
 * their sessions, the facts that more than one service reads (follows, blocks, broadcast owners,
 * payments to broadcasters), the user as the app's classes read it, and the catalogue data read
 * from the seed files beside this class.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

public class Store {

    private static final int MAX_LEVEL = 51;

    /** A user account, as the services share it. */
    public static class User {
        public int id;
        public String name;
        public String phone;
        public String email;
        public String password;
        public String avatar = "";
        public long coins;
        /** What the user earned as a broadcaster; gives the broadcaster level. */
        public long gems;
        /** The giver's experience, the coins paid to broadcasters; gives the viewer level. */
        public long exp;
        public boolean tutorialCompleted;
        public String createdAt;
        public String updatedAt;
        public String lastLoginAt;
        public String openId;
        public String firebaseUid;
        public String provider;
        public String gender;
        public String myStatus;
        public String location;
        public String broadcastPhoto;
        /** 1 active, 2 blocked. */
        public int status = 1;
        /** Whether the user has a session open. */
        public boolean online;

    }

    /** userId follows followUserId; id is the follow's own. */
    public static class Follow {
        public int id;
        public int userId;
        public int followUserId;
    }

    /** Coins a user paid to a broadcaster, at a time in millis. */
    public static class Payment {
        public final int from;
        public final int to;
        public final long coins;
        public long time = System.currentTimeMillis();

        Payment(int from, int to, long coins) {
            this.from = from;
            this.to = to;
            this.coins = coins;
        }
    }

    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final List<Follow> follows = new ArrayList<>();
    /** Per blocker, the blocked users' ids with the time in millis the block ends (0: never). */
    private final Map<Integer, Map<Integer, Long>> blocks = new HashMap<>();
    /** The user id of each broadcast's broadcaster, by broadcast id. */
    public final Map<Integer, Integer> broadcastOwners = new HashMap<>();
    /** The payments to broadcasters, oldest first. */
    public final List<Payment> ledger = new ArrayList<>();
    /** The prefix of the user's clan, or null; the clan service answers it. */
    public Function<User, String> clanPrefix = user -> null;
    /** The user's clan as the profile shows it (name, prefix, role_name), or null; the clan service answers it. */
    public Function<User, Map<String, Object>> clan = user -> null;
    private final Map<String, Integer> sessions = new LinkedHashMap<>();
    private int nextUserId = 1;

    public User addUser() {
        User user = new User();
        user.id = nextUserId++;
        user.createdAt = now();
        user.updatedAt = user.createdAt;
        users.put(user.id, user);
        return user;
    }

    public User user(int id) {
        User user = users.get(id);
        if (user == null) {
            throw new BackendServer.ApiError(404, "User not found.");
        }
        return user;
    }

    /** Opens a session for the user and returns its access token. */
    public String openSession(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user.id);
        user.online = true;
        return token;
    }

    public void closeSessions(User user) {
        sessions.values().removeIf(id -> id == user.id);
        user.online = false;
    }

    /** The user of an Authorization header ("Bearer <token>" or the bare token), or null. */
    public User userForAuthorization(String header) {
        if (header == null) {
            return null;
        }
        String token = header.startsWith("Bearer ") ? header.substring(7).trim() : header.trim();
        Integer id = sessions.get(token);
        return id == null ? null : users.get(id);
    }

    /** The blocker's blocks still running, by blocked user id. */
    public Map<Integer, Long> blocks(int blockerId) {
        Map<Integer, Long> mine = blocks.computeIfAbsent(blockerId, id -> new LinkedHashMap<>());
        long now = System.currentTimeMillis();
        mine.values().removeIf(until -> until != 0 && until < now);
        return mine;
    }

    /**
     * Moves coins from the payer to the broadcaster's gems, refusing a payer short of them. The
     * payer gains them as experience and the ledger keeps the payment. With no broadcaster (null)
     * the coins are only spent.
     */
    public void pay(User payer, User broadcaster, long coins) {
        if (payer == broadcaster) {
            throw new BackendServer.ApiError(422, "You cannot pay yourself.");
        }
        if (payer.coins < coins) {
            throw new BackendServer.ApiError(422, "Insufficient balance");
        }
        payer.coins -= coins;
        if (broadcaster != null && coins > 0) {
            broadcaster.gems += coins;
            payer.exp += coins;
            ledger.add(new Payment(payer.id, broadcaster.id, coins));
        }
    }

    /** The id the app shows and searches by, of the user with this id. */
    public static int chumsId(int userId) {
        return 10000000 + userId;
    }

    /** The app's level bands: level N holds up to 50 * N * (N + 1) - 1 points, level 51 at most. */
    public static int level(long points) {
        int level = 1;
        while (level < MAX_LEVEL && points > 50L * level * (level + 1) - 1) {
            level++;
        }
        return level;
    }

    /** A user as the app's user classes read one (profiles, lists, rankings, clans, PK players). */
    public Map<String, Object> userJson(User user) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", user.id);
        json.put("chums_id", chumsId(user.id));
        json.put("open_id", user.openId);
        json.put("firebase_uid", user.firebaseUid);
        json.put("provider", user.provider);
        json.put("avatar", user.avatar);
        json.put("name", user.name);
        json.put("email", user.email);
        json.put("phone_no", user.phone);
        json.put("broadcast_photo", user.broadcastPhoto);
        json.put("gender", user.gender);
        json.put("my_status", user.myStatus);
        json.put("location", user.location);
        json.put("broadcaster_type", null);
        json.put("status", user.status);
        json.put("last_login_at", user.lastLoginAt);
        json.put("last_login_ip", null);
        json.put("last_top_up_at", null);
        json.put("created_at", user.createdAt);
        json.put("updated_at", user.updatedAt);
        json.put("broadcaster_level", level(user.gems));
        json.put("gems", user.gems);
        json.put("rockstar_experience", user.exp);
        json.put("viewer_level", level(user.exp));
        json.put("online", user.online ? "Y" : "N");
        json.put("vip_subscription", 0);
        json.put("clan_prefix", clanPrefix.apply(user));
        return json;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /** The catalogue of one seed file, e.g. seed("money") reads seed-money.json beside this class. */
    public JsonObject seed(String name) {
        try (InputStream in = Store.class.getResourceAsStream("seed-" + name + ".json")) {
            if (in == null) {
                throw new IllegalStateException("seed-" + name + ".json is missing");
            }
            JsonElement element = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            return element.getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
