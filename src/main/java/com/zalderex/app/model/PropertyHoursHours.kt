/*
 * Carries the hours text shown for properties with scheduled hours.
 */
package com.zalderex.app.model

class PropertyHoursHours(val hours: String) : PropertyHours()
