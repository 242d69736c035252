/*
 * Maps the numeric order status codes used by the API to named states.
 */
package com.zalderex.app.model.api

enum class OrderStatus(val rawValue: Int) {
    Initializing(rawValue = 1),
    ProcessingForCompleted(rawValue = 2),
    Completed(rawValue = 3),
    ProcessingError(rawValue = 4),
    Pending(rawValue = 5),
    Confirmed(rawValue = 6),
    FinalizeProcessing(rawValue = 7),
    FailedOrderRemediated(rawValue = 8),
    Imported(rawValue = 9),
    Canceled(rawValue = 10),
    CanceledError(rawValue = 11),
    ProcessingForCancelled(rawValue = 12),
    ProcessingForPending(rawValue = 13),
    BeingPrepared(rawValue = 16),

    Unknown(rawValue = -1);

    companion object {
        /**
         * Returns null, not Unknown, when no constant matches: from(16) gives BeingPrepared, while
         * from(14) gives null since no constant uses 14 or 15.
         */
        fun from(rawValue: Int) = OrderStatus.values().find { it.rawValue == rawValue }
    }
}
