package app.di;

import androidx.lifecycle.SavedStateHandle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * Holds two values in a fixed order. Callers in this package put the singleton component first.
 * As the view model component builder it adds the view model's saved state handle.
 */
public final class ObjectPair implements ViewModelComponentBuilder {
  public final Object first;

  public final Object second;

  private SavedStateHandle savedStateHandle;

  public ObjectPair(final Object first, final Object second) {
    this.first = first;
    this.second = second;
  }

  @Override
  public ObjectPair savedStateHandle(SavedStateHandle handle) {
    savedStateHandle = handle;
    return this;
  }

  @Override
  public ObjectPair viewModelLifecycle(ViewModelLifecycle lifecycle) {
    return this;
  }

  @Override
  public ViewModelMapImpl build() {
    return new ViewModelMapImpl((SingletonComponentImpl) first, (RetainedComponentImpl) second, savedStateHandle);
  }
}
