/*
 * Lists the kinds of validation a FormField can apply, each with the integer code used by its XML
 * type attribute.
 */
package com.dalvino.parkguide.views

enum class FormFieldType(private val rawValue: Int) {
    Any(0),
    Email(1),
    SeasonPass(2),
    Phone(3),
    Zip(4),
    Name(5),
    Password(6),
    CCNumber(7),
    CCCVV(8),
    CCExpiration(9),
    List(10);

    companion object {
        /**
         * Scans every entry for a matching code and returns null when none matches; FormField
         * treats null as Any.
         */
        fun fromRawValue(value: Int): FormFieldType? {
            for (item in FormFieldType.values()) {
                if (item.getRawValue() == value) {
                    return item
                }
            }

            return null
        }
    }

    fun getRawValue(): Int {
        return this.rawValue
    }
}
