package com.dalvino.parkguide.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalderex.stub.ParkServer;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The data sync's offline path: once every source has synced, a sync without the server restores
 * the missing index from the cache and still reports success.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoSyncTest {
    @ClassRule
    public static final ParkServer server = new ParkServer();

    /** Runs the main looper while the sync runs on OkHttp's threads, until it reports. */
    static Boolean sync() throws InterruptedException {
        Boolean[] result = new Boolean[1];
        Info.INSTANCE.syncAll(success -> result[0] = success);
        for (int i = 0; i < 400 && result[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return result[0];
    }

    /**
     * Info is a process-wide object and the cache outlives a test: later test classes start from no
     * data, as the app does (an entry that expires at once is as good as none).
     */
    @After
    public void forgetData() {
        Info.INSTANCE.cancelTimer();
        for (String name : new String[]{"index", "wait", "shows", "routes", "restaurant", "trainSchedule"}) {
            Cache.put(name, "", -1);
        }
        Info.index = null;
        Info.waitTimes = null;
        Info.altWaitTimes = null;
        Info.liveWaitTimes = null;
        Info.routes = null;
        Info.showsByDay = new ShowsByDay();
    }

    @Test
    public void offlineSyncRestoresTheIndexFromTheCache() throws Exception {
        assertEquals(Boolean.TRUE, sync());

        server.stop();
        Info.index = null;
        assertEquals(Boolean.TRUE, sync());
        assertNotNull(Info.index);
    }
}
