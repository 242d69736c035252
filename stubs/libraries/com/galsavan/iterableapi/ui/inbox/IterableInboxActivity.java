// Stand-in for the marketing SDK's inbox screen: lists the inbox messages that IterableApi holds, one
// row each from the "itemLayoutId" layout (its it_row_subject and it_row_body views), or the
// "noMessagesTitle"/"noMessagesBody" texts when there is none; a tap opens the message.
package com.galsavan.iterableapi.ui.inbox;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galsavan.iterableapi.IterableApi;

public class IterableInboxActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        int itemLayoutId = intent.getIntExtra("itemLayoutId", android.R.layout.simple_list_item_2);
        int subjectId = viewId(itemLayoutId, "it_row_subject", android.R.id.text1);
        int bodyId = viewId(itemLayoutId, "it_row_body", android.R.id.text2);
        LinearLayout rows = new LinearLayout(this);
        rows.setOrientation(LinearLayout.VERTICAL);
        if (IterableApi.getInstance().inboxMessages.isEmpty()) {
            rows.addView(text(intent.getStringExtra("noMessagesTitle")));
            rows.addView(text(intent.getStringExtra("noMessagesBody")));
        }
        for (IterableApi.InboxMessage message : IterableApi.getInstance().inboxMessages) {
            View row = getLayoutInflater().inflate(itemLayoutId, rows, false);
            ((TextView) row.findViewById(subjectId)).setText(message.title);
            ((TextView) row.findViewById(bodyId)).setText(message.body);
            row.setOnClickListener(v -> startActivity(new Intent(this, IterableInboxMessageActivity.class)
                    .putExtra(IterableInboxMessageActivity.EXTRA_MESSAGE_ID, message.messageId)));
            rows.addView(row);
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(rows);
        setContentView(scroll);
    }

    /** The app's own row layout names its views; the platform's default row has text1 and text2. */
    private int viewId(int itemLayoutId, String name, int platformId) {
        return itemLayoutId == android.R.layout.simple_list_item_2 ? platformId
                : getResources().getIdentifier(name, "id", getPackageName());
    }

    private TextView text(String value) {
        TextView view = new TextView(this);
        view.setText(value);
        return view;
    }
}
