/*
 * Adds toolbar helpers to BaseActivity (an up arrow, or the same up action drawn as a close icon)
 * and a loading dialog that is shown and dismissed through the activity's loadingAlert field.
 */
package com.dalvino.parkguide.extensions

import com.dalvino.parkguide.activities.BaseActivity
import com.dalvino.parkguide.views.LoadingAlert
import com.dalvino.parkguide.R

fun BaseActivity.addBackButton() {
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
}

fun BaseActivity.addCloseButton() {
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    supportActionBar?.setHomeAsUpIndicator(R.drawable.icons_nav_close)
}

fun BaseActivity.showLoading(message: String) {
    // A new alert replaces the old reference, so hideLoading dismisses only the most recent one.
    loadingAlert = LoadingAlert(this, message)
    loadingAlert?.show()
}

fun BaseActivity.hideLoading() {
    loadingAlert?.dismiss()
}
