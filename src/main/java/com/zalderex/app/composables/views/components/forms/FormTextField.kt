/*
 * Draws a single outlined form field whose behaviour depends on a FormTextFieldType: free text
 * with optional formatting, password with a visibility toggle, or a read-only list opened as a
 * dialog. The caller owns the value and receives edits through setValue, while the field keeps its
 * own TextFieldValue for the text shown and the cursor. On every composition the field records
 * whether it counts as valid in the shared LocalForm validity map, keyed by its label. List fields
 * rely on the caller to pass a new listItemSelected after a choice, because the shown text follows
 * that argument rather than the value.
 */
package com.zalderex.app.composables.views.components.forms

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.media.bodyStyle
import app.media.captionStyle
import com.zalderex.app.R
import com.zalderex.app.extensions.noRippleClickable
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularC
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularE
import com.zalderex.app.forks.fontawesome.FontIcon
import app.icons.Icon

/**
 * Composes the field and, for list types, a tap overlay and selection dialog. Fields sharing a
 * label write to the same validity entry, so the last one composed wins.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FormTextField(
    type: FormTextFieldType = FormTextFieldType.Text,
    label: String,
    value: String,
    setValue: (String) -> Unit,
    @SuppressLint("ModifierParameter") modifier: Modifier = Modifier,
    isRequired: Boolean = true,
    showErrorAsGuidance: Boolean = false,
    errorMessage: String? = null,
    multiline: Boolean = false,
    listItems: List<ListItem> = emptyList(),
    listItemSelected: ListItem? = null,
    customValidation: ((String) -> Boolean)? = null,
) {
    // A custom check replaces the type's own check entirely rather than adding to it. The result
    // is recomputed only when value, type or the validation lambda change.
    val isValid by remember(value, type, customValidation) {
        derivedStateOf {
            customValidation?.invoke(value) ?: type.isValid(value)
        }
    }

    // Both flags live only in this composition: the password toggle starts hidden and focus starts
    // false until onFocusChanged reports.
    val isPasswordShowing = remember { mutableStateOf(false) }
    val isFocused = remember { mutableStateOf(false) }

    // An empty value never shows an error, even when it is invalid, so a blank required field
    // looks neutral but still counts as invalid in the form map.
    val isErrorShowing = !isValid && value.isNotEmpty()

    // The eye icon appears while the password is hidden and the slashed eye while it is visible.
    // Only Password and List types get an icon.
    val rightIcon: Icon? = when (type) {
        FormTextFieldType.Password -> {
            if (isPasswordShowing.value) {
                FontAwesomeRegularE.Icon.eyeSlash
            } else {
                FontAwesomeRegularE.Icon.eye
            }
        }

        FormTextFieldType.List -> {
            FontAwesomeRegularC.Icon.chevronDown
        }

        else -> null
    }

    // Only the password icon reacts to taps; the list chevron gets no callback because the overlay
    // box handles taps for list fields.
    val rightIconCallback: (() -> Unit)? = if (type == FormTextFieldType.Password) {
        { isPasswordShowing.value = !isPasswordShowing.value }
    } else {
        null
    }

    val borderColorDefault = colorResource(id = R.color.separator)
    val borderColorError = colorResource(id = R.color.red)

    // Seeded once from the first arguments: list fields show the selected item's title, and other
    // fields show the value. Later changes to value do not reseed it.
    val textFieldValue = remember {
        mutableStateOf(
            TextFieldValue(
                text = if (type == FormTextFieldType.List)
                    listItemSelected?.listSelectedTitle ?: ""
                else value,
            )
        )
    }

    // Builds the composable for an icon slot, or null when there is no icon
    val rightIconBinder: (Icon?, (() -> Unit)?) -> (@Composable () -> Unit)? =
        remember(isErrorShowing, borderColorError, borderColorDefault) {
            { icon, callback ->
                if (icon != null) {
                    {
                        FontIcon(
                            icon = icon,
                            size = 24.dp,
                            modifier = Modifier.noRippleClickable { callback?.invoke() },
                            color = if (isErrorShowing) borderColorError else borderColorDefault,
                        )
                    }
                } else {
                    null
                }
            }
        }

    // Starts at zero height, so the list overlay covers nothing until the first measurement
    // arrives.
    val size = remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current
    val localFormValidity = LocalForm.current
    // A field that is not required is always valid here; a required one needs non-empty text that
    // also passes isValid.
    localFormValidity.validity[label] = !isRequired || (value.isNotEmpty() && isValid)

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .onSizeChanged { intSize ->
                // outer height = TextField + supporting text below it, if shown
                size.value = with(density) {
                    // Converts measured pixels to dp, for example 168 px at density 3.0 gives 56
                    // dp, which becomes the overlay height.
                    intSize.height.toDp()
                }
            },
    ) {
        OutlinedTextField(
            value = textFieldValue.value,
            onValueChange = { newTextFieldValue ->
                val formatValue =
                    type.formatValue(textFieldValue.value.text, newTextFieldValue.text)
                if (formatValue != null) {
                    // A formatted result replaces the text and puts the cursor at its end, for
                    // example a four-character result gives selection 4, so the user's own cursor
                    // position is dropped.
                    textFieldValue.value = TextFieldValue(
                        text = formatValue,
                        selection = TextRange(formatValue.length),
                    )
                } else {
                    // With no formatting, the user's edit is kept as is, including its selection.
                    textFieldValue.value = newTextFieldValue
                }
                setValue(textFieldValue.value.text)
            },
            modifier = modifier
                .fillMaxWidth()
                .onFocusChanged {
                    // Focus only affects text styling; the error colour takes precedence over the
                    // focus style.
                    isFocused.value = it.isFocused
                },
            readOnly = type == FormTextFieldType.List,
            textStyle =
            if (isFocused.value || isErrorShowing) MaterialTheme.typography.bodyStyle()
                .copy(color = if (isErrorShowing) borderColorError else Color.Unspecified)
            else MaterialTheme.typography.bodyStyle(),
            label = {
                Text(
                    text = label,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyStyle(),
                )
            },
            leadingIcon = rightIconBinder(null, null),
            trailingIcon = rightIconBinder(rightIcon, rightIconCallback),
            supportingText = if (isErrorShowing || showErrorAsGuidance) {
                {
                    // An explicit errorMessage overrides the type's message, and the same text
                    // serves as guidance when showErrorAsGuidance is set without an error.
                    Text(
                        text = errorMessage ?: type.errorMessage(value),
                        modifier = Modifier.offset(x = (-14).dp, y = 2.dp),
                        color = if (isErrorShowing) {
                            borderColorError
                        } else {
                            // Guidance without an error is drawn in the neutral colour instead of
                            // the error red.
                            colorResource(id = R.color.semanticBlack)
                        },
                        style = MaterialTheme.typography.captionStyle(),
                    )
                }
            } else {
                null
            },
            isError = isErrorShowing,
            colors = TextFieldDefaults.colors(
                focusedTextColor = if (isErrorShowing) borderColorError else Color.Unspecified,
                focusedContainerColor = colorResource(id = 2131099805),
                unfocusedContainerColor = colorResource(id = 2131099806),
                cursorColor = borderColorDefault,
                focusedIndicatorColor = borderColorDefault,
                errorIndicatorColor = borderColorError,
                focusedLabelColor = borderColorDefault,
                unfocusedLabelColor = borderColorDefault,
                errorLabelColor = borderColorError,
                focusedPlaceholderColor = colorResource(id = 2131099807),
                errorSupportingTextColor = borderColorError,
            ),
            visualTransformation = if (
                type != FormTextFieldType.Password || isPasswordShowing.value
            ) {
                // Text is masked only for a Password field whose toggle is off.
                VisualTransformation.None
            } else {
                PasswordVisualTransformation()
            },
            shape = RoundedCornerShape(3.dp),
            keyboardOptions = type.keyboardOptions,
            singleLine = !multiline,
        )
        // The field is read-only for this type, so onValueChange never fires, and selection goes
        // through the dialog below instead.
        if (type == FormTextFieldType.List) {
            val showDialog = remember { mutableStateOf(false) }
            // Reruns whenever the caller passes a different selected item and replaces the shown
            // text with its title. A null selection leaves the current text alone.
            LaunchedEffect(listItemSelected) {
                listItemSelected?.let {
                    textFieldValue.value = TextFieldValue(
                        text = it.listSelectedTitle,
                    )
                }
            }
            // Overlay over the read-only field that opens the selection dialog
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(size.value)
                    .noRippleClickable { showDialog.value = true },
            ) {
                Spacer(modifier = Modifier.fillMaxWidth())
            }
            // The dialog closes either when dismissed or after an item is picked.
            if (showDialog.value) {
                BasicAlertDialog(
                    onDismissRequest = { showDialog.value = false },
                ) {
                    LazyColumn(
                        modifier = Modifier.background(
                            color = Color.White,
                            shape = RoundedCornerShape(4.dp)
                        ),
                    ) {
                        items(listItems) { item: ListItem ->
                            Text(
                                text = item.listTitle,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(
                                        color = if (item.listValue == listItemSelected?.listValue) {
                                            // Highlights the row whose listValue matches the
                                            // current selection. With no selection, no row is
                                            // highlighted.
                                            colorResource(id = R.color.blue_1)
                                        } else {
                                            Color.Transparent
                                        },
                                        shape = RectangleShape,
                                    )
                                    .clickable {
                                        // Reports the item's listValue, not its title, to the
                                        // caller. The displayed title changes only when
                                        // listItemSelected is updated in response.
                                        setValue(item.listValue)
                                        showDialog.value = false
                                    }
                                    .padding(12.dp)
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shows four variants side by side: default text, email with a value, a password, and a password
 * with guidance text shown.
 */
@Preview
@Composable
private fun FormTextFieldPreview() {
    Column(
        verticalArrangement = Arrangement.spacedBy(10.dp),
        modifier = Modifier.padding(10.dp)
    ) {
        FormTextField(
            label = "Test",
            value = "",
            setValue = {}
        )

        FormTextField(
            type = FormTextFieldType.Email,
            label = "Test",
            value = "Value",
            setValue = {}
        )

        FormTextField(
            type = FormTextFieldType.Password,
            label = "Password",
            value = "",
            setValue = {}
        )

        FormTextField(
            type = FormTextFieldType.Password,
            label = "Password",
            value = "",
            setValue = {},
            showErrorAsGuidance = true,
        )
    }
}
