/*
 * Callback for loading a ShowDay: it receives either the loaded day or an error signal.
 */
package com.dalvino.parkguide.interfaces;

import com.dalvino.parkguide.model.ShowDay;

public interface GetDayResponse
{
    void onDayLoaded(ShowDay day);

    void onDayError();
}
