/*
 * Bundles the app's shared service managers into one ViewModel, giving screens a single object
 * through which to reach them.
 */
package com.zalderex.app.service

import androidx.lifecycle.ViewModel

class ContextsViewModel(
    val info: Info,
    val position: PositionManager,
    val user: UserManager,
    val preferences: Preferences,
    val waitTimeAlertsManager: WaitTimeAlertManager,
    val scheduleAlertManager: ScheduleAlertManager,
    val listsManager: MyListsManager,
    val commerceManger: CommerceManager,
    val scavengerHuntManager: ScavengerHuntManager,
) : ViewModel()
