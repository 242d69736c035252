/*
 * Height limits and a companion note, kept as the raw strings from JSON and converted when read
 * through the getters.
 */
package com.dalvino.parkguide.model;

import com.dalvino.parkguide.extensions.StringKtKt;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class HeightRequirement implements Serializable {
    public String minHeight = null;
    public String maxHeight = null;
    public String companionInfo = null;

    public String getCompanionInfo() {
        // HTML is stripped on each call; a null note stays null.
        if(companionInfo!=null) return StringKtKt.stripHtml(companionInfo);
        return null;
    }

    public Integer getMaxHeight() {
        if(maxHeight!=null) {
            try {
                // Null both when unset and when the text is not a plain integer: "48" gives 48,
                // but "48in" throws, prints a stack trace and gives null.
                return Integer.valueOf(maxHeight);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public Integer getMinHeight() {
        if(minHeight!=null) {
            try {
                // Same parsing rule as getMaxHeight: unparseable text falls through to null.
                return Integer.valueOf(minHeight);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
