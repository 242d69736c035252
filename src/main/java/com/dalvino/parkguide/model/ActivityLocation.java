/*
 * Jackson-mapped location holding just a title, empty by default, ignoring unknown JSON fields.
 */
package com.dalvino.parkguide.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ActivityLocation implements Serializable {

  public String title = "";

}
