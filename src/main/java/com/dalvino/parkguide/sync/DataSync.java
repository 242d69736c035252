package com.dalvino.parkguide.sync;

import com.dalvino.parkguide.service.Prefs;
import com.fasterxml.jackson.core.JsonProcessingException;

import java.util.Date;

import okhttp3.Request;

import org.json.JSONException;

/**
 * One kind of remote data. It is fetched with createRequest, read by parseData, then stored by
 * applyData. Its age is kept in Prefs under getLastUpdateKey.
 */
abstract public class DataSync {
    /**
     * Create an HTTP request to retrieve this type of data.
     *
     * @return an HTTP request
     */
    abstract public Request createRequest();

    /**
     * Load data into Info or other data stores.
     * @param data from parseData()
     */
    abstract public void applyData(Object data);

    /**
     * Check to see if data is missing.
     * @return true if the data has not been loaded
     */
    abstract public boolean isDataMissing();

    /**
     * Parse a JSON string into a data object.
     * @param json Structured JSON string
     * @return parsed object
     * @throws JsonProcessingException if the data is invalid
     */
    abstract public Object parseData(String json) throws JsonProcessingException, JSONException;

    /**
     * Preference key for this type of sync, built from getSyncName().
     *
     * @return preference name
     */
    public String getLastUpdateKey() {
        // For example, a sync named "index" is stored under "indexLastUpdate". Sync names must
        // differ, or their timestamps collide.
        return getSyncName() + "LastUpdate";
    }

    /**
     * Unique name for this type of sync.
     *
     * @return name
     */
    abstract public String getSyncName();

    /**
     * Update interval configured for this type of sync.
     *
     * @return interval
     */
    abstract public long getStaleAfter();

    /**
     * Maximum age of the last update before this sync is considered stale.
     *
     * @return maximum age
     */
    abstract public long getRefreshInterval();

    /**
     * @return true if this sync is enabled
     */
    public boolean isEnabled() {
        return true;
    }

    /**
     * @return true if this sync runs on demand
     */
    public boolean isOnDemand() {
        return false;
    }

    /**
     * Get the last time this data was synced.
     *
     * @return Date or null if none is stored.
     */
    public Date getLastUpdate() {
        return Prefs.getDate(getLastUpdateKey());
    }

    /**
     * Reset the stored last update time.
     */
    public void clearLastUpdate() {
        // Stores the current time, so isStale returns false until the refresh interval has passed.
        Prefs.setDateNow(getLastUpdateKey());
    }

    /**
     * Check to see if the sync's preferences indicate that this sync is stale (ie. needs updating)
     * or not.
     *
     * @return true if the sync is stale
     */
    public boolean isStale() {
        Date lastUpdate = getLastUpdate();

        // if this does not have ANY timestamp associated with it, it's stale
        if (lastUpdate == null) {
            return true;
        }

        Date now = new Date();

        // This is a deadline in milliseconds, not an age. With an interval of 300000, data goes
        // stale once more than five minutes have passed since lastUpdate.
        long age = lastUpdate.getTime() + getRefreshInterval();

        // Strictly earlier, so at exactly the deadline the data is still fresh.
        if (age < now.getTime()) {
            return true;
        }

        return false;
    }
}
