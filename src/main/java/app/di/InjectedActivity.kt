package app.di

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.zalderex.app.activities.BiometricSetupActivity
import com.zalderex.app.activities.CreateOrRenameListActivity
import com.zalderex.app.activities.MainActivity
import com.zalderex.app.activities.ModalActivity
import com.zalderex.app.activities.OnboardingActivity
import com.zalderex.app.activities.SlideshowActivity
import com.zalderex.app.activities.SplashActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The base that Hilt's Gradle step generates for an @AndroidEntryPoint activity, which no step
 * generates here: it gives the activity its component, fills the activity's @Inject fields when
 * its onCreate starts, before the subclass's own code, and lets Hilt build its view models.
 */
abstract class InjectedActivity : FragmentActivity(), GeneratedComponentManager<Any> {
    private val componentManager by lazy { ActivityComponentManager(this) }

    init {
        addOnContextAvailableListener { inject(generatedComponent() as ViewModelActivityInjector) }
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    private fun inject(injector: ViewModelActivityInjector) {
        when (this) {
            is SplashActivity -> injector.injectSplashActivity(this)
            is OnboardingActivity -> injector.injectOnboardingActivity(this)
            is MainActivity -> injector.injectMainActivity(this)
            is ModalActivity -> injector.injectModalActivity(this)
            is SlideshowActivity -> injector.injectSlideshowActivity(this)
            is CreateOrRenameListActivity -> injector.injectCreateOrRenameListActivity(this)
            is BiometricSetupActivity -> injector.injectBiometricSetupActivity(this)
        }
    }
}
