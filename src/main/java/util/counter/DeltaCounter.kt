/*
 * Mutable integer holder starting at zero, with data-class equality and copy.
 */
package util.counter

data class DeltaCounter(
    var count: Int = 0
)
