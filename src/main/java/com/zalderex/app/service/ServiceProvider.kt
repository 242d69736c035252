/*
 * Gives callers one handle to the app's shared info, preferences, position, store and user
 * managers.
 */
package com.zalderex.app.service

interface ServiceProvider {
    val info: Info
    val preferences: Preferences
    val position: PositionManager
    val store: CommerceManager
    val userManager: UserManager
}
