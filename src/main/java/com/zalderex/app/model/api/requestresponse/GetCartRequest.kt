/*
 * Cart fetch options; only revise defaults to true, the rest false.
 */
package com.zalderex.app.model.api.requestresponse

data class GetCartRequest(
    var revise: Boolean = true,
    var forceReload: Boolean = false,
    var includeReplacedItems: Boolean = false,
    var includeProvisionalItems: Boolean = false,
)
