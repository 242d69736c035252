/*
 * Builds a new StyleSpan with the stored style, such as Typeface.BOLD, on each build call.
 */
package com.dalvino.parkguide.forks.spanner;

import android.text.style.StyleSpan;

public final class StyleSpanBuilder implements SpanBuilder {

  public final int style;

  public StyleSpanBuilder(final int style) {
    this.style = style;
  }

  @Override public Object build() {
    return new StyleSpan(style);
  }
}
