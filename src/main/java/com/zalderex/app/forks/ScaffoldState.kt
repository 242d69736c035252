/*
 * Groups the bottom sheet state and the snackbar host state that a scaffold reads.
 */
package com.zalderex.app.forks

import androidx.compose.material3.SnackbarHostState
import com.zalderex.app.forks.bottomsheet.DrawerState

class ScaffoldState(
    drawerState: DrawerState,
    bottomSheetState: BottomSheetState,
    snackbarHostState: SnackbarHostState
) {
    val bottomSheetState: BottomSheetState

    val snackbarHostState: SnackbarHostState

    /**
     * Assigns the constructor arguments to the read-only properties.
     */
    init {
        this.bottomSheetState = bottomSheetState
        this.snackbarHostState = snackbarHostState
    }
}
