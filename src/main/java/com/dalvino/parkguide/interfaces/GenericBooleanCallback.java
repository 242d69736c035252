/*
 * Single-method callback that hands one boolean result back to the caller.
 */
package com.dalvino.parkguide.interfaces;

public interface GenericBooleanCallback
{
    void onBooleanResult(boolean result);
}
