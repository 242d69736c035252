/*
 * A non-cancelable dialog using the LoadingDialog style that shows the given message without a
 * title bar.
 */
package com.dalvino.parkguide.views

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import android.widget.TextView
import com.dalvino.parkguide.R.id
import com.dalvino.parkguide.R

class LoadingAlert(context: Context, private val message: String) : Dialog(context, R.style.LoadingDialog) {
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Android requires window features to be requested before content is set, so this call
        // must stay above setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.view_loading_alert)
        findViewById<TextView>(id.loadingMessage).text = message
        setCancelable(false)
    }
}
