package app.di;

import android.app.Activity;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

/**
 * Builds the activity component: it holds the singleton and retained components and hands both to
 * each ViewModelActivityInjector it builds.
 */
public final class NodeTreeWalker implements ActivityComponentBuilder {
    // Holds the singleton component.
    public final Object nodes;
    // Holds the retained component.
    public Object owner;

    public NodeTreeWalker(SingletonComponentImpl singletonComponent, RetainedComponentImpl retainedComponent) {
        this.nodes = singletonComponent;
        this.owner = retainedComponent;
    }

    // The activity itself is not needed by any binding.
    @Override
    public NodeTreeWalker activity(Activity activity) {
        return this;
    }

    @Override
    public ActivityComponent build() {
        return new ViewModelActivityInjector((SingletonComponentImpl) nodes, (RetainedComponentImpl) owner);
    }
}
