/*
 * A link label and id added to the action data of ActionObject. Jackson reads it while skipping
 * unknown JSON fields, and it supports Java serialization.
 */
package com.dalvino.parkguide.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LinkAction extends ActionObject implements Serializable {

    public String id = "";

    public String getLinkText() {
        return linkText;
    }

    public String linkText = "";

    public LinkAction() {
    }

    public LinkAction(String linkText, Action action) {
        this.linkText = linkText;
        this.setAction(action);
    }
}
