// Stand-in for the Freshchat SDK (com.freshchat.consumer.sdk, a chat service; not served, no chat server here): app id and key.
package com.freshchat.consumer.sdk;

public class FreshchatConfig {
    final String appId, appKey;

    public FreshchatConfig(String appId, String appKey) { this.appId = appId; this.appKey = appKey; }
}
