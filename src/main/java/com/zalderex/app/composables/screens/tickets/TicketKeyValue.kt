/*
 * Pairs an integer key with an optional string value, which may be null.
 */
package com.zalderex.app.composables.screens.tickets

data class TicketKeyValue(val key: Int, val value: String?)
