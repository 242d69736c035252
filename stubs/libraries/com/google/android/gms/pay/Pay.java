// Stand-in for the wallet API's entry point: a wallet service is not rebuilt, so its client answers
// that saving passes is available, and keeps each pass token it is asked to save in savedPasses (no
// wallet shows it, and no result comes back), where a test reads it.
package com.google.android.gms.pay;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Pay {
    /** The pass tokens (JWTs) saved, oldest first. */
    public static final List<String> savedPasses = new CopyOnWriteArrayList<>();

    public static PayClient getClient(Context context) {
        return new PayClient() {
            @Override
            public Task<Integer> getPayApiAvailabilityStatus(int requestType) {
                return Tasks.forResult(PayApiAvailabilityStatus.AVAILABLE);
            }

            @Override
            public void savePassesJwt(String jwt, Activity activity, int requestCode) {
                savedPasses.add(jwt);
            }
        };
    }
}
