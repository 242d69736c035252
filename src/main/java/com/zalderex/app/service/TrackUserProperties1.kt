/*
 * Supplies the current APIAuth from UserManager.getAuth() as a no-argument function.
 */
package com.zalderex.app.service

import com.zalderex.app.model.api.APIAuth

private object TrackUserProperties1 : Function0<APIAuth> {
    override fun invoke() = UserManager.getAuth()
}
