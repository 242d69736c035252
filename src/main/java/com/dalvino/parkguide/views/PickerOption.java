/*
 * Interface for picker option objects, which supply two strings: getPickerValue and
 * getPickerSelectedValue.
 */
package com.dalvino.parkguide.views;

public interface PickerOption {
    String getPickerValue();
    String getPickerSelectedValue();
}
