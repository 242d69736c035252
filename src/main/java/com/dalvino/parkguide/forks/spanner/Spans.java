package com.dalvino.parkguide.forks.spanner;

import android.graphics.Typeface;
import android.view.View;

/** Factory methods for common {@linkplain Span} instances. */
public class Spans {
  /** Build a bold span. */
  public static Span bold() {
    return new Span(new StyleSpanBuilder(Typeface.BOLD));
  }

  /** Build a colored span for a specific color. */
  public static Span colored(final int color) {
    // Passing 0 picks ForegroundColorSpan, so the text is colored and its background is left
    // unchanged.
    return new Span(new ColorSpanBuilder(0, color));
  }

  public static Span clickable(final View.OnClickListener clickListener) {
    return new Span(new ClickWithoutUnderlineSpanBuilder(clickListener));
  }
}
