/*
 * A row that inflates a label/value layout. create builds one in code and fills both texts in a
 * single step.
 */
package com.dalvino.parkguide.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.dalvino.parkguide.R.id
import com.dalvino.parkguide.R

class TicketDetailsRow(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    
    init {
        inflate(context, R.layout.view_ticket_details_row, this)
    }
    
    fun setLabelAndValue(label: String, value: String) {
        findViewById<TextView>(R.id.label).text = label
        findViewById<TextView>(R.id.value).text = value
    }
    
    companion object {
        fun create(context: Context, label: String, value: String): TicketDetailsRow {
            // apply returns the new row after both texts have been set, so callers get a
            // ready-to-add view.
            return TicketDetailsRow(context).apply {
                setLabelAndValue(label, value)
            }
        }
    }
}
