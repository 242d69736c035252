package builders

import app.di.RetainedComponentImpl
import app.di.SingletonComponentImpl
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.SavedStateHandleHolder

/** Builds the retained component of an activity from the singleton component. */
class RetainedComponentBuilder(private val singletonComponent: SingletonComponentImpl) : ActivityRetainedComponentBuilder {
    override fun savedStateHandleHolder(holder: SavedStateHandleHolder) = this

    override fun build() = RetainedComponentImpl(singletonComponent)
}
