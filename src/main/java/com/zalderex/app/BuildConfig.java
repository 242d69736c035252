package com.zalderex.app;

/** The build's facts that the app reads, as the Android build would generate them. */
public final class BuildConfig {
  public static final String APPLICATION_ID = "com.zalderex.app";
}
