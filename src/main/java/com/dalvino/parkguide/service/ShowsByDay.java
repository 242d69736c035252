/*
 * Caches ShowDay data in memory, keyed by ISO date string, and loads missing days on demand.
 * fetchShowDay answers from the cache when it can; otherwise it requests one day over OkHttp,
 * stores the first parsed day and reports back on the main thread. The map is written from
 * OkHttp's background thread, so its accessors are synchronized on this instance.
 */
package com.dalvino.parkguide.service;

import android.os.Handler;
import android.os.Looper;

import com.dalvino.parkguide.config.Config;
import com.dalvino.parkguide.config.Http;
import com.dalvino.parkguide.interfaces.GetDayResponse;
import com.dalvino.parkguide.model.ShowDay;
import com.dalvino.parkguide.sync.ShowsDataSync;
import com.dalvino.parkguide.utils.DateFormat;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class ShowsByDay {
    public HashMap<String, ShowDay> showDays = new HashMap<>();

    public synchronized void addShowDay(ShowDay day) {
        // Days without a date are dropped; a day with the same date replaces the cached entry.
        if (day.getDate() != null) {
            String date = DateFormat.formatIsoDate(day.getDate());

            showDays.put(date, day);
        }
    }

    public synchronized ShowDay getShowDay(Calendar day) {
        String date = DateFormat.formatIsoDate(day);

        return showDays.get(date);
    }

    public ShowDay getTodayShowDay() {
        // Today is taken in the park's time zone, so the key matches days stored through
        // formatIsoDate.
        Calendar today = Calendar.getInstance(Config.timeZone);

        return this.getShowDay(today);
    }

    public void fetchShowDay(final Calendar day, final GetDayResponse listener) {
        // On a cache hit the listener runs at once on the calling thread; on a miss it runs later
        // on the main thread.
        if (hasShowDay(day)) {
            listener.onDayLoaded(getShowDay(day));

            return;
        }

        final ShowsDataSync dataSync = new ShowsDataSync();
        Request request = dataSync.buildRequest(day, 1);

        Http.getInstance().httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                new Handler(Looper.getMainLooper()).post(listener::onDayError);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The body is closed before the error path because it is never read in that
                // branch.
                if (!response.isSuccessful()) {
                    response.close();
                    onFailure(
                        call,
                        new IOException("Response was unsuccessful")
                    );
                } else {
                    try {
                        String responseData = response.body().string();
                        // Any exception during parsing, including an empty result making get(0)
                        // fail, goes through onFailure so the listener gets onDayError on the main
                        // thread.
                        ArrayList<ShowDay> showDays = (ArrayList<ShowDay>) dataSync.parseData(responseData);
                        final ShowDay showDay = showDays.get(0);

                        ShowsByDay.this.addShowDay(showDay);

                        new Handler(Looper.getMainLooper()).post(() -> listener.onDayLoaded(showDay));
                    } catch (Exception e) {
                        e.printStackTrace();

                        onFailure(
                            call,
                            new IOException("Failed to parse response for show day: " + DateFormat.formatIsoDate(day))
                        );
                    }
                }
            }
        });
    }

    public synchronized int getShowDayCount() {
        return showDays.size();
    }

    public synchronized boolean hasShowDay(Calendar day) {
        String date = DateFormat.formatIsoDate(day);

        return showDays.containsKey(date);
    }

    /**
     * An unknown day or missing park hours counts as closed.
     */
    public boolean isParkOpenToday() {
        ShowDay showDay = getTodayShowDay();

        return (
            showDay != null &&
            showDay.getParkHours() != null &&
            showDay.getParkHours().isOpen()
        );
    }
}
