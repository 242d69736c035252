package com.zalderex.app.service

import com.zalderex.app.application.HFEApp
import java.util.function.Predicate

/**
 * List that is stored in the app preferences. Adding a single element and the remove operations
 * persist the current list to preferences
 */
class PersistentList<Value>: MutableList<Value> {
    /**
     * Runs after each write to preferences, so listeners see the stored list already updated.
     */
    private val onChange: (() -> Unit)?

    companion object {
        private val preferences : Preferences = ApiServiceProvider.provide().preferences

    }

    private val key: String
    /**
     * Copy held in memory. Preferences change only when persist() runs, either directly or through
     * add(element), the removes or removeAt.
     */
    private val list: MutableList<Value>


    /**
     * Unlike add(element), this and addAll, clear, retainAll and set change memory only. Call
     * persist() to store the result.
     */
    override fun add(index: Int, element: Value) {
        list.add(index, element)
    }

    override fun addAll(index: Int, elements: Collection<Value>): Boolean {
        return list.addAll(index, elements)
    }

    override fun clear() {
        list.clear()
    }

    override fun contains(element: Value): Boolean {
        return list.contains(element)
    }

    override fun containsAll(elements: Collection<Value>): Boolean {
        return list.containsAll(elements)
    }

    /**
     * Get the value at the given index
     */
    override fun get(index: Int): Value {
        return list.get(index)
    }

    /**
     * Get the index of the given value if present
     */
    override fun indexOf(element: Value): Int {
        return list.indexOf(element)
    }

    override fun isEmpty(): Boolean {
        return list.isEmpty()
    }

    /**
     * Construct an iterator over this list
     */
    override fun iterator(): MutableIterator<Value> {
        // Changes made through the returned iterators or subList views are not written to
        // preferences.
        return list.iterator()
    }

    override fun lastIndexOf(element: Value): Int {
        return list.lastIndexOf(element)
    }

    override fun listIterator(): MutableListIterator<Value> {
        return list.listIterator()
    }

    /**
     * Remove the given value from this list if it exists
     */
    override fun remove(element: Value): Boolean {
        // Persists even when nothing was removed, so onChange also fires on a miss.
        val removed = list.remove(element)
        persist()

        return removed
    }

    /**
     * Remove the given elements from this list if it exists
     */
    override fun removeAll(elements: Collection<Value>): Boolean {
        val removed = list.removeAll(elements)
        persist()

        return removed
    }

    /**
     * Remove the elements of this list matching a predicate
     */
    override fun removeIf(filter: Predicate<in Value>): Boolean {
        val removed = list.removeIf(filter)
        persist()

        return removed
    }

    override fun retainAll(elements: Collection<Value>): Boolean {
        return list.retainAll(elements)
    }

    /**
     * Set the value to an existing index
     */
    override fun set(index: Int, element: Value): Value {
        return list.set(index, element)
    }

    override val size: Int
        get() = list.size

    override fun subList(fromIndex: Int, toIndex: Int): MutableList<Value> {
        return list.subList(fromIndex, toIndex)
    }



    /**
     * Add the given value to list
     */
    override fun add(element: Value): Boolean {
        val added = list.add(element)
        persist()

        return added
    }

    override fun addAll(elements: Collection<Value>): Boolean {
        return list.addAll(elements)
    }

    override fun listIterator(index: Int): MutableListIterator<Value> {
        return list.listIterator(index)
    }


    /**
     * Remove the value at the given index if it exists
     */
    override fun removeAt(index: Int): Value {
        val removedValue = list.removeAt(index)
        persist()

        return removedValue
    }

    /**
     * Initializer that loads the list persisted under the given key, if any
     *
     * @param key The key used to persist the list in the preferences
     */
    constructor(
        key: String,
        type: Class<*>,
        onChange: (() -> Unit)? = null
    ) {
        this.key = key
        this.onChange = onChange

        val existing = preferences.getList(key, type)
        // The cast is unchecked, so type must match Value. A wrong element fails only when it is
        // read. A missing key starts an empty list.
        list = existing?.toMutableList() as MutableList<Value>? ?: mutableListOf()
    }

    /**
     * Write the current value of the list to persistence
     */
    fun persist() {
        // Writes the whole list under key and replaces what was stored.
        PersistentList.Companion.preferences.putList(key, list)
        if (onChange != null) {
            onChange.invoke()
        }
    }
}
