/*
 * Reuses the wait-time sync's JSON parsing, timing settings and geofence-gated staleness check. It
 * fetches restaurant status from its own endpoint, stores the parsed list in the static
 * Info.altWaitTimes and rebuilds that index.
 */
package com.dalvino.parkguide.sync;

import com.dalvino.parkguide.config.Config;
import com.dalvino.parkguide.service.Info;

import java.util.ArrayList;

import okhttp3.Request;

public class RestaurantStatusDataSync extends WaitTimesDataSync {
    @Override
    public Request createRequest() {
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(Config.restaurantsEndpoint);
        return requestBuilder.build();
    }

    @Override
    public String getSyncName() {
        return "restaurant";
    }

    @Override
    public boolean isDataMissing() {
        return Info.altWaitTimes == null;
    }

    @Override
    public void applyData(Object data) {
        Info.altWaitTimes = (ArrayList) data;
        Info.getInstance().indexAltWaitTimes();
    }
}
