/*
 * Holds composable lambdas as fields of one shared object, as sample form content. The section
 * lambda draws a big title and a subtitle, then places the fields lambda inside a field group. The
 * fields lambda shows an empty and a filled text field, plus a checked and an unchecked checkbox
 * labelled by the two label lambdas.
 */
package com.zalderex.app.composables.views.components.forms

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletonsFormsKt {
    //#region composable lambdas
    @JvmField
    val checkedCheckboxLabel: @Composable () -> Unit = {
        Text("This is a checkbox")
    }

    @JvmField
    val uncheckedCheckboxLabel: @Composable () -> Unit = {
        Text("This is a checkbox that is off")
    }

    @JvmField
    val formFieldsPreview: @Composable () -> Unit = {
        FormTextField(label = "Empty", value = "", setValue = {})
        FormTextField(label = "Empty", value = "With text unfocused", setValue = {})
        FormCheckBox("test", true, {}) { checkedCheckboxLabel() }
        FormCheckBox("test", false, {}) { uncheckedCheckboxLabel() }
    }

    @JvmField
    val formSectionPreview: @Composable () -> Unit = {
        FormTitleBig(text = "This is the title")
        FormSubtitle(text = "This is the subtitle")
        FormFieldGroup { formFieldsPreview() }
    }
    //#endregion
}
