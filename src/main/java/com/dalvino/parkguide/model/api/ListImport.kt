/*
 * Holds an itinerary name and its imported items, both empty by default.
 */
package com.dalvino.parkguide.model.api

class ListImport {
    var itineraryName = ""
    var itemsList = listOf<ListImportItem>()
}
