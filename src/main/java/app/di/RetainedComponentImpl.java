/*
 * Activity-retained component that keeps the singleton component, hands out one retained lifecycle
 * and creates activity component builders carrying both components.
 */
package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class RetainedComponentImpl extends RetainedComponentBase {
  /**
   * self is this, set before the constructor body runs, and activityComponentBuilder() hands it to each new walker.
   */
  public final RetainedComponentImpl self = this;

  public final SingletonComponentImpl singletonComponent;

  public final Provider<ActivityRetainedLifecycle> builderProvider;

  public RetainedComponentImpl(final SingletonComponentImpl singletonComponent) {
    this.singletonComponent = singletonComponent;
    // DoubleCheck memoizes the value, so SimpleProvider runs once on the first get() and every
    // later getActivityRetainedLifecycle() returns that same RetainedLifecycleImpl.
    this.builderProvider = DoubleCheck.provider(new SimpleProvider<>());
  }

  @Override
  public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    return builderProvider.get();
  }

  @Override
  public NodeTreeWalker activityComponentBuilder() {
    // Returns a new walker on each call, and all of them share this retained component and its
    // singleton component.
    return new NodeTreeWalker(singletonComponent, self);
  }

  public static final class SimpleProvider<T> implements Provider<T> {
    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // Every call builds a new RetainedLifecycleImpl.
      return (T) new RetainedLifecycleImpl();
    }
  }
}
