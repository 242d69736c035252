/*
 * Declares one single-method interface per activity, each taking that activity to fill, so one
 * component can implement them all while each activity calls only its own. The two marker
 * interfaces declare nothing.
 */
package com.zalderex.app.activities

// The per-activity injectors of the activity component (app.di.ViewModelActivityInjector): each
// fills the @Inject fields of its activity.

interface SplashActivityInjector { fun injectSplashActivity(splashActivity: SplashActivity) }

interface OnboardingActivityInjector { fun injectOnboardingActivity(onboardingActivity: OnboardingActivity) }

interface MainActivityInjector { fun injectMainActivity(mainActivity: MainActivity) }

interface ModalActivityInjector { fun injectModalActivity(modalActivity: ModalActivity) }

interface SlideshowActivityInjector { fun injectSlideshowActivity(slideshowActivity: SlideshowActivity) }

interface CreateOrRenameListActivityInjector { fun injectCreateOrRenameListActivity(createOrRenameListActivity: CreateOrRenameListActivity) }

interface BiometricSetupActivityInjector { fun injectBiometricSetupActivity(biometricSetupActivity: BiometricSetupActivity) }

/**
 * Has no members; it only tags the types that extend it.
 */
interface ActivityInjectorMarker

interface ActivityEntryMarker
