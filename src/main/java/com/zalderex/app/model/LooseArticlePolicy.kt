/*
 * Policy entry whose description renders as styled text without links and whose icon name maps to
 * a Font Awesome icon.
 */
package com.zalderex.app.model

import android.text.Spanned
import android.text.SpannedString
import app.icons.Icon
import com.zalderex.app.extensions.spannedWithoutLinks
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularC
import com.zalderex.app.forks.fontawesome.IconLookup

class LooseArticlePolicy {
    var id: String = ""
    var title: String = ""
    var description: String? = ""
    var icon: String? = ""

    fun getBody(): Spanned {
        // A null description gives an empty span.
        return description?.spannedWithoutLinks ?: SpannedString("")
    }

    fun getFaTitle(): Icon {
        // Falls back to circleInfo when the name is null or the lookup finds nothing.
        return icon?.let { IconLookup.findIcon(it) } ?: FontAwesomeRegularC.Icon.circleInfo
    }
}
