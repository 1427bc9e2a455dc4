/*
 * Part of the backend stand-in (see BackendServer): the clan calls of the app's REST backend
 * (ApiType CLAN, base api/clan/). Clans, their memberships (join requests, members, the head and
 * the admins) and their featured members live in memory per server; users come from Store.users.
 *
 * A membership is one record per user and clan: role "1" is the head, "2" an admin, "0" a plain
 * member; status "0" is a request still to be approved, "1" an approved member (the membership
 * status list says "Pending" and "Approved"). A creator's clan is open at once with the creator as
 * head. A clan's gems are its members' gems; the ranking orders clans by what their members
 * received in its period, as the other rankings do. The prefix of a member's clan goes into
 * Store.userJson, the clan with the member's role into the profile (Store.clan).
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static backend.BackendServer.data;
import static backend.BackendServer.message;
import static backend.Store.now;

public class ClanApi {

    private static final int PER_PAGE = 15;
    private static final String HEAD = "1";
    private static final String ADMIN = "2";
    private static final String MEMBER = "0";
    private static final String PENDING = "0";
    private static final String APPROVED = "1";
    private static final String ACTIVE = "1";

    static class Clan {
        int id;
        String name;
        String slug;
        String prefix;
        String imageKey;
        String imageUrl;
        String status = ACTIVE;
        /** The month ("yyyy-MM") the head last changed hands by head/change, or null. */
        String headChangedIn;
        String createdAt;
        String updatedAt;
    }

    /** One user's membership of one clan, or request to join it. */
    static class Member {
        int id;
        int clanId;
        int userId;
        String role = MEMBER;
        String status = PENDING;
    }

    static class Featured {
        int id;
        int clanId;
        int userId;
    }

    /** The clan state of one server. */
    private static class Clans {
        final Map<Integer, Clan> clans = new LinkedHashMap<>();
        final List<Member> members = new ArrayList<>();
        final List<Featured> featured = new ArrayList<>();
        int nextClanId = 1;
        int nextMemberId = 1;
        int nextFeaturedId = 1;
        int images;
    }

    static void register(BackendServer server) {
        Store store = server.store;
        Clans state = new Clans();
        store.clanPrefix = user -> {
            Member m = approved(state, user.id);
            return m == null ? null : state.clans.get(m.clanId).prefix;
        };
        store.clan = user -> {
            Member m = approved(state, user.id);
            if (m == null) {
                return null;
            }
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("name", state.clans.get(m.clanId).name);
            json.put("prefix", state.clans.get(m.clanId).prefix);
            json.put("role_name", HEAD.equals(m.role) ? "Head" : ADMIN.equals(m.role) ? "Admin" : "Member");
            return json;
        };

        server.route("POST", "api/clan/create", request -> {
            Store.User me = request.user();
            String name = request.require("name").trim();
            String prefix = request.require("prefix").trim();
            if (approved(state, me.id) != null) {
                throw new BackendServer.ApiError(422, "You already have a clan. You are not allowed to have multiple clans at one time.");
            }
            if (taken(state, name, prefix, 0)) {
                return message("Clan already exists.");
            }
            Clan clan = new Clan();
            clan.id = state.nextClanId++;
            clan.name = name;
            clan.slug = slug(name);
            clan.prefix = prefix;
            clan.createdAt = now();
            clan.updatedAt = clan.createdAt;
            setImage(state, request, clan, request.field("image"));
            state.clans.put(clan.id, clan);
            state.members.removeIf(m -> m.userId == me.id);
            Member head = addMember(state, clan.id, me.id);
            head.role = HEAD;
            head.status = APPROVED;
            return message("Clan created successfully.");
        });

        // The app sends the id as the JSON text {"id":N} in the path.
        server.route("PUT", "api/clan/update/{id}", request -> {
            Store.User me = request.user();
            Clan clan = clan(state, idOf(request.param("id")));
            manager(state, clan, me);
            String name = request.field("name") == null ? clan.name : request.field("name").trim();
            String prefix = request.field("prefix") == null ? clan.prefix : request.field("prefix").trim();
            if (taken(state, name, prefix, clan.id)) {
                return message("Clan already exists.");
            }
            clan.name = name;
            clan.slug = slug(name);
            clan.prefix = prefix;
            clan.updatedAt = now();
            return message("Clan updated successfully.");
        });

        server.route("POST", "api/clan/image/update/{id}", request -> {
            Store.User me = request.user();
            Clan clan = clan(state, number(request.param("id"), "id"));
            manager(state, clan, me);
            setImage(state, request, clan, request.require("image"));
            clan.updatedAt = now();
            return message("Clan image updated successfully.");
        });

        server.route("GET", "api/clan/getone_by_id/{id}", request -> {
            request.user();
            return data(details(state, store, clan(state, number(request.param("id"), "id"))));
        });

        server.route("GET", "api/clan/getall", request -> {
            request.user();
            String status = request.field("status");
            List<Object> list = new ArrayList<>();
            for (Clan clan : state.clans.values()) {
                if (status == null || status.equals(clan.status)) {
                    list.add(info(state, store, clan));
                }
            }
            return request.page(list, PER_PAGE);
        });

        // Like the other rankings, by the gems the members received in the period (Store.ledger).
        server.route("GET", "api/clan/getallbyranking", request -> {
            request.user();
            long from = InfoApi.since(request.field("period") == null ? 4 : number(request.field("period"), "period"));
            Map<Clan, Long> sums = new LinkedHashMap<>();
            for (Store.Payment payment : store.ledger) {
                Member m = approved(state, payment.to);
                if (payment.time >= from && m != null && ACTIVE.equals(state.clans.get(m.clanId).status)) {
                    sums.merge(state.clans.get(m.clanId), payment.coins, Long::sum);
                }
            }
            List<Clan> ranked = new ArrayList<>(sums.keySet());
            ranked.sort((a, b) -> Long.compare(sums.get(b), sums.get(a)));
            List<Object> list = new ArrayList<>();
            for (Clan clan : ranked) {
                Map<String, Object> json = info(state, store, clan);
                json.put("total_gem", sums.get(clan));
                list.add(json);
            }
            return data(list);
        });

        server.route("GET", "api/clan/search", request -> {
            request.user();
            String term = request.field("name_or_prefix");
            term = term == null ? "" : term.trim().toLowerCase(Locale.ROOT);
            List<Object> list = new ArrayList<>();
            for (Clan clan : state.clans.values()) {
                if (ACTIVE.equals(clan.status) && (clan.name.toLowerCase(Locale.ROOT).contains(term)
                        || clan.prefix.toLowerCase(Locale.ROOT).contains(term))) {
                    Map<String, Object> json = new LinkedHashMap<>();
                    json.put("id", clan.id);
                    json.put("name", clan.name);
                    json.put("total_member", memberCount(state, clan.id));
                    json.put("clan_image_url", clan.imageUrl);
                    list.add(json);
                }
            }
            return data(list);
        });

        server.route("GET", "api/clan/getmyclan", request -> {
            Member mine = mine(state, request.user().id);
            Clan clan = state.clans.get(mine.clanId);
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("id", clan.id);
            json.put("name", clan.name);
            json.put("prefix", clan.prefix);
            json.put("total_member", memberCount(state, clan.id));
            json.put("clan_leader", admins(state, store, clan.id));
            json.put("clan_feature_chummies", featured(state, store, clan.id));
            return data(json);
        });

        server.route("GET", "api/clan/getmyclan/user/{id}", request -> {
            request.user();
            Clan clan = clan(state, number(request.param("id"), "id"));
            List<Object> list = new ArrayList<>();
            // The head first, then the admins, then the other members, each in joining order.
            for (String role : new String[]{HEAD, ADMIN, MEMBER}) {
                for (Member m : state.members) {
                    if (m.clanId == clan.id && APPROVED.equals(m.status) && role.equals(m.role)
                            && store.users.containsKey(m.userId)) {
                        list.add(member(store, m));
                    }
                }
            }
            return request.page(list, PER_PAGE);
        });

        // Searched by name with ?name=, by user id (or chums id) with ?user_id=.
        server.route("GET", "api/clan/{id}/member/search", request -> {
            request.user();
            Clan clan = clan(state, number(request.param("id"), "id"));
            String name = request.field("name");
            String userId = request.field("user_id");
            List<Object> list = new ArrayList<>();
            for (Member m : state.members) {
                Store.User u = store.users.get(m.userId);
                if (m.clanId != clan.id || u == null) {
                    continue;
                }
                boolean hit = name != null
                        ? u.name != null && u.name.toLowerCase(Locale.ROOT).contains(name.trim().toLowerCase(Locale.ROOT))
                        : userId != null && (userId.trim().equals(String.valueOf(u.id))
                        || userId.trim().equals(String.valueOf(Store.chumsId(u.id))));
                if (hit) {
                    Map<String, Object> json = new LinkedHashMap<>();
                    json.put("status", m.status);
                    json.put("user", store.userJson(u));
                    list.add(json);
                }
            }
            return data(list);
        });

        server.route("GET", "api/clan/user/pending/{id}", request -> {
            Store.User me = request.user();
            Clan clan = clan(state, number(request.param("id"), "id"));
            manager(state, clan, me);
            List<Object> list = new ArrayList<>();
            for (Member m : state.members) {
                if (m.clanId == clan.id && PENDING.equals(m.status) && store.users.containsKey(m.userId)) {
                    list.add(member(store, m));
                }
            }
            return data(list);
        });

        // The clan's id is in the body and in the path.
        server.route("DELETE", "api/clan/delete/{id}", request -> {
            Store.User me = request.user();
            String id = request.field("id");
            Clan clan = clan(state, number(id != null ? id : request.param("id"), "id"));
            if (!HEAD.equals(role(state, clan.id, me.id))) {
                throw new BackendServer.ApiError(403, "Only the clan head can delete the clan.");
            }
            deleteClan(state, clan.id);
            return message("Clan deleted successfully.");
        });

        server.route("DELETE", "api/clan/removeuser/{id}", request -> {
            Store.User me = request.user();
            Clan clan = clan(state, number(request.param("id"), "id"));
            manager(state, clan, me);
            int userId = number(request.require("user_id"), "user_id");
            Member m = find(state, clan.id, userId);
            if (m == null || !APPROVED.equals(m.status)) {
                throw new BackendServer.ApiError(404, "Not found");
            }
            if (HEAD.equals(m.role)) {
                throw new BackendServer.ApiError(422, "The clan head cannot be removed.");
            }
            removeMember(state, m);
            return message("User removed from the clan successfully.");
        });

        server.route("POST", "api/clan/join", request -> {
            Store.User me = request.user();
            Clan clan = clan(state, number(request.require("clan_id"), "clan_id"));
            Member mine = approved(state, me.id);
            if (mine != null) {
                throw new BackendServer.ApiError(422, mine.clanId == clan.id
                        ? "You are already member of this clan."
                        : "You already have a clan. You are not allowed to have multiple clans at one time.");
            }
            if (find(state, clan.id, me.id) != null) {
                throw new BackendServer.ApiError(422, "Your previous request to join this clan is still to be approved.");
            }
            addMember(state, clan.id, me.id);
            return message("Your request to join the clan has been sent.");
        });

        server.route("DELETE", "api/clan/join/cancel/{id}", request -> {
            Store.User me = request.user();
            int id = number(request.param("id"), "id");
            Member pending = null;
            for (Member m : state.members) {
                if (m.id == id && m.userId == me.id && PENDING.equals(m.status)) {
                    pending = m;
                }
            }
            if (pending == null) {
                throw new BackendServer.ApiError(404, "Clan membership request not found.");
            }
            state.members.remove(pending);
            return message("Your request to join the clan has been cancelled.");
        });

        server.route("POST", "api/clan/user/approve", request -> {
            Store.User me = request.user();
            Clan clan = clan(state, number(request.require("clan_id"), "clan_id"));
            manager(state, clan, me);
            Member m = find(state, clan.id, number(request.require("user_id"), "user_id"));
            if (m == null || !PENDING.equals(m.status)) {
                throw new BackendServer.ApiError(404, "Not found");
            }
            if (approved(state, m.userId) != null) {
                throw new BackendServer.ApiError(422, "User already have a clan. User may only have one clan at a time.");
            }
            m.status = APPROVED;
            // Approved here, the user's requests to other clans lapse.
            state.members.removeIf(o -> o.userId == m.userId && o != m);
            return message("The user has joined the clan.");
        });

        server.route("DELETE", "api/clan/user/reject/{id}", request -> {
            Store.User me = request.user();
            int id = number(request.param("id"), "id");
            Member m = null;
            for (Member o : state.members) {
                if (o.id == id && PENDING.equals(o.status)) {
                    m = o;
                }
            }
            if (m == null) {
                throw new BackendServer.ApiError(404, "Not found");
            }
            manager(state, state.clans.get(m.clanId), me);
            state.members.remove(m);
            return message("The request to join the clan has been rejected.");
        });

        // Leaves the clan, or withdraws the request to join it. A leaving head hands the clan to
        // the first admin, else to the first member; a clan left empty is gone.
        server.route("POST", "api/clan/user/leave/{id}", request -> {
            Store.User me = request.user();
            Clan clan = clan(state, number(request.param("id"), "id"));
            Member m = find(state, clan.id, me.id);
            if (m == null) {
                throw new BackendServer.ApiError(404, "No record found.");
            }
            removeMember(state, m);
            if (HEAD.equals(m.role)) {
                Member next = null;
                for (Member o : state.members) {
                    if (o.clanId == clan.id && APPROVED.equals(o.status)
                            && (next == null || (ADMIN.equals(o.role) && !ADMIN.equals(next.role)))) {
                        next = o;
                    }
                }
                if (next == null) {
                    deleteClan(state, clan.id);
                } else {
                    next.role = HEAD;
                }
            }
            return message("You have left the clan.");
        });

        server.route("POST", "api/clan/head/change", request -> {
            Store.User me = request.user();
            Clan clan = clan(state, number(request.require("clan_id"), "clan_id"));
            Member head = find(state, clan.id, me.id);
            if (head == null || !HEAD.equals(head.role)) {
                throw new BackendServer.ApiError(403, "Only the clan head can change the clan head.");
            }
            Member m = find(state, clan.id, number(request.require("user_id"), "user_id"));
            if (m == null || !APPROVED.equals(m.status)) {
                throw new BackendServer.ApiError(404, "Not found");
            }
            String month = new SimpleDateFormat("yyyy-MM", Locale.US).format(new Date());
            if (month.equals(clan.headChangedIn)) {
                throw new BackendServer.ApiError(422, "You can only change the clan head once in calendar month");
            }
            if (m != head) {
                head.role = MEMBER;
                m.role = HEAD;
                clan.headChangedIn = month;
                clan.updatedAt = now();
            }
            return message("The clan head has been changed.");
        });

        server.route("POST", "api/clan/admin/add", request -> {
            Store.User me = request.user();
            Clan clan = clan(state, number(request.require("clan_id"), "clan_id"));
            manager(state, clan, me);
            Member m = findShown(state, clan.id, number(request.require("user_id"), "user_id"));
            if (m == null || !APPROVED.equals(m.status)) {
                throw new BackendServer.ApiError(404, "Not found");
            }
            if (HEAD.equals(m.role)) {
                throw new BackendServer.ApiError(422, "The clan head cannot be an admin.");
            }
            m.role = ADMIN;
            return message("The user is now a clan admin.");
        });

        // By the admin's membership id: a manager removes an admin, or an admin resigns.
        server.route("DELETE", "api/clan/admin/delete/{id}", request -> {
            Store.User me = request.user();
            int id = number(request.param("id"), "id");
            Member m = null;
            for (Member o : state.members) {
                if (o.id == id) {
                    m = o;
                }
            }
            if (m == null) {
                throw new BackendServer.ApiError(404, "Not found");
            }
            if (!ADMIN.equals(m.role)) {
                throw new BackendServer.ApiError(422, "This user is not a clan admin");
            }
            if (m.userId != me.id) {
                manager(state, state.clans.get(m.clanId), me);
            }
            m.role = MEMBER;
            return data(deleted(m.id, m.userId));
        });

        server.route("POST", "api/clan/featured/chummy/add", request -> {
            Store.User me = request.user();
            Clan clan = clan(state, number(request.require("clan_id"), "clan_id"));
            manager(state, clan, me);
            Member m = findShown(state, clan.id, number(request.require("user_id"), "user_id"));
            if (m == null || !APPROVED.equals(m.status)) {
                throw new BackendServer.ApiError(404, "Not found");
            }
            for (Featured f : state.featured) {
                if (f.clanId == clan.id && f.userId == m.userId) {
                    throw new BackendServer.ApiError(422, "This user is already a featured chummy.");
                }
            }
            Featured f = new Featured();
            f.id = state.nextFeaturedId++;
            f.clanId = clan.id;
            f.userId = m.userId;
            state.featured.add(f);
            return message("The user is now a featured chummy.");
        });

        // By the featured entry's id: a manager removes it, or the featured member steps down.
        server.route("DELETE", "api/clan/featured/chummy/delete/{id}", request -> {
            Store.User me = request.user();
            int id = number(request.param("id"), "id");
            Featured f = null;
            for (Featured o : state.featured) {
                if (o.id == id) {
                    f = o;
                }
            }
            if (f == null) {
                throw new BackendServer.ApiError(404, "Not found");
            }
            if (f.userId != me.id) {
                manager(state, state.clans.get(f.clanId), me);
            }
            state.featured.remove(f);
            return data(deleted(f.id, f.userId));
        });

        // The approved membership, else the latest request to join.
        server.route("GET", "api/clan/user/role", request -> {
            Store.User me = request.user();
            Member m = approved(state, me.id);
            if (m == null) {
                for (Member o : state.members) {
                    if (o.userId == me.id) {
                        m = o;
                    }
                }
            }
            if (m == null) {
                throw new BackendServer.ApiError(404, "No record found.");
            }
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("clan_id", m.clanId);
            json.put("role", m.role);
            json.put("status", m.status);
            return data(json);
        });

        server.route("GET", "api/clan/user/membership/request/status", request -> {
            Store.User me = request.user();
            List<Object> list = new ArrayList<>();
            for (Member m : state.members) {
                if (m.userId == me.id) {
                    Map<String, Object> json = new LinkedHashMap<>();
                    json.put("id", m.id);
                    json.put("clan_id", m.clanId);
                    json.put("status", APPROVED.equals(m.status) ? "Approved" : "Pending");
                    list.add(json);
                }
            }
            return data(list);
        });
    }

    private static Clan clan(Clans state, int id) {
        Clan clan = state.clans.get(id);
        if (clan == null) {
            throw new BackendServer.ApiError(404, "No record found.");
        }
        return clan;
    }

    /** The id of a path value that is a number or the JSON text {"id":N}. */
    private static int idOf(String value) {
        if (value != null && value.trim().startsWith("{")) {
            try {
                JsonElement id = JsonParser.parseString(value).getAsJsonObject().get("id");
                if (id != null && !id.isJsonNull()) {
                    return number(id.getAsString(), "id");
                }
            } catch (RuntimeException e) {
                // not JSON after all: read as a number below
            }
        }
        return number(value, "id");
    }

    private static boolean taken(Clans state, String name, String prefix, int except) {
        for (Clan clan : state.clans.values()) {
            if (clan.id != except && (clan.name.equalsIgnoreCase(name) || clan.prefix.equalsIgnoreCase(prefix))) {
                return true;
            }
        }
        return false;
    }

    /** A picture sent as data is kept under a new address; an address already handed out stays. */
    private static void setImage(Clans state, BackendServer.Request request, Clan clan, String image) {
        if (image == null || image.isEmpty()) {
            return;
        }
        if (image.startsWith("http://") || image.startsWith("https://")) {
            clan.imageUrl = image;
            return;
        }
        state.images++;
        clan.imageKey = "clans/" + clan.id + "-" + state.images + ".jpg";
        clan.imageUrl = "http://" + request.headers.get("host") + "/storage/" + clan.imageKey;
    }

    private static Member addMember(Clans state, int clanId, int userId) {
        Member m = new Member();
        m.id = state.nextMemberId++;
        m.clanId = clanId;
        m.userId = userId;
        state.members.add(m);
        return m;
    }

    private static void removeMember(Clans state, Member m) {
        state.members.remove(m);
        state.featured.removeIf(f -> f.clanId == m.clanId && f.userId == m.userId);
    }

    private static void deleteClan(Clans state, int clanId) {
        state.clans.remove(clanId);
        state.members.removeIf(m -> m.clanId == clanId);
        state.featured.removeIf(f -> f.clanId == clanId);
    }

    private static Member find(Clans state, int clanId, int userId) {
        for (Member m : state.members) {
            if (m.clanId == clanId && m.userId == userId) {
                return m;
            }
        }
        return null;
    }

    /** By the user's id or, as the member search takes it, the chums id the app shows. */
    private static Member findShown(Clans state, int clanId, int id) {
        for (Member m : state.members) {
            if (m.clanId == clanId && (m.userId == id || Store.chumsId(m.userId) == id)) {
                return m;
            }
        }
        return null;
    }

    /** The user's approved membership, or null. */
    private static Member approved(Clans state, int userId) {
        for (Member m : state.members) {
            if (m.userId == userId && APPROVED.equals(m.status)) {
                return m;
            }
        }
        return null;
    }

    /** The user's approved membership; refused as the app expects when there is none. */
    private static Member mine(Clans state, int userId) {
        Member m = approved(state, userId);
        if (m != null) {
            return m;
        }
        for (Member o : state.members) {
            if (o.userId == userId) {
                throw new BackendServer.ApiError(404, "No approved clan membership yet.");
            }
        }
        throw new BackendServer.ApiError(404, "No record found.");
    }

    private static String role(Clans state, int clanId, int userId) {
        Member m = find(state, clanId, userId);
        return m == null || !APPROVED.equals(m.status) ? null : m.role;
    }

    /** Refuses the call unless the user is the clan's head or one of its admins. */
    private static void manager(Clans state, Clan clan, Store.User user) {
        String role = clan == null ? null : role(state, clan.id, user.id);
        if (!HEAD.equals(role) && !ADMIN.equals(role)) {
            throw new BackendServer.ApiError(403, "Only the clan head and admins can do this.");
        }
    }

    private static int memberCount(Clans state, int clanId) {
        int count = 0;
        for (Member m : state.members) {
            if (m.clanId == clanId && APPROVED.equals(m.status)) {
                count++;
            }
        }
        return count;
    }

    private static long gems(Clans state, Store store, int clanId) {
        long gems = 0;
        for (Member m : state.members) {
            Store.User u = store.users.get(m.userId);
            if (m.clanId == clanId && APPROVED.equals(m.status) && u != null) {
                gems += u.gems;
            }
        }
        return gems;
    }

    /** A clan as the list and the ranking show it. */
    private static Map<String, Object> info(Clans state, Store store, Clan clan) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", clan.id);
        json.put("name", clan.name);
        json.put("total_member", memberCount(state, clan.id));
        json.put("total_gem", gems(state, store, clan.id));
        json.put("clan_image_url", clan.imageUrl);
        return json;
    }

    private static Map<String, Object> details(Clans state, Store store, Clan clan) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", clan.id);
        json.put("name", clan.name);
        json.put("slug", clan.slug);
        json.put("prefix", clan.prefix);
        json.put("total_member", memberCount(state, clan.id));
        json.put("image_key", clan.imageKey);
        json.put("status", clan.status);
        json.put("created_at", clan.createdAt);
        json.put("updated_at", clan.updatedAt);
        json.put("deleted_at", null);
        json.put("clan_image_url", clan.imageUrl);
        Map<String, Object> head = null;
        for (Member m : state.members) {
            Store.User u = store.users.get(m.userId);
            if (m.clanId == clan.id && HEAD.equals(m.role) && u != null) {
                head = new LinkedHashMap<>();
                head.put("user_id", u.id);
                head.put("user", store.userJson(u));
            }
        }
        json.put("clan_head", head);
        json.put("clan_admins", admins(state, store, clan.id));
        json.put("clan_feature_chummies", featured(state, store, clan.id));
        return json;
    }

    private static List<Object> admins(Clans state, Store store, int clanId) {
        List<Object> list = new ArrayList<>();
        for (Member m : state.members) {
            if (m.clanId == clanId && APPROVED.equals(m.status) && ADMIN.equals(m.role)
                    && store.users.containsKey(m.userId)) {
                list.add(member(store, m));
            }
        }
        return list;
    }

    private static List<Object> featured(Clans state, Store store, int clanId) {
        List<Object> list = new ArrayList<>();
        for (Featured f : state.featured) {
            Store.User u = store.users.get(f.userId);
            if (f.clanId == clanId && u != null) {
                Map<String, Object> json = new LinkedHashMap<>();
                json.put("id", f.id);
                json.put("user_id", f.userId);
                json.put("user", store.userJson(u));
                list.add(json);
            }
        }
        return list;
    }

    /** A membership record with its user. */
    private static Map<String, Object> member(Store store, Member m) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", m.id);
        json.put("clan_id", m.clanId);
        json.put("user_id", m.userId);
        json.put("role", m.role);
        json.put("status", m.status);
        json.put("user", store.userJson(store.users.get(m.userId)));
        return json;
    }

    private static Map<String, Object> deleted(int id, int userId) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", id);
        json.put("user_id", userId);
        return json;
    }

    private static String slug(String name) {
        return name.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");
    }

    private static int number(String value, String name) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            throw new BackendServer.ApiError(422, "The " + name + " must be a number.");
        }
    }
}
