package com.lorlavik.android;

/**
 * Build constants that an Android build generates; this Maven build makes the release build, so the
 * debug-only screens (the environment selector) stay off.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
}
