/*
 * Jackson-mapped text block with a title, body, display date and featured flag, filled from the
 * "content" object nested inside "activityHours". The getters turn null fields into empty strings,
 * isValid needs a non-empty body or title, and getHtmlText renders the body as styled text with
 * its links made inert.
 */
package com.dalvino.parkguide.model;

import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CalendarContent implements Serializable {

  public boolean featured = false;
  public String mobileAppTitle = "";
  public String mobileAppContent = "";
  public String mobileAppDisplayDate = "";

  public boolean isValid() {
    return !getText().isEmpty() || !getTitle().isEmpty();
  }
  public String getDate() { return mobileAppDisplayDate == null ? "" : mobileAppDisplayDate; }
  public String getText() {
    return mobileAppContent == null ? "" : mobileAppContent;
  }
  public String getTitle() {
    return mobileAppTitle == null ? "" : mobileAppTitle;
  }
  /**
   * Parses the trimmed body with the legacy HTML mode on API 24 and later and the single-argument
   * call before that. It then removes every ClickableSpan, so link text stays but can no longer be
   * tapped.
   */
  public Spanned getHtmlText() {
    String text = getText().trim();
    Spanned spanned;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      spanned = Html.fromHtml(text,Html.FROM_HTML_MODE_LEGACY);
    } else {
      spanned = Html.fromHtml(text);
    }
    SpannableString ss = new SpannableString(spanned);
    // disable html links
    ClickableSpan[] urlSpans = spanned.getSpans(0, ss.length(), ClickableSpan.class);
    for (ClickableSpan urlSpan: urlSpans) {
      ss.removeSpan(urlSpan);
    }

    return ss;
  }

  // strip out nesting for access to field attribute name
  @JsonProperty("activityHours")
  public void unpackFromNestedObject(Map<String, Object> activityHoursData) {
    // A null map, a missing "content" key or a null content object leaves every field at its
    // current value.
    if (activityHoursData == null) return;
    if (!activityHoursData.containsKey("content")) return;
    Map<String, Object> content = (Map<String, Object>) activityHoursData.get("content");
    if (content == null) return;
    // A missing or null featured becomes false, while a value that is not a Boolean fails the
    // cast. A string key present with a null value sets its field to null, which the getters
    // report as "".
    featured = content.get("featured") != null ? (boolean)content.get("featured") : false;
    mobileAppTitle = content.containsKey("mobileAppTitle") ? (String)content.get("mobileAppTitle") : "";
    mobileAppContent = content.containsKey("mobileAppContent") ? (String)content.get("mobileAppContent") : "";
    mobileAppDisplayDate = content.containsKey("mobileAppDisplayDate") ? (String)content.get("mobileAppDisplayDate") : "";
  }

}
