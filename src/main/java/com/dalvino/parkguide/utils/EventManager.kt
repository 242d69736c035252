/*
 * Holds weakly referenced callbacks for one event and calls each with the event and an optional
 * payload on dispatch.
 */
package com.dalvino.parkguide.utils

import java.lang.ref.WeakReference

class EventManager (private val name: Event) {
        private var listeners = mutableListOf<WeakReference<EventCallback>>()
        fun addListener(listener: EventCallback) {
            this.listeners.add(WeakReference(listener))
        }

        fun dispatch (payload: Any? = null) {
            // Iterating a copy lets cleared references be removed from the live list mid-loop.
            this.listeners.toList().forEach { listener ->
                val callback = listener.get()
                if (callback != null) {
                    callback.onEvent(this.name, payload)
                } else {
                    this.listeners.remove(listener)
                }
            }
        }
    }
