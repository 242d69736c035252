package com.zalderex.app.model

/** A reason offered when deleting the account: one of the options, or the "other" entry. */
interface DeleteOptionOrOther {
    val deleteOptionId: String
    val deleteOptionTitle: String
    val deleteOptionSubtitle: String?
}
