/*
 * Listener that receives the new inbox count when the count changes.
 */
package com.dalvino.parkguide.interfaces;

public interface InboxUpdateListener
{
    void onInboxCountChanged(int count);
}
