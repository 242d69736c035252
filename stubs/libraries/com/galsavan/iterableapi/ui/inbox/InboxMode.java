// Stand-in for the marketing SDK's inbox mode: how the inbox opens a message (the stand-in opens it in
// IterableInboxMessageActivity).
package com.galsavan.iterableapi.ui.inbox;

public enum InboxMode {
    ACTIVITY
}
