package modules

/** The app's own module: its services are built by SingletonComponentImpl. */
class ApplicationModule
