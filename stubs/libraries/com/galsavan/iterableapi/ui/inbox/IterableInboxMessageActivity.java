// Stand-in for the marketing SDK's message screen: shows the title and body of the inbox message whose
// id it is given.
package com.galsavan.iterableapi.ui.inbox;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galsavan.iterableapi.IterableApi;

public class IterableInboxMessageActivity extends AppCompatActivity {
    static final String EXTRA_MESSAGE_ID = "messageId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String messageId = getIntent().getStringExtra(EXTRA_MESSAGE_ID);
        TextView body = new TextView(this);
        for (IterableApi.InboxMessage message : IterableApi.getInstance().inboxMessages) {
            if (message.messageId.equals(messageId)) {
                setTitle(message.title);
                body.setText(message.body);
            }
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(body);
        setContentView(scroll);
    }
}
