// Stand-in for the push SDK inbox plug-in's screen: lists the subjects of the stored messages; opening
// one marks it read.
package co.acoustic.mobile.push.sdk.plugin.inbox;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import co.acoustic.mobile.push.sdk.api.MceBroadcastReceiver;

import java.util.ArrayList;
import java.util.List;

public class RichInboxActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<RichContent> messages = new ArrayList<>();
        List<String> subjects = new ArrayList<>();
        RichContentDatabaseHelper.MessageCursor cursor =
                RichContentDatabaseHelper.getRichContentDatabaseHelper(this).getMessages();
        while (cursor.moveToNext()) {
            messages.add(cursor.getRichContent());
            subjects.add(cursor.getRichContent().getSubject());
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, subjects));
        // A tap here only marks the message read and shows no content, unlike the plug-in's inbox,
        // which opens the message.
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (!messages.get(position).getIsRead()) {
                messages.get(position).setIsRead(true);
                MceBroadcastReceiver.notifyInboxCountUpdate(this);
            }
        });
        setContentView(list);
    }
}
