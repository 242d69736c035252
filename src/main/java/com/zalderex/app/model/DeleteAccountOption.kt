/*
 * Adapts a deletion option to DeleteOptionOrOther and derives from its raw fields whether it has
 * shown content and usable actions.
 */
package com.zalderex.app.model

import com.zalderex.app.extensions.noHtml

data class DeleteAccountOption(
    var id: String,
    var title: String,
    var subtitle: String? = null,
    var content: String? = null,
    var actions: List<ContentObject>? = null
) : DeleteOptionOrOther {

    override val deleteOptionId: String
        get() = id

    override val deleteOptionTitle: String
        get() = title

    override val deleteOptionSubtitle: String?
        get() = subtitle

    /**
     * True only when content is non-null and still non-empty once noHtml is applied.
     */
    val hasContent: Boolean
        get() = !content?.noHtml.isNullOrEmpty()

    /**
     * Keeps actions with a non-empty cta and a non-null first action; null actions give an empty
     * list.
     */
    val validActions: List<ContentObject>
        get() = actions?.filter { !it.cta.isNullOrEmpty() && it.action.firstOrNull() != null } ?: listOf()

    val hasActions: Boolean
        get() = validActions.isNotEmpty()
}
