/*
 * Part of the backend stand-in (see BackendServer): the information services of
 * com.valtevio.android.data.restful.Service — rankings (api/rank/), settings (api/setting/ and
 * api/daily_reward_settings/), splash pages (api/splash/), news (api/news/), widgets
 * (api/widget/), the admin whitelist check (api/admin/), feedback (api/feedback/), and the daily
 * reward week and the quests under api/profile/. The rankings sum Store.ledger, the payments to
 * broadcasters. Catalogue data comes from seed-info.json.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class InfoApi {

    /** Items per page of every paged list. */
    private static final int PER_PAGE = 20;

    /** One user's progress in one quest entered today. */
    private static class QuestProgress {
        final JsonObject quest;
        long watchedMillis;
        /** Time is counted from here: the entry, the last read of the quest list or the last update. */
        long clockFrom;
        boolean completed;

        QuestProgress(JsonObject quest, long now) {
            this.quest = quest;
            this.clockFrom = now;
        }

        int target() {
            return quest.getAsJsonObject("data").get("minute").getAsInt();
        }
    }

    private final Store store;
    private final JsonObject seed;
    /** Feedback as sent, oldest first. */
    private final List<Map<String, Object>> feedback = new ArrayList<>();
    /** Per user id, the coins each daily reward claim credited, by the day claimed. */
    private final Map<Integer, Map<LocalDate, Integer>> claims = new HashMap<>();
    /** Per user id, the quests entered on questDay, by quest id. */
    private final Map<Integer, Map<Integer, QuestProgress>> quests = new HashMap<>();
    private LocalDate questDay = LocalDate.now();

    private InfoApi(Store store) {
        this.store = store;
        this.seed = store.seed("info");
    }

    static void register(BackendServer server) {
        InfoApi api = new InfoApi(server.store);

        // Rankings; period 1 today, 2 this week, 3 this month, 4 overall
        server.route("GET", "api/rank/popstars", request -> api.popStars(request));
        server.route("GET", "api/rank/broadcaster-rank-list", request -> api.popStars(request));
        server.route("GET", "api/rank/rockstars", request -> api.rockStars(request));
        server.route("GET", "api/rank/fans-rank-list", request -> api.rockStars(request));
        server.route("GET", "api/rank/broadcaster-fans-ranking", request -> api.broadcasterFans(request));

        // Settings
        server.route("GET", "api/setting/getall", request -> {
            request.user();
            return request.page(api.settings(request.query.get("name")), PER_PAGE);
        });
        server.route("GET", "api/setting/getone_by_slug/{slug}", request -> {
            request.user();
            JsonObject setting = bySlug(api.seed.getAsJsonArray("settings"), request.param("slug"), "Setting not found.");
            return map("success", true, "status", 200, "data", Collections.singletonList(setting));
        });
        server.route("GET", "api/daily_reward_settings/getall", request -> {
            request.user();
            return request.page(list(api.seed.getAsJsonArray("daily_reward_settings")), PER_PAGE);
        });
        server.route("GET", "api/daily_reward_settings/getone_by_slug/{slug}", request -> {
            request.user();
            JsonObject setting = bySlug(api.seed.getAsJsonArray("daily_reward_settings"), request.param("slug"), "Setting not found.");
            return map("status", 200, "data", Collections.singletonList(setting), "pagination", null);
        });

        // Splash, news, widgets
        server.route("GET", "api/splash", request -> map("status", 200, "data", api.seed.getAsJsonArray("splash")));
        server.route("GET", "api/news/getall", request -> {
            request.user();
            return request.page(list(api.seed.getAsJsonArray("news")), PER_PAGE);
        });
        server.route("GET", "api/widget/{slug_name}", request -> {
            JsonObject widget = bySlug(api.seed.getAsJsonArray("widgets"), request.param("slug_name"), "Widget not found.");
            return map("success", true, "status", 200, "data", widget);
        });

        // Admin whitelist, feedback
        // A whitelisted admin is refused: the rooms kick or block only a user who passes.
        server.route("GET", "api/admin/whitelist/check/{chums_id}", request -> {
            request.user();
            if (whitelisted(api.seed, request.param("chums_id"))) {
                throw new BackendServer.ApiError(403, "Whitelisted.");
            }
            return map("status", 200, "message", "Not whitelisted.");
        });
        server.route("POST", "api/feedback/send", request -> {
            Store.User user = request.user();
            api.feedback.add(map("user_id", user.id, "message", request.require("message"),
                    "created_at", LocalDateTime.now().toString()));
            return map("status", 200, "message", "Feedback sent.");
        });

        // Daily reward week
        server.route("POST", "api/profile/daily_reward/initiate", request -> api.week(request.user()));
        server.route("POST", "api/profile/daily_reward/claim", request -> api.claim(request));

        // Quests
        server.route("GET", "api/profile/quests_with_progress", request -> api.questList(request.user()));
        server.route("POST", "api/profile/quest/enter", request -> api.enterQuest(request));
        server.route("POST", "api/profile/quest_progress/broadcast/update", request -> api.updateQuests(request));
    }

    // ---------------------------------------------------------------- rankings

    /**
     * The users of the period's payments (query "period": 1 today, 2 this week, 3 this month, 4
     * overall) with the coins summed, highest first: by receiver, or by giver, to one broadcaster
     * when broadcasterId is not null.
     */
    private List<Map.Entry<Store.User, Long>> ranking(BackendServer.Request request, boolean byReceiver, Integer broadcasterId) {
        long from = since(intField(request, "period", 4));
        Map<Store.User, Long> sums = new LinkedHashMap<>();
        for (Store.Payment payment : store.ledger) {
            Store.User user = store.users.get(byReceiver ? payment.to : payment.from);
            if (payment.time >= from && user != null && (broadcasterId == null || payment.to == broadcasterId)) {
                sums.merge(user, payment.coins, Long::sum);
            }
        }
        List<Map.Entry<Store.User, Long>> ranked = new ArrayList<>(sums.entrySet());
        ranked.sort((a, b) -> a.getValue().equals(b.getValue())
                ? Integer.compare(a.getKey().id, b.getKey().id)
                : Long.compare(b.getValue(), a.getValue()));
        return ranked;
    }

    /** The start in millis of the period: 1 today, 2 this week, 3 this month, another overall (0). */
    static long since(int period) {
        LocalDate today = LocalDate.now();
        LocalDate start = period == 1 ? today : period == 2 ? today.with(DayOfWeek.MONDAY) : period == 3 ? today.withDayOfMonth(1) : null;
        return start == null ? 0 : start.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** Broadcasters by gems received in the period. */
    private Object popStars(BackendServer.Request request) {
        request.user();
        List<Object> rows = new ArrayList<>();
        for (Map.Entry<Store.User, Long> entry : ranking(request, true, null)) {
            Store.User user = entry.getKey();
            rows.add(map("id", user.id, "user_id", user.id, "current_experience", entry.getValue(), "user", store.userJson(user)));
        }
        return request.page(rows, PER_PAGE);
    }

    /** Givers by experience gained in the period. */
    private Object rockStars(BackendServer.Request request) {
        request.user();
        List<Object> rows = new ArrayList<>();
        for (Map.Entry<Store.User, Long> entry : ranking(request, false, null)) {
            Store.User user = entry.getKey();
            rows.add(map("user_id", user.id, "current_experience", entry.getValue(), "user", store.userJson(user)));
        }
        return request.page(rows, PER_PAGE);
    }

    /** A broadcaster's fans by what they gave that broadcaster in the period. */
    private Object broadcasterFans(BackendServer.Request request) {
        request.user();
        Store.User broadcaster = store.user(intField(request, "broadcaster_user_id", 0));
        List<Object> rows = new ArrayList<>();
        for (Map.Entry<Store.User, Long> entry : ranking(request, false, broadcaster.id)) {
            Store.User user = entry.getKey();
            rows.add(map("broadcaster_user_id", broadcaster.id, "user_id", user.id,
                    "experience", String.valueOf(entry.getValue()), "user", store.userJson(user)));
        }
        return request.page(rows, PER_PAGE);
    }

    // ---------------------------------------------------------------- settings

    /** All settings, or those whose slug holds the name ("Vice President" finds vip-perks-vice-president). */
    private List<Object> settings(String name) {
        List<Object> found = new ArrayList<>();
        String term = name == null ? "" : name.trim().toLowerCase().replace(' ', '-');
        for (JsonElement setting : seed.getAsJsonArray("settings")) {
            if (setting.getAsJsonObject().get("slug").getAsString().contains(term)) {
                found.add(setting);
            }
        }
        return found;
    }

    /** Whether the seed's admin_whitelist holds the chums id. */
    static boolean whitelisted(JsonObject seed, String chumsId) {
        for (JsonElement id : seed.getAsJsonArray("admin_whitelist")) {
            if (id.getAsString().equals(chumsId)) {
                return true;
            }
        }
        return false;
    }

    static JsonObject bySlug(JsonArray entries, String slug, String notFound) {
        for (JsonElement entry : entries) {
            if (entry.getAsJsonObject().get("slug").getAsString().equals(slug)) {
                return entry.getAsJsonObject();
            }
        }
        throw new BackendServer.ApiError(404, notFound);
    }

    // ---------------------------------------------------------------- daily reward week

    /** The week (Monday to Sunday) that holds today, with the user's claims. */
    private Object week(Store.User user) {
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
        Map<LocalDate, Integer> claimed = claims.getOrDefault(user.id, Collections.emptyMap());
        List<Object> days = new ArrayList<>();
        int total = 0;
        for (int day = 1; day <= 7; day++) {
            LocalDate date = monday.plusDays(day - 1);
            Integer credited = claimed.get(date);
            if (credited != null) {
                total += credited;
            }
            days.add(map("day_no", day, "reward", dayReward(day), "date", date.toString(), "is_claimed", credited != null));
        }
        return map("status", 200, "data", map("days", days, "total_claimed_reward", total, "for_week", monday.toString()));
    }

    private int dayReward(int day) {
        JsonObject setting = bySlug(seed.getAsJsonArray("daily_reward_settings"), "day-" + day, "Setting not found.");
        return Integer.parseInt(setting.getAsJsonObject("value").get("coin").getAsString());
    }

    /** Credits today's reward once a day, twice the coins with double_reward. */
    private Object claim(BackendServer.Request request) {
        Store.User user = request.user();
        LocalDate today = LocalDate.now();
        Map<LocalDate, Integer> claimed = claims.computeIfAbsent(user.id, id -> new HashMap<>());
        if (claimed.containsKey(today)) {
            throw new BackendServer.ApiError(422, "Reward for today is already claimed.");
        }
        int reward = dayReward(today.getDayOfWeek().getValue());
        if (Boolean.parseBoolean(request.field("double_reward"))) {
            reward *= 2;
        }
        claimed.put(today, reward);
        user.coins += reward;
        return week(user);
    }

    // ---------------------------------------------------------------- quests

    /** The user's quests entered today; a new day starts every user afresh. */
    private Map<Integer, QuestProgress> progressOf(Store.User user) {
        if (!LocalDate.now().equals(questDay)) {
            quests.clear();
            questDay = LocalDate.now();
        }
        return quests.computeIfAbsent(user.id, id -> new HashMap<>());
    }

    /**
     * Every quest with the user's progress, null where not entered. The app reads this list when a
     * viewer screen opens and times the rest of the quest from it, so the clock restarts here.
     */
    private Object questList(Store.User user) {
        Map<Integer, QuestProgress> progress = progressOf(user);
        long now = System.currentTimeMillis();
        List<Object> rows = new ArrayList<>();
        for (JsonElement element : seed.getAsJsonArray("quests")) {
            JsonObject quest = element.getAsJsonObject();
            QuestProgress p = progress.get(quest.get("id").getAsInt());
            Object state = null;
            if (p != null) {
                p.clockFrom = now;
                state = map("target", p.target(), "current_progress", (int) Math.min(p.target(), p.watchedMillis / 60000),
                        "progress_status", p.completed ? 1 : 0);
            }
            rows.add(map("id", quest.get("id").getAsInt(), "title", quest.get("title").getAsString(),
                    "reward", quest.get("reward").getAsInt(), "type_of_broadcast", quest.get("type_of_broadcast").getAsString(),
                    "data", quest.get("data"), "progress", state));
        }
        return map("status", 200, "data", rows);
    }

    private Object enterQuest(BackendServer.Request request) {
        Store.User user = request.user();
        String id = request.require("quest_id");
        Map<Integer, QuestProgress> progress = progressOf(user);
        for (JsonElement element : seed.getAsJsonArray("quests")) {
            JsonObject quest = element.getAsJsonObject();
            if (quest.get("id").getAsString().equals(id)) {
                if (progress.containsKey(quest.get("id").getAsInt())) {
                    throw new BackendServer.ApiError(422, "Quest already entered.");
                }
                progress.put(quest.get("id").getAsInt(), new QuestProgress(quest, System.currentTimeMillis()));
                return map("status", 200, "message", "Quest entered.");
            }
        }
        throw new BackendServer.ApiError(404, "Quest not found.");
    }

    /**
     * Adds the time since the clock last started to each unfinished quest the user entered; a
     * quest that reaches its minutes is completed and its reward credited.
     */
    private Object updateQuests(BackendServer.Request request) {
        Store.User user = request.user();
        request.require("broadcast_id");
        long now = System.currentTimeMillis();
        int reward = 0;
        boolean completed = false;
        for (QuestProgress p : progressOf(user).values()) {
            if (p.completed) {
                continue;
            }
            p.watchedMillis += now - p.clockFrom;
            p.clockFrom = now;
            if (p.watchedMillis >= p.target() * 60000L) {
                p.completed = true;
                completed = true;
                reward += p.quest.get("reward").getAsInt();
            }
        }
        user.coins += reward;
        return map("status", 200, "data", map("reward", reward, "progress_completed", completed));
    }

    // ---------------------------------------------------------------- helpers

    private static int intField(BackendServer.Request request, String name, int fallback) {
        String value = request.field(name);
        try {
            return value == null ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new BackendServer.ApiError(422, name + " must be a number");
        }
    }

    private static List<Object> list(JsonArray array) {
        List<Object> items = new ArrayList<>();
        array.forEach(items::add);
        return items;
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
