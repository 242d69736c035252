/*
 * Holds a nullable element array; the shared EMPTY instance starts with a zero-length array, not
 * null.
 */
package R

class EmptyArrayHolder<E> {
    @JvmField
    var elements: Array<out E?>? = null

    companion object {
        @JvmField
        val EMPTY = EmptyArrayHolder<Any>().apply {
            this.elements = emptyArray()
        }
    }
}
