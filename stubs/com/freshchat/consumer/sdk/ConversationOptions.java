// Stand-in for the Freshchat SDK (com.freshchat.consumer.sdk, a chat service; not served, no chat server here): which conversations to list.
package com.freshchat.consumer.sdk;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ConversationOptions {
    final List<String> tags = new ArrayList<>();
    String filteredViewTitle;

    public ConversationOptions filterByTags(Collection<String> tags, String filteredViewTitle) {
        this.tags.addAll(tags);
        this.filteredViewTitle = filteredViewTitle;
        return this;
    }
}
