// Stand-in for the wallet API's availability status values; the stand-in client answers AVAILABLE.
package com.google.android.gms.pay;

public @interface PayApiAvailabilityStatus {
    int AVAILABLE = 0;
    int NOT_ELIGIBLE = 2;
}
