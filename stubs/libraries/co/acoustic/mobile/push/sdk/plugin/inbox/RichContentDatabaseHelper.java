// Stand-in for the push SDK inbox plug-in's message store: the inbox messages, kept in memory (no
// server delivers any here), read through a cursor.
package co.acoustic.mobile.push.sdk.plugin.inbox;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class RichContentDatabaseHelper {
    private static final RichContentDatabaseHelper INSTANCE = new RichContentDatabaseHelper();
    private final List<RichContent> messages = new ArrayList<>();

    public static RichContentDatabaseHelper getRichContentDatabaseHelper(Context context) {
        return INSTANCE;
    }

    public synchronized MessageCursor getMessages() {
        return new MessageCursor(new ArrayList<>(messages));
    }

    public synchronized void addMessage(RichContent message) {
        messages.add(message);
    }

    synchronized boolean removeMessage(RichContent message) {
        return messages.remove(message);
    }

    public static class MessageCursor {
        private final List<RichContent> rows;
        private int position = -1;

        MessageCursor(List<RichContent> rows) {
            this.rows = rows;
        }

        public boolean moveToNext() {
            if (position < rows.size()) position++;
            return position < rows.size();
        }

        public RichContent getRichContent() {
            return rows.get(position);
        }

        /**
         * Empty here because the cursor only holds a copied list, whereas a database-backed cursor
         * frees its resources on close.
         */
        public void close() {
        }
    }
}
