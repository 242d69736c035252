/*
 * Inflates a fixed layout and, in setup, shows the height requirement read from the activity's
 * heightRequirement. Bounds are turned into text in one of three ways. When both bounds exist,
 * titleTwo shows a formatted range and titleOne is hidden. When only one exists, titleOne shows
 * that value, titleTwo is hidden and the subtitle says which kind of limit it is. When neither
 * exists, the whole view is hidden.
 */
package com.dalvino.parkguide.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.dalvino.parkguide.R.id
import com.dalvino.parkguide.extensions.toResourceString
import com.dalvino.parkguide.extensions.isHidden
import com.dalvino.parkguide.model.HFEActivity
import com.dalvino.parkguide.R

class HeightRequirementView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    
    init {
        inflate(context, R.layout.view_height_requirement, this)
    }
    
    fun setup(activity: HFEActivity) {
        // A null heightRequirement leaves both bounds null, which falls through to the final
        // branch and hides the view.
        val minHeight = activity.heightRequirement?.getMinHeight()
        var maxHeight = activity.heightRequirement?.getMaxHeight()

        // A maximum of 0 means there is no upper limit
        if (maxHeight == 0) {
            maxHeight = null
        }
        
        // Resets visibility first, so a view hidden by an earlier call with no requirement becomes
        // visible again when it is set up with bounds.
        isHidden = false

        if (minHeight != null && maxHeight != null) {
            findViewById<TextView>(R.id.titleOne).isHidden = true

            val range = findViewById<TextView>(R.id.titleTwo)
            range.isHidden = false
            // The minimum fills the first format argument and the maximum the second.
            range.text = String.format(R.string.height_req_range.toResourceString(), minHeight, maxHeight)
            findViewById<TextView>(R.id.subtitle).text = R.string.height_req.toResourceString()
        } else if (minHeight != null || maxHeight != null) {
            val single = findViewById<TextView>(R.id.titleOne)
            single.isHidden = false

            findViewById<TextView>(R.id.titleTwo).isHidden = true

            // Only one bound is non-null here. For example, min 100 with max 0 turns max into
            // null, and this ends up in the min branch with the height_min subtitle.
            if (maxHeight != null) {
                single.text = String.format(R.string.height_req_single.toResourceString(), maxHeight)
                findViewById<TextView>(R.id.subtitle).text = R.string.height_max.toResourceString()
            } else if (minHeight != null) {
                single.text = String.format(R.string.height_req_single.toResourceString(), minHeight)
                findViewById<TextView>(R.id.subtitle).text = R.string.height_min.toResourceString()
            }
        } else {
            isHidden = true
        }
    }
}
