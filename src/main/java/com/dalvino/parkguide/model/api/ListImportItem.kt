/*
 * One imported entry: a required id, with an optional date and name that default to blank.
 */
package com.dalvino.parkguide.model.api

class ListImportItem {
    var itemId = ""
    var itemDate: String? = ""
    var itemName: String? = ""
}
