/*
 * Single-method callback signalling that an operation has finished, with no result.
 */
package com.dalvino.parkguide.interfaces;

public interface GenericCallback
{
    void onDone();
}
