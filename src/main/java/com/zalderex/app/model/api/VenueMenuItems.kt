/*
 * Builds analytics bundles for menu item lists and supplies a sample menu item. Both list builders
 * set a list id and name from the venue id and name, with a null replaced by empty text, and add
 * the subtype's analytics name. They then store each item's product bundle, tagged with an index,
 * under "items" as a parcelable array. The category builder flattens every category into one
 * array. The item builder also adds a food session type.
 */
package com.zalderex.app.model.api

import android.os.Bundle

import com.zalderex.app.service.APISessionType
import com.zalderex.app.service.FoodOrderSubType

/**
 * Categories whose items are null add nothing, so an empty or item-less list still yields a bundle
 * with an empty "items" array.
 */
fun List<VenueMenuItemCategory>.analyticsProductList(venueId: String?, venueName:String?, subtype: FoodOrderSubType): Bundle {
    val bundle = Bundle()
    // For example, venue id "42" gives "RestaurantMenu-42", and a null id gives "RestaurantMenu-".
    bundle.putString("item_list_id","RestaurantMenu-${venueId ?: ""}")
    bundle.putString("item_list_name","Restaurant Menu: ${venueName ?: ""}")
    bundle.putString("subtype", subtype.analyticsName)
    val bundles = mutableListOf<Bundle>()
    for (cat in this) {
        // The index restarts at 0 in each category, so items from two categories can share the
        // same index value.
        bundles += cat.items?.mapIndexed { index, venueMenuItem ->
            val product = venueMenuItem.analyticsProduct()
            product.putLong("index",index.toLong())
            product
        }.orEmpty()
    }
    bundle.putParcelableArray("items", bundles.toTypedArray())
    return bundle
}

/**
 * Differs from the category version in taking a flat item list, so indexes run across the whole
 * list, and in also setting "type".
 */
fun List<VenueMenuItem>.analyticsProductListForItems(venueId: String?, venueName:String?, subtype: FoodOrderSubType): Bundle {
    val bundle = Bundle()
    bundle.putString("item_list_id","RestaurantMenu-${venueId ?: ""}")
    bundle.putString("item_list_name","Restaurant Menu: ${venueName ?: ""}")
    bundle.putString("subtype", subtype.analyticsName)
    bundle.putString("type", APISessionType.Food.analyticsName)
    bundle.putParcelableArray("items", this.mapIndexed { index, venueMenuItem ->
        val product = venueMenuItem.analyticsProduct()
        product.putLong("index",index.toLong())
        product
    }.toTypedArray())
    return bundle
}

/**
 * Returns a fixed sample item with one single-choice and one open-ended modifier group, built
 * fresh on each call.
 */
fun VenueMenuItem.Companion.mock(): VenueMenuItem {
    // Min and max of 1 make this group mutually exclusive, so isValid accepts exactly one of these
    // sides; the "None" option carries a negative price.
    val sides = VenueMenuItemModifierGroup(
        id = "bla",
        displayName = "Select Your Side",
        subTitle = "Please select one option",
        minQuantity = 1,
        maxQuantity = 1,
        modifiers = listOf(
            VenueMenuItemModifier("a",
                displayName = "Italian Garlic Bread",
                unitPrice = 1.00,
                defaultQuantity = 0),
            VenueMenuItemModifier("b",
                displayName = "Mozarella Marinara",
                unitPrice = 2.00,
                defaultQuantity = 0),
            VenueMenuItemModifier("c",
                displayName = "Calamari",
                unitPrice = 2.50,
                defaultQuantity = 0),
            VenueMenuItemModifier("d",
                displayName = "Bread Sticks",
                unitPrice = 0.00,
                defaultQuantity = 0),
            VenueMenuItemModifier("e",
                displayName = "None",
                unitPrice = -1.00,
                defaultQuantity = 0),
        )
    )
    // With min 0 and max null, isValid accepts any number of these toppings, including none.
    val toppings = VenueMenuItemModifierGroup(
        id = "bla2",
        displayName = "Select Your Toppings",
        subTitle = "Select at the most 3 toppings",
        minQuantity = 0,
        maxQuantity = null,
        modifiers = listOf(
            VenueMenuItemModifier("f", "Spinach", 1.00, defaultQuantity = 0),
            VenueMenuItemModifier("g", "Jalapenos", 2.00, defaultQuantity = 0),
            VenueMenuItemModifier("h", "Banana Peppers", 2.50, defaultQuantity = 0),
            VenueMenuItemModifier("i", "Old World Pepperoni", 2.00, defaultQuantity = 0),
        )
    )
    return VenueMenuItem(
        id = "1234",
        displayName = "Menu item example",
        unitPrice = 12.99,
        unitTax = 3.99,
        description = "lorem ipsum lorem ipsum lorem ipsum lorem ipsum",
        modifierGroups = arrayOf(sides, toppings).toList(),
        productImages = listOf(VenueMenuItemImage(1, "https://upload.wikimedia.org/wikipedia/commons/thumb/4/4e/Hamburg_steak.jpg/440px-Hamburg_steak.jpg"))
    )
}
