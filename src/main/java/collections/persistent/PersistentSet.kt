/*
 * Persistent insertion-ordered set: add and remove leave the receiver unchanged and return a new
 * set, or the same instance when nothing changes. Order lives in the map values, where each
 * element's Links names its neighbours, while first and last mark the chain ends. An empty set
 * holds ChainEnd.INSTANCE in both, and iteration starts from first.
 */
package collections.persistent

import collections.immutable.PersistentSetOps
import collections.trie.TrieMap
import util.counter.ChainEnd

// Insertion-ordered set: each element maps to Links to its neighbours, ChainEnd marks both ends.
class PersistentSet<E>(
    @JvmField val first: Any?,
    @JvmField val last: Any?,
    @JvmField val map: TrieMap<E, Links>,
)
    :  AbstractSet<E>(),
       PersistentSetOps<E>
{
    override fun add(o: E): PersistentSet<E> {
        return if (o in map) {
            this
        } else {
            if (isEmpty()) {
                PersistentSet(o, o, map.putting(o, Links()))
            } else {
                // Appending rewrites the old last element's Links to point forward to o, then
                // links o back to it: with a, b, adding c gives b (a, c) and c (b, ChainEnd).
                val lastElement = this.last as E
                val first = this.first
                PersistentSet(
                    first = first,
                    last = o,
                    map = map.putting(lastElement, Links(map.get(lastElement)!!.previous, o)).putting(o, Links(lastElement, ChainEnd.INSTANCE))
                )
            }
        }
    }

    override fun remove(r: E): PersistentSet<E> {
        val links = map.get(r as E)
          ?: return this
        val hash = r?.hashCode() ?: 0
        // Removes the key straight from the trie root using the element's hash, 0 for null; an
        // unchanged root keeps the old map and a null root means the set is now empty.
        val mapNode = map.root.removeKey(hash, r as E, 0)

        @Suppress("UNCHECKED_CAST")
        var map: TrieMap<E, Links> = when {
            this.map.root === mapNode -> {
              this.map
            }
            else -> when (mapNode) {
                null -> {
                    TrieMap.EMPTY as TrieMap<E, Links>
                 }
              else -> {
                  TrieMap<E, Links>(mapNode, this.map.count - 1)
               }
          }
        }

        val tNext = links.next
        val tPrev = links.previous

        val tNotLast = tNext !== ChainEnd.INSTANCE
        val tNotFirst = tPrev !== ChainEnd.INSTANCE

        // Splices the element out by pointing its predecessor's next and its successor's previous
        // at each other.
        if (tNotFirst) {
            val neighbor = map.get(tPrev as E)!!
            map = map.putting(tPrev as E, Links(neighbor.previous, tNext))
        }
        if (tNotLast) {
            val neighbor = map.get(tNext as E)!!
            map = map.putting(tNext as E, Links(tPrev, neighbor.next))
        }

        // Removing the head moves first to its successor, so removing a from a, b, c gives first b
        // and last c; removing the only element leaves ChainEnd in both, like EMPTY.
        val element = if (tNotFirst) first as E else tNext as E

        val element_ = if (tNotLast) last as E else tPrev as E
        return PersistentSet(
            first = element,
            last = element_,
            map = map
        )
    }

    override fun contains(element: E): Boolean {
        return element in map
    }

    override val size: Int
        get() = map.count

    override fun iterator(): Iterator<E> {
        return PersistentSetIterator(
            map = map,
            nextKey = first
        )
    }

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val EMPTY: PersistentSet<Any?> = PersistentSet<Any?>(ChainEnd.INSTANCE, ChainEnd.INSTANCE, TrieMap.EMPTY as TrieMap<Any?, Links>)
    }
}
