// Stand-in for the wallet API's client type.
package com.google.android.gms.pay;

import com.google.android.gms.tasks.Task;

public interface PayClient {
    /** The status (a PayApiAvailabilityStatus value) of saving passes of the given request type. */
    Task<Integer> getPayApiAvailabilityStatus(int requestType);
}
