/*
 * Reuses wait-time parsing, timing and the geofence-gated staleness check to fetch the train
 * schedule from its own endpoint. It stores the list in Info.liveWaitTimes, re-indexes it and
 * reloads activity lists.
 */
package com.dalvino.parkguide.sync;

import com.dalvino.parkguide.config.Config;
import com.dalvino.parkguide.model.MyList;
import com.dalvino.parkguide.service.Info;

import java.util.ArrayList;

import okhttp3.Request;

public class TrainScheduleDataSync extends WaitTimesDataSync {
    @Override
    public Request createRequest() {
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(Config.trainScheduleEndpoint);
        return requestBuilder.build();
    }

    @Override
    public void applyData(Object data) {
        Info.liveWaitTimes = (ArrayList) data;
        Info.getInstance().indexLiveWaitTimes();
        MyList.reloadActivities();
    }

    @Override
    public boolean isDataMissing() {
        return Info.getInstance().liveWaitTimes == null;
    }

    @Override
    public String getSyncName() {
        return "trainSchedule";
    }
}
