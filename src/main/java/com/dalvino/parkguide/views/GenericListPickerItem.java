/*
 * Supplies the label, description and value strings for a picker entry.
 */
package com.dalvino.parkguide.views;

public interface GenericListPickerItem {
    String getPickerLabel();
    String getPickerDescription();
    String getPickerValue();
}
