/*
 * Starts AddToMyListActivity for a result from a screen that implements AddsToList, then acts on
 * that result. Both flows find the host activity through the interface's getHostActivity and share
 * REQUEST_ADD_TO_LIST, so the result handler reacts only to the request started here.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.dalvino.parkguide.activities.AddToMyListActivity;
import com.dalvino.parkguide.interfaces.AddsToList;
import com.dalvino.parkguide.model.HFEActivity;
import com.dalvino.parkguide.utils.UIUtils;

/**
 * The bodies of AddsToList's default methods: a screen picks the list in AddToMyListActivity and
 * gets its toast back as an activity result.
 */
public class AddsToListDefaults {
    /**
     * Tags the start; handleActivityResult ignores any result that carries another request code or
     * is not RESULT_OK.
     */
    public static final int REQUEST_ADD_TO_LIST = 300;

    public static void addActivityToList(AddsToList addsToList, HFEActivity activity, boolean isShow) {
        Activity host = addsToList.getHostActivity();
        // A screen that reports no host starts nothing.
        if (host == null) {
            return;
        }
        Intent intent = new Intent(host, AddToMyListActivity.class);
        intent.putExtra("activity", activity);
        intent.putExtra("isShow", isShow);
        // A fragment starts it itself, so the result comes back to the fragment.
        if (addsToList instanceof Fragment) {
            ((Fragment) addsToList).startActivityForResult(intent, REQUEST_ADD_TO_LIST);
        } else {
            host.startActivityForResult(intent, REQUEST_ADD_TO_LIST);
        }
    }

    public static void handleActivityResult(AddsToList addsToList, int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_ADD_TO_LIST || resultCode != Activity.RESULT_OK) {
            return;
        }
        // A missing intent or extra only skips the toast, and refreshList still runs on every OK
        // result of this request.
        String toast = data == null ? null : data.getStringExtra("toastMessage");
        Activity host = addsToList.getHostActivity();
        if (toast != null && host != null) {
            UIUtils.showToast(host, toast);
        }
        addsToList.refreshList();
    }

    public static Activity getHostActivity(AddsToList addsToList) {
        if (addsToList instanceof Activity) {
            return (Activity) addsToList;
        }
        // A fragment gives its activity, which is null while it is detached, so both helpers above
        // then skip their host work.
        if (addsToList instanceof Fragment) {
            return ((Fragment) addsToList).getActivity();
        }
        return null;
    }
}
