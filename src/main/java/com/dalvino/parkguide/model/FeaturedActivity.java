/*
 * Featured card data read from JSON. It adds an id, a card title and link text to what
 * ActionObject holds, and all three default to empty strings rather than null.
 */
package com.dalvino.parkguide.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FeaturedActivity extends ActionObject {

    public String id = "";
    public String featuredCardTitle = "";
    public String featuredCardLinkText = "";

    public String getFeaturedCardLinkText() {
        return featuredCardLinkText;
    }

    public String getFeaturedCardTitle() {
        return featuredCardTitle;
    }

    public String getId() {
        return id;
    }

}
