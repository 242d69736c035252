package com.dalvino.parkguide.forks.spanner;

/** Describes how to build a span instance to be attached. */
public interface SpanBuilder {
  /**
   * The implementations here create a new span object on every call.
   */
  Object build();
}
