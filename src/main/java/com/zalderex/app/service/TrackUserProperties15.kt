/*
 * Supplies the Long last-updated value from MyListsManager as a no-argument function.
 */
package com.zalderex.app.service

private object TrackUserProperties15 : Function0<Long> {
    override fun invoke() = MyListsManager.getLastUpdated()
}
