package com.dalvino.parkguide.utils

/**
 * What an EventManager dispatches.
 */
enum class Event {
    LoginStatusChanged,
    TicketsChanged
}

interface EventCallback {
    fun onEvent(event: Event, payload: Any?)
}
