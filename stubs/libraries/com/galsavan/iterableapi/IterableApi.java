// Stand-in for the marketing SDK's singleton. No network: it keeps the config, the user (an email, or
// the id of an unknown user it activates), the token that the config's auth handler gives for that user,
// the events the app tracks and the inbox messages that the inbox screens list (no server delivers any here).
package com.galsavan.iterableapi;

import android.content.Context;

import org.json.JSONObject;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class IterableApi {
    private static final IterableApi INSTANCE = new IterableApi();

    private String apiKey;
    private IterableConfig config = new IterableConfig.Builder().build();
    private boolean visitorUsageTracked;
    private String email;
    private String userId;
    private volatile String authToken;
    private final ExecutorService authThread = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "marketing-auth");
        t.setDaemon(true);
        return t;
    });
    public final List<TrackedEvent> trackedEvents = new CopyOnWriteArrayList<>();
    public final List<InboxMessage> inboxMessages = new CopyOnWriteArrayList<>();

    public static IterableApi getInstance() {
        return INSTANCE;
    }

    public static void initialize(Context context, String apiKey, IterableConfig config) {
        INSTANCE.apiKey = apiKey;
        INSTANCE.config = config;
    }

    public IterableConfig getConfig() {
        return config;
    }

    public synchronized void setVisitorUsageTracked(boolean tracked) {
        visitorUsageTracked = tracked;
        activateUnknownUser();
    }

    /** A known email replaces the unknown user; null leaves the user unknown. */
    public synchronized void setEmail(String email) {
        boolean newEmail = email != null && !email.equals(this.email);
        this.email = email;
        if (email != null) userId = null;
        activateUnknownUser();
        if (newEmail) requestAuthToken();
    }

    public synchronized String getEmail() {
        return email;
    }

    public synchronized String getUserId() {
        return userId;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void track(String eventName, JSONObject dataFields) {
        synchronized (this) {
            activateUnknownUser();
        }
        trackedEvents.add(new TrackedEvent(eventName, dataFields, getEmail(), getUserId()));
    }

    /** With the config's unknown-user activation and the visitor's consent, a user with no email gets an id. */
    private void activateUnknownUser() {
        if (email == null && userId == null && visitorUsageTracked && config.enableUnknownUserActivation) {
            userId = UUID.randomUUID().toString();
            requestAuthToken();
        }
    }

    /** A new user's token comes from the config's auth handler, off the caller's thread; a failure leaves none. */
    private void requestAuthToken() {
        IterableAuthHandler handler = config.authHandler;
        if (handler == null) return;
        authThread.execute(() -> {
            try {
                authToken = handler.onAuthTokenRequested();
            } catch (Exception e) {
                authToken = null;
            }
        });
    }

    public static class TrackedEvent {
        public final String eventName;
        public final JSONObject dataFields;
        public final String email;
        public final String userId;

        TrackedEvent(String eventName, JSONObject dataFields, String email, String userId) {
            this.eventName = eventName;
            this.dataFields = dataFields;
            this.email = email;
            this.userId = userId;
        }
    }

    public static class InboxMessage {
        public final String messageId;
        public final String title;
        public final String body;

        public InboxMessage(String messageId, String title, String body) {
            this.messageId = messageId;
            this.title = title;
            this.body = body;
        }
    }
}
