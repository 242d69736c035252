/*
 * Supplies preview composables with the locals the app's screens read: navigation, snackbar host,
 * position manager, info, user and commerce manager. The info object is filled with a mock index
 * and cached show days, both built from the current context, before it is provided. Each provider
 * wraps the next, so content sees all six values at once.
 */
package com.zalderex.app.mock

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.rememberNavController

import com.zalderex.app.composables.navigation.HFENav
import com.zalderex.app.composables.navigation.LocalNav
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import com.zalderex.app.model.Index
import com.zalderex.app.model.ShowDay
import com.zalderex.app.model.mock.mock
import com.zalderex.app.service.CommerceManager
import com.zalderex.app.service.Info
import com.zalderex.app.service.PositionManager
import com.zalderex.app.service.cacheShowDays
import com.zalderex.app.service.LocalCommerceManager
import com.zalderex.app.service.LocalInfo
import com.zalderex.app.service.LocalPositionManager
import com.zalderex.app.service.LocalSnackbarHostState
import com.zalderex.app.service.LocalUser

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ContextsForPreview(content: @Composable () -> Unit) {
    val navController = rememberNavController()
    val mockSnackbarHostState = remember { SnackbarHostState() }
    val mockInfo = Info()
    val context = LocalContext.current
    val mockIndex = Index.mock(context)

    mockInfo.indexState.value = mockIndex
    mockInfo.cacheShowDays(ShowDay.mock(context))

    val app = context.applicationContext
    val mockPosition = PositionManager(app)
    // The sheet starts hidden, and the confirm check rejects HalfExpanded, so the sheet can only
    // settle hidden or fully expanded.
    val mockSheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded }
    )

    // Every preview shares the single companion instance, so previews see no account, no tickets
    // and no entitlements.
    val mockUser = MockUser.emptyUser

    // Uses the shared CommerceManager rather than a preview copy.
    val mockCM = CommerceManager

    // Held in remembered state so the same HFENav survives recomposition instead of being rebuilt
    // around the remembered controller.
    var nav by remember { mutableStateOf(HFENav(navController, mockSheetState, false)) }

    // The providers supply different locals, so the nesting order does not change which value
    // content reads.
    CompositionLocalProvider(LocalNav provides nav) {
        CompositionLocalProvider(LocalSnackbarHostState provides mockSnackbarHostState) {
            CompositionLocalProvider(LocalPositionManager provides mockPosition) {
                CompositionLocalProvider(LocalInfo provides mockInfo) {
                    CompositionLocalProvider(LocalUser provides mockUser) {
                        CompositionLocalProvider(LocalCommerceManager provides mockCM) {
                            content()
                        }
                    }
                }
            }
        }
    }
}
