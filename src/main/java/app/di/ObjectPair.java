package app.di;

/**
 * Holds two values in a fixed order. Callers in this package put the singleton component first.
 */
public final class ObjectPair {
  public final Object first;

  public final Object second;

  public ObjectPair(final Object first, final Object second) {
    this.first = first;
    this.second = second;
  }
}
