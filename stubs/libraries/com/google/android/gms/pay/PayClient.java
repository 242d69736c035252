// Stand-in for the wallet API's client type.
package com.google.android.gms.pay;

import android.app.Activity;

import com.google.android.gms.tasks.Task;

public interface PayClient {
    /** The status (a PayApiAvailabilityStatus value) of saving passes of the given request type. */
    Task<Integer> getPayApiAvailabilityStatus(int requestType);

    /** Asks to save the passes of the token; the result would come to the activity under the request code. */
    void savePassesJwt(String jwt, Activity activity, int requestCode);
}
