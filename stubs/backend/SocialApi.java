/*
 * Part of the backend stand-in (see BackendServer): the social calls of the app's REST backend,
 * i.e. following users (ApiType USER_FOLLOW), reports (ApiType REPORT), the user search of the
 * PROFILE service and the blocked-viewer calls of the BROADCAST service. Follows, blocks and
 * reports live in memory per server; the report reasons come from seed-social.json.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SocialApi {

    private static final int PER_PAGE = 15;
    private static final int MAX_LEVEL = 51;

    /** One follow: userId follows followUserId. */
    static class Follow {
        int id;
        int userId;
        int followUserId;
    }

    /** One block: the blocker's view of a blocked user, until a time in millis (0 = for good). */
    static class Block {
        int userId;
        int broadcastId;
        long until;
    }

    /** One report a user filed. */
    static class Report {
        int reporterId;
        String broadcasterUserId;
        int reportId;
        String reason;
    }

    static void register(BackendServer server) {
        Store store = server.store;
        List<Follow> follows = new ArrayList<>();
        // Follow ids start apart from user ids: the app sends either one to follow/{id}.
        int[] nextFollowId = {1001};
        Map<Integer, Map<Integer, Block>> blocks = new HashMap<>();
        List<Report> reports = new ArrayList<>();
        JsonArray reasons = store.seed("social").getAsJsonArray("report_reasons");

        // User Follow
        server.route("POST", "api/user_follow/follow", request -> {
            Store.User me = request.user();
            Store.User target = store.user(number(request.require("follow_user_id"), "follow_user_id"));
            if (target.id == me.id) {
                throw new BackendServer.ApiError(422, "You cannot follow yourself.");
            }
            for (Follow f : follows) {
                if (f.userId == me.id && f.followUserId == target.id) {
                    throw new BackendServer.ApiError(422, "You are already following " + target.name + ".");
                }
            }
            Follow follow = new Follow();
            follow.id = nextFollowId[0]++;
            follow.userId = me.id;
            follow.followUserId = target.id;
            follows.add(follow);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("reward", 0);
            data.put("progress_completed", false);
            Map<String, Object> answer = status("You are now following " + target.name + ".");
            answer.put("data", data);
            return answer;
        });

        server.route("GET", "api/user_follow/follow", request ->
                page(request, followList(store, follows, request.user().id, number(request.require("type"), "type"))));

        server.route("GET", "api/user_follow/follow/by-user", request -> {
            request.user();
            Store.User user = store.user(number(request.require("user_id"), "user_id"));
            return page(request, followList(store, follows, user.id, number(request.require("type"), "type")));
        });

        server.route("DELETE", "api/user_follow/follow/{id}", request -> {
            Store.User me = request.user();
            int id = number(request.param("id"), "id");
            Follow found = null;
            for (Follow f : follows) {
                if (f.userId == me.id && f.id == id) {
                    found = f;
                    break;
                }
            }
            if (found == null) {
                for (Follow f : follows) {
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
            return status("You have unfollowed this user.");
        });

        // Search (PROFILE)
        server.route("GET", "api/profile/search", request -> {
            request.user();
            String term = request.require("chumsid_or_name").trim().toLowerCase(Locale.ROOT);
            List<Object> found = new ArrayList<>();
            for (Store.User u : store.users.values()) {
                if (String.valueOf(chumsId(u)).equals(term)
                        || (u.name != null && u.name.toLowerCase(Locale.ROOT).contains(term))) {
                    found.add(userInfo(u));
                }
            }
            return page(request, found);
        });

        // Blocked viewers (BROADCAST)
        server.route("POST", "api/broadcast/broadcast/block-viewer", request -> {
            Store.User me = request.user();
            Store.User target = store.user(number(request.require("user_id"), "user_id"));
            if (target.id == me.id) {
                throw new BackendServer.ApiError(422, "You cannot block yourself.");
            }
            Block block = new Block();
            block.userId = target.id;
            String broadcastId = request.field("broadcast_id");
            block.broadcastId = broadcastId == null ? 0 : number(broadcastId, "broadcast_id");
            String duration = request.field("duration");
            block.until = duration == null ? 0
                    : System.currentTimeMillis() + number(duration, "duration") * 24L * 60 * 60 * 1000;
            Map<Integer, Block> mine = blocks.computeIfAbsent(me.id, k -> new LinkedHashMap<>());
            mine.remove(target.id);
            mine.put(target.id, block);
            return status("You have blocked " + target.name + ".");
        });

        server.route("POST", "api/broadcast/broadcast/unblock-viewer", request -> {
            Store.User me = request.user();
            int userId = number(request.require("user_id"), "user_id");
            Map<Integer, Block> mine = blocks.get(me.id);
            if (mine == null || mine.remove(userId) == null) {
                throw new BackendServer.ApiError(404, "This user is not blocked.");
            }
            return status("You have unblocked this user.");
        });

        server.route("GET", "api/broadcast/broadcast/block-viewer-list", request -> {
            Store.User me = request.user();
            Map<Integer, Block> mine = blocks.getOrDefault(me.id, new LinkedHashMap<>());
            long now = System.currentTimeMillis();
            mine.values().removeIf(b -> b.until != 0 && b.until < now);
            List<Object> list = new ArrayList<>();
            for (Block b : mine.values()) {
                Store.User u = store.users.get(b.userId);
                if (u != null) {
                    Map<String, Object> entry = new LinkedHashMap<>();
                    entry.put("user_id", u.id);
                    entry.put("user", userInfo(u));
                    list.add(entry);
                }
            }
            return page(request, list);
        });

        // Report
        server.route("GET", "api/report/getall", request -> {
            request.user();
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("status", 200);
            answer.put("data", reasons);
            return answer;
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
            return status("Thank you. Your report has been sent.");
        });
    }

    /** Type 1: whom the user follows (follow_user); type 2: who follows the user (follower_user). */
    private static List<Object> followList(Store store, List<Follow> follows, int userId, int type) {
        if (type != 1 && type != 2) {
            throw new BackendServer.ApiError(422, "The selected type is invalid.");
        }
        List<Object> list = new ArrayList<>();
        for (Follow f : follows) {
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
            entry.put("follow_user", type == 1 ? userInfo(u) : null);
            entry.put("follower_user", type == 2 ? userInfo(u) : null);
            list.add(entry);
        }
        return list;
    }

    /** A user as the search results, follow lists and blocked list show one. */
    private static Map<String, Object> userInfo(Store.User u) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", u.id);
        info.put("chums_id", chumsId(u));
        info.put("name", u.name);
        info.put("avatar", u.avatar);
        info.put("online", "N");
        info.put("gems", u.gems);
        info.put("broadcaster_level", level(u.gems));
        info.put("rockstar_experience", u.exp);
        info.put("viewer_level", level(u.exp));
        info.put("vip_subscription", 0);
        info.put("created_at", u.createdAt);
        return info;
    }

    /** The chums id the accounts give a user (AccountsApi). */
    private static int chumsId(Store.User u) {
        return 10000000 + u.id;
    }

    /** The app's level bands, as AccountsApi reads them: level N holds up to 50 * N * (N + 1) - 1 points. */
    private static int level(long points) {
        int level = 1;
        while (level < MAX_LEVEL && points > 50L * level * (level + 1) - 1) {
            level++;
        }
        return level;
    }

    private static Map<String, Object> status(String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", 200);
        answer.put("message", message);
        return answer;
    }

    /**
     * One page of items with the pagination block the app reads: links is [] when there is no
     * other page, else an object whose "next" URL ends in page=N.
     */
    private static Map<String, Object> page(BackendServer.Request request, List<Object> items) {
        String requested = request.field("page");
        int page = Math.max(1, requested == null ? 1 : number(requested, "page"));
        int total = items.size();
        int totalPages = Math.max(1, (total + PER_PAGE - 1) / PER_PAGE);
        int from = Math.min((page - 1) * PER_PAGE, total);
        List<Object> data = new ArrayList<>(items.subList(from, Math.min(from + PER_PAGE, total)));
        Map<String, Object> links = new LinkedHashMap<>();
        if (page > 1) {
            links.put("previous", link(request, Math.min(page - 1, totalPages)));
        }
        if (page < totalPages) {
            links.put("next", link(request, page + 1));
        }
        Map<String, Object> pagination = new LinkedHashMap<>();
        pagination.put("total", total);
        pagination.put("count", data.size());
        pagination.put("per_page", PER_PAGE);
        pagination.put("current_page", page);
        pagination.put("total_pages", totalPages);
        pagination.put("links", links.isEmpty() ? new ArrayList<>() : links);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", 200);
        answer.put("data", data);
        answer.put("pagination", pagination);
        return answer;
    }

    private static String link(BackendServer.Request request, int page) {
        StringBuilder url = new StringBuilder("http://").append(request.headers.get("host")).append('/')
                .append(request.path).append('?');
        try {
            for (Map.Entry<String, String> q : request.query.entrySet()) {
                if (!q.getKey().equals("page")) {
                    url.append(URLEncoder.encode(q.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(q.getValue(), "UTF-8")).append('&');
                }
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return url.append("page=").append(page).toString();
    }

    private static int number(String value, String name) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new BackendServer.ApiError(422, "The " + name + " must be a number.");
        }
    }
}
