/*
 * Syncs the park index. It fetches the index from the API base URL with the index endpoint and
 * park id appended, parses the JSON with Jackson into an Index, and installs it on the Info
 * singleton.
 */
package com.dalvino.parkguide.sync;

import com.dalvino.parkguide.config.Config;
import com.dalvino.parkguide.model.Index;
import com.dalvino.parkguide.model.MyList;
import com.dalvino.parkguide.service.Info;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.core.JsonProcessingException;

import okhttp3.Request;

public class IndexDataSync extends DataSync {
    @Override
    public Request createRequest() {
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(Config.apiBaseUrl + Config.apiEndpointIndex + Config.apiParkId);
        return requestBuilder.build();
    }

    @Override
    public void applyData(Object data) {
        Info.getInstance().index = (Index) data;
        // postSync runs on the newly assigned index before activity lists are reloaded, so the
        // lists are rebuilt from the post-processed data.
        Info.getInstance().index.postSync();
        MyList.reloadActivities();
    }

    @Override
    public boolean isDataMissing() {
        return Info.getInstance().index == null;
    }

    @Override
    public Object parseData(String json) throws JsonProcessingException {
        ObjectMapper objectMapper = new ObjectMapper();
        // Dates in the JSON are read in the park's configured time zone rather than Jackson's
        // default.
        objectMapper.setTimeZone(Config.timeZone);
        return objectMapper.readValue(json, Index.class);
    }

    @Override
    public String getSyncName() {
        return "index";
    }

    @Override
    public long getStaleAfter() {
        return Config.syncIndexUpdate;
    }

    @Override
    public long getRefreshInterval() {
        return Config.syncIndexMaxAge;
    }

    /**
     * Marked on demand, unlike the base default of false.
     */
    @Override
    public boolean isOnDemand() {
        return true;
    }
}
