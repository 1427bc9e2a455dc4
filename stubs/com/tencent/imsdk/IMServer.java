/*
 * Not a class of the Tencent IM SDK: the in-memory messaging "server" behind the IM stand-ins
 * (TIMManager, TIMGroupManager, TIMConversation, TIMFriendshipManager and the v2 classes). One
 * server per JVM (per class loader), shared by every caller.
 *
 * Identities. The app reaches IM through the singletons TIMManager.getInstance() and
 * TIMGroupManager.getInstance(), so the server keeps one current login user (getLoginUser) and a
 * set of identities that are logged in. Logging in as B while A is logged in makes B current and
 * leaves A logged in, as a second device would, so that two screens (say a broadcaster as A and a
 * viewer as B) can run in one process. Group calls act as the current user. A conversation acts
 * as the user who was current when TIMManager.getConversation made it. Logging out ends the
 * current user's session only.
 *
 * Delivery. A message listener (TIMManager.addMessageListener) is bound to the user who is current
 * when it is added; one added while nobody is logged in is bound to the next user who logs in. A
 * message sent to a group reaches every other member, and one sent C2C reaches the peer: each
 * receiver gets its own copy in its own conversation (type C2C with the sender as peer, or the
 * group), stored there with the unread count raised, and handed to the listeners bound to that
 * receiver if the receiver is logged in. sendOnlineMessage stores nothing and reaches only
 * receivers logged in now. Everything runs synchronously on the caller's thread: the sender's
 * callback first, then the receivers' listeners.
 *
 * Error codes passed to onError: the ones the app tests for keep the meaning its code gives them
 * (6014 not logged in, 10009 the owner cannot quit, 10010 group dismissed, 10013 already a member,
 * 10015 no such group); the rest are this stand-in's own (see the constants).
 */
package com.tencent.imsdk;

import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class IMServer {

    static final int ERR_NOT_LOGGED_IN = 6014;
    public static final int ERR_INVALID_PARAM = 6017;
    static final int ERR_NO_PERMISSION = 10007;
    static final int ERR_OWNER_CANNOT_QUIT = 10009;
    static final int ERR_GROUP_DISMISSED = 10010;
    static final int ERR_ALREADY_MEMBER = 10013;
    static final int ERR_GROUP_NOT_FOUND = 10015;
    static final int ERR_GROUP_ID_IN_USE = 10025;

    private static final class Group {
        final String id;
        final String type;
        final String name;
        final String owner;
        final Set<String> members = new LinkedHashSet<>();

        Group(String id, String type, String name, String owner) {
            this.id = id;
            this.type = type;
            this.name = name;
            this.owner = owner;
        }
    }

    private static final class Bound {
        final TIMMessageListener listener;
        String user;

        Bound(TIMMessageListener listener, String user) {
            this.listener = listener;
            this.user = user;
        }
    }

    /** An error code and text, or none. */
    private static final class Failure {
        final int code;
        final String desc;

        Failure(int code, String desc) {
            this.code = code;
            this.desc = desc;
        }
    }

    private static final Object LOCK = new Object();
    private static String current = "";
    private static final Set<String> loggedIn = new HashSet<>();
    private static final Map<String, Group> groups = new LinkedHashMap<>();
    private static final Set<String> dismissed = new HashSet<>();
    /** Each user's conversations, keyed by type and peer. */
    private static final Map<String, Map<String, TIMConversation>> conversations = new HashMap<>();
    private static final List<Bound> listeners = new ArrayList<>();
    private static final Map<String, Map<String, Object>> profiles = new HashMap<>();
    private static int groupCounter;

    private IMServer() {
    }

    // ---- sessions ----

    static void login(String user, TIMCallBack callback) {
        if (user == null || user.isEmpty()) {
            callback.onError(ERR_INVALID_PARAM, "empty identifier");
            return;
        }
        synchronized (LOCK) {
            loggedIn.add(user);
            current = user;
            for (Bound b : listeners) {
                if (b.user == null) {
                    b.user = user;
                }
            }
        }
        callback.onSuccess();
    }

    static void logout(TIMCallBack callback) {
        synchronized (LOCK) {
            loggedIn.remove(current);
            current = "";
        }
        callback.onSuccess();
    }

    static String loginUser() {
        synchronized (LOCK) {
            return current;
        }
    }

    static void addListener(TIMMessageListener listener) {
        synchronized (LOCK) {
            listeners.add(new Bound(listener, current.isEmpty() ? null : current));
        }
    }

    static void removeListener(TIMMessageListener listener) {
        synchronized (LOCK) {
            for (int i = listeners.size() - 1; i >= 0; i--) {
                if (listeners.get(i).listener == listener) {
                    listeners.remove(i);
                }
            }
        }
    }

    /** The current user, or null when nobody is logged in. */
    private static String requireCurrent() {
        return current.isEmpty() ? null : current;
    }

    private static Failure notLoggedIn() {
        return new Failure(ERR_NOT_LOGGED_IN, "not logged in");
    }

    // ---- conversations and messages ----

    static TIMConversation conversation(TIMConversationType type, String peer) {
        synchronized (LOCK) {
            return conversationOf(current, type, peer == null ? "" : peer);
        }
    }

    static List<TIMConversation> conversationList() {
        synchronized (LOCK) {
            Map<String, TIMConversation> mine = conversations.get(current);
            return mine == null || current.isEmpty()
                    ? new ArrayList<TIMConversation>() : new ArrayList<>(mine.values());
        }
    }

    /** Drops the current user's conversation, with its messages; false when there was none. */
    static boolean deleteConversation(TIMConversationType type, String peer) {
        synchronized (LOCK) {
            Map<String, TIMConversation> mine = conversations.get(current);
            return mine != null && mine.remove(type + "/" + (peer == null ? "" : peer)) != null;
        }
    }

    private static TIMConversation conversationOf(String user, TIMConversationType type, String peer) {
        if (user.isEmpty()) {
            // Nobody logged in: a conversation that belongs to no one and can do nothing.
            return new TIMConversation(user, type, peer);
        }
        Map<String, TIMConversation> mine = conversations.get(user);
        if (mine == null) {
            mine = new LinkedHashMap<>();
            conversations.put(user, mine);
        }
        String key = type + "/" + peer;
        TIMConversation conv = mine.get(key);
        if (conv == null) {
            conv = new TIMConversation(user, type, peer);
            mine.put(key, conv);
        }
        return conv;
    }

    static String groupName(TIMConversation conv) {
        synchronized (LOCK) {
            Group g = conv.getType() == TIMConversationType.Group ? groups.get(conv.getPeer()) : null;
            return g == null ? "" : g.name;
        }
    }

    static long unread(TIMConversation conv) {
        synchronized (LOCK) {
            return conv.unread;
        }
    }

    static TIMMessage lastMessage(TIMConversation conv) {
        synchronized (LOCK) {
            return conv.messages.isEmpty() ? null : conv.messages.get(conv.messages.size() - 1);
        }
    }

    static void localMessages(TIMConversation conv, int count, TIMMessage lastMsg,
                              TIMValueCallBack<List<TIMMessage>> callback) {
        List<TIMMessage> result;
        synchronized (LOCK) {
            if (conv.owner().isEmpty()) {
                result = null;
            } else {
                int end = conv.messages.size();
                if (lastMsg != null) {
                    int at = conv.messages.indexOf(lastMsg);
                    if (at >= 0) {
                        end = at;
                    }
                }
                int start = Math.max(0, end - Math.max(0, count));
                result = new ArrayList<>(conv.messages.subList(start, end));
            }
        }
        if (result == null) {
            callback.onError(ERR_NOT_LOGGED_IN, "not logged in");
        } else {
            callback.onSuccess(result);
        }
    }

    static void send(TIMConversation conv, TIMMessage msg, boolean onlineOnly,
                     TIMValueCallBack<TIMMessage> callback) {
        List<Runnable> deliveries = new ArrayList<>();
        Failure failure;
        synchronized (LOCK) {
            failure = sendLocked(conv, msg, onlineOnly, deliveries);
        }
        if (failure != null) {
            callback.onError(failure.code, failure.desc);
            return;
        }
        callback.onSuccess(msg);
        for (Runnable r : deliveries) {
            r.run();
        }
    }

    private static Failure sendLocked(TIMConversation conv, TIMMessage msg, boolean onlineOnly,
                                      List<Runnable> deliveries) {
        String from = conv.owner();
        if (from.isEmpty() || !loggedIn.contains(from)) {
            return notLoggedIn();
        }
        if (msg == null || msg.getElementCount() == 0) {
            return new Failure(ERR_INVALID_PARAM, "empty message");
        }
        String peer = conv.getPeer();
        List<String> receivers = new ArrayList<>();
        if (conv.getType() == TIMConversationType.C2C) {
            if (peer.isEmpty()) {
                return new Failure(ERR_INVALID_PARAM, "no peer");
            }
            if (!peer.equals(from)) {
                receivers.add(peer);
            }
        } else if (conv.getType() == TIMConversationType.Group) {
            Failure missing = groupMissing(peer);
            if (missing != null) {
                return missing;
            }
            Group g = groups.get(peer);
            if (!g.members.contains(from)) {
                return new Failure(ERR_NO_PERMISSION, "not a member of group " + peer);
            }
            for (String member : g.members) {
                if (!member.equals(from)) {
                    receivers.add(member);
                }
            }
        } else {
            return new Failure(ERR_INVALID_PARAM, "the system conversation takes no messages");
        }
        msg.sentBy(from, conv);
        if (!onlineOnly) {
            conv.messages.add(msg);
        }
        for (String user : receivers) {
            if (onlineOnly && !loggedIn.contains(user)) {
                continue;
            }
            TIMConversation theirs = conversationOf(user, conv.getType(),
                    conv.getType() == TIMConversationType.C2C ? from : peer);
            TIMMessage copy = msg.receivedIn(theirs);
            if (!onlineOnly) {
                theirs.messages.add(copy);
                theirs.unread++;
            }
            queueDelivery(user, copy, deliveries);
        }
        return null;
    }

    /** Queues the hand-over of a received message to the listeners bound to a logged-in user. */
    private static void queueDelivery(String user, final TIMMessage received, List<Runnable> deliveries) {
        if (!loggedIn.contains(user)) {
            return;
        }
        for (Bound b : listeners) {
            if (user.equals(b.user)) {
                final TIMMessageListener listener = b.listener;
                deliveries.add(new Runnable() {
                    @Override
                    public void run() {
                        listener.onNewMessages(new ArrayList<>(Collections.singletonList(received)));
                    }
                });
            }
        }
    }

    // ---- groups ----

    private static Failure groupMissing(String groupId) {
        if (groupId == null || !groups.containsKey(groupId)) {
            if (groupId != null && dismissed.contains(groupId)) {
                return new Failure(ERR_GROUP_DISMISSED, "group " + groupId + " has been dismissed");
            }
            return new Failure(ERR_GROUP_NOT_FOUND, "no group " + groupId);
        }
        return null;
    }

    /**
     * Creates a group owned by the current user, with the invited users as members too; each of
     * them gets a group system notice (TIM_GROUP_SYSTEM_INVITED_TO_GROUP_TYPE) in their system
     * conversation. An empty or null groupId gets a new id of the form "@TGS#n".
     */
    public static void createGroup(String type, String name, String groupId, List<String> invited,
                                   TIMValueCallBack<String> callback) {
        List<Runnable> deliveries = new ArrayList<>();
        Failure failure = null;
        String id;
        synchronized (LOCK) {
            String owner = requireCurrent();
            id = groupId == null || groupId.isEmpty() ? "@TGS#" + (++groupCounter) : groupId;
            if (owner == null) {
                failure = notLoggedIn();
            } else if (groups.containsKey(id)) {
                failure = new Failure(ERR_GROUP_ID_IN_USE, "group id " + id + " is in use");
            } else {
                dismissed.remove(id);
                Group g = new Group(id, type == null ? "" : type, name == null ? "" : name, owner);
                g.members.add(owner);
                groups.put(id, g);
                if (invited != null) {
                    for (String user : invited) {
                        if (user == null || user.isEmpty() || !g.members.add(user)) {
                            continue;
                        }
                        TIMMessage notice = new TIMMessage();
                        notice.addElement(new TIMGroupSystemElem(
                                TIMGroupSystemElemType.TIM_GROUP_SYSTEM_INVITED_TO_GROUP_TYPE, id));
                        TIMConversation system = conversationOf(user, TIMConversationType.System, "");
                        notice.sentBy("", system);
                        TIMMessage received = notice.receivedIn(system);
                        system.messages.add(received);
                        system.unread++;
                        queueDelivery(user, received, deliveries);
                    }
                }
            }
        }
        if (failure != null) {
            callback.onError(failure.code, failure.desc);
            return;
        }
        callback.onSuccess(id);
        for (Runnable r : deliveries) {
            r.run();
        }
    }

    static void joinGroup(String groupId, TIMCallBack callback) {
        Failure failure;
        synchronized (LOCK) {
            String user = requireCurrent();
            failure = user == null ? notLoggedIn() : groupMissing(groupId);
            if (failure == null && !groups.get(groupId).members.add(user)) {
                failure = new Failure(ERR_ALREADY_MEMBER, user + " is already a member of group " + groupId);
            }
        }
        finish(failure, callback);
    }

    static void quitGroup(String groupId, TIMCallBack callback) {
        Failure failure;
        synchronized (LOCK) {
            String user = requireCurrent();
            failure = user == null ? notLoggedIn() : groupMissing(groupId);
            if (failure == null) {
                Group g = groups.get(groupId);
                if (g.owner.equals(user)) {
                    failure = new Failure(ERR_OWNER_CANNOT_QUIT, "the owner cannot quit group " + groupId);
                } else if (!g.members.remove(user)) {
                    failure = new Failure(ERR_NO_PERMISSION, user + " is not a member of group " + groupId);
                }
            }
        }
        finish(failure, callback);
    }

    static void deleteGroup(String groupId, TIMCallBack callback) {
        Failure failure;
        synchronized (LOCK) {
            String user = requireCurrent();
            failure = user == null ? notLoggedIn() : groupMissing(groupId);
            if (failure == null) {
                if (!groups.get(groupId).owner.equals(user)) {
                    failure = new Failure(ERR_NO_PERMISSION, "only the owner can delete group " + groupId);
                } else {
                    groups.remove(groupId);
                    dismissed.add(groupId);
                }
            }
        }
        finish(failure, callback);
    }

    static void groupList(TIMValueCallBack<List<TIMGroupBaseInfo>> callback) {
        List<TIMGroupBaseInfo> result = new ArrayList<>();
        String user;
        synchronized (LOCK) {
            user = requireCurrent();
            if (user != null) {
                for (Group g : groups.values()) {
                    if (g.members.contains(user)) {
                        result.add(new TIMGroupBaseInfo(g.id, g.name, g.type, g.owner));
                    }
                }
            }
        }
        if (user == null) {
            callback.onError(ERR_NOT_LOGGED_IN, "not logged in");
        } else {
            callback.onSuccess(result);
        }
    }

    /** Succeeds when the current user and userId are both members of the group. */
    public static void checkMembers(String groupId, String userId, TIMCallBack callback) {
        Failure failure;
        synchronized (LOCK) {
            String user = requireCurrent();
            failure = user == null ? notLoggedIn() : groupMissing(groupId);
            if (failure == null) {
                Group g = groups.get(groupId);
                if (!g.members.contains(user)) {
                    failure = new Failure(ERR_NO_PERMISSION, user + " is not a member of group " + groupId);
                } else if (!g.members.contains(userId)) {
                    failure = new Failure(ERR_NO_PERMISSION, userId + " is not a member of group " + groupId);
                }
            }
        }
        finish(failure, callback);
    }

    // ---- profile ----

    static void modifyProfile(Map<String, Object> values, TIMCallBack callback) {
        Failure failure = null;
        synchronized (LOCK) {
            String user = requireCurrent();
            if (user == null) {
                failure = notLoggedIn();
            } else {
                Map<String, Object> profile = profiles.get(user);
                if (profile == null) {
                    profile = new HashMap<>();
                    profiles.put(user, profile);
                }
                if (values != null) {
                    profile.putAll(values);
                }
            }
        }
        finish(failure, callback);
    }

    static boolean isLoggedIn() {
        synchronized (LOCK) {
            return !current.isEmpty();
        }
    }

    private static void finish(Failure failure, TIMCallBack callback) {
        if (failure != null) {
            callback.onError(failure.code, failure.desc);
        } else {
            callback.onSuccess();
        }
    }
}
