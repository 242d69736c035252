/*
 * Lets the user pick times for which alerts should be set for an HFEActivity passed in the
 * launching intent. The required "activity" extra and the optional "calendarActivity" extra are
 * both handed to ScheduleAlertAdapter, which supplies the selected dates. On save, alerts for
 * those dates are registered through ScheduleAlertManager, and a summary string is returned to the
 * caller as the "toast" extra with RESULT_OK. Closing through home returns RESULT_CANCELED.
 */
package com.dalvino.parkguide.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvino.parkguide.adapters.ScheduleAlertAdapter;
import com.dalvino.parkguide.model.CalendarActivity;
import com.dalvino.parkguide.model.HFEActivity;
import com.dalvino.parkguide.service.ScheduleAlertManager;
import com.dalvino.parkguide.utils.DateFormat;
import com.dalvino.parkguide.views.DividerItemDecorationExceptLast;
import com.dalvino.parkguide.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ScheduleAlertActivity extends BaseActivity {

    public HFEActivity hfeActivity;
    /**
     * Stays null when the intent carries no "calendarActivity" extra, and the adapter and manager
     * then receive null.
     */
    public CalendarActivity calendarActivity = null;

    @BindView(R.id.scheduleAlertList) public RecyclerView list;

    /**
     * Created in setUpViews and read by saveAlerts for the user's selection.
     */
    public ScheduleAlertAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skips all setup when the activity is already finishing.
        if (isFinishing()) return;

        setContentView(R.layout.activity_schedule_alert);

        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        // Without the "activity" extra the screen closes before any view is set up.
        if (extras == null || !extras.containsKey("activity")) {
            finish();
        } else {
            hfeActivity = (HFEActivity) extras.getSerializable("activity");
            if (hfeActivity == null) {
                finish();
            }

            if (extras.containsKey("calendarActivity")) {
                calendarActivity = (CalendarActivity) extras.getSerializable("calendarActivity");
            }

            setUpViews();
        }
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.generic_save, menu);
        return true;
    }

    /**
     * Returns true for every item, including unhandled ones, so the superclass never sees them.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                setResult(RESULT_CANCELED);
                finish();
                break;

            case R.id.genericSave:
                saveAlerts();
                break;
        }

        return true;
    }

    @Override public String getScreenName() {
        return "SetShowAlert";
    }

    /**
     * Uses the bound list, so it must run after ButterKnife.bind. Home is shown as a close icon
     * instead of the usual up arrow.
     */
    public final void setUpViews() {
        adapter = new ScheduleAlertAdapter(hfeActivity, calendarActivity);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);

        DividerItemDecorationExceptLast dividerItemDecoration = new DividerItemDecorationExceptLast(getBaseContext(),
                DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDivider(ContextCompat.getDrawable(getBaseContext(), R.drawable.default_divider));
        list.addItemDecoration(dividerItemDecoration);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.icons_nav_close);
        setTitle(R.string.schedule_alert_screen_title);
    }

    public void saveAlerts() {
        List<Calendar> selectedDates = adapter.getSelectedDates();
        // Called even when nothing is selected, in which case it gets an empty list.
        ScheduleAlertManager.getInstance().addAlertsForDates(hfeActivity, calendarActivity, selectedDates);
        // Stays null when no date is selected, so the caller then reads a null "toast" extra.
        String toastString = null;

        if (selectedDates.size() > 0) {
            // A single date uses the singular string with one formatted time. Several dates use
            // the plural string with all times joined.
            if (selectedDates.size() == 1) {
                toastString = String.format(getString(R.string.schedule_alert_set_toast),
                        hfeActivity.getScheduleAlertMinValue(),
                        DateFormat.formatTime12(selectedDates.get(0)));
            } else {
                List<String> times = new ArrayList<>();
                for (Calendar calendar : selectedDates) {
                    times.add(DateFormat.formatTime12(calendar));
                }

                // For example, two formatted times A and B become "A, B".
                String timesString = StringUtils.join(times, ", ");

                toastString =
                        String.format(getString(R.string.schedule_alert_set_toast_plural),
                                hfeActivity.getScheduleAlertMinValue(), timesString);
            }
        }

        // The caller gets the summary back under the "toast" key.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("toast", toastString);
        setResult(RESULT_OK, returnIntent);
        finish();
    }
}
