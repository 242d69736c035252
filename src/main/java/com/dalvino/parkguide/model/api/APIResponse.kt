/*
 * API envelope with message lists, an untyped data payload, and flags stored independently of
 * those lists.
 */
package com.dalvino.parkguide.model.api

class APIResponse {
    var errors: List<String> = listOf()
    var warnings: List<String> = listOf()
    var info: List<String> = listOf()
    var data: Any? = null
    var hasErrors: Boolean = false
    var hasWarnings: Boolean = false
    var hasInfo: Boolean = false
    var success: Boolean = false
}
