/*
 * Merges search suggestions across properties, keeping first-seen order and dropping repeats.
 */
@file:JvmName("PropertyKt")

package com.zalderex.app.model

val List<Property>.uniqueSearchSuggestions: List<String>
    get() {
        val allItems = ArrayList<String>()
        forEach { property ->
            property.searchQuerySuggestions.forEach { query ->
                if (!allItems.contains(query))
                    allItems.add(query)
            }
        }
        return allItems
    }

val List<Property>.uniqueSearchActivitySuggestions: List<String>
    get() {
        val allItems = ArrayList<String>()
        forEach { property ->
            property.searchActivitySuggestions.forEach { query ->
                if (!allItems.contains(query))
                    allItems.add(query)
            }
        }
        return allItems
    }
