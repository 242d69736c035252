package com.zalderex.app.service

/** How a food order is handed over; analytics reports it by name. */
enum class FoodOrderSubType {
    Delivery, Pickup;

    val analyticsName: String get() = name
}
