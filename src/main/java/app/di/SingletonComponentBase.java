/*
 * Abstract singleton component type combining AppInjector, ServiceProvider and the
 * retained-component builder entry point; SingletonComponentImpl implements it.
 */
package app.di;

import com.zalderex.app.service.ServiceProvider;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

public abstract class SingletonComponentBase implements AppInjector, ServiceProvider,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent {
}
