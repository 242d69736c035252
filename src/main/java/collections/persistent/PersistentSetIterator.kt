/*
 * Walks the link chain from the first element via each next link; hasNext counts returned elements
 * against map.size instead of looking for ChainEnd.
 */
package collections.persistent

import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

class PersistentSetIterator<E>(
    @JvmField val map: Map<E, Links>,
    @JvmField var nextKey: Any?
    )
    : Iterator<E>
{
    @JvmField
    var index: Int = 0

    override fun hasNext(): Boolean {
        return index < map.size
    }

    override fun next(): E {
        if (!hasNext()) throw NoSuchElementException()
        val nextKey = nextKey as E
        index++
        val element = map[nextKey]
            ?: throw ConcurrentModificationException(
                "Hash code of an element ($nextKey) has changed after it was added to the persistent set."
            )
        this.nextKey = element.next
        return nextKey
    }
}
