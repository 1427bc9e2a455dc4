/*
 * Part of the backend stand-in (see BackendServer): the live calls of the BROADCAST and
 * BANNED_WORD bases. Broadcasts (create, end, the live lists with their pop, rising and hot
 * orders), viewers (join, leave, list, kick), group and party calls, blocked broadcasters, the
 * super admin's block of a live broadcast, paid group and party seats, private and VIP rooms and
 * bullet messages (the payer's coins become the broadcaster's gems through Store.pay; the seat
 * prices and the admin whitelist are seed-info.json's; SocialApi takes the blocked
 * viewers, whose blocks keep them out here), PK battles and their history, live history and its
 * totals, and the banned words. Catalogue data (banned words, PK challenges, punishments and durations, the bullet
 * message price, the kick and free bullet allowances) is in seed-live.json.
 *
 * A broadcast's gems are what its broadcaster's Store.User.gems gained while it was live (gifts of
 * other services included); a PK side's earning is the same gain while the PK ran. User ids in
 * bodies are Store.User ids; a VIP room's chums_id is a chums id (Store.chumsId) or a user id.
 * Store.broadcastOwners tells other services whose each broadcast is. Broadcast status: 1 live,
 * 2 ended, 3 blocked.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static backend.BackendServer.data;
import static backend.BackendServer.message;
import static backend.Store.now;

public class LiveApi {

    private static final int LIVE = 1;
    private static final int ENDED = 2;
    private static final int BLOCKED = 3;
    private static final int PK_ONGOING = 1;
    private static final int PK_ENDED = 2;
    private static final int PAGE_SIZE = 10;

    /**
     * Broadcast ids, and so room numbers, go on from one server to the next in a JVM, as the IM
     * and Firebase stand-ins, which keep each live's chat room and nodes under them, live as long.
     */
    private static int nextBroadcastId = 1;

    private static class Broadcast {
        int id;
        int userId;
        String roomNum;
        String title;
        String description;
        boolean isPrivate;
        boolean isGroupCall;
        boolean isVipRoom;
        boolean isPlayerKill;
        boolean isPartyRoom;
        /** The invited user of a VIP room. */
        Integer vipUserId;
        int status = LIVE;
        long startMillis;
        long endMillis;
        String startAt;
        String endAt;
        String updatedAt;
        long gemsAtStart;
        /** Set when the broadcast stops being live. */
        long gemsEarned;
        String blockReason;
        final Set<Integer> viewers = new LinkedHashSet<>();
        final Set<Integer> everViewed = new HashSet<>();
        final Map<Integer, Long> viewerSeconds = new HashMap<>();
        final Set<Integer> kicked = new HashSet<>();
        final Map<Integer, Integer> kicksUsed = new HashMap<>();
        final Set<Integer> callMembers = new LinkedHashSet<>();
        Pk activePk;
    }

    private static class Pk {
        int id;
        Broadcast initiator;
        Broadcast challenger;
        JsonObject challenge;
        JsonObject punishment;
        JsonObject duration;
        JsonObject punishmentDuration;
        int status = PK_ONGOING;
        long startMillis;
        long endMillis;
        String startedAt;
        String endedAt;
        String updatedAt;
        long initiatorGemsAtStart;
        long challengerGemsAtStart;
        long initiatorEarning;
        long challengerEarning;
        Integer winnerUserId;
    }

    private static class State {
        final Map<Integer, Broadcast> broadcasts = new LinkedHashMap<>();
        final Map<Integer, Pk> pks = new LinkedHashMap<>();
        /** The broadcasters each user blocked. */
        final Map<Integer, Set<Integer>> blockedBroadcasters = new HashMap<>();
        final Map<Integer, String> signatures = new HashMap<>();
        final Map<Integer, Integer> freeBulletsUsed = new HashMap<>();
        int nextPkId = 1;
    }

    static void register(BackendServer server) {
        Store store = server.store;
        State state = new State();
        JsonObject seed = store.seed("live");
        JsonObject info = store.seed("info");

        // --- BANNED_WORD: the seed's words found in the given text (all of them without one)
        server.route("GET", "api/bannedword/getall", request -> {
            request.user();
            String text = request.field("word");
            List<Map<String, Object>> found = new ArrayList<>();
            for (JsonElement element : seed.getAsJsonArray("banned_words")) {
                String word = element.getAsString();
                if (text == null || text.toLowerCase(Locale.US).contains(word.toLowerCase(Locale.US))) {
                    Map<String, Object> json = new LinkedHashMap<>();
                    json.put("word", word);
                    found.add(json);
                }
            }
            return data(found);
        });

        // --- Broadcasts
        server.route("POST", "api/broadcast/broadcast", request -> {
            Store.User user = request.user();
            Broadcast broadcast = new Broadcast();
            broadcast.isVipRoom = flag(request.field("is_vip_room"));
            if (broadcast.isVipRoom) {
                // GoLiveActivity sends the host's own chums id: a room whose invitee comes later.
                Store.User invited = byChumsOrId(store, number(request.require("chums_id")));
                if (invited.id != user.id) {
                    broadcast.vipUserId = invited.id;
                }
            }
            for (Broadcast old : state.broadcasts.values()) {
                if (old.userId == user.id && old.status == LIVE) {
                    stop(store, old, ENDED);
                }
            }
            broadcast.id = nextBroadcastId++;
            broadcast.userId = user.id;
            broadcast.roomNum = String.valueOf(broadcast.id);
            broadcast.title = request.field("title");
            broadcast.description = request.field("description");
            broadcast.isPrivate = flag(request.field("is_private"));
            broadcast.isGroupCall = flag(request.field("is_group_call"));
            broadcast.isPlayerKill = flag(request.field("is_player_kill"));
            broadcast.isPartyRoom = flag(request.field("is_party_room"));
            broadcast.startMillis = System.currentTimeMillis();
            broadcast.startAt = now();
            broadcast.updatedAt = broadcast.startAt;
            broadcast.gemsAtStart = user.gems;
            state.broadcasts.put(broadcast.id, broadcast);
            store.broadcastOwners.put(broadcast.id, user.id);
            return data(broadcastJson(store, state, broadcast, request));
        });

        server.route("PUT", "api/broadcast/broadcast/{id}", request -> {
            Store.User user = request.user();
            Broadcast broadcast = broadcast(state, request.param("id"));
            if (broadcast.userId != user.id && !Integer.valueOf(user.id).equals(broadcast.vipUserId)
                    && !InfoApi.whitelisted(info, String.valueOf(Store.chumsId(user.id)))) {
                throw new BackendServer.ApiError(403, "This broadcast is not yours.");
            }
            String status = request.require("status");
            if (!String.valueOf(ENDED).equals(status) && !String.valueOf(LIVE).equals(status)) {
                throw new BackendServer.ApiError(422, "The selected status is invalid.");
            }
            refuseUnlessLive(broadcast);
            if (String.valueOf(ENDED).equals(status)) {
                stop(store, broadcast, ENDED);
            }
            Map<String, Object> ended = new LinkedHashMap<>();
            ended.put("user_id", broadcast.userId);
            ended.put("total_viewer", broadcast.everViewed.size());
            ended.put("total_gem", gems(store, broadcast));
            ended.put("formatted_duration", clock(seconds(broadcast)));
            Map<String, Object> answer = message(broadcast.status == ENDED
                    ? "Broadcast ended successfully." : "Broadcast updated successfully.");
            answer.put("data", ended);
            return answer;
        });

        server.route("GET", "api/broadcast/broadcast/broadcast-list", request -> {
            Store.User user = request.user();
            String type = request.field("type");
            List<Broadcast> live = new ArrayList<>();
            for (Broadcast broadcast : state.broadcasts.values()) {
                if (listed(state, broadcast, user)) {
                    live.add(broadcast);
                }
            }
            Comparator<Broadcast> newest = Comparator.comparingLong((Broadcast b) -> b.startMillis).reversed()
                    .thenComparing(Comparator.comparingInt((Broadcast b) -> b.id).reversed());
            if ("2".equals(type)) {
                // pop: most viewers first
                live.sort(Comparator.comparingInt((Broadcast b) -> b.viewers.size()).reversed().thenComparing(newest));
            } else if ("3".equals(type)) {
                // hot: most gems of the broadcast first
                live.sort(Comparator.comparingLong((Broadcast b) -> gems(store, b)).reversed().thenComparing(newest));
            } else {
                // rising ("1"): the newest broadcasts first
                live.sort(newest);
            }
            return page(store, state, live, request);
        });

        server.route("POST", "api/broadcast/broadcast/block-live-broadcast/{id}", request -> {
            request.user();
            Broadcast broadcast = broadcast(state, request.param("id"));
            refuseUnlessLive(broadcast);
            broadcast.blockReason = request.field("reason");
            stop(store, broadcast, BLOCKED);
            return status();
        });

        server.route("POST", "api/broadcast/broadcast/block-broadcaster", request -> {
            Store.User user = request.user();
            Store.User broadcaster = store.user(number(request.require("broadcaster_user_id")));
            if (broadcaster.id == user.id) {
                throw new BackendServer.ApiError(422, "You cannot block yourself.");
            }
            state.blockedBroadcasters.computeIfAbsent(user.id, id -> new HashSet<>()).add(broadcaster.id);
            return message("You have blocked " + broadcaster.name + ".");
        });

        // --- Viewers
        server.route("POST", "api/broadcast/broadcast/{id}/save-viewer", request -> {
            Store.User user = request.user();
            Broadcast broadcast = broadcast(state, request.param("id"));
            refuseUnlessLive(broadcast);
            if (broadcast.kicked.contains(user.id)) {
                throw new BackendServer.ApiError(403, "You have been kicked from this broadcast.");
            }
            if (store.blocks(broadcast.userId).containsKey(user.id)) {
                throw new BackendServer.ApiError(403, "You are blocked by the broadcaster.");
            }
            if (broadcast.isVipRoom && broadcast.userId != user.id && !Integer.valueOf(user.id).equals(broadcast.vipUserId)) {
                throw new BackendServer.ApiError(403, "This VIP room is private.");
            }
            if (broadcast.userId != user.id) {
                broadcast.viewers.add(user.id);
                broadcast.everViewed.add(user.id);
            }
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("identifier", Store.chumsId(user.id));
            json.put("signature", signature(state, user.id));
            return data(json);
        });

        server.route("POST", "api/broadcast/broadcast/{id}/update-viewer", request -> {
            Store.User user = request.user();
            Broadcast broadcast = broadcast(state, request.param("id"));
            if (!broadcast.everViewed.contains(user.id)) {
                throw new BackendServer.ApiError(404, "No record found.");
            }
            String duration = request.field("duration");
            if (duration != null) {
                broadcast.viewerSeconds.merge(user.id, (long) number(duration), Long::sum);
            }
            if (request.field("exit_reason") != null) {
                broadcast.viewers.remove(user.id);
                broadcast.callMembers.remove(user.id);
            }
            return status();
        });

        server.route("GET", "api/broadcast/broadcast/{id}/viewer-list", request -> {
            request.user();
            Broadcast broadcast = broadcast(state, request.param("id"));
            List<Object> viewers = new ArrayList<>();
            for (int id : broadcast.viewers) {
                Store.User viewer = store.users.get(id);
                if (viewer != null) {
                    Map<String, Object> json = new LinkedHashMap<>();
                    json.put("user_id", viewer.id);
                    json.put("user", store.userJson(viewer));
                    viewers.add(json);
                }
            }
            Map<String, Object> answer = request.page(viewers, Integer.MAX_VALUE);
            answer.put("success", true);
            return answer;
        });

        server.route("POST", "api/broadcast/broadcast/kick-viewer", request -> {
            Store.User user = request.user();
            Broadcast broadcast = broadcast(state, request.require("broadcast_id"));
            int target = number(request.require("user_id"));
            refuseUnlessLive(broadcast);
            if (target == broadcast.userId) {
                throw new BackendServer.ApiError(422, "The broadcaster cannot be kicked.");
            }
            if (!broadcast.viewers.contains(target)) {
                throw new BackendServer.ApiError(404, "The user is not in this broadcast.");
            }
            int allowance = seed.get("vip_kick_perks").getAsInt();
            int used = broadcast.kicksUsed.getOrDefault(user.id, 0);
            if (broadcast.userId != user.id) {
                if (!broadcast.viewers.contains(user.id)) {
                    throw new BackendServer.ApiError(403, "You are not in this broadcast.");
                }
                if (used >= allowance) {
                    throw new BackendServer.ApiError(422, "You have no kicks left for this broadcast.");
                }
            }
            used++;
            broadcast.kicksUsed.put(user.id, used);
            broadcast.viewers.remove(target);
            broadcast.callMembers.remove(target);
            broadcast.kicked.add(target);
            Map<String, Object> perks = new LinkedHashMap<>();
            perks.put("vip_kick_perk_used", used);
            perks.put("vip_kick_perk_remaining", Math.max(0, allowance - used));
            Map<String, Object> answer = message("The viewer has been kicked.");
            answer.put("data", perks);
            return answer;
        });

        // --- Group and party calls
        for (boolean party : new boolean[] {false, true}) {
            String base = party ? "api/broadcast/broadcast/party-call/" : "api/broadcast/broadcast/group-call/";
            server.route("POST", base + "join", request -> {
                Store.User user = request.user();
                Broadcast broadcast = broadcast(state, request.require("broadcast_id"));
                refuseUnlessLive(broadcast);
                if (party ? !broadcast.isPartyRoom : !broadcast.isGroupCall) {
                    throw new BackendServer.ApiError(422, party ? "This broadcast is not a party room." : "This broadcast has no group call.");
                }
                if (broadcast.kicked.contains(user.id)) {
                    throw new BackendServer.ApiError(403, "You have been kicked from this broadcast.");
                }
                if (broadcast.userId == user.id || broadcast.callMembers.contains(user.id)) {
                    throw new BackendServer.ApiError(422, "You already in this broadcast group call.");
                }
                // The seat costs the group-call (or party-call) setting's coins, paid to the host.
                store.pay(user, store.user(broadcast.userId), price(info, party ? "party-call" : "group-call"));
                broadcast.callMembers.add(user.id);
                return status();
            });
            server.route("POST", base + "leave", request -> {
                Store.User user = request.user();
                Broadcast broadcast = broadcast(state, request.require("broadcast_id"));
                if (!broadcast.callMembers.remove(user.id)) {
                    throw new BackendServer.ApiError(422, "You are not in this broadcast group call.");
                }
                return message("You have left the group call.");
            });
        }

        // --- Private and VIP rooms and bullet messages: the caller's coins become the broadcaster's gems
        for (boolean vip : new boolean[] {false, true}) {
            server.route("POST", "api/broadcast/broadcast/" + (vip ? "vip-room-earning" : "private-earning"), request -> {
                Store.User user = request.user();
                Broadcast broadcast = broadcast(state, request.require("broadcast_id"));
                refuseUnlessLive(broadcast);
                if (vip ? !broadcast.isVipRoom : !broadcast.isPrivate) {
                    throw new BackendServer.ApiError(422, vip ? "This broadcast is not a VIP room." : "This broadcast is not private.");
                }
                if (number(request.require("broadcaster_user_id")) != broadcast.userId) {
                    throw new BackendServer.ApiError(422, "The broadcaster does not own this broadcast.");
                }
                int amount = number(request.require("amount"));
                if (amount <= 0) {
                    throw new BackendServer.ApiError(422, "The amount must be at least 1.");
                }
                int timeLimit = number(request.require("time_limit"));
                String left = request.field("time_left");
                int timeLeft = left == null ? 0 : number(left);
                store.pay(user, store.user(broadcast.userId), amount);
                Map<String, Object> json = new LinkedHashMap<>();
                json.put("remaing_time", timeLimit + timeLeft);
                return data(json);
            });
        }

        server.route("POST", "api/broadcast/broadcast/bullet-message-earning/save", request -> {
            Store.User user = request.user();
            Broadcast broadcast = broadcast(state, request.require("broadcast_id"));
            refuseUnlessLive(broadcast);
            int free = seed.get("free_bullet_messages").getAsInt();
            int used = state.freeBulletsUsed.getOrDefault(user.id, 0);
            if (used < free) {
                state.freeBulletsUsed.put(user.id, ++used);
            } else {
                store.pay(user, store.user(broadcast.userId), seed.get("bullet_message_coins").getAsInt());
            }
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("free_bullet_message_used", String.valueOf(used));
            json.put("free_bullet_message_remaining", String.valueOf(Math.max(0, free - used)));
            return data(json);
        });

        // --- Live history of the caller's finished broadcasts
        server.route("GET", "api/broadcast/broadcast/broadcast-history", request -> {
            Store.User user = request.user();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Broadcast broadcast : history(state, user, request.field("date_filter"))) {
                Map<String, Object> json = new LinkedHashMap<>();
                json.put("created_at", broadcast.startAt);
                json.put("formatted_duration", clock(seconds(broadcast)));
                json.put("total_gem", String.valueOf(broadcast.gemsEarned));
                rows.add(json);
            }
            return request.page(rows, PAGE_SIZE);
        });

        server.route("GET", "api/broadcast/broadcast/total-duration-and-gems", request -> {
            Store.User user = request.user();
            long gems = 0;
            long seconds = 0;
            for (Broadcast broadcast : history(state, user, request.field("date_filter"))) {
                gems += broadcast.gemsEarned;
                seconds += seconds(broadcast);
            }
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("total_gem", gems);
            json.put("total_duration", String.valueOf(seconds));
            json.put("formatted_duration", clock(seconds));
            return data(json);
        });

        // --- PK
        server.route("GET", "api/broadcast/broadcast/player_kill/challenge/getall", request -> {
            request.user();
            return data(seed.getAsJsonArray("pk_challenges"));
        });
        server.route("GET", "api/broadcast/broadcast/player_kill/duration/getall", request -> {
            request.user();
            return data(seed.getAsJsonArray("pk_durations"));
        });
        server.route("GET", "api/broadcast/broadcast/player_kill/punishment_duration/getall", request -> {
            request.user();
            return data(seed.getAsJsonArray("pk_punishment_durations"));
        });
        server.route("GET", "api/broadcast/broadcast/player_kill/punishment/getall", request -> {
            request.user();
            return data(seed.getAsJsonArray("pk_punishments"));
        });

        server.route("GET", "api/broadcast/broadcast/player_kill/broadcast-list", request -> {
            Store.User user = request.user();
            List<Broadcast> open = new ArrayList<>();
            for (Broadcast broadcast : state.broadcasts.values()) {
                if (broadcast.isPlayerKill && broadcast.activePk == null && broadcast.userId != user.id
                        && listed(state, broadcast, user)) {
                    open.add(broadcast);
                }
            }
            open.sort(Comparator.comparingLong((Broadcast b) -> b.startMillis).reversed());
            return page(store, state, open, request);
        });

        server.route("POST", "api/broadcast/broadcast/player_kill/create", request -> {
            Store.User user = request.user();
            Broadcast initiator = null;
            for (Broadcast broadcast : state.broadcasts.values()) {
                if (broadcast.userId == user.id && broadcast.status == LIVE) {
                    initiator = broadcast;
                }
            }
            if (initiator == null) {
                throw new BackendServer.ApiError(422, "You have no live broadcast.");
            }
            Broadcast challenger = broadcast(state, request.require("broadcast_id"));
            refuseUnlessLive(challenger);
            if (challenger == initiator) {
                throw new BackendServer.ApiError(422, "You cannot challenge your own broadcast.");
            }
            if (initiator.activePk != null || challenger.activePk != null) {
                throw new BackendServer.ApiError(422, "The broadcast is already in a PK.");
            }
            Pk pk = new Pk();
            pk.challenge = entry(seed, "pk_challenges", request, "challenge_id");
            pk.punishment = entry(seed, "pk_punishments", request, "punishment_id");
            pk.duration = entry(seed, "pk_durations", request, "duration_id");
            pk.punishmentDuration = entry(seed, "pk_punishment_durations", request, "punishment_duration_id");
            pk.id = state.nextPkId++;
            pk.initiator = initiator;
            pk.challenger = challenger;
            pk.startMillis = System.currentTimeMillis();
            pk.startedAt = now();
            pk.updatedAt = pk.startedAt;
            pk.initiatorGemsAtStart = gemsOf(store, initiator.userId);
            pk.challengerGemsAtStart = gemsOf(store, challenger.userId);
            initiator.activePk = pk;
            challenger.activePk = pk;
            state.pks.put(pk.id, pk);
            Map<String, Object> json = pkIds(pk);
            json.put("updated_at", pk.updatedAt);
            json.put("created_at", pk.startedAt);
            return data(json);
        });

        server.route("GET", "api/broadcast/broadcast/player_kill/get_one_by_id/{id}", request -> {
            request.user();
            Pk pk = pk(state, request.param("id"));
            Map<String, Object> json = pkIds(pk);
            json.put("initiator_total_earning", earning(store, pk, true));
            json.put("challenger_total_earning", earning(store, pk, false));
            json.put("created_at", pk.startedAt);
            json.put("updated_at", pk.updatedAt);
            json.put("initiator_broadcast", userIdJson(pk.initiator.userId));
            json.put("challenger_broadcast", userIdJson(pk.challenger.userId));
            json.put("challenge", pk.challenge);
            json.put("punishment", pk.punishment);
            json.put("duration", pk.duration);
            json.put("initiator", playerJson(store, pk.initiator.userId));
            json.put("challenger", playerJson(store, pk.challenger.userId));
            return data(json);
        });

        server.route("PUT", "api/broadcast/broadcast/player_kill/update/{id}", request -> {
            Store.User user = request.user();
            Pk pk = pk(state, request.param("id"));
            if (pk.initiator.userId != user.id && pk.challenger.userId != user.id) {
                throw new BackendServer.ApiError(403, "You are not in this PK.");
            }
            if (pk.status == PK_ENDED) {
                throw new BackendServer.ApiError(422, "PK already ended.");
            }
            endPk(store, pk);
            return status();
        });

        server.route("GET", "api/broadcast/broadcast/player_kill/getall", request -> {
            Store.User user = request.user();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Pk pk : battles(state, user, request.field("date_filter"))) {
                rows.add(cocJson(pk, user));
            }
            return request.page(rows, PAGE_SIZE);
        });

        server.route("GET", "api/broadcast/broadcast/player_kill/total-duration-and-earnings", request -> {
            Store.User user = request.user();
            long earnings = 0;
            long seconds = 0;
            for (Pk pk : battles(state, user, request.field("date_filter"))) {
                earnings += pk.initiator.userId == user.id ? pk.initiatorEarning : pk.challengerEarning;
                seconds += (pk.endMillis - pk.startMillis) / 1000;
            }
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("total_earnings", earnings);
            json.put("total_duration", String.valueOf(seconds));
            json.put("formatted_duration", clock(seconds));
            return data(json);
        });
    }

    /** Ends or blocks a live broadcast, keeping what it earned. */
    private static void stop(Store store, Broadcast broadcast, int status) {
        broadcast.gemsEarned = gems(store, broadcast);
        broadcast.status = status;
        broadcast.endMillis = System.currentTimeMillis();
        broadcast.endAt = now();
        broadcast.updatedAt = broadcast.endAt;
        broadcast.viewers.clear();
        broadcast.callMembers.clear();
    }

    private static void endPk(Store store, Pk pk) {
        pk.initiatorEarning = earning(store, pk, true);
        pk.challengerEarning = earning(store, pk, false);
        pk.status = PK_ENDED;
        pk.endMillis = System.currentTimeMillis();
        pk.endedAt = now();
        pk.updatedAt = pk.endedAt;
        if (pk.initiatorEarning != pk.challengerEarning) {
            pk.winnerUserId = pk.initiatorEarning > pk.challengerEarning ? pk.initiator.userId : pk.challenger.userId;
        }
        pk.initiator.activePk = null;
        pk.challenger.activePk = null;
    }

    private static void refuseUnlessLive(Broadcast broadcast) {
        if (broadcast.status == ENDED) {
            throw new BackendServer.ApiError(422, "Broadcast already END.");
        }
        if (broadcast.status == BLOCKED) {
            throw new BackendServer.ApiError(422, "Broadcast already BLOCK.");
        }
    }

    /** Whether a live list shows the broadcast to the user. */
    private static boolean listed(State state, Broadcast broadcast, Store.User user) {
        if (broadcast.status != LIVE) {
            return false;
        }
        if (broadcast.isVipRoom && broadcast.userId != user.id && !Integer.valueOf(user.id).equals(broadcast.vipUserId)) {
            return false;
        }
        return !state.blockedBroadcasters.getOrDefault(user.id, new HashSet<>()).contains(broadcast.userId);
    }

    private static long gems(Store store, Broadcast broadcast) {
        if (broadcast.status != LIVE) {
            return broadcast.gemsEarned;
        }
        return Math.max(0, gemsOf(store, broadcast.userId) - broadcast.gemsAtStart);
    }

    private static long earning(Store store, Pk pk, boolean initiator) {
        if (pk.status == PK_ENDED) {
            return initiator ? pk.initiatorEarning : pk.challengerEarning;
        }
        return initiator ? Math.max(0, gemsOf(store, pk.initiator.userId) - pk.initiatorGemsAtStart)
                : Math.max(0, gemsOf(store, pk.challenger.userId) - pk.challengerGemsAtStart);
    }

    private static long gemsOf(Store store, int userId) {
        Store.User user = store.users.get(userId);
        return user == null ? 0 : user.gems;
    }

    private static long seconds(Broadcast broadcast) {
        long end = broadcast.status == LIVE ? System.currentTimeMillis() : broadcast.endMillis;
        return (end - broadcast.startMillis) / 1000;
    }

    /** The caller's finished broadcasts started within the date filter, newest first. */
    private static List<Broadcast> history(State state, Store.User user, String dateFilter) {
        List<Broadcast> rows = new ArrayList<>();
        for (Broadcast broadcast : state.broadcasts.values()) {
            if (broadcast.userId == user.id && broadcast.status != LIVE && within(broadcast.startAt, dateFilter)) {
                rows.add(0, broadcast);
            }
        }
        return rows;
    }

    /** The caller's finished PKs started within the date filter, newest first. */
    private static List<Pk> battles(State state, Store.User user, String dateFilter) {
        List<Pk> rows = new ArrayList<>();
        for (Pk pk : state.pks.values()) {
            if ((pk.initiator.userId == user.id || pk.challenger.userId == user.id) && pk.status == PK_ENDED
                    && within(pk.startedAt, dateFilter)) {
                rows.add(0, pk);
            }
        }
        return rows;
    }

    /**
     * date_filter is "<start>-<end>", each date yyyy-MM-dd (the app's first range) or yyyy/MM/dd
     * (its date pickers'); anything else filters nothing.
     */
    private static boolean within(String dateTime, String dateFilter) {
        if (dateFilter == null || !dateFilter.matches("\\d{4}[-/]\\d{2}[-/]\\d{2}-\\d{4}[-/]\\d{2}[-/]\\d{2}")) {
            return true;
        }
        String day = dateTime.substring(0, 10);
        String range = dateFilter.replace('/', '-');
        return day.compareTo(range.substring(0, 10)) >= 0 && day.compareTo(range.substring(11)) <= 0;
    }

    private static Broadcast broadcast(State state, String id) {
        Broadcast broadcast = state.broadcasts.get(number(id));
        if (broadcast == null) {
            throw new BackendServer.ApiError(404, "No record found.");
        }
        return broadcast;
    }

    /** The coins of the seed-info setting with this slug. */
    private static int price(JsonObject info, String slug) {
        return number(InfoApi.bySlug(info.getAsJsonArray("settings"), slug, "Setting not found.")
                .getAsJsonObject("value").get("coin").getAsString());
    }

    private static Pk pk(State state, String id) {
        Pk pk = state.pks.get(number(id));
        if (pk == null) {
            throw new BackendServer.ApiError(404, "No record found.");
        }
        return pk;
    }

    /** The seed list's entry whose id the request names. */
    private static JsonObject entry(JsonObject seed, String list, BackendServer.Request request, String field) {
        int id = number(request.require(field));
        for (JsonElement element : seed.getAsJsonArray(list)) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) {
                return element.getAsJsonObject();
            }
        }
        throw new BackendServer.ApiError(422, "The selected " + field.replace('_', ' ') + " is invalid.");
    }

    private static Store.User byChumsOrId(Store store, int id) {
        for (Store.User user : store.users.values()) {
            if (Store.chumsId(user.id) == id) {
                return user;
            }
        }
        return store.user(id);
    }

    private static String signature(State state, int userId) {
        return state.signatures.computeIfAbsent(userId, id -> UUID.randomUUID().toString().replace("-", ""));
    }

    private static boolean flag(String value) {
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }

    private static int number(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new BackendServer.ApiError(422, value + " is not a number.");
        }
    }

    /** Seconds as H:mm:ss with at least two hour digits, e.g. "00:05:07". */
    private static String clock(long seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    // --- JSON

    private static Map<String, Object> status() {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", 200);
        return answer;
    }

    private static Map<String, Object> page(Store store, State state, List<Broadcast> broadcasts, BackendServer.Request request) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Broadcast broadcast : broadcasts) {
            rows.add(listJson(store, state, broadcast, request));
        }
        return request.page(rows, PAGE_SIZE);
    }

    private static Map<String, Object> playUrl(Broadcast broadcast, BackendServer.Request request) {
        String host = request.headers.getOrDefault("host", "127.0.0.1");
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("flv", "http://" + host + "/live/" + broadcast.roomNum + ".flv");
        json.put("hls", "http://" + host + "/live/" + broadcast.roomNum + ".m3u8");
        json.put("rtmp", "rtmp://" + host + "/live/" + broadcast.roomNum);
        return json;
    }

    /** The broadcast as its creator gets it (BroadcastInfo). */
    private static Map<String, Object> broadcastJson(Store store, State state, Broadcast broadcast, BackendServer.Request request) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", broadcast.id);
        json.put("is_advertisement", "0");
        json.put("room_num", broadcast.roomNum);
        json.put("title", broadcast.title);
        json.put("description", broadcast.description);
        json.put("duration", seconds(broadcast));
        json.put("identifier", Store.chumsId(broadcast.userId));
        json.put("signature", signature(state, broadcast.userId));
        json.put("is_private", broadcast.isPrivate);
        json.put("is_group_call", broadcast.isGroupCall);
        json.put("is_vip_room", broadcast.isVipRoom);
        json.put("is_player_kill", broadcast.isPlayerKill);
        json.put("is_party_call", broadcast.isPartyRoom);
        json.put("user_id", broadcast.userId);
        json.put("start_at", broadcast.startAt);
        json.put("push_url", playUrl(broadcast, request).get("rtmp"));
        json.put("play_url", playUrl(broadcast, request));
        json.put("total_gem", gems(store, broadcast));
        json.put("formatted_duration", clock(seconds(broadcast)));
        json.put("broadcast_player_kill_id", broadcast.activePk == null ? null : broadcast.activePk.id);
        json.put("status", broadcast.status);
        json.put("updated_at", broadcast.updatedAt);
        json.put("created_at", broadcast.startAt);
        return json;
    }

    /** A live-list entry with its broadcaster (StarsListInfo). */
    private static Map<String, Object> listJson(Store store, State state, Broadcast broadcast, BackendServer.Request request) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", broadcast.id);
        json.put("user_id", broadcast.userId);
        json.put("room_num", broadcast.roomNum);
        json.put("title", broadcast.title);
        json.put("description", broadcast.description);
        json.put("duration", seconds(broadcast));
        json.put("identifier", String.valueOf(Store.chumsId(broadcast.userId)));
        json.put("signature", signature(state, broadcast.userId));
        json.put("push_url", playUrl(broadcast, request).get("rtmp"));
        json.put("play_url", playUrl(broadcast, request));
        json.put("start_at", broadcast.startAt);
        json.put("end_at", broadcast.endAt);
        json.put("is_private", broadcast.isPrivate ? 1 : 0);
        json.put("is_group_call", broadcast.isGroupCall ? 1 : 0);
        json.put("is_vip_room", broadcast.isVipRoom ? 1 : 0);
        json.put("is_player_kill", broadcast.isPlayerKill ? 1 : 0);
        json.put("is_party_room", broadcast.isPartyRoom ? 1 : 0);
        json.put("status", broadcast.status);
        json.put("created_at", broadcast.startAt);
        json.put("updated_at", broadcast.updatedAt);
        json.put("is_advertisement", "0");
        json.put("formatted_duration", clock(seconds(broadcast)));
        Store.User user = store.users.get(broadcast.userId);
        json.put("user", user == null ? null : store.userJson(user));
        Map<String, Object> summary = new LinkedHashMap<>();
        summary.put("broadcast_id", broadcast.id);
        summary.put("total_view", broadcast.everViewed.size());
        summary.put("total_experience", gems(store, broadcast));
        json.put("broadcast_summary", summary);
        json.put("active_broadcast_player_kill_id", broadcast.activePk == null ? null : broadcast.activePk.id);
        return json;
    }

    /** A PK side's player (CocPlayerInfo). */
    private static Map<String, Object> playerJson(Store store, int userId) {
        Store.User user = store.users.get(userId);
        if (user == null) {
            return null;
        }
        Map<String, Object> json = store.userJson(user);
        json.put("given_coins", user.exp);
        return json;
    }

    private static Map<String, Object> userIdJson(int userId) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("user_id", userId);
        return json;
    }

    private static Map<String, Object> pkIds(Pk pk) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", pk.id);
        json.put("initiator_broadcast_id", pk.initiator.id);
        json.put("challenger_broadcast_id", pk.challenger.id);
        json.put("challenge_id", pk.challenge.get("id").getAsInt());
        json.put("punishment_id", pk.punishment.get("id").getAsInt());
        json.put("duration_id", pk.duration.get("id").getAsInt());
        return json;
    }

    /** A finished PK as the caller's history shows it (CocHistory). */
    private static Map<String, Object> cocJson(Pk pk, Store.User user) {
        Map<String, Object> json = pkIds(pk);
        json.put("initiator_user_id", pk.initiator.userId);
        json.put("challenger_user_id", pk.challenger.userId);
        json.put("started_at", pk.startedAt);
        json.put("ended_at", pk.endedAt);
        json.put("initiator_total_earning", pk.initiatorEarning);
        json.put("challenger_total_earning", pk.challengerEarning);
        json.put("winner_user_id", pk.winnerUserId);
        json.put("status", pk.status);
        json.put("created_at", pk.startedAt);
        json.put("updated_at", pk.updatedAt);
        json.put("status_description", "Ended");
        json.put("result", pk.winnerUserId == null ? "TIE" : pk.winnerUserId == user.id ? "WIN" : "LOSE");
        json.put("initiator_broadcast", userIdJson(pk.initiator.userId));
        json.put("challenger_broadcast", userIdJson(pk.challenger.userId));
        json.put("challenge", pk.challenge);
        json.put("punishment", pk.punishment);
        json.put("duration", pk.duration);
        return json;
    }
}
