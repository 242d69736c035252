/*
 * Renders a single-line search field with a clear icon and an animated cancel button, and keeps
 * its own editable copy of the text. Edits go into a local TextFieldValue. An effect keyed on that
 * value waits 300 ms and then passes the text to setSearchText; each new edit restarts it, so only
 * the value after a pause is sent. Changes to searchText from the caller flow back into the field,
 * but only when the text differs. Focus changes are stored locally to show or hide the cancel
 * button, and are also reported through onSearchFocusChanged.
 */
package com.zalderex.app.composables.views.explore

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.media.bodyStyle
import com.zalderex.app.R
import com.zalderex.app.composables.views.components.TertiaryButton
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularC
import com.zalderex.app.forks.fontawesome.FontIcon
import kotlinx.coroutines.delay

@Composable
fun ExploreSearchView(searchText: String, setSearchText: (String) -> Unit, onSearchFocusChanged: (Boolean) -> Unit) {
    // Holds a TextFieldValue rather than a String so the cursor and selection survive
    // recomposition. It is seeded from searchText only on first composition; later updates come
    // from the effect keyed on searchText.
    var searchTextState = remember { mutableStateOf(TextFieldValue(searchText)) }
    var isFocused by remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current

    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.padding(horizontal = 15.dp)
    ) {
        OutlinedTextField(
            value = searchTextState.value,
            onValueChange = { searchTextState.value = it },
            modifier = Modifier
                .weight(1f)
                .onFocusChanged {
                    // The local copy exists only to drive the cancel button's visibility below.
                    isFocused = it.isFocused
                    onSearchFocusChanged(it.isFocused)
                },
            maxLines = 1,
            singleLine = true,
            textStyle = MaterialTheme.typography.bodyStyle(),
            placeholder = { Text(text = stringResource(R.string.search_mybooker)) },
            leadingIcon = { },
            trailingIcon = {
                if (searchTextState.value.text.length > 0) FontIcon(
                    FontAwesomeRegularC.Icon.circleXmark,
                    contentDescription = stringResource(R.string.clear),
                    size = 24.dp,
                    tint = colorResource(2131099682),
                    modifier = Modifier.clickable { searchTextState.value = TextFieldValue("") }
                )
            },
            colors = TextFieldDefaults.colors(
                focusedTextColor = colorResource(R.color.black),
                unfocusedTextColor = colorResource(2131099943),
                focusedContainerColor = colorResource(R.color.surface_base),
                unfocusedContainerColor = colorResource(R.color.surface_base),
                cursorColor = colorResource(R.color.text_push20_solid)
            ),
            keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Search)
        )
        // Visible while the field is focused or holds text. For example, if focus leaves a field
        // containing "abc", the button stays visible until the text is cleared.
        AnimatedVisibility(visible = isFocused || searchTextState.value.text.length > 0) {
            // Clearing the text changes the keyed value, so the debounce effect also sends "" to
            // the caller 300 ms later.
            TertiaryButton(
                title = stringResource(R.string.cancel),
                modifier = Modifier.padding(start = 10.dp),
                onClick = {
                    searchTextState.value = TextFieldValue("")
                    focusManager.clearFocus()
                }
            )
        }
    }

    // Debounce typing before handing the text to the caller.
    LaunchedEffect(searchTextState.value) {
        // The key is the whole TextFieldValue, so a cursor move with unchanged text also restarts
        // the delay and resends the same text.
        delay(300)
        setSearchText(searchTextState.value.text)
    }

    // Keep the field in sync when the search text changes from outside, cursor at the end.
    LaunchedEffect(searchText) {
        // Skipping equal text means the caller echoing back the debounced value does not overwrite
        // the local value, which would otherwise jump the cursor to the end mid-edit.
        if (searchText != searchTextState.value.text) {
            searchTextState.value = TextFieldValue(
                text = searchText,
                selection = TextRange(searchText.length, searchText.length)
            )
        }
    }
}

@Preview
@Composable
fun ExploreSearchViewPreview() {
    // Starts with empty text, so the clear icon and cancel button stay hidden until the field
    // gains focus.
    ExploreSearchView("", {}, {})
}
