/*
 * Listener told which profile input changed and whether all inputs are now valid.
 */
package com.dalvino.parkguide.interfaces;

public interface ProfileInputChangedListener
{
    void onProfileInputChanged(ProfileInput input, boolean allValid);
}
