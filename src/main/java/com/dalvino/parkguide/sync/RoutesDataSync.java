/*
 * Fetches custom-direction route data and parses it with org.json rather than Jackson.
 * CustomDirections.buildRouteGraph turns the JSON object into the list that becomes Info's routes,
 * and a null routes field marks the data as missing.
 */
package com.dalvino.parkguide.sync;

import com.dalvino.parkguide.config.Config;
import com.dalvino.parkguide.service.CustomDirections;
import com.dalvino.parkguide.service.Info;

import java.util.ArrayList;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class RoutesDataSync extends DataSync {
    @Override
    public Request createRequest() {
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(Config.customDirections);
        return requestBuilder.build();
    }

    @Override
    public void applyData(Object data) {
        Info.getInstance().routes = (ArrayList) data;
    }

    @Override
    public Object parseData(String json) throws JSONException {
        JSONObject jsonData = new JSONObject(json);
        // A JSONException from malformed input propagates to the caller, as the base parseData
        // signature allows.
        return CustomDirections.buildRouteGraph(jsonData);
    }

    @Override
    public boolean isDataMissing() {
        return Info.getInstance().routes == null;
    }

    @Override
    public String getSyncName() {
        return "routes";
    }

    @Override
    public long getStaleAfter() {
        return Config.syncRoutesUpdate;
    }

    @Override
    public long getRefreshInterval() {
        return Config.syncRoutesMaxAge;
    }
}
