/*
 * Declares one static composition local for each shared service, and each fails with a named error
 * when read without a provider. Contexts fills all of them from one Hilt view model plus a
 * snackbar host state. Screens that read these locals must therefore be composed inside Contexts.
 */
package com.zalderex.app.service

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.hilt.navigation.compose.hiltViewModel

val LocalInfo = staticCompositionLocalOf<Info> { error("No Info provided") }
val LocalUser = staticCompositionLocalOf<UserSessionState> { error("No user provided") }
val LocalPositionManager = staticCompositionLocalOf<PositionManager> { error("No PositionManager provided") }
val LocalPreferences = staticCompositionLocalOf<Preferences> { error("No Preferences provided") }
val LocalCommerceManager = staticCompositionLocalOf<CommerceManager> { error("No CommerceManager provided") }
val LocalMyListsManager = staticCompositionLocalOf<MyListsManager> { error("No MyListsManager provided") }
val LocalScheduleAlertManager = staticCompositionLocalOf<ScheduleAlertManager> { error("No ScheduleAlertManager provided") }
val LocalWaitTimeAlertManager = staticCompositionLocalOf<WaitTimeAlertManager> { error("No WaitTimeAlertManager provided") }
val LocalScavengerHuntManager = staticCompositionLocalOf<ScavengerHuntManager> { error("No ScavengerHuntManager provided") }
val LocalSnackbarHostState = staticCompositionLocalOf<SnackbarHostState> { error("No SnackbarHostState provided") }

/**
 * Provides the app's shared services, from the injected ContextsViewModel, to every screen
 * composed inside it. The navigation is provided by the screen itself (MainView).
 */
@Composable
fun Contexts(content: @Composable () -> Unit) {
    // hiltViewModel scopes the model to the nearest ViewModelStoreOwner, so the same services
    // survive recomposition and configuration changes.
    val model: ContextsViewModel = hiltViewModel()
    // remember keeps one SnackbarHostState across recompositions. It is not saved, so a
    // configuration change starts a fresh one.
    val snackbarHostState = remember { SnackbarHostState() }
    // Static locals do not track reads, so replacing a provided object recomposes all of content.
    // Here each value is the model's own instance.
    CompositionLocalProvider(
        LocalInfo provides model.info,
        LocalUser provides model.user,
        LocalPositionManager provides model.position,
        LocalPreferences provides model.preferences,
        LocalCommerceManager provides model.commerceManger,
        LocalMyListsManager provides model.listsManager,
        LocalScheduleAlertManager provides model.scheduleAlertManager,
        LocalWaitTimeAlertManager provides model.waitTimeAlertsManager,
        LocalScavengerHuntManager provides model.scavengerHuntManager,
        LocalSnackbarHostState provides snackbarHostState,
        content = content,
    )
}
