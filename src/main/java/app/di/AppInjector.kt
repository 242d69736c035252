package app.di

/** What the application asks of the singleton component; nothing is injected into it. */
interface AppInjector
