/*
 * Syncs wait times and is the parent of the restaurant and train schedule syncs, which replace
 * only the endpoint, name, storage and missing-data check. parseData reads a JSON array of
 * WaitTime into an ArrayList, applyData stores it on Info and rebuilds its index, and isStale
 * gates the sync on whether wait times should be shown.
 */
package com.dalvino.parkguide.sync;

import com.dalvino.parkguide.config.Config;
import com.dalvino.parkguide.model.WaitTime;
import com.dalvino.parkguide.service.Info;
import com.dalvino.parkguide.utils.MyLog;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.core.JsonProcessingException;

import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.Request;

public class WaitTimesDataSync extends DataSync {
    @Override
    public Request createRequest() {
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(Config.waitTimesEndpoint);
        return requestBuilder.build();
    }

    @Override
    public void applyData(Object data) {
        Info.getInstance().waitTimes = (ArrayList) data;
        Info.getInstance().indexWaitTimes();
    }

    @Override
    public boolean isDataMissing() {
        return Info.getInstance().waitTimes == null;
    }

    @Override
    public Object parseData(String json) throws JsonProcessingException {
        ObjectMapper objectMapper = new ObjectMapper();
        // Unlike the index and shows syncs, this mapper sets no time zone, so Jackson's default of
        // UTC applies to any dates.
        WaitTime[] waitTimeResult = objectMapper.readValue(json, WaitTime[].class);
        return new ArrayList<>(Arrays.asList(waitTimeResult));
    }

    @Override
    public String getSyncName() {
        return "wait";
    }

    @Override
    public long getStaleAfter() {
        return Config.syncWaitTimesUpdate;
    }

    @Override
    public boolean isStale() {
        // Returning false means that outside the geofence the sync never counts as stale, even
        // when no timestamp is stored.
        if (!Info.getInstance().shouldShowWaitTimes()) {
            MyLog.debug("User is not inside dynamic geofence, not syncing wait times.");
            return false;
        }
        return super.isStale();
    }

    @Override
    public long getRefreshInterval() {
        return Config.syncWaitTimesMaxAge;
    }
}
