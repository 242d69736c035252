package com.dalvino.parkguide.utils;

import android.content.Context;

import co.acoustic.mobile.push.sdk.plugin.inbox.RichContent;
import co.acoustic.mobile.push.sdk.plugin.inbox.RichContentDatabaseHelper;

import java.util.Date;

public class MessageUtils {
    /**
     * Inbox messages that are neither read nor expired.
     */
    public static int getUnreadMessageCount(Context context) {
        int count = 0;
        Date now = new Date();
        RichContentDatabaseHelper.MessageCursor messages = RichContentDatabaseHelper.getRichContentDatabaseHelper(context).getMessages();
        while (messages.moveToNext()) {
            RichContent richContent = messages.getRichContent();
            if (!richContent.getIsRead() && !richContent.getExpirationDate().before(now)) {
                count++;
            }
        }
        messages.close();
        return count;
    }
}
