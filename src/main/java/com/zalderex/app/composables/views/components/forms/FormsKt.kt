/*
 * Reusable Compose pieces for building forms: a scrolling container with a loading overlay, groups
 * that space out fields and buttons, header texts and a required-aware checkbox. FormContainer
 * creates one FormValidity per container and provides it through LocalForm, so each FormCheckBox
 * inside it records its own validity in that object's validity map under its id. A checkbox
 * removes its entry when it leaves the composition, so the map holds only checkboxes that are
 * currently shown.
 */
@file:JvmName("FormsKt")

package com.zalderex.app.composables.views.components.forms

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.content.res.ResourcesCompat
import app.media.headerStyle
import com.zalderex.app.extensions.noRippleClickable

/**
 * Without a FormContainer above it, reading this local yields a new FormValidity that no container
 * shares; since it is static, providing a different value recomposes the whole subtree below the
 * provider.
 */
val LocalForm: ProvidableCompositionLocal<FormValidity> = staticCompositionLocalOf { FormValidity() }

@Composable
fun FormButtonGroup(modifier: Modifier, content: @Composable () -> Unit) {
    Column(
        modifier = modifier.padding(vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        content()
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FormCheckBox(
    id: String,
    value: Boolean,
    setValue: (Boolean) -> Unit,
    isRequired: Boolean = true,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // An optional box is always valid; a required one only once it is checked.
    val isValid = !isRequired || value
    val form = LocalForm.current
    // Written on every composition, so the entry always matches the latest value; two checkboxes
    // with the same id in one form overwrite each other's entry.
    form.validity[id] = isValid
    // Keyed on form and id: when the box is removed, or its id changes from "a" to "b", the old
    // entry "a" is dropped so a hidden required box cannot keep the form invalid.
    DisposableEffect(form, id) { onDispose { form.validity.remove(id) } }
    // Turns off Material's minimum touch-target padding so the checkbox sits flush against its
    // label.
    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            Checkbox(
                checked = value,
                onCheckedChange = { setValue(it) },
                colors = CheckboxDefaults.colors(
                    checkedColor = colorResource(2131099682),
                    uncheckedColor = colorResource(2131099682),
                    checkmarkColor = Color.White
                )
            )
            // Drops the label 2dp below the top of the top-aligned row.
            Box(modifier = Modifier.padding(top = 2.dp)) {
                content()
            }
        }
    }
}

@Composable
fun FormContainer(
    isLoading: Boolean,
    padding: Dp = dimensionResource(2131165426),
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // Remembered so the same validity object, and the entries children wrote into it, lasts across
    // recompositions of this container.
    val form = remember { FormValidity() }
    val scrollState = rememberScrollState()
    // Overlay opacity comes from a float resource, not a hard-coded value.
    val loadingAlpha = ResourcesCompat.getFloat(LocalContext.current.resources, 2131165285)
    CompositionLocalProvider(LocalForm provides form) {
        // The overlay is declared after the column, so it draws on top of the form content.
        Box(modifier = modifier.fillMaxWidth()) {
            Column(
                modifier = Modifier.fillMaxWidth()
                        .padding(horizontal = padding)
                        .verticalScroll(scrollState)
                        .imePadding()
            ) {
                content()
            }
            // The overlay fades in and out with isLoading instead of appearing abruptly.
            AnimatedVisibility(visible = isLoading, enter = fadeIn(), exit = fadeOut()) {
                Box(
                    modifier = Modifier.fillMaxSize()
                        .background(Color.White.copy(alpha = loadingAlpha))
                        // Swallows taps so the form can't be used while loading.
                        .noRippleClickable {}
                ) {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                }
            }
        }
    }
}

@Composable
fun FormFieldGroup(
    padding: PaddingValues = PaddingValues(vertical = 24.dp),
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // Spacing between fields reuses the dimension resource that FormContainer uses as its default
    // horizontal padding.
    Column(
        modifier = modifier.fillMaxWidth().padding(padding),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(2131165426)),
        horizontalAlignment = Alignment.Start
    ) {
        content()
    }
}

@Composable
fun FormSubtitle(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier.fillMaxWidth().padding(top = 24.dp),
        style = MaterialTheme.typography.headerStyle()
    )
}

@Composable
fun FormTitleBig(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier.fillMaxWidth().padding(top = 24.dp, bottom = 12.dp),
        style = MaterialTheme.typography.headerStyle()
    )
}

/**
 * Shows a container that is not loading, holding a big title and a subtitle.
 */
@Composable
private fun FormPreviews() {
    FormContainer(isLoading = false) {
        FormTitleBig(text = "Title")
        FormSubtitle(text = "Subtitle")
    }
}
