/*
 * Part of the backend stand-in (see BackendServer): the account calls of the LOGIN, REGISTER,
 * RESET_PASSWORD and PROFILE bases. Sign-up by verified phone, log-in by phone and password or by a
 * sign-in stand-in's token (a first log-in makes the account), password reset and change, phone
 * change, profiles (own, by id, update, name, pictures), block status, tutorial completion, account
 * deletion and the country list (seed-accounts.json).
 *
 * Tokens of the sign-in stand-ins: the FirebaseAuth stand-in's ID token
 * "local-token:<uid>:<identity>" (identity: a phone number, an email address, "google:<token>",
 * "facebook:<token>", or "" for a guest), the Google stand-in's "local-google-token:<id>" and the
 * Facebook stand-in's "local-facebook-token:<id>". One Google or Facebook account is one account
 * here whether its token comes straight or through Firebase.
 *
 * Store.User fields as used here: phone and email name the account, password is the phone
 * account's password, coins take the tutorial reward and pay for name changes; the profile fields
 * there are the ones Store.userJson sends. What only these calls read is kept here.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.data;
import static backend.BackendServer.message;
import static backend.Store.now;

public class AccountsApi {

    /** What an account has here besides Store.User, by user id. */
    private static class Profile {
        /** "google:<id>", "facebook:<id>" or "guest:<uid>"; null for phone and email accounts. */
        String identity;
        String nameChangedAt;
        int freeNameChangesUsed;
        /** Order of the last session opened, to tell the latest signed-in account. */
        long lastSession;
    }

    /** A sign-in stand-in's token, read. */
    private static class Token {
        String uid;
        String phone;
        String email;
        /** Set for Google, Facebook and guest accounts. */
        String identity;
        String provider;
        String openId;
    }

    private static final int ACTIVE = 1;
    private static final int BLOCKED = 2;
    private static final int FREE_NAME_CHANGES = 1;

    static void register(BackendServer server) {
        Store store = server.store;
        Map<Integer, Profile> profiles = new HashMap<>();
        Map<String, String> images = new HashMap<>();
        long[] sessionCount = {0};
        JsonObject seed = store.seed("accounts");

        // --- LOGIN: log-in by token or (type=mobile) by phone and password
        server.route("POST", "api/auth/login/login", request -> {
            Store.User user;
            if ("mobile".equals(request.query.get("type"))) {
                String phone = request.require("phone_no");
                String password = request.require("password");
                user = byPhone(store, phone);
                if (user == null || !password.equals(user.password)) {
                    throw new BackendServer.ApiError(401, "Invalid phone number or password.");
                }
            } else {
                Token token = token(request.require("token"));
                if (token == null) {
                    throw new BackendServer.ApiError(401, "Invalid token.");
                }
                user = find(store, profiles, token);
                if (user == null) {
                    user = create(store, profiles, token);
                }
            }
            if (user.status == BLOCKED) {
                throw new BackendServer.ApiError(403, "Your account has been blocked.");
            }
            if (request.field("location") != null) {
                user.location = request.field("location");
            }
            String accessToken = signIn(store, profile(profiles, user), user, ++sessionCount[0]);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("status", 200);
            answer.put("access_token", accessToken);
            return answer;
        });

        // --- REGISTER: sign-up with the phone that the Firebase ID token in the path verified
        server.route("POST", "api/auth/register/register/mobile/{token}", request -> {
            Token token = token(request.param("token"));
            if (token == null || token.phone == null) {
                throw new BackendServer.ApiError(401, "Invalid token.");
            }
            String password = newPassword(request, "password", "password_confirmation");
            if (byPhone(store, token.phone) != null) {
                throw new BackendServer.ApiError(422, "The phone no has already been taken.");
            }
            Store.User user = create(store, profiles, token);
            user.password = password;
            String accessToken = signIn(store, profile(profiles, user), user, ++sessionCount[0]);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("status", 200);
            answer.put("access_token", accessToken);
            return answer;
        });

        server.route("GET", "api/auth/register/country/getall", request -> {
            List<Object> countries = new ArrayList<>();
            for (JsonElement country : seed.getAsJsonArray("countries")) {
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("name", country.getAsJsonObject().get("name").getAsString());
                entry.put("dial_code", country.getAsJsonObject().get("dial_code").getAsString());
                countries.add(entry);
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("status", 200);
            answer.put("data", countries);
            return answer;
        });

        // --- RESET_PASSWORD: a new password for the account of the verified phone
        server.route("POST", "api/auth/reset_password/reset-password/mobile/{token}", request -> {
            Token token = token(request.param("token"));
            if (token == null || token.phone == null) {
                throw new BackendServer.ApiError(401, "Invalid token.");
            }
            Store.User user = byPhone(store, token.phone);
            if (user == null) {
                throw new BackendServer.ApiError(404, "No account uses this phone number.");
            }
            user.password = newPassword(request, "new_password", "new_password_confirmation");
            user.updatedAt = now();
            return message("Your password has been reset.");
        });

        server.route("POST", "api/auth/login/change-password/mobile", request -> {
            Store.User user = request.user();
            if (!request.require("old_password").equals(user.password)) {
                throw new BackendServer.ApiError(422, "The old password is incorrect.");
            }
            user.password = newPassword(request, "new_password", "new_password_confirmation");
            user.updatedAt = now();
            return message("Your password has been changed.");
        });

        // The app sends the Firebase ID token of the new number as Authorization, not the session:
        // its phone must be the body's, and the account is the latest signed-in one whose password
        // the body gives. A session token is taken too.
        server.route("POST", "api/auth/login/change-phone-no/mobile", request -> {
            String phone = request.require("phone_no");
            String password = request.require("password");
            if (!password.equals(request.field("password_confirmation"))) {
                throw new BackendServer.ApiError(422, "The password confirmation does not match.");
            }
            Store.User user = store.userForAuthorization(request.headers.get("authorization"));
            if (user == null) {
                Token token = token(request.headers.get("authorization"));
                if (token == null || !phone.equals(token.phone)) {
                    throw new BackendServer.ApiError(401, "Unauthenticated.");
                }
                long latest = 0;
                for (Store.User candidate : store.users.values()) {
                    Profile profile = profile(profiles, candidate);
                    if (password.equals(candidate.password) && profile.lastSession > latest) {
                        user = candidate;
                        latest = profile.lastSession;
                    }
                }
                if (user == null) {
                    throw new BackendServer.ApiError(401, "Unauthenticated.");
                }
            } else if (!password.equals(user.password)) {
                throw new BackendServer.ApiError(422, "The password is incorrect.");
            }
            Store.User owner = byPhone(store, phone);
            if (owner != null && owner != user) {
                throw new BackendServer.ApiError(422, "The phone no has already been taken.");
            }
            user.phone = phone;
            user.updatedAt = now();
            return message("Your phone number has been changed.");
        });

        // --- PROFILE
        server.route("GET", "api/profile", request -> {
            Store.User user = request.user();
            return data(profileJson(store, user, profile(profiles, user)));
        });

        server.route("GET", "api/profile/getone_by_id/{id}", request -> {
            request.user();
            Store.User user = store.user(number(request.param("id")));
            return data(profileJson(store, user, profile(profiles, user)));
        });

        server.route("POST", "api/profile", request -> {
            Store.User user = request.user();
            // The app sends "" for a gender never chosen.
            String gender = request.field("gender");
            if (gender != null && !gender.isEmpty()) {
                user.gender = gender;
            }
            if (request.field("my_status") != null) {
                user.myStatus = request.field("my_status");
            }
            user.updatedAt = now();
            return data(updateJson(store, user, profile(profiles, user)));
        });

        // The first change is free; each later one costs the seed's name_change_coins.
        server.route("POST", "api/profile/name", request -> {
            Store.User user = request.user();
            Profile profile = profile(profiles, user);
            String nickname = request.require("nickname");
            if (profile.freeNameChangesUsed < FREE_NAME_CHANGES) {
                profile.freeNameChangesUsed++;
            } else {
                long price = seed.get("name_change_coins").getAsLong();
                if (user.coins < price) {
                    throw new BackendServer.ApiError(422, "You do not have enough coins to change your username.");
                }
                user.coins -= price;
            }
            user.name = nickname;
            profile.nameChangedAt = now();
            user.updatedAt = profile.nameChangedAt;
            return data(updateJson(store, user, profile));
        });

        // type "1" is the avatar, "2" the broadcast photo. A picture sent as data is kept under a
        // new address; an address already handed out is kept as it is.
        server.route("POST", "api/profile/upload", request -> {
            Store.User user = request.user();
            String image = request.require("image");
            String type = request.require("type");
            if (!type.equals("1") && !type.equals("2")) {
                throw new BackendServer.ApiError(422, "The selected type is invalid.");
            }
            String url = image;
            if (!images.containsKey(image)) {
                url = "http://" + request.headers.get("host") + "/storage/"
                        + (type.equals("1") ? "avatars/" : "broadcast_photos/")
                        + user.id + "-" + (images.size() + 1) + ".jpg";
                images.put(url, image);
            }
            if (type.equals("1")) {
                user.avatar = url;
            } else {
                user.broadcastPhoto = url;
            }
            user.updatedAt = now();
            return data(updateJson(store, user, profile(profiles, user)));
        });

        // status 2 blocks the account (its sessions end and it can't log in), another value
        // lifts the block.
        server.route("PUT", "api/profile/status/{id}", request -> {
            request.user();
            Store.User user = store.user(number(request.param("id")));
            user.status = number(request.require("status")) == BLOCKED ? BLOCKED : ACTIVE;
            user.updatedAt = now();
            if (user.status == BLOCKED) {
                store.closeSessions(user);
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("status", 200);
            return answer;
        });

        // The reward (seed tutorial_reward_coins) is paid once.
        server.route("POST", "api/profile/tutorial/complete", request -> {
            Store.User user = request.user();
            if (!user.tutorialCompleted) {
                user.tutorialCompleted = true;
                user.coins += seed.get("tutorial_reward_coins").getAsLong();
            }
            return data(profileJson(store, user, profile(profiles, user)));
        });

        server.route("PUT", "api/profile/delete/{chums_id}", request -> {
            Store.User user = request.user();
            if (number(request.param("chums_id")) != Store.chumsId(user.id)) {
                throw new BackendServer.ApiError(403, "You can only delete your own account.");
            }
            store.closeSessions(user);
            store.users.remove(user.id);
            profiles.remove(user.id);
            return message("Your account has been deleted.");
        });
    }

    /** Reads a sign-in stand-in's token, or null when it is none of theirs. */
    private static Token token(String value) {
        if (value == null) {
            return null;
        }
        Token token = new Token();
        if (value.startsWith("local-google-token:")) {
            token.provider = "google";
            token.openId = value.substring("local-google-token:".length());
            token.identity = "google:" + token.openId;
        } else if (value.startsWith("local-facebook-token:")) {
            token.provider = "facebook";
            token.openId = value.substring("local-facebook-token:".length());
            token.identity = "facebook:" + token.openId;
        } else if (value.startsWith("local-token:")) {
            String rest = value.substring("local-token:".length());
            int colon = rest.indexOf(':');
            if (colon <= 0) {
                return null;
            }
            String identity = rest.substring(colon + 1);
            if (identity.startsWith("google:") || identity.startsWith("facebook:")) {
                Token inner = token(identity.substring(identity.indexOf(':') + 1));
                if (inner != null && inner.identity != null) {
                    token = inner;
                } else {
                    token.provider = identity.substring(0, identity.indexOf(':'));
                    token.openId = identity.substring(identity.indexOf(':') + 1);
                    token.identity = identity;
                }
            } else if (identity.isEmpty()) {
                token.provider = "guest";
                token.identity = "guest:" + rest.substring(0, colon);
            } else if (identity.contains("@")) {
                token.provider = "email";
                token.email = identity;
            } else {
                token.provider = "mobile";
                token.phone = identity;
            }
            token.uid = rest.substring(0, colon);
        } else {
            return null;
        }
        return token;
    }

    private static Store.User find(Store store, Map<Integer, Profile> profiles, Token token) {
        for (Store.User user : store.users.values()) {
            if (token.phone != null ? token.phone.equals(user.phone)
                    : token.email != null ? token.email.equals(user.email)
                    : token.identity.equals(profile(profiles, user).identity)) {
                return user;
            }
        }
        return null;
    }

    /** The account's Profile; an account made outside these calls gets a blank one. */
    private static Profile profile(Map<Integer, Profile> profiles, Store.User user) {
        return profiles.computeIfAbsent(user.id, id -> new Profile());
    }

    private static Store.User byPhone(Store store, String phone) {
        for (Store.User user : store.users.values()) {
            if (phone.equals(user.phone)) {
                return user;
            }
        }
        return null;
    }

    private static Store.User create(Store store, Map<Integer, Profile> profiles, Token token) {
        Store.User user = store.addUser();
        profile(profiles, user).identity = token.identity;
        user.provider = token.provider;
        user.firebaseUid = token.uid;
        user.openId = token.openId;
        user.phone = token.phone;
        user.email = token.email;
        user.name = token.email != null ? token.email.substring(0, token.email.indexOf('@'))
                : ("guest".equals(token.provider) ? "Guest" : "User") + Store.chumsId(user.id);
        return user;
    }

    private static String signIn(Store store, Profile profile, Store.User user, long session) {
        user.lastLoginAt = now();
        profile.lastSession = session;
        return store.openSession(user);
    }

    /** The new password of the request, refused unless its confirmation repeats it. */
    private static String newPassword(BackendServer.Request request, String field, String confirmation) {
        String password = request.require(field);
        if (!password.equals(request.field(confirmation))) {
            throw new BackendServer.ApiError(422, "The " + field.replace('_', ' ') + " confirmation does not match.");
        }
        return password;
    }

    private static int number(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new BackendServer.ApiError(422, value + " is not a number.");
        }
    }

    /** The own profile and a profile by id (MyProfileInfo): the user with the follow counts. */
    private static Map<String, Object> profileJson(Store store, Store.User user, Profile profile) {
        Map<String, Object> json = store.userJson(user);
        json.put("following", store.follows.stream().filter(f -> f.userId == user.id).count());
        json.put("followers", store.follows.stream().filter(f -> f.followUserId == user.id).count());
        json.put("clan", store.clan.apply(user));
        json.put("model_has_role", null);
        json.put("name_changed_at", profile.nameChangedAt);
        json.put("is_new_user", user.tutorialCompleted ? 0 : 1);
        return json;
    }

    /** A profile update's answer (UpdateProfileInfo): the user with the free name changes. */
    private static Map<String, Object> updateJson(Store store, Store.User user, Profile profile) {
        Map<String, Object> json = store.userJson(user);
        json.put("free_change_name_used", String.valueOf(profile.freeNameChangesUsed));
        json.put("free_change_name_remaining", String.valueOf(FREE_NAME_CHANGES - profile.freeNameChangesUsed));
        return json;
    }
}
