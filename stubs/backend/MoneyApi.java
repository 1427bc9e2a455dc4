/*
 * Part of the backend stand-in (see BackendServer): the money services that the app reaches with
 * ApiType WALLET, TOPUP, GIFT, STICKER, STICKER_CATEGORY, VIP_PACKAGE, SUBSCRIPTION and
 * ADVERTISEMENT. Coins and gems live on Store.User, and gifts and stickers are paid through
 * Store.pay (a sticker to the broadcaster of its broadcast, Store.broadcastOwners); gifts,
 * stickers, top-up options, VIP packages, subscription options and
 * advertisements come from seed-money.json. No store purchase can be verified here, so a purchase
 * started through the store stays a pending order and credits nothing.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static backend.BackendServer.data;

public class MoneyApi {

    private static final int PAGE_SIZE = 10;
    /** Client picks one of these for ApiType STICKER and STICKER_CATEGORY; both serve every sticker call. */
    private static final String[] STICKER_BASES = {"api/sticker/", "api/sticker_category/"};

    /** A purchase started through the store (a top-up or a subscription paid outside coins). */
    static class Order {
        String refNo;
        int userId;
        String kind;
        Integer subscriptionOptionId;
        Integer type;
        String status = "pending";
        String createdAt;
        JsonObject lastCallback;
    }

    /** A user's VIP subscription. */
    static class Subscription {
        int optionId;
        Date endAt;
        String createdAt;
    }

    /** The state of one server instance. */
    static class State {
        final JsonObject seed;
        final Map<String, Order> orders = new LinkedHashMap<>();
        final Map<Integer, Subscription> subscriptions = new HashMap<>();
        final List<Map<String, Object>> referrals = new ArrayList<>();
        /** "userId:adId:date" of each advertisement reward paid. */
        final Set<String> adClaims = new HashSet<>();
        int nextOrder = 1;

        State(JsonObject seed) {
            this.seed = seed;
        }

        JsonArray list(String name) {
            return seed.getAsJsonArray(name);
        }

        JsonObject find(String name, int id, String idKey) {
            for (JsonElement element : list(name)) {
                JsonObject item = element.getAsJsonObject();
                if (item.get(idKey).getAsInt() == id) {
                    return item;
                }
            }
            return null;
        }

        JsonObject find(String name, int id) {
            return find(name, id, "id");
        }

        String paymentSlug(int paymentMethodId) {
            JsonObject method = find("payment_methods", paymentMethodId);
            return method == null ? null : method.get("slug").getAsString();
        }

        Order newOrder(Store.User user, String kind, String prefix) {
            Order order = new Order();
            order.refNo = prefix + String.format(Locale.US, "%06d", nextOrder++);
            order.userId = user.id;
            order.kind = kind;
            order.createdAt = format(new Date());
            orders.put(order.refNo, order);
            return order;
        }
    }

    static void register(BackendServer server) {
        State state = new State(server.store.seed("money"));

        // Wallet
        server.route("GET", "api/wallet/getall", request -> {
            List<Object> wallets = new ArrayList<>();
            wallets.add(wallet(request.user()));
            return data(wallets);
        });
        server.route("GET", "api/wallet/getone_by_user_id", request -> data(wallet(request.user())));

        // Top-up
        server.route("GET", "api/topup/gettopupoptions/{payment_method_id}", request -> {
            request.user();
            int methodId = pathInt(request, "payment_method_id");
            String slug = state.paymentSlug(methodId);
            List<JsonObject> options = new ArrayList<>();
            for (JsonElement element : state.list("topup_options")) {
                JsonObject option = element.getAsJsonObject();
                if (option.get("payment_method_id").getAsInt() == methodId) {
                    JsonObject out = pick(option, "product_id", "coin_price", "bonus_gem");
                    JsonObject google = null;
                    if ("googlepay".equals(slug)) {
                        google = new JsonObject();
                        google.add("topup_option_id", option.get("topup_option_id"));
                    }
                    out.add("topup_google_option", google);
                    options.add(out);
                }
            }
            return request.page(options, PAGE_SIZE);
        });
        server.route("POST", "api/topup/googleplay/initiate", request -> {
            Order order = state.newOrder(request.user(), "topup", "TU");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("developer_payload", developerPayload(order));
            return data(data);
        });
        server.route("POST", "api/topup/googleplay/callback", request -> {
            Store.User user = request.user();
            String purchaseData = request.require("inapp_purchase_data");
            String refNo = null;
            try {
                JsonElement payload = JsonParser.parseString(purchaseData).getAsJsonObject().get("developerPayload");
                if (payload != null && payload.isJsonPrimitive()) {
                    payload = JsonParser.parseString(payload.getAsString());
                }
                if (payload != null && payload.isJsonObject() && payload.getAsJsonObject().has("ref_no")) {
                    refNo = payload.getAsJsonObject().get("ref_no").getAsString();
                }
            } catch (RuntimeException e) {
                throw new BackendServer.ApiError(422, "inapp_purchase_data is not a purchase.");
            }
            Order order = refNo == null ? null : state.orders.get(refNo);
            if (order == null || order.userId != user.id) {
                throw new BackendServer.ApiError(404, "Order not found.");
            }
            order.lastCallback = request.body;
            throw new BackendServer.ApiError(422, "The purchase could not be verified, so order " + order.refNo + " stays " + order.status + ".");
        });
        server.route("POST", "api/topup/referral", request -> {
            Store.User user = request.user();
            Map<String, Object> referral = new LinkedHashMap<>();
            referral.put("user_id", user.id);
            referral.put("broadcast_id", intField(request, "broadcast_id"));
            referral.put("broadcaster_user_id", intField(request, "broadcaster_user_id"));
            referral.put("topup_option_id", intField(request, "topup_option_id"));
            referral.put("bonus_gem", intField(request, "bonus_gem"));
            // The bonus belongs to a top-up, which stays unpaid here, so nothing is credited.
            referral.put("status", "pending");
            state.referrals.add(referral);
            return data(referral);
        });

        // Gifts
        server.route("GET", "api/gift/getall", request -> {
            List<JsonObject> gifts = new ArrayList<>();
            for (JsonElement element : state.list("gifts")) {
                gifts.add(gift(state, element.getAsJsonObject()));
            }
            return data(gifts);
        });
        server.route("GET", "api/gift/category/getall", request -> {
            request.user();
            List<JsonObject> categories = new ArrayList<>();
            for (JsonElement element : state.list("gift_categories")) {
                categories.add(pick(element.getAsJsonObject(), "id", "name"));
            }
            return data(categories);
        });
        server.route("GET", "api/gift/getone_by_id/{id}", request -> {
            request.user();
            return data(gift(state, giftById(state, pathInt(request, "id"))));
        });
        server.route("GET", "api/gift/getall_by_category_id/{category_id}", request -> {
            request.user();
            int categoryId = pathInt(request, "category_id");
            if (state.find("gift_categories", categoryId) == null) {
                throw new BackendServer.ApiError(404, "Gift category not found.");
            }
            List<JsonObject> gifts = new ArrayList<>();
            for (JsonElement element : state.list("gifts")) {
                if (element.getAsJsonObject().get("gift_category_id").getAsInt() == categoryId) {
                    gifts.add(gift(state, element.getAsJsonObject()));
                }
            }
            return data(gifts);
        });
        server.route("POST", "api/gift/send", request -> {
            Store.User sender = request.user();
            intField(request, "broadcast_id");
            Store.User broadcaster = server.store.user(intField(request, "broadcaster_user_id"));
            JsonObject gift = giftById(state, intField(request, "gift_id"));
            server.store.pay(sender, broadcaster, coins(gift.get("coin_price")));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("gift_id", gift.get("id").getAsInt());
            data.put("gift_name", gift.get("name").getAsString());
            // Quest progress is kept by the quest services, not here.
            data.put("is_progress_completed", false);
            data.put("reward", 0);
            return data(data);
        });

        // Stickers
        for (String base : STICKER_BASES) {
            server.route("GET", base + "guest", request -> data(stickers(state, null)));
            server.route("GET", base + "category/{category}", request -> {
                request.user();
                int categoryId = pathInt(request, "category");
                if (state.find("sticker_categories", categoryId) == null) {
                    throw new BackendServer.ApiError(404, "Sticker category not found.");
                }
                return data(stickers(state, categoryId));
            });
            server.route("GET", base + "sticker-categories", request -> {
                request.user();
                List<JsonObject> categories = new ArrayList<>();
                for (JsonElement element : state.list("sticker_categories")) {
                    categories.add(pick(element.getAsJsonObject(), "id", "name"));
                }
                return data(categories);
            });
            server.route("POST", base + "send", request -> {
                Store.User sender = request.user();
                String broadcastId = request.require("broadcast_id");
                JsonObject sticker = stickerById(state, intField(request, "sticker_id"));
                // The broadcaster of the broadcast gets the price; a sticker in one's own broadcast
                // (or an unknown one) only spends it.
                Integer owner = server.store.broadcastOwners.get(intField(request, "broadcast_id"));
                Store.User broadcaster = owner == null || owner == sender.id ? null : server.store.users.get(owner);
                server.store.pay(sender, broadcaster, coins(sticker.get("coin_price")));
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("broadcast_id", broadcastId);
                data.put("sticker_id", sticker.get("id").getAsInt());
                data.put("coin_price", sticker.get("coin_price").getAsString());
                data.put("balance_coin", String.valueOf(sender.coins));
                return data(data);
            });
            // After the fixed paths above, which this template would match too.
            server.route("GET", base + "{id}", request -> {
                request.user();
                List<JsonObject> stickers = new ArrayList<>();
                stickers.add(sticker(stickerById(state, pathInt(request, "id"))));
                return data(stickers);
            });
        }

        // VIP packages and subscriptions
        server.route("GET", "api/vippackage/getall", request -> {
            request.user();
            List<JsonObject> packages = new ArrayList<>();
            for (JsonElement element : state.list("vip_packages")) {
                packages.add(vipPackage(element.getAsJsonObject()));
            }
            return data(packages);
        });
        server.route("GET", "api/vippackage/getone_by_id/{id}", request -> {
            request.user();
            return data(vipPackage(vipPackageById(state, pathInt(request, "id"))));
        });
        server.route("GET", "api/subscription/getpaymentoptions/{vip_package_id}", request -> {
            request.user();
            int packageId = vipPackageById(state, pathInt(request, "vip_package_id")).get("id").getAsInt();
            List<JsonObject> options = new ArrayList<>();
            for (JsonElement element : state.list("subscription_options")) {
                JsonObject option = element.getAsJsonObject();
                if (option.get("vip_package_id").getAsInt() == packageId) {
                    JsonObject out = pick(option, "id", "payment_method_id", "weeklypass_amount", "monthlypass_amount", "currency_code");
                    out.add("payment_methods", paymentMethod(state, option));
                    options.add(out);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("subscription_options", options);
            return data(data);
        });
        server.route("POST", "api/subscription/subscribe", request -> {
            Store.User user = request.user();
            int optionId = intField(request, "subscription_option_id");
            int type = intField(request, "type");
            JsonObject option = state.find("subscription_options", optionId);
            if (option == null) {
                throw new BackendServer.ApiError(404, "Subscription option not found.");
            }
            if (type != 1 && type != 2) {
                throw new BackendServer.ApiError(422, "type must be 1 (weekly pass) or 2 (monthly pass).");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            if ("coins".equals(state.paymentSlug(option.get("payment_method_id").getAsInt()))) {
                long price = coins(option.get(type == 1 ? "weeklypass_amount" : "monthlypass_amount"));
                if (user.coins < price) {
                    throw new BackendServer.ApiError(422, "Your balance coin is insufficient.");
                }
                user.coins -= price;
                Subscription current = active(state, user);
                Calendar end = Calendar.getInstance();
                if (current != null && packageOf(state, current.optionId) == option.get("vip_package_id").getAsInt()) {
                    end.setTime(current.endAt);
                }
                end.add(Calendar.DAY_OF_MONTH, type == 1 ? 7 : 30);
                Subscription subscription = new Subscription();
                subscription.optionId = optionId;
                subscription.endAt = end.getTime();
                subscription.createdAt = format(new Date());
                state.subscriptions.put(user.id, subscription);
                data.put("end_at", format(subscription.endAt));
                data.put("developer_payload", null);
            } else {
                Order order = state.newOrder(user, "subscription", "SB");
                order.subscriptionOptionId = optionId;
                order.type = type;
                data.put("end_at", null);
                data.put("developer_payload", developerPayload(order));
            }
            return data(data);
        });
        server.route("GET", "api/subscription/mysubscription", request -> {
            Store.User user = request.user();
            List<Object> subscriptions = new ArrayList<>();
            Subscription subscription = active(state, user);
            if (subscription != null) {
                subscriptions.add(mySubscription(state, subscription));
            }
            return data(subscriptions);
        });

        // Advertisements
        server.route("GET", "api/advertisement/", request -> {
            request.user();
            List<JsonObject> ads = new ArrayList<>();
            for (JsonElement element : state.list("advertisements")) {
                ads.add(pick(element.getAsJsonObject(), "id", "coin_reward", "image_url", "status"));
            }
            return data(ads);
        });
        server.route("POST", "api/advertisement/reward", request -> {
            Store.User user = request.user();
            int adId = intField(request, "advertisement_id");
            JsonObject ad = state.find("advertisements", adId);
            if (ad == null || ad.get("status").getAsInt() != 1) {
                throw new BackendServer.ApiError(404, "Advertisement not found.");
            }
            if (!state.adClaims.add(user.id + ":" + adId + ":" + LocalDate.now())) {
                throw new BackendServer.ApiError(422, "The reward of this advertisement was already claimed today.");
            }
            long reward = coins(ad.get("coin_reward"));
            user.coins += reward;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("advertisement_id", adId);
            data.put("coin_reward", String.valueOf(reward));
            data.put("balance_coin", String.valueOf(user.coins));
            return data(data);
        });
    }

    private static Map<String, Object> wallet(Store.User user) {
        Map<String, Object> wallet = new LinkedHashMap<>();
        wallet.put("balance_coin", String.valueOf(user.coins));
        return wallet;
    }

    /** The payload the app hands to the store and sends back, as JSON text holding "ref_no". */
    private static String developerPayload(Order order) {
        JsonObject payload = new JsonObject();
        payload.addProperty("ref_no", order.refNo);
        return payload.toString();
    }

    private static JsonObject gift(State state, JsonObject seed) {
        JsonObject gift = pick(seed, "id", "name", "slug", "coin_price", "is_combo", "status", "image_key",
                "animation_key", "gift_category_id", "gift_image_url", "gift_animation_url");
        JsonObject category = state.find("gift_categories", seed.get("gift_category_id").getAsInt());
        gift.add("gift_categories", category == null ? null : pick(category, "updated_at"));
        return gift;
    }

    private static JsonObject giftById(State state, int id) {
        JsonObject gift = state.find("gifts", id);
        if (gift == null) {
            throw new BackendServer.ApiError(404, "Gift not found.");
        }
        return gift;
    }

    private static List<JsonObject> stickers(State state, Integer categoryId) {
        List<JsonObject> stickers = new ArrayList<>();
        for (JsonElement element : state.list("stickers")) {
            JsonObject sticker = element.getAsJsonObject();
            if (categoryId == null || sticker.get("sticker_category_id").getAsInt() == categoryId) {
                stickers.add(sticker(sticker));
            }
        }
        return stickers;
    }

    private static JsonObject sticker(JsonObject seed) {
        return pick(seed, "id", "coin_price", "sticker_image_url", "sticker_animation_url");
    }

    private static JsonObject stickerById(State state, int id) {
        JsonObject sticker = state.find("stickers", id);
        if (sticker == null) {
            throw new BackendServer.ApiError(404, "Sticker not found.");
        }
        return sticker;
    }

    private static JsonObject vipPackage(JsonObject seed) {
        JsonObject vipPackage = pick(seed, "id", "name", "slug", "image_url");
        JsonArray items = new JsonArray();
        for (JsonElement element : seed.getAsJsonArray("items")) {
            JsonObject item = new JsonObject();
            item.add("vip_package_id", seed.get("id"));
            item.add("vip_package_items", pick(element.getAsJsonObject(), "id", "name", "description"));
            items.add(item);
        }
        vipPackage.add("vip_items", items);
        return vipPackage;
    }

    private static JsonObject vipPackageById(State state, int id) {
        JsonObject vipPackage = state.find("vip_packages", id);
        if (vipPackage == null) {
            throw new BackendServer.ApiError(404, "VIP package not found.");
        }
        return vipPackage;
    }

    private static JsonObject paymentMethod(State state, JsonObject option) {
        JsonObject method = new JsonObject();
        method.addProperty("slug", state.paymentSlug(option.get("payment_method_id").getAsInt()));
        return method;
    }

    private static int packageOf(State state, int optionId) {
        return state.find("subscription_options", optionId).get("vip_package_id").getAsInt();
    }

    /** The user's subscription while it runs, else null. */
    private static Subscription active(State state, Store.User user) {
        Subscription subscription = state.subscriptions.get(user.id);
        return subscription != null && subscription.endAt.after(new Date()) ? subscription : null;
    }

    private static JsonObject mySubscription(State state, Subscription subscription) {
        JsonObject option = state.find("subscription_options", subscription.optionId);
        JsonObject out = new JsonObject();
        out.addProperty("end_at", format(subscription.endAt));
        // Perk use (bullet messages, name changes, kicks) is counted by the services that spend
        // the perks; none is spent through these calls.
        out.addProperty("bullet_message_count", "0");
        out.addProperty("change_name_count", "0");
        out.addProperty("kick_count", "0");
        for (String key : new String[]{"is_bullet_message_used_up", "is_change_name_used_up", "is_kick_used_up"}) {
            JsonObject usedUp = new JsonObject();
            usedUp.addProperty("value", 0);
            out.add(key, usedUp);
        }
        JsonObject subscriptionOption = pick(option, "id", "vip_package_id", "payment_method_id", "weeklypass_amount",
                "monthlypass_amount", "currency_code");
        subscriptionOption.addProperty("created_at", subscription.createdAt);
        subscriptionOption.addProperty("updated_at", subscription.createdAt);
        subscriptionOption.add("vip_package", vipPackage(vipPackageById(state, option.get("vip_package_id").getAsInt())));
        subscriptionOption.add("payment_methods", paymentMethod(state, option));
        out.add("subscription_option", subscriptionOption);
        return out;
    }

    /** A copy of the given keys of a seed entry. */
    private static JsonObject pick(JsonObject source, String... keys) {
        JsonObject out = new JsonObject();
        for (String key : keys) {
            JsonElement value = source.get(key);
            out.add(key, value == null ? null : value.deepCopy());
        }
        return out;
    }

    /** A price text such as "10" or "10.00" as whole coins. */
    private static long coins(JsonElement price) {
        return Math.round(Double.parseDouble(price.getAsString()));
    }

    private static int intField(BackendServer.Request request, String name) {
        String value = request.require(name);
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new BackendServer.ApiError(422, name + " must be a whole number.");
        }
    }

    private static int pathInt(BackendServer.Request request, String name) {
        try {
            return Integer.parseInt(request.param(name));
        } catch (NumberFormatException e) {
            throw new BackendServer.ApiError(404, "No such " + name + ": " + request.param(name));
        }
    }

    private static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
    }
}
