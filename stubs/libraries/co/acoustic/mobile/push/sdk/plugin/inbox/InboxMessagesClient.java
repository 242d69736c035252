// Stand-in for the push SDK inbox plug-in's client: deletes a message from the store and opens the
// inbox screen; each change of the inbox is broadcast with INBOX_UPDATE_ACTION.
package co.acoustic.mobile.push.sdk.plugin.inbox;

import android.content.Context;
import android.content.Intent;

import co.acoustic.mobile.push.sdk.api.MceBroadcastReceiver;

public class InboxMessagesClient {
    public static final String INBOX_UPDATE_ACTION = "co.acoustic.mobile.push.sdk.plugin.inbox.INBOX_UPDATE";

    public static void deleteMessage(Context context, RichContent message) {
        if (RichContentDatabaseHelper.getRichContentDatabaseHelper(context).removeMessage(message)) {
            MceBroadcastReceiver.notifyInboxCountUpdate(context);
        }
    }

    public static void showInbox(Context context) {
        context.startActivity(new Intent(context, RichInboxActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
