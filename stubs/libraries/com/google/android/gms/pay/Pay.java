// Stand-in for the wallet API's entry point: a payment service is not rebuilt, so its client answers
// that saving passes is not available on this device.
package com.google.android.gms.pay;

import android.content.Context;

import com.google.android.gms.tasks.Tasks;

public class Pay {
    public static PayClient getClient(Context context) {
        return requestType -> Tasks.forResult(PayApiAvailabilityStatus.NOT_ELIGIBLE);
    }
}
