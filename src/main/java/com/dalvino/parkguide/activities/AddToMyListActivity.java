/*
 * Lets the user add one park activity, passed in the launching intent, to one of their lists, or
 * remove it from a list that already holds it. onCreate reads the activity and its show flag, then
 * setupList fills the list of lists, wires row clicks to onListItemClick and puts either a
 * scheduled-show cell or a plain card above it. Each add, each confirmed remove and each
 * successful list creation ends the screen through finishWithToast, which hands a toast message
 * back to the caller with RESULT_OK.
 */
package com.dalvino.parkguide.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvino.parkguide.adapters.MyListsAddToListAdapter;
import com.dalvino.parkguide.model.CalendarActivity;
import com.dalvino.parkguide.model.HFEActivity;
import com.dalvino.parkguide.model.MyList;
import com.dalvino.parkguide.model.ShowDay;
import com.dalvino.parkguide.service.Analytics;
import com.dalvino.parkguide.service.Info;
import com.dalvino.parkguide.utils.Utils;
import com.dalvino.parkguide.viewholders.ShowScheduledViewHolder;
import com.dalvino.parkguide.views.CardViewHolder;
import com.dalvino.parkguide.R;
import com.dalvino.parkguide.utils.Alerts;
import kotlin.Unit;

public class AddToMyListActivity extends BaseActivity {

    @BindView(R.id.addToListList)
    public RecyclerView list;
    @BindView(R.id.addToListCardHolder)
    public FrameLayout cardHolder;
    @BindView(R.id.addToListCreateNewList)
    public Button createListButton;

    /**
     * Set from the intent in onCreate before setupList runs; every click handler reads it.
     */
    public HFEActivity hfeActivity;
    /**
     * Chooses the header view and is passed to addActivity and to the create-list screen.
     */
    public boolean isShow = false;
    public MyListsAddToListAdapter adapter;

    /**
     * Shared by all adapter rows; each row's tag must hold its MyList for the cast in
     * onListItemClick.
     */
    public final View.OnClickListener rowClickListener = view -> onListItemClick(view);

    @Override
    public String getScreenName() {
        return "MyListsAddToList";
    }

    private void onMapClick(View v) {
        Utils.openMap(this, hfeActivity);
    }

    private void onShowMapClick(View v) {
        Utils.openMap(this, hfeActivity);
    }

    /**
     * Toggles membership: a list that already contains the activity gets a removal prompt, where
     * only the confirm button removes it and cancel leaves the screen open. Any other list gets
     * the activity added at once and the screen closes.
     */
    private void onListItemClick(View view) {
        MyList list = (MyList) view.getTag();
        if (list.containsActivity(hfeActivity)) {
            // Already in the list, ask if should remove
            Alerts.INSTANCE.showPrompt(this,
                    getString(R.string.mylists_addtolist_remove_title),
                    getString(R.string.mylists_addtolist_remove_text),
                    getString(R.string.generic_remove),
                    getString(R.string.generic_cancel),
                    () -> { removeFromList(list, null, 0); return Unit.INSTANCE; },
                    null
            );
        } else {
            // Not already in the list, add it
            list.addActivity(hfeActivity, isShow);
            // finish only schedules teardown, so the analytics event below still runs.
            finishWithToast(String.format(getString(R.string.mylists_addtolist_added_toast), list.getName()));
            Analytics.Builder builder = Analytics.Builder.forEvent("added_to_list");
            builder.withString("name", hfeActivity.getTitle());
            builder.send();
        }
    }

    private void removeFromList(MyList list, DialogInterface dialog, int which) {
        list.removeActivity(hfeActivity);
        // This format string takes two values, the activity title and then the list name, while
        // the added toast takes only the list name.
        finishWithToast(String.format(getString(R.string.mylists_addtolist_remove_toast), hfeActivity.getTitle(), list.getName()));
        Analytics.Builder builder = Analytics.Builder.forEvent("removed_from_list");
        builder.withString("name", hfeActivity.getTitle());
        builder.send();
    }

    public final void addCardView() {
        // With cardHolder as root, the card is attached to the holder and the holder is returned,
        // so CardViewHolder searches the holder for its views.
        View view = LayoutInflater.from(this).inflate(R.layout.card_view, cardHolder);
        CardViewHolder card = new CardViewHolder(view);
        card.bind(hfeActivity);
        card.getDirectionsButton().setOnClickListener(AddToMyListActivity.this::onMapClick);
    }

    public final void addShowScheduledView() {
        View view = LayoutInflater.from(this).inflate(R.layout.cell_shows_scheduled, cardHolder);
        ShowScheduledViewHolder card = new ShowScheduledViewHolder(view);

        // If there is no show day for today, or today has no entry with this activity's id, a
        // CalendarActivity built from the bare activity is bound instead.
        ShowDay sd = Info.showsByDay.getTodayShowDay();
        CalendarActivity ca = sd != null ? sd.getCalendarActivityByActivityId(hfeActivity.getId()) : null;

        CalendarActivity showToBind = ca == null ? new CalendarActivity(hfeActivity) : ca;
        card.bind(card, showToBind, null, AddToMyListActivity.this::onShowMapClick,
                null, null);
    }

    public final void setupList() {
        adapter = new MyListsAddToListAdapter(this.hfeActivity);
        adapter.setClickListener(rowClickListener);
        list.setLayoutManager(new LinearLayoutManager(AddToMyListActivity.this));
        list.setAdapter(adapter);
        // The home button is drawn as a close icon; pressing it cancels in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.icons_nav_close);
        createListButton.setOnClickListener(AddToMyListActivity.this::onCreateListClick);
        setTitle(R.string.mylists_addtolist);
        if (isShow) {
            addShowScheduledView();
        } else {
            addCardView();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 201 is the create-list request from onCreateListClick. Its message arrives under
        // resultToast and is passed on under toastMessage, so creating a list also closes this
        // screen; a missing key leaves it open.
        if (requestCode == 201) {
            if (resultCode == RESULT_OK) {
                Bundle result = data.getExtras();
                if (result != null && result.containsKey("resultToast")) {
                    finishWithToast(result.getString("resultToast"));
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // BaseActivity.onCreate may already have finished this screen to show the splash screen,
        // so all setup is skipped then.
        if (isFinishing()) {
            return;
        }

        setContentView(R.layout.activity_mylists_add_to_list);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // Without an activity extra there is nothing to add, so the screen closes without setting
        // a result.
        if (!intent.hasExtra("activity")) {
            finish();
            return;
        }
        hfeActivity = (HFEActivity) intent.getSerializableExtra("activity");
        isShow = intent.getBooleanExtra("isShow", false);
        setupList();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home button acts, yet every item is reported as handled.
        if (item.getItemId() == android.R.id.home) {
            setResult(RESULT_CANCELED);
            finish();
        }
        return true;
    }

    public final void finishWithToast(String toastMessage) {
        Intent data = new Intent();
        data.putExtra("toastMessage", toastMessage);
        setResult(RESULT_OK, data);
        finish();
    }

    public final void onCreateListClick(View v) {
        Intent intent = new Intent(this, GenericFragmentActivity.class);
        intent.putExtra("fragment", GenericFragmentActivity.Which.CreateList.getValue());
        intent.putExtra("activityToAdd", hfeActivity);
        intent.putExtra("activityToAddIsShow", isShow);
        startActivityForResult(intent, 201);
    }
}
