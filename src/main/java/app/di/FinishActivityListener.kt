/*
 * Click listener that finishes its stored activity, whichever view was clicked.
 */
package app.di

import android.app.Activity
import android.view.View

class FinishActivityListener(
    @JvmField val activity: Activity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.finish()
    }
}
