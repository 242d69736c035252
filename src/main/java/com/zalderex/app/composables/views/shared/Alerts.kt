package com.zalderex.app.composables.views.shared

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

// A generic alert dialog with a single OK button.
// Title really isn't optional, it is highly recommended to include a title.
// Text is optional, and will be left out if not included.
@Composable
fun AlertOK(
    title: String,
    text: String? = null,
    onDismiss: () -> Unit,
    onOk: (() -> Unit)? = null
) {
    // Back press or an outside tap calls only onDismiss. onOk runs only from the OK button, and
    // only after onDismiss has already been called.
    AlertDialog(
        onDismissRequest = { onDismiss() },
        confirmButton = {
            TextButton(onClick = {
                onDismiss()
                onOk?.invoke()
            }) {
                Text("OK")
            }
        },
        title = { Text(title) },
        text = { text?.let { Text(it) } }
    )
}
