/*
 * Holds plain id, title and icon strings, all empty by default, read from JSON with unknown fields
 * ignored; toString returns the title.
 */
package com.dalvino.parkguide.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TitleAndIcon implements Serializable {
    public String id = "";
    public String title = "";

    public String icon = "";

    @Override public String toString() {
        return this.title;
    }

}
