/*
 * Builds and shows AlertDialogs with one or two buttons, from either string resource IDs or plain
 * strings. The resource-based variants convert each ID with toResourceString and forward to
 * showPrompt or showAlertWithAction, which are the only two places a dialog is built. Every
 * variant does nothing when context is null, and each button dismisses the dialog before running
 * its optional action.
 */
package com.dalvino.parkguide.utils

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.dalvino.parkguide.extensions.toResourceString
import com.dalvino.parkguide.R

object Alerts {

    /**
     * Two-button prompt from resource IDs; the button labels default to generic_yes and
     * generic_no, and negativeAction defaults to null.
     */
    fun showPromptResources (
        context: Context?,
        @StringRes titleRes: Int,
        @StringRes descriptionRes: Int,
        @StringRes positiveRes: Int = R.string.generic_yes,
        @StringRes negativeRes: Int = R.string.generic_no,
        positiveAction: (() -> Unit)?,
        negativeAction: (() -> Unit)? = null
    ) {
        showPrompt(
            context = context,
            title = titleRes.toResourceString(),
            description = descriptionRes.toResourceString(),
            positiveLabel = positiveRes.toResourceString(),
            negativeLabel = negativeRes.toResourceString(),
            positiveAction = positiveAction,
            negativeAction = negativeAction
        )

    }


    fun showPrompt(
        context: Context?,
        title: String,
        description: String,
        positiveLabel: String,
        negativeLabel: String,
        positiveAction: (() -> Unit)?,
        negativeAction: (() -> Unit)?
    ) {
        // A null context skips the dialog entirely, so neither action can run.
        if (context != null) {
            val alertDialogBuilder = AlertDialog.Builder(context)
            alertDialogBuilder.setTitle(title)
            alertDialogBuilder.setMessage(description)

            // Dismiss runs first, so the dialog is gone before the action starts.
            alertDialogBuilder.setPositiveButton(positiveLabel){ dialog, _ ->
                dialog.dismiss()
                positiveAction?.invoke()
            }

            // The negative button is always added and dismisses the dialog even when
            // negativeAction is null.
            alertDialogBuilder.setNegativeButton(negativeLabel){ dialog, _ ->
                dialog.dismiss()
                negativeAction?.invoke()
            }

            alertDialogBuilder.show()
        }
    }

    /**
     * Single-button alert with no action; the button label is generic_ok.
     */
    fun showResourceAlert (context: Context?, @StringRes titleRes: Int, @StringRes descriptionRes: Int) {
        showResourceAlertWithAction(context, titleRes, descriptionRes, null)
    }

    fun showResourceAlertWithAction (
        context: Context?,
        @StringRes titleRes: Int,
        @StringRes descriptionRes: Int,
        action: (() -> Unit)?
    ) {
        showAlertWithAction(
            context = context,
            titleResource = titleRes.toResourceString(),
            descriptionResource = descriptionRes.toResourceString(),
            buttonLabel = R.string.generic_ok.toResourceString(),
            action = action
        )
    }

    /**
     * Same as showResourceAlert but takes already-resolved strings.
     */
    fun showAlert (context: Context?, titleResource: String, descriptionResource: String) {
        showAlertWithAction(
            context = context,
            titleResource = titleResource,
            descriptionResource = descriptionResource,
            buttonLabel = R.string.generic_ok.toResourceString()
        )
    }

    /**
     * Despite their names, titleResource and descriptionResource are plain strings shown exactly
     * as given.
     */
    fun showAlertWithAction (
        context: Context?,
        titleResource: String,
        descriptionResource: String,
        buttonLabel: String,
        action: (() -> Unit)? = null
    ) {
        if (context != null) {
            val alertDialogBuilder = AlertDialog.Builder(context)
            alertDialogBuilder.setTitle(titleResource)
            alertDialogBuilder.setMessage(descriptionResource)

            alertDialogBuilder.setPositiveButton(buttonLabel){ dialog, _ ->
                dialog.dismiss()
                action?.invoke()
            }
            alertDialogBuilder.show()
        }
    }
}
