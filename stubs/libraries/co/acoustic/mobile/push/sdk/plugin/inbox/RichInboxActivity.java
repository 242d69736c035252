// Stand-in for the push SDK inbox plug-in's screen: lists the subjects of the stored messages.
package co.acoustic.mobile.push.sdk.plugin.inbox;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class RichInboxActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> subjects = new ArrayList<>();
        RichContentDatabaseHelper.MessageCursor messages =
                RichContentDatabaseHelper.getRichContentDatabaseHelper(this).getMessages();
        while (messages.moveToNext()) subjects.add(messages.getRichContent().getSubject());
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, subjects));
        setContentView(list);
    }
}
