/*
 * Shows a modal alert with a title, message and one or two buttons, filling the layout in onCreate
 * from the constructor values. Each button runs its optional action and then dismisses the dialog.
 * The secondary button is marked hidden when secondaryText is null.
 */
package com.dalvino.parkguide.views

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import android.widget.Button
import android.widget.TextView
import com.dalvino.parkguide.R.id
import com.dalvino.parkguide.extensions.resolveColor
import com.dalvino.parkguide.extensions.isHidden
import com.dalvino.parkguide.R
import java.util.Locale

class CustomAlert(
    context: Context,

    val title: String,
    val message: String,

    val primaryText: String,
    val primaryAction: (() -> Unit)? = null,

    val secondaryText: String? = null,
    val secondaryAction: (() -> Unit)? = null,

    val success: Boolean = false,
    val cancellable: Boolean = false,

) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before setContentView, because Android rejects window features requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        setContentView(R.layout.view_custom_alert)

        findViewById<TextView>(id.alertTitle).text = this.title
        findViewById<TextView>(id.alertMessage).text = this.message
        findViewById<Button>(id.alertPrimaryButton).text = this.primaryText.uppercase(Locale.getDefault())
        findViewById<Button>(id.alertSecondaryButton).isHidden = this.secondaryText == null
        findViewById<Button>(id.alertSecondaryButton).text = this.secondaryText?.uppercase(Locale.getDefault())
        // The action runs before dismiss, so a null action just closes the dialog.
        findViewById<Button>(id.alertPrimaryButton).setOnClickListener {
            this.primaryAction?.invoke()
            dismiss()
        }
        findViewById<Button>(id.alertSecondaryButton).setOnClickListener {
            this.secondaryAction?.invoke()
            dismiss()
        }
        // When false, the back key and outside touches do not close the dialog, so only the
        // buttons do.
        setCancelable(this.cancellable)

        // Otherwise the title keeps the color set in the layout.
        if (this.success)
            findViewById<TextView>(id.alertTitle).setTextColor(R.color.alertTitleSuccess.resolveColor())
    }


}
