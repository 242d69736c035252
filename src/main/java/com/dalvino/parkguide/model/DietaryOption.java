/*
 * Dietary tag read from JSON, with unknown properties ignored, that maps its short icon code to a
 * drawable resource. Equality and hashing both compare the icon code without regard to case, so
 * "GF" and "gf" are the same option.
 */
package com.dalvino.parkguide.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.dalvino.parkguide.R;

import java.io.Serializable;
import java.util.Locale;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DietaryOption implements Serializable {

    public String title = "";
    public String icon = "";

    public int getIcon() {
        if(icon.equalsIgnoreCase("gf")){
            return R.drawable.icons_dietary_gluten_free;
        }

        if(icon.equalsIgnoreCase("df")){
            return R.drawable.icons_dietary_dairy_free;
        }

        if(icon.equalsIgnoreCase("vg")){
            return R.drawable.icons_dietary_vegan;
        }

        if(icon.equalsIgnoreCase("vt")){
            return R.drawable.icons_dietary_vegetarian;
        }

        // Any code outside the four known ones, including the default empty string, yields 0,
        // meaning no drawable.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DietaryOption option = (DietaryOption) o;

        return icon.equalsIgnoreCase(option.icon);
    }

    @Override
    public int hashCode() {
        // Upper-casing then lower-casing keeps the hash consistent with equalsIgnoreCase, so
        // options that are equal also have equal hashes.
        return icon != null ? icon.toUpperCase(Locale.ROOT).toLowerCase(Locale.ROOT).hashCode() : 0;
    }
}
