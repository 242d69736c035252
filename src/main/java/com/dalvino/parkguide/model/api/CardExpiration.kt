/*
 * Card expiry month and year, compared and hashed by value.
 */
package com.dalvino.parkguide.model.api

data class CardExpiration(val month: Int, val year: Int)
