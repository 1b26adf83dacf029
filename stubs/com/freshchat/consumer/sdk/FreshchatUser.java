// Stand-in for the Freshchat SDK (com.freshchat.consumer.sdk, a chat service; not served, no chat server here): the user's name and email.
package com.freshchat.consumer.sdk;

public class FreshchatUser {
    String email, firstName, lastName;

    public FreshchatUser setEmail(String email) { this.email = email; return this; }

    public FreshchatUser setFirstName(String firstName) { this.firstName = firstName; return this; }

    public FreshchatUser setLastName(String lastName) { this.lastName = lastName; return this; }
}
