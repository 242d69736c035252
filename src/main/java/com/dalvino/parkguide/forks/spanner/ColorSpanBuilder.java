/*
 * Builds a new color span on each build call: a background color span when useBackground is
 * nonzero, otherwise a foreground (text) color span, so 0 selects text color.
 */
package com.dalvino.parkguide.forks.spanner;

import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;

public final class ColorSpanBuilder implements SpanBuilder {
  public final int useBackground;
  public final int color;

  public ColorSpanBuilder(int useBackground, int color) {
    this.useBackground = useBackground;
    this.color = color;
  }

  @Override public Object build() {
    return useBackground != 0 ? new BackgroundColorSpan(color) : new ForegroundColorSpan(color);
  }
}
