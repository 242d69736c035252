/*
 * Describes a group of modifier options with optional minimum and maximum selection counts. The
 * derived properties classify the group and list its non-null modifier ids. isValid uses those ids
 * to check a user's selection against the bounds.
 */
package com.zalderex.app.model.api

data class VenueMenuItemModifierGroup(
    var id: String? = null,
    var displayName: String? = null,
    var subTitle: String? = null,
    var minQuantity: Int? = null,
    var maxQuantity: Int? = null,
    var modifiers: List<VenueMenuItemModifier>? = null
) {

    /**
     * True only when exactly one option must be picked; the mock toppings group, with min 0 and
     * max null, counts as multiple choice.
     */
    val isMutuallyExclusive: Boolean
        get() = minQuantity == 1 && maxQuantity == 1

    // Groups are compared by id only.
    override fun equals(other: Any?): Boolean {
        return (other as? VenueMenuItemModifierGroup)?.id == id
    }

    val isMultipleChoice: Boolean
        get() = !isMutuallyExclusive

    val modifierIds: List<String>
        get() {
            return modifiers?.mapNotNull { it.id } ?: listOf()
        }

    // Counts the selected modifiers that belong to this group and checks them against the quantity bounds.
    fun isValid(selected: List<VenueMenuItemModifier>): Boolean {

        val selectedIds = modifierIds

        // Elvis binds tighter than in, so each id is defaulted before the membership test, and
        // selections from other groups are not counted.
        val amount = selected.filter { it.id ?: "" in selectedIds }.size

        // With min 1 and max 1, zero or two matching selections fail and exactly one passes; a
        // null bound is skipped.
        if (maxQuantity != null) {
            if (amount > maxQuantity!!) return false
        }

        if (minQuantity != null) {
            if (amount < minQuantity!!) return false
        }

        return true
    }

}
