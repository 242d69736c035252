/*
 * One filter choice: matched id, label, optional short label, icon and color.
 */
package com.zalderex.app.model.filters

import app.icons.Icon

data class FilterOption(
    var id: String,
    var name: String,
    var abbreviated: String? = null,
    var icon: Icon? = null,
    var iconColor: Int? = null
)
