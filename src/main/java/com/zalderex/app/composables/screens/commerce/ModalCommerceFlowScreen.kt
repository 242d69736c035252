/*
 * Lays out a full-screen modal commerce screen: a scrollable region takes all height left above an
 * optional bottom panel that holds extra content and up to four action buttons. On first
 * composition it sets the navigation title and, if asked, the close button through the navigation
 * object read from LocalNav. Each button definition that is supplied goes through one shared
 * wrapper, which hands the button composable its click handler. A null definition renders nothing.
 * A preview at the end renders a sample with three buttons.
 */
package com.zalderex.app.composables.screens.commerce

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.zalderex.app.R
import com.zalderex.app.composables.navigation.LocalNav
import com.zalderex.app.composables.views.components.HFEButton
import com.zalderex.app.composables.views.components.HFEButtonSize
import com.zalderex.app.composables.views.components.HFEButtonStyle
import com.zalderex.app.composables.views.components.TertiaryButton
import com.zalderex.app.extensions.Edge
import com.zalderex.app.extensions.border

/**
 * This layout component is designed for the commerce flow.  It has a large scrollable content area and up to four buttons, which may be configured.
 * @param navTitle Text displayed in the navigation header
 * @param closeButton Whether to show the modal close button or not
 * @param onClose Not used by this layout
 */
@Composable
fun ModalCommerceFlowScreen(
    navTitle: String,
    closeButton: Boolean = false,
    onClose: (() -> Unit)? = null,
    scrollableContent: @Composable ColumnScope.() -> Unit,
    bottomContent: @Composable ColumnScope.() -> Unit = {},
    primaryButton: ButtonTitleAction? = null,
    secondaryButton: ButtonTitleAction? = null,
    tertiaryButton: ButtonTitleAction? = null,
    tertiaryButton2: ButtonTitleAction? = null,
    hideBottom: Boolean = false
) {
    // The navigation object and the Android context come from composition locals. The context is
    // needed only by setNavBarCloseButton below.
    val nav = LocalNav.current
    val context: Context = LocalContext.current

    //onActive (once)
    LaunchedEffect(Unit) {

        // The effect is keyed on Unit, so it runs once each time the screen enters composition.
        // Later changes to navTitle or closeButton do not reach the header. The close button is
        // set before the title.
        if (closeButton) {
            nav.setNavBarCloseButton(context = context)
        }
        nav.setTitle(navTitle)
    }

    // Hosts a button, handing it the click action of the given button definition
    val buttonWrapperContent: @Composable (button: ButtonTitleAction, content: @Composable (onClick: () -> Unit) -> Unit) -> Unit =
        { button, content ->

            Column(
                modifier = Modifier.fillMaxWidth()
            ) {

                // Each button is given full width; its action becomes the click handler, behind a
                // sign-in prompt when the button asks for one.
                buttonContentLambda(button, content)
            }

        }

    // The outer column fills the screen, which gives the weighted scroll region below a bounded
    // height to divide.
    Column(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // weight(1f) gives this column whatever height the bottom panel leaves. verticalScroll
        // lets longer content scroll inside that space, so the panel stays pinned to the bottom
        // edge.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
        ) {
            scrollableContent()
        }

        // When hideBottom is true, the whole panel is left out, including its border,
        // bottomContent and all buttons. The scroll region then takes the full height.
        if (!hideBottom) {
            // The border is drawn on the top edge only and comes before the padding, so it sits on
            // the panel's outer edge. Items are centred and spaced 12dp apart. Horizontal padding
            // comes from the padding dimension resource, and vertical padding is 12dp.
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(12.dp),
                modifier = Modifier
                    .border(1.dp, setOf(Edge.Top), Color.Gray)
                    .fillMaxWidth()
                    .padding(dimensionResource(R.dimen.padding), 12.dp)
            ) {

                // bottomContent is placed above every button, so anything it shows sits over the
                // primary action.
                bottomContent()

                // Buttons appear in a fixed order: primary, secondary, tertiary, then the second
                // tertiary. A null definition skips its slot entirely. The lambda's it is the
                // click handler supplied by the wrapper, not something read from the definition
                // here.
                primaryButton?.let { button ->
                    buttonWrapperContent(button) {
                        HFEButton(
                            title = button.title,
                            modifier = Modifier.fillMaxWidth(),
                            disabled = button.disabled,
                            size = HFEButtonSize.Standard,
                            style = HFEButtonStyle.Primary,
                            onClick = it
                        )
                    }
                }

                // Same as the primary slot, but with the Secondary style.
                secondaryButton?.let { button ->
                    buttonWrapperContent(button) {
                        HFEButton(
                            title = button.title,
                            modifier = Modifier.fillMaxWidth(),
                            disabled = button.disabled,
                            size = HFEButtonSize.Standard,
                            style = HFEButtonStyle.Secondary,
                            onClick = it
                        )
                    }
                }

                // Tertiary slots use TertiaryButton with the definition's custom text style. No
                // full-width modifier is passed, so TertiaryButton decides its own width inside
                // the full-width wrapper column.
                tertiaryButton?.let { button ->
                    buttonWrapperContent(button) {
                        TertiaryButton(
                            title = button.title,
                            disabled = button.disabled,
                            customTextStyle = button.customFont,
                            onClick = it
                        )
                    }
                }

                // Built the same way as the first tertiary slot, and placed below it.
                tertiaryButton2?.let { button ->
                    buttonWrapperContent(button) {
                        TertiaryButton(
                            title = button.title,
                            disabled = button.disabled,
                            customTextStyle = button.customFont,
                            onClick = it
                        )
                    }
                }

            }
        }
    }
}

/**
 * The preview passes empty actions and leaves out the second tertiary button, so only three
 * buttons render under the sticky text.
 */
@Preview(showBackground = false, showSystemUi = false, device = Devices.PIXEL_4)
@Composable
private fun ModalCommerceFlowScreenPreview() {
    ModalCommerceFlowScreen(
        navTitle = "Test",
        closeButton = true,
        scrollableContent = {
            Text(text = "Test Text")
        },
        bottomContent = {
            Text(text = "StickyContent Text")
        },
        primaryButton = ButtonTitleAction(
            title = "Test Primary",
            disabled = false
        ) {
        },
       secondaryButton = ButtonTitleAction(
           title = "Secondary",
           disabled = false
       ) {
       },
        tertiaryButton = ButtonTitleAction(
            title = "Tertiary",
            disabled = false
        ) {
        }
    )
}
