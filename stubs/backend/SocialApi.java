/*
 * Part of the backend stand-in (see BackendServer): the social calls of the app's REST backend,
 * i.e. following users (ApiType USER_FOLLOW), reports (ApiType REPORT), the user search of the
 * PROFILE service and the blocked-viewer calls of the BROADCAST service. Follows and blocks are
 * kept in Store (the profiles count the follows, a broadcaster's blocks keep viewers out), reports
 * here; the report reasons come from seed-social.json.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static backend.BackendServer.message;

/**
 * Registers the social routes on the server, and every handler calls request.user() first. Follows
 * and blocks live in Store, while the next follow id (from 1001) and the filed reports stay in
 * this method's locals, shared only by its handlers. Unfollow first reads the id as a follow id,
 * then as a followed user's id. A block's duration in days becomes an end time in millis, or 0
 * when none is given. A report must name an id from the seed reasons. Bad numbers and refused
 * requests end in a BackendServer.ApiError with 422 or 404.
 */
public class SocialApi {

    private static final int PER_PAGE = 15;

    /** One report a user filed. */
    static class Report {
        int reporterId;
        String broadcasterUserId;
        int reportId;
        String reason;
    }

    static void register(BackendServer server) {
        Store store = server.store;
        List<Store.Follow> follows = store.follows;
        // Follow ids start apart from user ids: the app sends either one to follow/{id}.
        int[] nextFollowId = {1001};
        List<Report> reports = new ArrayList<>();
        JsonArray reasons = store.seed("social").getAsJsonArray("report_reasons");

        // User Follow
        server.route("POST", "api/user_follow/follow", request -> {
            Store.User me = request.user();
            Store.User target = store.user(number(request.require("follow_user_id"), "follow_user_id"));
            if (target.id == me.id) {
                throw new BackendServer.ApiError(422, "You cannot follow yourself.");
            }
            for (Store.Follow f : follows) {
                if (f.userId == me.id && f.followUserId == target.id) {
                    throw new BackendServer.ApiError(422, "You are already following " + target.name + ".");
                }
            }
            Store.Follow follow = new Store.Follow();
            follow.id = nextFollowId[0]++;
            follow.userId = me.id;
            follow.followUserId = target.id;
            follows.add(follow);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("reward", 0);
            data.put("progress_completed", false);
            Map<String, Object> answer = message("You are now following " + target.name + ".");
            answer.put("data", data);
            return answer;
        });

        server.route("GET", "api/user_follow/follow", request ->
                request.page(followList(store, request.user().id, number(request.require("type"), "type")), PER_PAGE));

        server.route("GET", "api/user_follow/follow/by-user", request -> {
            request.user();
            Store.User user = store.user(number(request.require("user_id"), "user_id"));
            return request.page(followList(store, user.id, number(request.require("type"), "type")), PER_PAGE);
        });

        server.route("DELETE", "api/user_follow/follow/{id}", request -> {
            Store.User me = request.user();
            int id = number(request.param("id"), "id");
            Store.Follow found = null;
            for (Store.Follow f : follows) {
                if (f.userId == me.id && f.id == id) {
                    found = f;
                    break;
                }
            }
            if (found == null) {
                for (Store.Follow f : follows) {
                    if (f.userId == me.id && f.followUserId == id) {
                        found = f;
                        break;
                    }
                }
            }
            if (found == null) {
                throw new BackendServer.ApiError(404, "You are not following this user.");
            }
            follows.remove(found);
            return message("You have unfollowed this user.");
        });

        // Search (PROFILE)
        server.route("GET", "api/profile/search", request -> {
            request.user();
            String term = request.require("chumsid_or_name").trim().toLowerCase(Locale.ROOT);
            List<Object> found = new ArrayList<>();
            for (Store.User u : store.users.values()) {
                if (String.valueOf(Store.chumsId(u.id)).equals(term)
                        || (u.name != null && u.name.toLowerCase(Locale.ROOT).contains(term))) {
                    found.add(store.userJson(u));
                }
            }
            return request.page(found, PER_PAGE);
        });

        // Blocked viewers (BROADCAST)
        server.route("POST", "api/broadcast/broadcast/block-viewer", request -> {
            Store.User me = request.user();
            Store.User target = store.user(number(request.require("user_id"), "user_id"));
            if (target.id == me.id) {
                throw new BackendServer.ApiError(422, "You cannot block yourself.");
            }
            String duration = request.field("duration");
            Map<Integer, Long> mine = store.blocks(me.id);
            mine.remove(target.id);
            mine.put(target.id, duration == null ? 0
                    : System.currentTimeMillis() + number(duration, "duration") * 24L * 60 * 60 * 1000);
            return message("You have blocked " + target.name + ".");
        });

        server.route("POST", "api/broadcast/broadcast/unblock-viewer", request -> {
            Store.User me = request.user();
            int userId = number(request.require("user_id"), "user_id");
            if (store.blocks(me.id).remove(userId) == null) {
                throw new BackendServer.ApiError(404, "This user is not blocked.");
            }
            return message("You have unblocked this user.");
        });

        server.route("GET", "api/broadcast/broadcast/block-viewer-list", request -> {
            Store.User me = request.user();
            List<Object> list = new ArrayList<>();
            for (int id : store.blocks(me.id).keySet()) {
                Store.User u = store.users.get(id);
                if (u != null) {
                    Map<String, Object> entry = new LinkedHashMap<>();
                    entry.put("user_id", u.id);
                    entry.put("user", store.userJson(u));
                    list.add(entry);
                }
            }
            return request.page(list, PER_PAGE);
        });

        // Report
        server.route("GET", "api/report/getall", request -> {
            request.user();
            return BackendServer.data(reasons);
        });

        server.route("POST", "api/report/user", request -> {
            Store.User me = request.user();
            Report report = new Report();
            report.reporterId = me.id;
            report.broadcasterUserId = request.require("broadcaster_user_id");
            report.reportId = number(request.require("report_id"), "report_id");
            report.reason = request.field("reason");
            boolean known = false;
            for (JsonElement reason : reasons) {
                known |= reason.getAsJsonObject().get("id").getAsInt() == report.reportId;
            }
            if (!known) {
                throw new BackendServer.ApiError(422, "The selected report id is invalid.");
            }
            reports.add(report);
            return message("Thank you. Your report has been sent.");
        });
    }

    /** Type 1: whom the user follows (follow_user); type 2: who follows the user (follower_user). */
    private static List<Object> followList(Store store, int userId, int type) {
        if (type != 1 && type != 2) {
            throw new BackendServer.ApiError(422, "The selected type is invalid.");
        }
        List<Object> list = new ArrayList<>();
        for (Store.Follow f : store.follows) {
            int other = type == 1 ? f.followUserId : f.userId;
            Store.User u = store.users.get(other);
            if ((type == 1 ? f.userId : f.followUserId) != userId || u == null) {
                continue;
            }
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("id", f.id);
            entry.put("user_id", f.userId);
            entry.put("follow_user_id", f.followUserId);
            entry.put("follower_user_id", type == 2 ? f.userId : null);
            entry.put("follow_user", type == 1 ? store.userJson(u) : null);
            entry.put("follower_user", type == 2 ? store.userJson(u) : null);
            list.add(entry);
        }
        return list;
    }

    private static int number(String value, String name) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new BackendServer.ApiError(422, "The " + name + " must be a number.");
        }
    }
}
