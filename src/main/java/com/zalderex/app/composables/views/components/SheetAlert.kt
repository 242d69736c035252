/*
 * Builds bottom-sheet alerts that are shown and hidden through the navigation object taken from
 * LocalNav. SheetAlert and GenericContentSheetAlert share one shell: an optional drag handle,
 * caller content, a padded column of buttons and an optional close icon. In that shell, the back
 * button, the handle and the close icon each hide the sheet and then call onDismiss.
 * GenericErrorSheet and SetAlertSheet fill SheetAlert with fixed icons and buttons.
 * APIErrorSheetIfAvailableView watches an error holder and pushes a GenericErrorSheet each time a
 * non-null error appears, clearing the error when the sheet is dismissed.
 */
package com.zalderex.app.composables.views.components

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.media.bodyStyle
import app.media.headerStyle
import com.zalderex.app.R
import com.zalderex.app.composables.navigation.HFENav
import com.zalderex.app.composables.navigation.LocalNav
import com.zalderex.app.composables.views.shared.BottomSheetHandle
import com.zalderex.app.extensions.noRippleClickable
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularC
import com.zalderex.app.forks.fontawesome.FontAwesomeSolidB
import com.zalderex.app.forks.fontawesome.FontIcon
import com.zalderex.app.forks.htmlcompose.HtmlText
import com.zalderex.app.service.AnalyticsEvent
import com.zalderex.app.service.AnalyticsService
import app.icons.Icon
import kotlinx.coroutines.launch

/**
 * Shows an error sheet whenever the model reports an API error.
 */
@Composable
fun APIErrorSheetIfAvailableView(model: ErrorStateHolder) {
    val coroutineScope = rememberCoroutineScope()
    val nav = LocalNav.current

    // The effect restarts whenever model.error changes by equality. When onDismiss sets the error
    // back to null, the effect restarts again, but the null check makes that pass do nothing. So
    // each distinct error value opens the sheet once.
    LaunchedEffect(model.error) {
        val apiError = model.error
        if (apiError != null) {
            // The sheet content captures the local apiError rather than reading model.error, so
            // the message it shows stays the same after onDismiss clears the holder.
            nav.showBottomSheet(
                coroutineScope,
                content = {
                    GenericErrorSheet(
                        nav = nav,
                        text = apiError.message,
                        onDismiss = { model.error = null }
                    )
                }
            )
            // Analytics gets an empty string when the error has no message. The sheet itself
            // passes the null on, and GenericErrorSheet then falls back to the generic error text.
            AnalyticsService.trackEvent(AnalyticsEvent.APIErrorShown(apiError.message ?: ""))
        }
    }
}

/**
 * Same shell as SheetAlert but without the icon and title header: caller content fills the top,
 * and buttons go in a column inset 24dp with 16dp between them. Unlike SheetAlert, it applies
 * imePadding, so the sheet is lifted above an open on-screen keyboard.
 */
@Composable
fun GenericContentSheetAlert(
    showsDismissButton: Boolean = false,
    onDismiss: (() -> Unit)? = null,
    showsIndicator: Boolean = true,
    content: @Composable ColumnScope.() -> Unit = {},
    buttons: @Composable ColumnScope.() -> Unit,
) {
    val nav = LocalNav.current
    val coroutineScope = rememberCoroutineScope()

    // Back handling is enabled only while the bottom sheet state reports visible, so other back
    // handlers get the press when the sheet is closed. onDismiss runs inside the same launched
    // coroutine, after hideBottomSheet returns.
    BackHandler(nav.bottomSheetState.isVisible) {
        coroutineScope.launch {
            nav.hideBottomSheet(coroutineScope, null)
            onDismiss?.invoke()
        }
    }

    // The Box lets the close icon, drawn after the Column, overlay the top-right corner. The
    // bottom padding equals the navigation-bar inset, so the buttons are not covered by the system
    // navigation.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .imePadding()
            .padding(bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding())
    ) {
        Column(
            modifier = Modifier
                .padding(bottom = 24.dp)
                .padding(top = 10.dp)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (showsIndicator) {
                // The handle is shifted 6dp up into the column's 10dp top padding. Tapping it
                // dismisses the sheet the same way back does.
                BottomSheetHandle(
                    modifier = Modifier.offset(y = (-6).dp),
                    toggleBottomSheet = {
                        coroutineScope.launch {
                            nav.hideBottomSheet(coroutineScope, null)
                            onDismiss?.invoke()
                        }
                    }
                )
            }
            content()
            Column(
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .padding(top = 16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                buttons()
            }
        }

        // The close icon is placed 8dp in from the right edge and 12dp down, inside the Box rather
        // than the Column, so it takes no layout space.
        if (showsDismissButton) {
            FontIcon(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(x = (-8).dp, y = 12.dp)
                    .noRippleClickable(onClick = {
                        coroutineScope.launch {
                            nav.hideBottomSheet(coroutineScope, null)
                            onDismiss?.invoke()
                        }
                    }),
                icon = FontAwesomeRegularC.Icon.circleXmark,
                size = 20.dp,
                tint = colorResource(id = R.color.light_grey),
            )
        }
    }
}

/**
 * The defaults are read with stringResource only when an argument is omitted. An explicit null,
 * such as a missing apiError.message, is caught by the elvis fallbacks below, so the title and
 * text are never empty for lack of a value. The caller passes nav in, and the OK button uses it.
 */
@Composable
fun GenericErrorSheet(
    nav: HFENav,
    title: String? = stringResource(id = R.string.hold_on_title),
    text: String? = stringResource(id = R.string.generic_error),
    onDismiss: (() -> Unit)? = null,
) {
    val coroutineScope = rememberCoroutineScope()

    // onDismiss is also handed to SheetAlert, so back, the handle and the OK button all run it
    // after hiding the sheet.
    SheetAlert(
        onDismiss = onDismiss,
        icon = FontAwesomeRegularC.Icon.circleExclamation,
        title = title ?: stringResource(id = R.string.hold_on_title),
        subtitle = text ?: stringResource(id = R.string.generic_error),
        buttons = {
            HFEButton(
                title = stringResource(id = R.string.ok),
                modifier = Modifier.fillMaxWidth(),
                size = HFEButtonSize.Standard,
                onClick = {
                    coroutineScope.launch {
                        nav.hideBottomSheet(coroutineScope, null)
                        onDismiss?.invoke()
                    }
                }
            )
        },
    )
}

/**
 * onConfirm runs only from the set-alert button, after hideBottomSheet. Cancel, back, the handle
 * and the close icon just hide the sheet, because SheetAlert receives no onDismiss here.
 */
@Composable
fun SetAlertSheet(
    title: String,
    subtitle: String?,
    extra: String? = null,
    onConfirm: () -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    val nav = LocalNav.current

    SheetAlert(
        showsDismissButton = true,
        icon = FontAwesomeSolidB.Icon.bell,
        title = title,
        subtitle = subtitle,
        buttons = {
            HFEButton(
                title = stringResource(id = R.string.set_alert),
                modifier = Modifier.fillMaxWidth(),
                size = HFEButtonSize.Standard,
                onClick = {
                    coroutineScope.launch {
                        nav.hideBottomSheet(coroutineScope, null)
                        onConfirm()
                    }
                }
            )
            HFEButton(
                title = stringResource(id = R.string.cancel),
                modifier = Modifier.fillMaxWidth(),
                size = HFEButtonSize.Standard,
                style = HFEButtonStyle.Secondary,
                onClick = {
                    coroutineScope.launch {
                        nav.hideBottomSheet(coroutineScope, null)
                    }
                }
            )
        },
    )
}

/**
 * Standard alert layout: an optional 36dp icon beside a header column of title, optional subtitle
 * and optional disclaimer, then caller content, then buttons. The subtitle goes through HtmlText
 * so it can carry markup, while the title and disclaimer are plain Text. Dismissal works exactly
 * as in GenericContentSheetAlert.
 */
@Composable
fun SheetAlert(
    showsDismissButton: Boolean = false,
    onDismiss: (() -> Unit)? = null,
    showsIndicator: Boolean = true,
    icon: Icon? = null,
    title: String,
    subtitle: String? = null,
    disclaimer: String? = null,
    content: @Composable ColumnScope.() -> Unit = {},
    buttons: @Composable ColumnScope.() -> Unit,
) {
    val nav = LocalNav.current
    val coroutineScope = rememberCoroutineScope()
    val context: Context = LocalContext.current
    val typography: Typography = MaterialTheme.typography

    // Enabled only while the sheet is visible. It hides the sheet and then calls onDismiss in one
    // coroutine.
    BackHandler(nav.bottomSheetState.isVisible) {
        coroutineScope.launch {
            nav.hideBottomSheet(coroutineScope, null)
            onDismiss?.invoke()
        }
    }

    // There is no imePadding here, so unlike GenericContentSheetAlert this sheet does not move for
    // the keyboard. Only the navigation-bar inset is added below.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding())
    ) {
        Column(
            modifier = Modifier
                .padding(bottom = 24.dp)
                .padding(top = 10.dp)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (showsIndicator) {
                BottomSheetHandle(
                    modifier = Modifier.offset(y = (-6).dp),
                    toggleBottomSheet = {
                        coroutineScope.launch {
                            nav.hideBottomSheet(coroutineScope, null)
                            onDismiss?.invoke()
                        }
                    }
                )
            }
            // The header row is inset 24dp at the sides and bottom, and the icon and text are
            // top-aligned 12dp apart. The text column's fillMaxWidth takes the width left after
            // the icon, or the full row when icon is null.
            Row(
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .padding(bottom = 24.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                if (icon != null) {
                    FontIcon(
                        icon = icon,
                        size = 36.dp,
                        tint = colorResource(id = R.color.grey_200),
                    )
                }
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = title,
                        style = typography.headerStyle()
                    )
                    // Subtitle and disclaimer are each skipped when null, so the column's 8dp
                    // spacing applies only between the lines that are shown.
                    if (subtitle != null) {
                        HtmlText(
                            text = subtitle,
                            style = typography.bodyStyle()
                        )
                    }
                    if (disclaimer != null) {
                        Text(
                            text = disclaimer,
                            style = typography.bodyStyle()
                        )
                    }
                }
            }

            // Caller content sits between the header and the buttons. With the default empty
            // lambda, the buttons follow the header directly.
            content()
            Column(
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .padding(top = 16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                buttons()
            }
        }

        // The close icon appears only on request, overlaying the top-right corner. It runs the
        // same hide-then-onDismiss sequence as the back button and the handle.
        if (showsDismissButton) {
            FontIcon(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(x = (-8).dp, y = 12.dp)
                    .noRippleClickable(onClick = {
                        coroutineScope.launch {
                            nav.hideBottomSheet(coroutineScope, null)
                            onDismiss?.invoke()
                        }
                    }),
                icon = FontAwesomeRegularC.Icon.circleXmark,
                size = 20.dp,
                tint = colorResource(id = R.color.light_grey),
            )
        }
    }
}
