/*
 * Keeps ready-made composable lambdas as fields of nested objects, so the same content instance
 * can be handed to components such as SheetAlert and HFEButton. SheetAlertTestContent builds a
 * SheetAlert from SheetArbitraryContent and SheetButtonContent. The lambdas hold no state and need
 * no call order.
 */
package com.zalderex.app.composables.views.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularC

/**
 * Each field is created once, when its nested object is first accessed.
 */
object ComposableSingletons {

    object PlaceholderKt {
        val PlaceholderContent: @Composable () -> Unit = {
                // A column holding two text lines
                Column {
                Text("This is content")
                Text("with a subtitle")
                }
        }
    }

    object SheetAlertKt {
        /**
         * Emits nothing, so this slot always renders empty.
         */
        val EmptySheetContent: @Composable ColumnScope.() -> Unit = {}

        /**
         * Behaves exactly like EmptySheetContent, but as a separate field it is a distinct lambda
         * object.
         */
        val EmptySheetContentAlt: @Composable ColumnScope.() -> Unit = {}

        /**
         * The background is applied before the padding, so the grey rectangle also covers the 10
         * dp padding around the text.
         */
        val SheetArbitraryContent: @Composable ColumnScope.() -> Unit = {
                Text("This can be arbitrary content", Modifier.background(Color.LightGray, RectangleShape).padding(10.dp))
        }

        /**
         * The button stretches across the column's width, and its click handler is empty, so a tap
         * does nothing.
         */
        val SheetButtonContent: @Composable ColumnScope.() -> Unit = {
                val size = HFEButtonSize.Standard
                HFEButton("This is a button", modifier = Modifier.fillMaxWidth(), size = size, onClick = {})
        }

        /**
         * Passes the two sheet lambdas above as its last two arguments.
         */
        val SheetAlertTestContent: @Composable () -> Unit = {
                SheetAlert(true, null, true, FontAwesomeRegularC.Icon.cake, "This is a test", "this is the subtitle", "This is a small disclaimer", SheetArbitraryContent, SheetButtonContent)
        }
    }

    object SwitchKt {
        val RowOffContent: @Composable () -> Unit = {
                Text("Row off")
        }

        val RowOnContent: @Composable () -> Unit = {
                Text("Row on")
        }
    }

    object RadioButtonCheckboxKt {
        val RadioRowContentOne: @Composable RowScope.() -> Unit = {
                // With weight 1 and fill true, "Bla" takes the row width left after "Ble" is
                // measured at its natural width.
                Text("Bla", Modifier.weight(1.0f, true))
                Text("Ble")
        }

        /**
         * Lays out the same row as RadioRowContentOne, but as its own lambda instance.
         */
        val RadioRowContentTwo: @Composable RowScope.() -> Unit = {
                Text("Bla", Modifier.weight(1.0f, true))
                Text("Ble")
        }
    }
}
