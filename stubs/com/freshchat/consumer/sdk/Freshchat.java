// Stand-in for the Freshchat SDK (com.freshchat.consumer.sdk, a chat service; not served, no chat server here): keeps the user, properties and push token; there is no conversation screen to show, and no push message is a Freshchat one.
package com.freshchat.consumer.sdk;

import android.content.Context;
import android.util.Log;

import com.freshchat.consumer.sdk.exception.MethodNotAllowedException;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;

public class Freshchat {
    private static Freshchat instance;
    private FreshchatConfig config;
    private FreshchatUser user = new FreshchatUser();
    private final Map<String, String> userProperties = new HashMap<>();
    private String externalId, restoreId, pushToken;

    public static synchronized Freshchat getInstance(Context context) {
        if (instance == null) instance = new Freshchat();
        return instance;
    }

    public void init(FreshchatConfig config) { this.config = config; }

    private void checkInit() throws MethodNotAllowedException {
        if (config == null) throw new MethodNotAllowedException("Freshchat.init() has not been called");
    }

    public FreshchatUser getUser() { return user; }

    public Freshchat setUser(FreshchatUser user) throws MethodNotAllowedException { checkInit(); this.user = user; return this; }

    public void identifyUser(String externalId, String restoreId) throws MethodNotAllowedException {
        checkInit();
        this.externalId = externalId;
        this.restoreId = restoreId;
    }

    public Freshchat setUserProperties(Map<String, String> properties) throws MethodNotAllowedException {
        checkInit();
        userProperties.putAll(properties);
        return this;
    }

    public void setPushRegistrationToken(String token) { pushToken = token; }

    public static void resetUser(Context context) {
        Freshchat f = getInstance(context);
        f.user = new FreshchatUser();
        f.userProperties.clear();
        f.externalId = f.restoreId = null;
    }

    public static void showConversations(Context context, ConversationOptions options) {
        Log.i("Freshchat", "no chat service here; conversations " + options.tags + " not shown");
    }

    public static boolean isFreshchatNotification(RemoteMessage message) { return false; }

    public static void handleFcmMessage(Context context, RemoteMessage message) {}
}
