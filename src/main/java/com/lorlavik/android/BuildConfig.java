package com.lorlavik.android;

/**
 * Build constants that an Android build generates; this Maven build makes the debug build, which
 * Robolectric runs as Android's unit tests run it, so the debug-only screens (the environment
 * selector) are on.
 */
public final class BuildConfig {
  public static final boolean DEBUG = true;
}
