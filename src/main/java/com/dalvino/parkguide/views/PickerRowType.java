/*
 * Enum with the two picker row kinds, Date and Options.
 */
package com.dalvino.parkguide.views;

public enum PickerRowType {
    Date, Options;
}
