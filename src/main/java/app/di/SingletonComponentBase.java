package app.di;

import com.zalderex.app.service.ServiceProvider;

/**
 * Declares nothing itself; SingletonComponentImpl implements every method these interfaces
 * require.
 */
public abstract class SingletonComponentBase implements AppInjector, ServiceProvider, h6.c_2.a_2, j6.a_2 {
}
