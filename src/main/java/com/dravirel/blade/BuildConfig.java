package com.dravirel.blade;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
