package app.di;

public final class RetainedComponentImpl extends RetainedComponentBase {
  /**
   * self is this, set before the constructor body runs, and b() hands it to each new walker.
   */
  public final RetainedComponentImpl self = this;

  public final SingletonComponentImpl singletonComponent;

  public final n6.a_2<c6.a_2> builderProvider;

  public RetainedComponentImpl(final SingletonComponentImpl singletonComponent) {
    this.singletonComponent = singletonComponent;
    this.builderProvider = dagger.internal.a_2.a(new SimpleProvider<>());
  }

  @Override
  public c6.a_2 a() {
    return builderProvider.get();
  }

  @Override
  public NodeTreeWalker b() {
    // Every call returns a new walker that shares this component and its singleton component.
    return new NodeTreeWalker(singletonComponent, self);
  }

  public static final class SimpleProvider<T> implements n6.a_2<T> {
    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // Every call builds a new g6.e_2.
      return (T) new g6.e_2();
    }
  }
}
