/*
 * Part of the backend stand-in (see BackendServer): the state that every service shares, users and
 * their sessions, and the catalogue data read from the seed files beside this class.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class Store {

    /** A user account, as the services share it. */
    public static class User {
        public int id;
        public String name;
        public String phone;
        public String email;
        public String password;
        public String avatar = "";
        public long coins;
        public long gems;
        public int level = 1;
        public long exp;
        public boolean tutorialCompleted;
        public String createdAt;
    }

    public final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> sessions = new LinkedHashMap<>();
    private int nextUserId = 1;

    public User addUser() {
        User user = new User();
        user.id = nextUserId++;
        user.createdAt = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(new java.util.Date());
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
        return token;
    }

    public void closeSessions(User user) {
        sessions.values().removeIf(id -> id == user.id);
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
