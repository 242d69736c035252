/*
 * Jackson-mapped carousel entry extending ActionObject with caption, subcaption and image strings,
 * each empty by default; unknown JSON fields are ignored.
 */
package com.dalvino.parkguide.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CarouselItem extends ActionObject {

  public String caption = "";
  public String subcaption = "";
  public String image = "";

  public String getCaption() {
    return caption;
  }
  public String getSubcaption() { return subcaption; }
  public String getImage() {
    return image;
  }
}
