/*
 * A policy entry holding an id, a title, an HTML description and an icon string. Jackson reads it
 * with unknown JSON fields ignored.
 */
package com.dalvino.parkguide.model;

import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LooseArticlePolicy implements Serializable {

    public String id = "";

    public String title = "";

    public String description = "";

    public String icon = "";

    /**
     * Parses the trimmed description as HTML and then strips every ClickableSpan. For example, an
     * anchor tag yields a URLSpan, which is a ClickableSpan, so it loses its tap target while
     * other styling stays. A null description gives empty text.
     */
    public Spanned getBody() {
        String htmlString = (description != null) ? description.trim() : "";
        Spanned spanned;
        // From API 24 on, fromHtml takes a mode flag; LEGACY selects the older parsing behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(htmlString, Html.FROM_HTML_MODE_LEGACY);
        } else {
            spanned = Html.fromHtml(htmlString);
        }
        SpannableString spannableBuilder = new SpannableString(spanned);
        for (ClickableSpan span : spanned.getSpans(0, spannableBuilder.length(), ClickableSpan.class)) {
            spannableBuilder.removeSpan(span);
        }
        return spannableBuilder;
    }
}
