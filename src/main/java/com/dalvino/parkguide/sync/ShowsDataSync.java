/*
 * Syncs show schedules. createRequest asks the shows API for a five-day window starting today,
 * parseData turns the JSON array into ShowDay objects, and applyData adds each day to Info's
 * showsByDay store before reloading activity lists. Data counts as missing whenever that store
 * holds zero days.
 */
package com.dalvino.parkguide.sync;

import com.dalvino.parkguide.config.Config;
import com.dalvino.parkguide.model.MyList;
import com.dalvino.parkguide.model.ShowDay;
import com.dalvino.parkguide.service.Info;
import com.dalvino.parkguide.utils.DateFormat;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.core.JsonProcessingException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class ShowsDataSync extends DataSync {
    @Override
    public Request createRequest() {
        // Calendar.getInstance uses the device's default time zone, so the start date is the
        // device's current date, while parsing uses Config.timeZone.
        return buildRequest(Calendar.getInstance(), 5);
    }

    @Override
    public void applyData(Object data) {
        // Data that is not an ArrayList adds nothing, but activity lists are still reloaded.
        if (data instanceof ArrayList) {
            for (ShowDay showDay : (ArrayList<ShowDay>) data) {
                Info.getInstance().showsByDay.addShowDay(showDay);
            }
        }
        MyList.reloadActivities();
    }

    @Override
    public boolean isDataMissing() {
        return Info.getInstance().showsByDay.getShowDayCount() == 0;
    }

    @Override
    public Object parseData(String json) throws JsonProcessingException {
        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.setTimeZone(Config.timeZone);
        ShowDay[] showDays = objectMapper.readValue(json, ShowDay[].class);
        return new ArrayList<>(Arrays.asList(showDays));
    }

    @Override
    public String getSyncName() {
        return "shows";
    }

    @Override
    public long getStaleAfter() {
        return Config.syncShowsUpdate;
    }

    @Override
    public long getRefreshInterval() {
        return Config.syncShowsMaxAge;
    }

    /**
     * Sends parkids, date as yyyy-MM-dd from fromDate in that calendar's time zone, and days as
     * query parameters, with an Authorization header. For example, numDays 5 becomes days=5.
     */
    public Request buildRequest(Calendar fromDate, int numDays) {
        HttpUrl.Builder httpUrlBuilder = HttpUrl.get(Config.apiBaseUrl + Config.showsEndpoint).newBuilder();
        httpUrlBuilder.addQueryParameter("parkids", Config.apiParkId);
        httpUrlBuilder.addQueryParameter("date", DateFormat.formatIsoDate(fromDate));
        httpUrlBuilder.addQueryParameter("days", Integer.valueOf(numDays).toString());

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.header("Authorization", Config.apiAuthHeader);
        requestBuilder.url(httpUrlBuilder.build());

        return requestBuilder.build();
    }
}
