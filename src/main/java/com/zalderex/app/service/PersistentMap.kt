package com.zalderex.app.service

import com.zalderex.app.application.HFEApp

/**
 * Map that is stored in the app preferences. The put, putAll and putIfAbsent operations persist the
 * current map to preferences
 */
class PersistentMap<Key, Value>: MutableMap<Key, Value> {

    /**
     * Runs after each write to preferences, never before it.
     */
    private val onChange: (() -> Unit)?
    companion object {
        private val preferences : Preferences = ApiServiceProvider.provide().preferences

    }

    private val key: String
    /**
     * put, putAll and putIfAbsent write through. remove and clear change memory only until
     * persist() runs.
     */
    private val map: MutableMap<Key, Value>


    override fun clear() {
        map.clear()
    }

    override fun containsKey(key: Key): Boolean {
        return map.containsKey(key)
    }

    override fun containsValue(value: Value): Boolean {
        return map.containsValue(value)
    }

    /**
     * Edits made through the entries, keys or values views are not written to preferences.
     */
    override val entries: MutableSet<MutableMap.MutableEntry<Key, Value>>
        get() = map.entries

    override fun get(key: Key): Value? {
        return map.get(key)
    }

    override fun isEmpty(): Boolean {
        return map.isEmpty()
    }

    override val keys: MutableSet<Key>
        get() = map.keys

    /**
     * Set the value for the given key
     */
    override fun put(key: Key, value: Value): Value? {
        val removed = map.put(key, value)
        persist()

        return removed
    }

    override fun putAll(from: Map<out Key, Value>) {
        map.putAll(from)
        persist()
    }

    override fun putIfAbsent(key: Key, value: Value): Value? {
        // Persists even when the key was already present and nothing changed.
        val old = map.putIfAbsent(key, value)
        persist()
        return old
    }

    override fun remove(key: Key): Value? {
        return map.remove(key)
    }

    override val size: Int
        get() = map.size

    override val values: MutableCollection<Value>
        get() = map.values


    /**
     * Initializer that loads the map persisted under the given key, if any
     *
     * @param key The key used to persist the map in the preferences
     */
    constructor(
        key: String,
        keyType: Class<Key>,
        valueType: Class<Value>,
        onChange: (() -> Unit)? = null
    ) {
        this.key = key
        this.onChange = onChange

        val existing = preferences.getMap(key, keyType, valueType)
        // A missing key starts an empty map.
        map = existing ?: mutableMapOf()
    }

    /**
     * Write the current value of the map to persistence
     */
    fun persist() {
        // Writes the whole map, then calls onChange.
        PersistentMap.Companion.preferences.putMap(key, map)
        if (onChange != null) { onChange.invoke() }
    }
}
