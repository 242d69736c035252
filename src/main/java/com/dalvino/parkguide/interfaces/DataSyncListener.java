/*
 * Callback notified when a data sync finishes, receiving an error string.
 */
package com.dalvino.parkguide.interfaces;

public interface DataSyncListener
{
    void onDataSynced(String error);
}
